// Stands in for the app's web API (HttpUrl's server), which can't be had here.
package com.norranex.gamebox.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Data (data.json): ids and amounts are strings, flags (h5, hot, new, recommend) are 0/1, ids numeric.
 *  page_size: rows per page (10); ptb_rate: coins per unit of withdrawable money (10)
 *  users [{id,username,password,withdraw}]          categories [{id,name}]
 *  games [{id,gamename,pic1,box_discount,fuli:[],gametype:category id,h5,hot,new,recommend,
 *          downloadnum,gamesize,apkname,content,apk:file in files/ served as download (absent: none)}]
 *  slides [{slide_pic,gid,h5}]                        mall [{id,name,score,pic}]
 *  coupons [{cid,gid,coupon_money,pay_money,time,claimed:[usernames]}]
 *  gifts [{id,gid,name,content,h5,kind:hot|new|big|bignew|senior|exclusive|novice,codes:[]}]
 *  comments [{id,gid,username,content,time}]         (listed in data order, new ones last)
 *  trades [{id,uid,model,gid,xiaohao_id,title,prices,describe,server,secondary_code,status,status_str}]
 *  exchanges [{id,username,money,type:ptb|cash,time:"yyyy-MM-dd HH:mm:ss"}]
 *  servers [{gid,servername,starttime}]               news [{id,gid,title,kind:1 news..4 evaluating}]
 * gamename, pic1 and h5 of the other records come from their game. All state (claims, codes,
 * comments, trades, exchanges, withdraw) lives in the data; load/loadFile reset it.
 */
public class StubServer {
    private static final String BASE = "/Cdcloud/";
    private static final List<String> KINDS = Arrays.asList("news", "activitys", "raiders", "evaluating");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILE = Pattern.compile("filename=\"([^\"]*)\"");
    private final HttpServer server;
    private final File uploads;
    private JsonObject data;
    private File files;
    private final Map<String, Map<String, String>> asked = new ConcurrentHashMap<>();
    private volatile CountDownLatch held = new CountDownLatch(0);
    private volatile String down;

