/*
 * Builds request parameters for the game box client's server calls and passes them, with a typed
 * callback, to OkHttpClientManager's asynchronous GET or POST helpers. Callers reach every method
 * through the single instance from getInstance. No method returns a value, so each outcome arrives
 * only through the callback passed in. Many methods clear and refill one shared LinkedHashMap,
 * while others build a fresh local map for each call. Several take an int or boolean flag that
 * chooses between a regular and an H5 endpoint with the same parameters, and account and device
 * values not passed in are read from MyApplication's static fields and APPUtil when the call runs.
 */
package com.norranex.gamebox.network;

import com.norranex.gamebox.domain.ABCResult;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.domain.AllSearchResult;
import com.norranex.gamebox.domain.CouponResult;
import com.norranex.gamebox.domain.CustomerResult;
import com.norranex.gamebox.domain.DealBean;
import com.norranex.gamebox.domain.DealDetail;
import com.norranex.gamebox.domain.DealNoticeResult;
import com.norranex.gamebox.domain.DealsellGame;
import com.norranex.gamebox.domain.DealsellXiaohao;
import com.norranex.gamebox.domain.DownloadUrlResult;
import com.norranex.gamebox.domain.EventBean;
import com.norranex.gamebox.domain.ExchageRecordResult;
import com.norranex.gamebox.domain.ExchangeGameResult;
import com.norranex.gamebox.domain.ExchangeRecordResult;
import com.norranex.gamebox.domain.GameDetail;
import com.norranex.gamebox.domain.GameDetialGiftBag;
import com.norranex.gamebox.domain.GameTypeResult;
import com.norranex.gamebox.domain.GoldCoinResult;
import com.norranex.gamebox.domain.ImgResult;
import com.norranex.gamebox.domain.InvateMessageResult;
import com.norranex.gamebox.domain.InvateResult;
import com.norranex.gamebox.domain.MainEvent;
import com.norranex.gamebox.domain.MallDetialResult;
import com.norranex.gamebox.domain.MallExchangeResult;
import com.norranex.gamebox.domain.MallResult;
import com.norranex.gamebox.domain.MallTaskResult;
import com.norranex.gamebox.domain.MessageNewsResult;
import com.norranex.gamebox.domain.MyGift;
import com.norranex.gamebox.domain.NewDownloadBean;
import com.norranex.gamebox.domain.NewServerResult;
import com.norranex.gamebox.domain.NoviceResult;
import com.norranex.gamebox.domain.OldServerResult;
import com.norranex.gamebox.domain.RecommendResult;
import com.norranex.gamebox.domain.SignLogResult;
import com.norranex.gamebox.domain.SlideResult;
import com.norranex.gamebox.domain.UpdateResult;
import com.norranex.gamebox.domain.YzmResult;
import com.norranex.gamebox.fragment.RebateBean;
import com.norranex.gamebox.fragment.RebateRecord;
import com.norranex.gamebox.network.OkHttpClientManager.ResultCallback;
import com.norranex.gamebox.util.APPUtil;
import com.norranex.gamebox.util.MyApplication;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NetWork {
	/**
	 * Holds the one instance; it stays null until the first getInstance call creates it.
	 */
	private static NetWork netWork = null;
	private String picUrl;

	private NetWork() {

	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call;
	 * with the constructor private, this is the only way callers obtain a NetWork.
	 */
	public static NetWork getInstance() {
		if (netWork == null) {
			netWork = new NetWork();
		}
		return netWork;
	}

	/**
	 * One parameter map shared by every method that uses getParams, put or this.params. Because it
	 * is a LinkedHashMap, iteration follows insertion order, so each request lists its keys in the
	 * order the method adds them. Methods that write this.params directly depend on a getParams
	 * call having run first; otherwise the field could still be null.
	 */
	private LinkedHashMap params;

	/**
	 * 获得共享的请求参数
	 */
	private Map getParams() {
		// Allocated on first use; later calls return the same map, so its contents persist between
		// requests until a method clears it.
		if (params == null) {
			params = new LinkedHashMap<>();
		}
		return params;
	}

	/**
	 * Adds one key to the shared map, replacing any earlier value under that key, and returns this
	 * so calls could be chained, although the methods here use it as a plain statement.
	 */
	private NetWork put(String key, String param) {
		getParams().put(key, param);
		return this;
	}

	/**
	 * 活动信息图
	 * 
	 * @param callback
	 */
	public void requestEventInfoImage(ResultCallback<MainEvent> callback) {

		// Uses the two-argument postAsyn overload, so no parameter map from this class goes with
		// the request.
		OkHttpClientManager.postAsyn(HttpUrl.event_message, callback);

	}

	/**
	 * 请求图片列表
	 * 
	 * @param imei
	 * @param callback
	 */
	public void requestImg(String imei, ResultCallback<ImgResult> callback) {
		// Clearing first drops keys left by the previous request on the shared map. Without it, a
		// pagecode or imei set by requestAllGameMessage would still be in the map when this image
		// request is sent.
		getParams().clear();
		put("type", "android");
		OkHttpClientManager.postAsyn(HttpUrl.get_img, callback, getParams());
	}

	/***
	 * 请求全部的游戏列表
	 * 
	 * @param flag
	 * @param pagecode
	 * @param imei
	 * @param callback
	 */
	public void requestAllGameMessage(int flag, int pagecode, String imei,
			String gameType, ResultCallback<AllGameResult> callback) {
		// Keys go in as pagecode, imei, type, gametype. Only flag 1 selects the H5 list; 0 or any
		// other value, for example 2, falls through to get_type_game. Both branches send with
		// getAsyn.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("imei", imei);
		put("type", "android");

		put("gametype", gameType);
		if (flag == 1)
			OkHttpClientManager.getAsyn(HttpUrl.get_type_h5game, callback, getParams());
		else
			OkHttpClientManager.getAsyn(HttpUrl.get_type_game, callback, getParams());
	
	}

	/***
	 * 返利记录
	 *
	 * @param callback
	 * 
	 */
	public void requestRebateRecord(ResultCallback<RebateRecord> callback,
			String username) {
		// Builds its own map instead of using the shared one, so this call neither clears nor
		// picks up keys left by other methods.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.getRebateRecord, callback, map);
	}

	/***
	 * 游戏下载
	 *
	 * @param callback
	 *
	 */
	public void requestDownloadUrl(String uid, String gid, String cpsId,
			ResultCallback<DownloadUrlResult> callback) {
		// Sends gid under game and cpsId under cpsuser with getAsyn, to a fixed address written
		// inline rather than an HttpUrl constant.
		getParams().clear();
		put("game", gid);
		put("cpsuser", cpsId);
		OkHttpClientManager.getAsyn("http://m.portal.example/channel/one/game",
				callback, getParams());
	}

	/***
	 * 游戏下载
	 *
	 * @param callback
	 *
	 */
	public void requestDownLoadUriNew(String gid, String cpsId,
			ResultCallback<NewDownloadBean> callback) {
		// Sends the same two values as requestDownloadUrl, but under gid and cpsuser, posted to
		// HttpUrl.get_download_url with a NewDownloadBean callback.
		getParams().clear();
		put("gid", gid);
		put("cpsuser", cpsId);
		OkHttpClientManager.postAsyn(HttpUrl.get_download_url, callback,
				getParams());
	}

	/**
	 * 轮播图的url
	 * 
	 * @param callback
	 */
	public void requestSlideUrl(ResultCallback<List<SlideResult>> callback) {
		// Sends the same fixed type=android parameter as requestImg, but with getAsyn and a
		// callback typed for a list of SlideResult.
		getParams().clear();
		put("type", "android");
		OkHttpClientManager.getAsyn(HttpUrl.get_slide_url, callback,
				getParams());
	}

	/**
	 * 推荐游戏的url
	 * 
	 * @param callback
	 */
	public void requestRecommendUrl(String type, String cpsId, String imei,
			int page, ResultCallback<List<RecommendResult>> callback) {
		// Sends only type, cpsId and imei; requestH5RecommendUrl builds the same three keys for
		// the H5 endpoint.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		OkHttpClientManager.getAsyn(HttpUrl.get_recommend_url, callback,
				getParams());
	}

	/***
	 * 
	 * 交易列表
	 * 
	 * @param title
	 *            游戏名字
	 * @param uid
	 * @param order
	 *            排序方式
	 * @param sell
	 * @param pageCode
	 * @param callback
	 */
	public void requestDealList(String title, String uid, String order,
			String sell, String pageCode,
			ResultCallback<DealBean> callback) {
		// type is fixed to an, and pageCode is passed through as a string, so the caller formats
		// the page number itself. The fresh local map leaves the shared params untouched.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("type", "an");
		map.put("gamename", title);
		map.put("uid", uid);
		map.put("order", order);
		map.put("sell", sell);
		map.put("pagecode", pageCode);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_LIST, callback, map);
	}

	/***
	 * 游戏搜索结果
	 * 
	 * @param title
	 * @param callback
	 */
	public void requestGameList(String title, ResultCallback callback) {
		// The callback is a raw ResultCallback, so the caller decides what type the result is read
		// as.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("gamename", title);
		OkHttpClientManager.postAsyn(HttpUrl.SEARCHER_GAME, callback, map);
	}
	/***
	 *上架列表 下架列表
	 * @param uid
	 * @param model
	 * @param pageCode
	 * @param callback
	 */
	public void requestDealRecord(String uid,String model,
								  String pageCode,ResultCallback callback){
		// Follows the same pattern as requestDealList: fixed type an plus uid, model and pagecode
		// in a fresh map, with model passed through unchanged.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("type","an");
		map.put("uid",uid);
		map.put("model",model);
		map.put("pagecode",pageCode);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_RECORD,callback,map);

	}
	/**
	 * 交易详情页
	 * @param uid
	 * @param trans_Id
	 * @param callback
	 */
	public void requestDealDetail(String uid,String trans_Id,ResultCallback<DealDetail>callback)
	{
		// The trans_Id argument goes out under the key transaction_id.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid",uid);
		map.put("transaction_id",trans_Id);
		OkHttpClientManager.postAsyn(HttpUrl.DEAL_DETAIL,callback,map);
	}
	/**
	 * 开始上架显示游戏
	 * @param uid
	 * @param callback
	 */
	public void requestDealsellGame(String uid,ResultCallback<DealsellGame>callback)
	{
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("uid", uid);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_GAME,callback,map);
	}
	/**
	 * 上架查询小号
	 * @param Uid
	 * @param Gid
	 * @param Username
	 * @param callback
	 */
	public void requestDealsellXiaohao(String Uid,String Gid,String Username,ResultCallback<DealsellXiaohao> callback){
		// Keys are inserted in the order gid, uid, username, and the LinkedHashMap keeps that
		// order rather than the argument order.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("gid",Gid);
		map.put("uid", Uid);
		map.put("username",Username);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_XIAOHAO, callback, map);
	}
	/**
	 * 小号匹配验证码
	 * @param Val
	 * @param callback
	 */
	public void requestDealsellYZM(String Val,ResultCallback<ABCResult> callback){
		// type is fixed to 6 here. requestYzmUrl sends the same two keys with a caller-chosen type
		// to HttpUrl.yzm_url, while this method posts to DEALSELL_YZM.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("val",Val);
		map.put("type","6");
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_YZM,callback,map);
	}

	/**
	 * 停止出售账号
	 * @param transaction_id
	 * @param uid
	 * @param callback
	 */
	public void requestDealsellOff(String transaction_id,String uid,ResultCallback<ABCResult> callback){
		// uid is inserted before transaction_id, even though the arguments arrive in the reverse
		// order.
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		map.put("uid",uid);
		map.put("transaction_id",transaction_id);
		OkHttpClientManager.postAsyn(HttpUrl.DEALSELL_OFF,callback,map);
	}

	/**
	 * 最新列表和h5
	 * 
	 * 
	 * @param flag
	 * @param type
	 * @param cpsId
	 * @param imei
	 * @param page
	 * @param callback
	 */
	public void requestNewGameUrl(int flag, String type, String cpsId,
			String imei, int page,
			ResultCallback<AllGameResult> callback) {
		// Only flag 0 selects get_newgame_url; any other value, for example 1 or 5, selects
		// get_h5newgame_url. This is the reverse of requestAllGameMessage, where only 1 picks the
		// H5 endpoint.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		if (flag == 0)
			OkHttpClientManager.postAsyn(HttpUrl.get_newgame_url, callback,
					getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.get_h5newgame_url, callback,
					getParams());
	}

	/**
	 * 最新游戏的url（主页面）
	 * 
	 * @param callback
	 */
	public void requestMainNewGameUrl(String type, String cpsId, String imei,
			int page,
			ResultCallback<AllGameResult> callback) {
		// Sends the same four keys to the same endpoint as requestNewGameUrl with flag 0.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_newgame_url, callback,
				getParams());
	}

	/**
	 * 开服列表
	 * 
	 * @param flag
	 * @param page
	 * @param imei
	 * @param callback
	 */
	public void requestOpenService(int flag, int page, String imei,
			ResultCallback<OldServerResult> callback) {
		getParams().clear();
		getParams().clear();
		// cpsId comes from APPUtil.getAgentId on the application context, and type and imei come
		// from MyApplication's static fields as they stand at call time.
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		put("page", String.valueOf(page));
		put("time", imei);
		// flag 0 posts to get_server_url; every other value posts to get_h5server_url.
		if (flag == 0)
			OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback,
					getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.get_h5server_url, callback,
							getParams());
	}

	/***
	 * 玩充值返利/新服宝典
	 * 
	 * @param type
	 *            1充值返利 2新服宝典
	 * 
	 * @param callback
	 */
	public void requestEventInfo(ResultCallback<EventBean> callback, int type) {
		// type 1 posts to get_rebate_event and type 2 to get_new_service, neither with a parameter
		// map. Any other value sends nothing, and the callback is never called.
		if (type == 1)
			OkHttpClientManager.postAsyn(HttpUrl.get_rebate_event, callback);
		else if (type == 2)
			OkHttpClientManager.postAsyn(HttpUrl.get_new_service, callback);
	}

	/**
	 * 充值返利
	 * 
	 * @param username
	 * @param gid
	 * @param time
	 * @param servername
	 * @param roleid
	 * @param rolename
	 * @param callback
	 */
	public void submitRebateInfo(String username, String gid, String time,
			String servername, String roleid, String rolename,
			ResultCallback<ABCResult> callback) {

		// The six values are posted in the order username, gid, time, servername, roleid,
		// rolename. All are strings, so time is sent exactly as the caller formatted it.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("username", username);
		map.put("gid", gid);
		map.put("time", time);
		map.put("servername", servername);
		map.put("roleid", roleid);
		map.put("rolename", rolename);
		OkHttpClientManager.postAsyn(HttpUrl.submitRebateInfo, callback, map);
	}

	/**
	 * 热门游戏的url
	 * 
	 * @param callback
	 */
	public void requestHotGameUrl(int flag, String type, String cpsId,
			String imei, int page,
			ResultCallback<AllGameResult> callback) {
		// flag 0 posts to get_hotgame_url; any other value posts to get_h5hotgame_url, with
		// identical keys.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		if (flag == 0)
			OkHttpClientManager.postAsyn(HttpUrl.get_hotgame_url, callback,
					getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.get_h5hotgame_url, callback,
					getParams());
	}

	/**
	 * 热门游戏的url(主页面)
	 * 
	 * @param callback
	 */
	public void requestmainHotGameUrl(String type, String cpsId, String imei,
			int page,
			ResultCallback<AllGameResult> callback) {

		// Equivalent to requestHotGameUrl with flag 0.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_hotgame_url, callback,
				getParams());
	}

	/**
	 * 玩过游戏的url
	 * 
	 * @param callback
	 */
	public void requestPlayedGameUrl(String type, String cpsId, String imei,
			int page,
			ResultCallback<AllGameResult> callback) {
		getParams().clear();
		put("type", type);
		// uid is read from MyApplication.id when the request is built, not passed in, so it
		// reflects whichever account id is stored there at that moment.
		put("uid", MyApplication.id);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_playedgame_url, callback,
				getParams());
	}

	/**
	 * 游戏服务器的url
	 * 
	 * @param page
	 * @param callback
	 */
	public void requestServerUrl(int page, ResultCallback<OldServerResult> callback) {
		// Uses the same keys as requestOpenService, but time is always the string 3 and the
		// endpoint is always get_server_url.
		getParams().clear();
		put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		put("page", String.valueOf(page));
		put("time", "3");
		OkHttpClientManager.postAsyn(HttpUrl.get_server_url, callback,
				getParams());
	}

	/***
	 * 余额/剩余/累计
	 * 
	 * @param callback
	 * @param username
	 */
	public void getRebateData(ResultCallback<RebateBean> callback,
			String username) {
		// A fresh local map carries only username, so the shared params are not touched.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("username", username);
		OkHttpClientManager.postAsyn(HttpUrl.getRebateMessage, callback, map);
	}

	/**
	 * 开服列表
	 * 
	 * @param callback
	 * @param gid
	 */
	public void requestGameDetailServerUrl(String gid,
			ResultCallback<List<NewServerResult>> callback) {
		getParams().clear();
		put("gid", gid);
		// The key here is cpsid in lower case, while most methods send cpsId. Map keys are matched
		// exactly, so the spelling must stay as the server expects.
		put("cpsid", APPUtil.getAgentId(MyApplication.getContext()));
		put("type", MyApplication.phoneType);
		put("imei", MyApplication.imei);
		OkHttpClientManager.getAsyn(HttpUrl.get_game_server_url, callback,
				getParams());
	}

	/**
	 * 全部游戏搜索展示内容
	 * 
	 * @param callback
	 */
	public void requestAllSearchUrl(ResultCallback<List<AllSearchResult>> callback) {
		// Calls getAsyn with only the URL and callback, so no parameter map is sent.
		OkHttpClientManager.getAsyn(HttpUrl.get_allsearch_url, callback);
	}

	/**
	 * 联想搜索url
	 * 
	 * @param callback
	 */
	public void requestSearchUrl(String val,
			ResultCallback<List<AllSearchResult>> callback) {
		getParams().clear();
		// Sends only val, by GET, with a callback typed for a list of AllSearchResult.
		put("val", val);
		OkHttpClientManager.getAsyn(HttpUrl.get_search_url, callback,
				getParams());
	}

	/**
	 * 获取验证码
	 * 
	 * @param val
	 * @param type
	 * @param callback
	 */
	public void requestYzmUrl(String val, String type,
			ResultCallback<YzmResult> callback) {
		// The caller supplies both val and type; requestYzmbindUrl posts to the same yzm_url with
		// uid in place of val.
		getParams().clear();
		put("val", val);
		put("type", type);
		OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
	}

	/**
	 * 绑定手机验证码
	 * 
	 * @param type
	 * @param callback
	 */
	public void requestYzmbindUrl(String type, ResultCallback<YzmResult> callback) {
		getParams().clear();
		// Uses the stored MyApplication.id rather than a caller value, so the code goes to
		// whichever account is currently held there.
		put("uid", MyApplication.id);
		put("type", type);
		OkHttpClientManager.postAsyn(HttpUrl.yzm_url, callback, getParams());
	}

	/**
	 * 获取热门礼包
	 * 
	 * @param type
	 * @param callback
	 */
	public void requestHotGiftUrl(String id, int type, int pagecode, String cpsId,
			ResultCallback<NoviceResult> callback) {
		// The parameters are filled before the switch, so even when the type sends nothing, the
		// shared map keeps uid, cpsId and pagecode until the next clear.
		getParams().clear();
		put("uid", id);
		put("cpsId", cpsId);
		put("pagecode", String.valueOf(pagecode));
		// Only types 1 to 3 are handled. Any other value sends no request, and the callback is
		// never called.
		switch (type) {
		case 1:
			OkHttpClientManager.postAsyn(HttpUrl.gift_hot, callback, getParams());
			break;
		case 2:
			OkHttpClientManager.postAsyn(HttpUrl.gift_senior, callback,
					getParams());
			break;
		case 3:
			OkHttpClientManager.postAsyn(HttpUrl.gift_exclusive, callback,
					getParams());
			break;
		}
	}

	/**
	 * 新手礼包页面
	 * 
	 * @param pagecode
	 * @param uid
	 * @param cpsId
	 * @param callback
	 */
	public void getNoviceUrl(int pagecode, String uid, String cpsId,
			ResultCallback<NoviceResult> callback) {
		// Keys are added in the order pagecode, uid, cpsId, the reverse of the argument order for
		// the last two.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("uid", uid);
		put("cpsId", cpsId);

		OkHttpClientManager.postAsyn(HttpUrl.getNovice, callback, getParams());
	}

	/**
	 * 请求我的礼包
	 * 
	 * @param pagecode
	 * @param uid
	 * @param callback
	 */
	public void getMygiftUrl(int flag, String uid, int pagecode,
			ResultCallback<MyGift> callback) {
		// flag 0 posts to getMygift; any other value posts to getMyh5gift, with the same uid and
		// pagecode.
		getParams().clear();
		put("uid", uid);
		put("pagecode", String.valueOf(pagecode));
		if(flag == 0)
		    OkHttpClientManager.postAsyn(HttpUrl.getMygift, callback, getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.getMyh5gift, callback,getParams());
	}
	
	/**
	 * 游戏详情的url
	 * 
	 * @param gid
	 * @param callback
	 * @param imei
	 * @param type
	 */
	public void getGameDetailsUrl(String gid, String imei, String type,boolean flag,
			ResultCallback<GameDetail> callback) {
		// A boolean chooses the endpoint here: true posts to get_h5gamedetail_url and false to
		// get_gamedetail_url.
		getParams().clear();
		put("gid", gid);
		put("imei", imei);
		put("type", type);
		if(flag)
			OkHttpClientManager.postAsyn(HttpUrl.get_h5gamedetail_url,
					callback, getParams());
		else
			OkHttpClientManager.postAsyn(HttpUrl.get_gamedetail_url,
					callback, getParams());
	
	}
	/**
	 * 游戏详情的url
	 * 
	 * @param gid
	 * @param callback
	 * @param imei
	 * @param type
	 */
	public void geth5GameDetailsUrl(String gid, String imei, String type,
			ResultCallback<GameDetail> callback) {
		// Equivalent to getGameDetailsUrl with flag true.
		getParams().clear();
		put("gid", gid);
		put("imei", imei);
		put("type", type);
		OkHttpClientManager.postAsyn(HttpUrl.get_h5gamedetail_url,
				callback, getParams());
	}
	/***
	 * 游戏详情页礼包
	 * 
	 * @param uid
	 * @param gameId
	 * @param deviceType
	 *            用户机型
	 * @param callback
	 */
	public void getGameDetailsGiftBagUrl(String uid, String gameId,
			String cpsId, String deviceType,
			ResultCallback<GameDetialGiftBag> callback) {
		getParams().clear();
		// Writes through the field rather than put. This works only because getParams().clear() on
		// the line above guarantees the map exists; moving these writes ahead of any getParams
		// call would throw NullPointerException if no earlier call had created the map.
		this.params.put("uid", uid);
		this.params.put("gid", gameId);
		this.params.put("cpsId", cpsId);
		this.params.put("phoneType", deviceType);
		OkHttpClientManager.postAsyn(HttpUrl.getGameDetialGiftBag, callback,
				this.params);
	}

	/**
	 * 主页面消息图片
	 * 
	 * @param type
	 * @param pagecode
	 * @param callback
	 */
	public void getGameMessageUrl(int type, int pagecode,
			ResultCallback<MessageNewsResult> callback) {
		// pagecode is set before the switch and stays in the shared map whichever branch runs.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		// Types outside 1 to 4 send no request, and the callback is never called.
		switch (type) {
		case 1:
			OkHttpClientManager.getAsyn(HttpUrl.getMessage1, callback,
					getParams());
			break;
		case 2:
			OkHttpClientManager.getAsyn(HttpUrl.getMessage2, callback,
					getParams());
			break;
		case 3:
			OkHttpClientManager.getAsyn(HttpUrl.getMessage3, callback,
					getParams());
			break;
		case 4:
			OkHttpClientManager.getAsyn(HttpUrl.getMessage4, callback,
					getParams());
			break;
		}
	}

	/**
	 * Posts gid, cpsId and phoneType, the same keys getGameDetailsGiftBagUrl uses minus uid, with
	 * a MessageNewsResult callback.
	 */
	public void getGameDetailsMessageUrl(String gameId, String cpsId,
			String deviceType, ResultCallback<MessageNewsResult> callback) {
		getParams().clear();
		put("gid", gameId);
		put("cpsId", cpsId);
		put("phoneType", deviceType);
		OkHttpClientManager.postAsyn(HttpUrl.get_gameDetailsInfomation_url,
				callback, getParams());
	}

	/**
	 * 请求客服
	 * 
	 * @param cpsId
	 * @param callback
	 */
	public void getCustomerUrl(String cpsId, ResultCallback<CustomerResult> callback) {
		// Sends only the agent id under cpsId.
		getParams().clear();
		put("cpsId", cpsId);
		OkHttpClientManager.postAsyn(HttpUrl.get_customer_url, callback,
				getParams());
	}

	/**
	 * 邀请码
	 * 
	 * @param uid
	 * @param callback
	 */
	public void getInvateUrl(String uid, ResultCallback<InvateResult> callback) {
		// appid comes from MyApplication.appId at call time, alongside the given uid.
		getParams().clear();
		put("uid", uid);
		put("appid", MyApplication.appId);
		OkHttpClientManager
				.postAsyn(HttpUrl.get_invate_url, callback, getParams());
	}

	/**
	 * 检查版本更新
	 * 
	 * @param cpsId
	 * @param type
	 * @param callback
	 */
	public void getUpdateUrl(String cpsId, String type,
			ResultCallback<UpdateResult> callback) {
		// type is inserted before cpsId, the reverse of the argument order.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		OkHttpClientManager
				.postAsyn(HttpUrl.get_update_url, callback, getParams());
	}

	/***
	 * 极光推送绑定方法
	 * 
	 * @param registrationId
	 * @param deviceType
	 * @param userName
	 * @param type
	 * @param callback
	 */
	public void getJpushUrl(String registrationId, String deviceType, String userName,
			String type, ResultCallback<String> callback) {
		getParams().clear();
		// Writes straight to the field after the clear above created it. The final argument
		// getParams() returns this same map, so the request carries exactly these four keys.
		params.put("registration_id", registrationId);
		params.put("device_type", deviceType);
		params.put("username", userName);
		params.put("software_type", type);
		OkHttpClientManager.postAsyn(HttpUrl.get_jpush_url, callback,
				getParams());
	}

	/***
	 * 提供积分兑换物品首页
	 * 
	 * @param callback
	 */
	public void getMallUrl(ResultCallback<MallResult> callback) {
		getParams().clear();
		// Sends only appid from MyApplication.
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_index_url, callback,
				getParams());
	}

	/***
	 * 获取单个商品信息
	 * 
	 * @param gid
	 * @param callback
	 */
	public void getMallDetailUrl(String gid,
			ResultCallback<MallDetialResult> callback) {
		// gid and appid are the only keys.
		getParams().clear();
		this.params.put("gid", gid);
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_detail_url, callback,
				getParams());
	}

	/***
	 * 返回兑换物品列表
	 * 
	 * @param gtype
	 *            类型
	 * @param pagecode
	 *            第几页
	 * @param callback
	 */
	public void getMallListUrl(String gtype, int pagecode,
			ResultCallback<MallExchangeResult> callback) {
		// The gtype argument is sent under the key type, with the page converted by
		// String.valueOf.
		getParams().clear();
		this.params.put("type", gtype);
		this.params.put("pagecode", String.valueOf(pagecode));
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_mall_list_url, callback,
				this.params);
	}

	/***
	 * 领取记录
	 * 
	 * @param uid
	 * @param pageCode
	 * @param callback
	 */
	public void getExchageRecordUrl(String uid, int pageCode,
			ResultCallback<ExchageRecordResult> callback) {
		getParams().clear();
		// uid, pagecode and appid are sent, in that order.
		this.params.put("uid", uid);
		this.params.put("pagecode", String.valueOf(pageCode));
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_exchage_record_url, callback,
				this.params);
	}

	/***
	 * 签到记录
	 * 
	 * @param uid
	 * @param callback
	 */
	public void getSignLogUrl(String uid, ResultCallback<SignLogResult> callback) {
		getParams().clear();
		// uid and appid are the only keys.
		this.params.put("uid", uid);
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.signlog_log_url, callback,
				this.params);
	}

	/***
	 * 返回兑换游戏的历史免费兑换记录信息接口
	 * 
	 * @param callback
	 */
	public void getexchangeGameUrl(ResultCallback<ExchangeGameResult> callback) {
		getParams().clear();
		// Sends only appid.
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.exchange_game_url, callback,
				this.params);
	}

	/***
	 * 赚取积分列表方法接口
	 * 
	 * @param uid
	 *            用户id
	 * @param callback
	 */
	public void getMallMakeScoreUrl(String uid,
			ResultCallback<MallTaskResult> callback) {
		getParams().clear();
		// uid and appid are the only keys.
		this.params.put("uid", uid);
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.get_make_score__url, callback,
				this.params);
	}

	/*
	 * 游戏 领取金币
	 */
	public void putGameFenbao(String gid, ResultCallback<GoldCoinResult> callback) {
		getParams().clear();
		// The gid argument is sent under the key id, together with appid and the agent id from
		// APPUtil, to a fixed inline address.
		this.params.put("id", gid);
		this.params.put("appid", MyApplication.appId);
		this.params.put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.postAsyn("http://m.portal.example/game/fanbao",
				callback, this.params);
	}
    /**
     * 游戏 分类 的url
     */
	public void getGameType(int flag, ResultCallback<GameTypeResult> callback) {
		getParams().clear();
		this.params.put("type", MyApplication.phoneType);
		this.params.put("cpsId", APPUtil.getAgentId(MyApplication.getContext()));
		// Only flag 1 selects url_h5game_Type; 0 or any other value posts to url_game_Type. This
		// is the same sense as requestAllGameMessage.
		if(flag == 1 )
			OkHttpClientManager.postAsyn(HttpUrl.url_h5game_Type,callback,getParams());
		else
		OkHttpClientManager.postAsyn(HttpUrl.url_game_Type, callback,
				getParams());

	}

	/***
	 * 获取邀请码提示信息
	 * 
	 * @param callback
	 */
	public void getInvateMessage(ResultCallback<InvateMessageResult> callback) {
		getParams().clear();
		// Sends only appid.
		this.params.put("appid", MyApplication.appId);
		OkHttpClientManager.postAsyn(HttpUrl.getInvateMessage, callback,
				this.params);
	}

	/**
	 * 黄金和元宝兑换记录
	 * 
	 * @param type
	 * @param cpsId
	 * @param callback
	 */
	public void requestExchangeRecordUrl(String type, String cpsId, int page,
			ResultCallback<ExchangeRecordResult> callback) {
		getParams().clear();
		this.params.put("type", type);
		this.params.put("cpsId", cpsId);
		// username is read from MyApplication.username when the call runs, not passed in.
		this.params.put("username", MyApplication.username);
		this.params.put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.getExchangeRecord, callback,
				this.params);
	}

	/**
	 * 最新h5游戏列表
	 * 
	 * @param type
	 * @param cpsId
	 * @param imei
	 * @param page
	 * @param callback
	 */
	public void requestH5NewGameUrl(String type, String cpsId, String imei,
			int page,
			ResultCallback<AllGameResult> callback) {
		// Equivalent to requestNewGameUrl with a non-zero flag.
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_h5newgame_url, callback,
				getParams());
	}

	/**
	 * 轮播图的url
	 * 
	 * @param callback
	 */
	public void requestH5SlideUrl(
			ResultCallback<List<SlideResult>> callback) {
		// Sends the same type=android as requestSlideUrl, but to the H5 slide endpoint.
		getParams().clear();
		put("type", "android");
		OkHttpClientManager.getAsyn(HttpUrl.get_h5slide_url, callback,
				getParams());
	}

	/**
	 * Sends the same keys as requestmainHotGameUrl but always targets get_h5hotgame_url, matching
	 * requestHotGameUrl with a non-zero flag.
	 */
	public void requestH5HotGameUrl(String type, String cpsId, String imei,
			int page,
			ResultCallback<AllGameResult> callback) {
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		put("pagecode", String.valueOf(page));
		OkHttpClientManager.postAsyn(HttpUrl.get_h5hotgame_url, callback,
				getParams());

	}

	/**
	 * H5 counterpart of requestRecommendUrl, sending the same three keys by GET.
	 */
	public void requestH5RecommendUrl(String type, String cpsId, String imei,
			int page, ResultCallback<List<RecommendResult>> callback) {
		getParams().clear();
		put("type", type);
		put("cpsId", cpsId);
		put("imei", imei);
		OkHttpClientManager.getAsyn(HttpUrl.get_h5recommend_url, callback,
				getParams());

	}

	/**
	 * 优惠券 全部优惠券
	 * 
	 * @param pagecode
	 * @param callback
	 * @param gameType
	 */
	public void requestAllCouponMessage(int pagecode, String gameType,
			ResultCallback<CouponResult> callback) {
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("type", "android");
		put("gametype", gameType);
		put("username", MyApplication.username);
		// The agent id that other methods send under cpsId goes here under the key agent, next to
		// the stored username.
		put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.get_COUPONLIST, callback,
				getParams());

	}

	/**
	 * 我的优惠券
	 * 
	 * @param pagecode
	 * @param callback
	 * @param gameType
	 */
	public void requestMyCouponMessage(int pagecode, String gameType,
			ResultCallback<CouponResult> callback) {
		// Uses the same five keys as requestAllCouponMessage; only the endpoint, get_MYCOUPON,
		// differs.
		getParams().clear();
		put("pagecode", String.valueOf(pagecode));
		put("type", "android");
		put("gametype", gameType);
		put("username", MyApplication.username);
		put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.get_MYCOUPON, callback,
				getParams());

	}

	/**
	 * 领取优惠券
	 * 
	 * @param cid
	 * @param callback
	 */
	public void requestReceiveCouponMessage(String cid,
			ResultCallback<CouponResult> callback) {
		// Sends cid, type and username only, with no page or agent.
		getParams().clear();
		put("cid", cid);
		put("type", "android");
		put("username", MyApplication.username);
		OkHttpClientManager.getAsyn(HttpUrl.get_GETCOUPON, callback,
				getParams());
	}

	/***
	 * 游戏详情优惠券
	 * 
	 * @param page
	 * @param gid
	 * @param callback
	 */
	public void requestGameCouponMessage(int page, String gid,
			ResultCallback<CouponResult> callback) {
		getParams().clear();
		this.params.put("gid", gid);
		// "" + page gives the same decimal text as String.valueOf(page); for example, page 3
		// becomes "3".
		this.params.put("pagecode", "" + page);
		this.params.put("type", "android");
		this.params.put("username", MyApplication.username);
		this.params.put("agent", APPUtil.getAgentId(MyApplication.getContext()));
		OkHttpClientManager.getAsyn(HttpUrl.get_DETAILCOUPON, callback,
				this.params);

	}

	/**
	 * 交易系统客户端协议
	 * 
	 * @param callback
	 */
	public void getDealNotice(ResultCallback<DealNoticeResult> callback) {
		getParams().clear();
		// Sends only type=android.
		this.params.put("type", "android");
		OkHttpClientManager.postAsyn(HttpUrl.getDEALNOTICE, callback,
				this.params);
	}

	/**
	 * H5礼包
	 * 
	 * @param id
	 * @param type
	 * @param pagecode
	 * @param cpsId
	 * @param callback
	 */
	public void requestH5GiftUrl(String id, int type, int pagecode, String cpsId,
			ResultCallback<NoviceResult> callback) {
		// Types 1 to 4 choose h5gift_hot, h5gift_new, h5gift_big or h5gift_bignew. Any other value
		// sends nothing and the callback is never called, while the shared map still holds uid,
		// cpsId and pagecode.
		getParams().clear();
		put("uid", id);
		put("cpsId", cpsId);
		put("pagecode", String.valueOf(pagecode));
		switch (type) {
		case 1:
			OkHttpClientManager.postAsyn(HttpUrl.h5gift_hot, callback,
					getParams());
			break;
		case 2:
			OkHttpClientManager.postAsyn(HttpUrl.h5gift_new, callback,
					getParams());
			break;

		case 3:
			OkHttpClientManager.postAsyn(HttpUrl.h5gift_big, callback,
					getParams());
			break;

		case 4:
			OkHttpClientManager.postAsyn(HttpUrl.h5gift_bignew, callback,
					getParams());
			break;

		}

	}

}