    public StubServer(int port) throws IOException {
        loadFile("stubs/server/data.json");
        uploads = Files.createTempDirectory("stub-uploads").toFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        }));
        // the dispatcher thread inherits the daemon flag of the thread that starts the server
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public synchronized void load(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();
        asked.clear();
        down = null;
        release();
    }

    /** Parameters of the latest request to path (as under Cdcloud/), or null. */
    public Map<String, String> asked(String path) {
        return asked.get(path);
    }

    /** Replies wait until release(). */
    public void hold() {
        held = new CountDownLatch(1);
    }

    public void release() {
        held.countDown();
    }

    /** While down, the connection of every request closes without a reply. */
    public void down(boolean down) {
        this.down = down ? "" : null;
    }

    /** Only requests to path (as under Cdcloud/) fail. */
    public void down(String path) {
        down = path;
    }

    public synchronized void loadFile(String path) {
        try {
            load(Files.readString(Path.of(path)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files = new File(new File(path).getAbsoluteFile().getParentFile(), "files");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String p = ex.getRequestURI().getPath();
        p = p.startsWith(BASE) ? p.substring(BASE.length()) : p.substring(1);
        if (p.startsWith("files/")) {
            File f;
            synchronized (this) {
                f = new File(files, new File(p.substring(6)).getName());
            }
            if (!f.isFile()) f = new File("stubs/server/files", f.getName());
            if (f.isFile()) {
                send(ex, "application/octet-stream", Files.readAllBytes(f.toPath()));
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
            return;
        }
        Map<String, String> q = new HashMap<>();
        List<String> saved = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), q);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), q, saved);
        } else if (type.contains("urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), q);
        }
        asked.put(p, q);
        try {
            held.await();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (down != null && p.startsWith(down)) {
            ex.close();
            return;
        }
        String out;
        synchronized (this) {
            out = answer(p, q, saved).toString();
        }
        send(ex, "application/json; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void form(String s, Map<String, String> q) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary, Map<String, String> q, List<String> saved) throws IOException {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILE.matcher(head), name = NAME.matcher(head);
            if (file.find()) {
                String fn = new File(file.group(1)).getName();
                Files.write(new File(uploads, fn).toPath(), content);
                saved.add(fn);
            } else if (name.find()) {
                q.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private JsonElement answer(String p, Map<String, String> q, List<String> saved) {
        boolean h5 = p.contains("h5");
        String key = p.replace("h5", ""), gid = q.get("gid"), name = q.get("username");
        double rate = data.has("ptb_rate") ? data.get("ptb_rate").getAsDouble() : 10;
        List<JsonObject> rows = new ArrayList<>();
        JsonArray list = new JsonArray();
        JsonObject u = null, o;
        for (JsonObject x : all("users")) if (eq(x, "id", q.get("uid")) || eq(x, "username", name)) u = x;
        switch (key) {
            case "game/gamestypes":
                for (JsonObject c : all("categories"))
                    if (!games(h5, g -> eq(g, "gametype", s(c, "id"))).isEmpty()) list.add(pick(c, new JsonObject(), "id", "name"));
                return res(1, "", list);
            case "game/allTypeGame":
                return gameList(games(h5, g -> any(q.get("gametype")) || eq(g, "gametype", q.get("gametype"))), q);
            case "game/hotgame":
                return gameList(games(h5, g -> flag(g, "hot")), q);
            case "game/newgame":
                return gameList(games(h5, g -> flag(g, "new")), q);
            case "game/index":
                for (JsonObject g : games(h5, g -> flag(g, "recommend"))) list.add(pick(g, new JsonObject(), "id", "gamename", "pic1"));
                return list;
            case "game/gameSlide":
                for (JsonObject x : all("slides")) {
                    if (flag(x, "h5") != h5) continue;
                    o = pick(x, new JsonObject(), "slide_pic");
                    if (x.has("gid")) o.add("gid", x.get("gid"));
                    list.add(o);
                }
                return list;
            case "game/getserver":
                for (JsonObject x : all("servers")) {
                    JsonObject g = game(s(x, "gid"));
                    if (flag(g, "h5") == h5) rows.add(pick(g, pick(x, new JsonObject(), "gid", "servername", "starttime"), "gamename", "pic1"));
                }
                return page(rows, q);
            case "game/detailserver":
                for (JsonObject x : all("servers"))
                    if (eq(x, "gid", gid)) list.add(pick(game(gid), pick(x, new JsonObject(), "servername", "starttime"), "gamename"));
                return list;
            case "game/gameDetails":
                o = find("games", "id", gid);
                return o == null ? res(-1, "游戏不存在", null) : res(1, null,
                        pick(o, new JsonObject(), "id", "gamename", "downloadnum", "gamesize", "pic1", "fuli", "apkname", "content"));
            case "game/gameGift":
                for (JsonObject x : all("gifts")) if (eq(x, "gid", gid)) list.add(pick(x, new JsonObject(), "id", "name", "content"));
                return res(1, null, list);
            case "game/getInfomation":
                for (JsonObject x : all("news")) if (eq(x, "gid", gid)) list.add(pick(x, new JsonObject(), "id", "title"));
                o = new JsonObject();
                o.add("lists", list);
                return o;
            case "Information/news":
            case "Information/activitys":
            case "Information/raiders":
            case "Information/evaluating":
                for (JsonObject x : all("news"))
                    if (eq(x, "kind", String.valueOf(KINDS.indexOf(p.substring(12)) + 1))) rows.add(pick(x, new JsonObject(), "id", "title"));
                return page(rows, q);
            case "Comments/get":
                for (JsonObject x : all("comments"))
                    if (eq(x, "gid", gid)) list.add(pick(x, new JsonObject(), "id", "username", "content", "time"));
                o = new JsonObject();
                o.add("lists", list);
                return res("1", null, o);
            case "Comments/commit":
                if (empty(q.get("content"))) return res(0, "评论内容不能为空", null);
                o = record("comments");
                o.addProperty("gid", gid);
                o.addProperty("username", u != null ? s(u, "username") : name);
                o.addProperty("content", q.get("content"));
                o.addProperty("time", now());
                return res(1, "评论成功", null);
            case "coupon/index":
            case "coupon/mycoupons":
            case "coupon/lists":
                for (JsonObject c : all("coupons")) {
                    boolean got = c.has("claimed") && c.getAsJsonArray("claimed").contains(new JsonPrimitive(String.valueOf(name)));
                    JsonObject g = game(s(c, "gid"));
                    if (key.endsWith("index") ? any(q.get("gametype")) || eq(g, "gametype", q.get("gametype"))
                            : key.endsWith("lists") ? eq(c, "gid", gid) : got) {
                        o = pick(g, pick(c, new JsonObject(), "cid", "gid", "coupon_money", "pay_money", "time"), "gamename", "pic1");
                        o.addProperty("is_get", got ? "1" : "0");
                        rows.add(o);
                    }
                }
                return page(rows, q);
            case "coupon/getcoupon":
                o = find("coupons", "cid", q.get("cid"));
                if (o == null) return res("0", "优惠券不存在", null);
                if (!o.has("claimed")) o.add("claimed", new JsonArray());
                if (o.getAsJsonArray("claimed").contains(new JsonPrimitive(String.valueOf(name)))) return res("0", "您已经领取过了", null);
                o.getAsJsonArray("claimed").add(name);
                return res("1", "领取成功", null);
            case "gift/hot":
            case "gift/new":
            case "gift/big":
            case "gift/bignew":
            case "gift/hotgift":
            case "gift/senior":
            case "gift/exclusive":
            case "gift/novice":
                for (JsonObject x : all("gifts"))
                    if (flag(x, "h5") == h5 && eq(x, "kind", key.substring(5).replace("gift", "")))
                        rows.add(pick(game(s(x, "gid")), pick(x, new JsonObject(), "id", "name", "content"), "gamename", "pic1"));
                return page(rows, q);
            case "gift/getCode":
                o = find("gifts", "id", gid);
                if (o == null || !o.has("codes") || o.getAsJsonArray("codes").isEmpty()) return res(0, "礼包已领完", null);
                JsonObject code = new JsonObject();
                code.add("code", o.getAsJsonArray("codes").remove(0));
                return res(1, "领取成功", code);
            case "user/login":
                for (JsonObject x : all("users"))
                    if (eq(x, "username", name) && eq(x, "password", q.get("password")))
                        return res(1, "登录成功", pick(x, new JsonObject(), "id", "username"));
                return res(-1, "用户名或密码错误", null);
            case "user/get_money":
                if (u == null) return res("0", "用户不存在", null);
                o = new JsonObject();
                o.addProperty("withdraw", num(withdraw(u)));
                o.addProperty("ptb", num(withdraw(u) * rate));
                o.addProperty("zfb", num(withdraw(u)));
                return res("1", null, o);
            case "Withdraw/balance2ptb":
            case "Withdraw/balance2cash":
                if (u == null || withdraw(u) <= 0) return res(0, "没有可提现的金额", null);
                boolean ptb = key.endsWith("ptb");
                o = record("exchanges");
                o.addProperty("username", s(u, "username"));
                o.addProperty("money", num(ptb ? withdraw(u) * rate : withdraw(u)));
                o.addProperty("type", ptb ? "ptb" : "cash");
                o.addProperty("time", now());
                u.addProperty("withdraw", "0");
                return res(1, "兑换成功", null);
            case "Withdraw/lists":
                for (JsonObject x : all("exchanges")) if (eq(x, "username", name)) rows.add(pick(x, new JsonObject(), "id", "money", "type", "time"));
                Collections.reverse(rows);
                rows.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
                return res("1", null, page(rows, q));
            case "transaction/trades":
                for (JsonObject x : all("trades"))
                    if (eq(x, "uid", q.get("uid")) && eq(x, "model", q.get("model")))
                        rows.add(pick(game(s(x, "gid")), pick(x, new JsonObject(), "id", "gid", "title", "prices", "status", "status_str"), "gamename"));
                return res("1", null, page(rows, q));
            case "transaction/off":
                o = find("trades", "id", q.get("transaction_id"));
                if (o == null || !eq(o, "uid", q.get("uid")) || "-2".equals(s(o, "status"))) return res("-1", "下架失败", null);
                o.addProperty("status", "-2");
                o.addProperty("status_str", "已下架");
                return res("1", "下架成功", null);
            case "transaction/details":
                o = find("trades", "id", q.get("transaction_id"));
                return o == null ? res("-1", "交易不存在", null) : res("1", null, pick(game(s(o, "gid")), pick(o, new JsonObject(),
                        "id", "gid", "xiaohao_id", "title", "prices", "describe", "server", "secondary_code", "status", "status_str"), "gamename"));
            case "transaction/submit":
                o = find("trades", "id", q.get("id"));
                if (o == null) {
                    o = record("trades");
                    o.addProperty("model", "0");
                    o.addProperty("status", "0");
                    o.addProperty("status_str", "审核中");
                }
                for (String k : Arrays.asList("gid", "xiaohao_id", "uid", "prices", "title", "describe", "secondary_code", "server"))
                    if (q.containsKey(k)) o.addProperty(k, q.get(k));
                return res(1, "提交成功", names(saved));
            case "Fileupload/uploadfiles":
            case "file/uploadavart":
            case "GoldBox/transaction/submit":
                return res(1, "上传成功", names(saved));
            case "one/game":
                o = find("games", "id", gid);
                if (o == null || s(o, "apk").isEmpty()) return res("-1", "该游戏暂无下载", null);
                return res("1", "", new JsonPrimitive(baseUrl() + "files/" + s(o, "apk")));
            case "Shop/index":
                for (JsonObject x : all("mall")) list.add(pick(x, new JsonObject(), "id", "name", "score", "pic"));
                return res(1, null, list);
            default:
                return res(0, "未知接口", null);
        }
    }

    private JsonArray arr(String k) {
        if (!data.has(k)) data.add(k, new JsonArray());
        return data.getAsJsonArray(k);
    }

    private List<JsonObject> all(String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(k)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String k, String field, String v) {
        for (JsonObject o : all(k)) if (eq(o, field, v)) return o;
        return null;
    }

    private JsonObject game(String gid) {
        JsonObject g = find("games", "id", gid);
        return g == null ? new JsonObject() : g;
    }

    private List<JsonObject> games(boolean h5, Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : all("games")) if (flag(g, "h5") == h5 && f.test(g)) l.add(g);
        return l;
    }

    private JsonObject gameList(List<JsonObject> games, Map<String, String> q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : games) {
            JsonObject r = pick(g, new JsonObject(), "id", "gamename", "pic1", "box_discount", "fuli");
            r.addProperty("lastid", s(games.get(games.size() - 1), "id"));
            rows.add(r);
        }
        return page(rows, q);
    }

    /** A new record with the next free id, added to the list k. */
    private JsonObject record(String k) {
        int max = 0;
        for (JsonObject o : all(k)) if (s(o, "id").matches("\\d+")) max = Math.max(max, Integer.parseInt(s(o, "id")));
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(max + 1));
        arr(k).add(o);
        return o;
    }

    private JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        int size = data.has("page_size") ? data.get("page_size").getAsInt() : 10;
        String pc = q.getOrDefault("pagecode", q.get("page"));
        int pg = empty(pc) ? 1 : Integer.parseInt(pc);
        JsonArray l = new JsonArray();
        for (int i = Math.max(0, (pg - 1) * size); i < Math.min(rows.size(), pg * size); i++) l.add(rows.get(i));
        JsonObject o = new JsonObject();
        o.add("lists", l);
        o.addProperty("now_page", pg);
        o.addProperty("total_page", (rows.size() + size - 1) / size);
        return o;
    }

    private static JsonObject res(Object a, String b, JsonElement c) {
        JsonObject o = new JsonObject();
        if (a instanceof String) o.addProperty("a", (String) a);
        else o.addProperty("a", (Number) a);
        if (b != null) o.addProperty("b", b);
        if (c != null) o.add("c", c);
        return o;
    }

    private static JsonObject pick(JsonObject src, JsonObject dst, String... keys) {
        for (String k : keys) dst.add(k, src.has(k) ? src.get(k) : k.equals("fuli") ? new JsonArray() : new JsonPrimitive(""));
        return dst;
    }

    private static JsonArray names(List<String> saved) {
        JsonArray a = new JsonArray();
        for (String n : saved) a.add(n);
        return a;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static boolean flag(JsonObject o, String k) {
        return o.has(k) && o.get(k).getAsInt() == 1;
    }

    private static boolean eq(JsonObject o, String k, String v) {
        return !empty(v) && v.equals(s(o, k));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    /** True for a missing, empty or "0" (all) parameter. */
    private static boolean any(String v) {
        return empty(v) || v.equals("0");
    }

    private static double withdraw(JsonObject u) {
        return s(u, "withdraw").isEmpty() ? 0 : Double.parseDouble(s(u, "withdraw"));
    }

    private static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
