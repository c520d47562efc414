/*
 * Checks four list adapters by binding them in a plain RecyclerView under Robolectric, with rows
 * built from JSON through Gson. setUp gives each test a fresh list inside a started activity.
 * row() attaches an adapter and forces a layout pass, so bound rows can be read by position, and
 * text() reads a TextView from such a row. The tests then compare row texts, visibilities, item
 * counts and click callbacks.
 */
package com.norranex.gamebox.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norranex.gamebox.R;
import com.norranex.gamebox.domain.AllGameResult;
import com.norranex.gamebox.domain.GameTypeResult;
import com.norranex.gamebox.fragment.RebateRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private RecyclerView list;

    @Before
    public void setUp() {
        // The list needs an activity that has been set up, so that measure and layout produce real
        // child views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /**
     * The TypeToken carries the element type past erasure, so Gson builds ListsBean or CBean
     * objects rather than generic maps.
     */
    private static <T> List<T> parse(String json, TypeToken<List<T>> type) {
        return new Gson().fromJson(json, type.getType());
    }

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        list.setAdapter(adapter);
        // Idling the main looper runs any work posted when the adapter was set, before the layout
        // pass.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 720 by 2000 pixel size lets the layout manager lay out several rows in one pass,
        // so positions 0 to 2 can be found after one call; a position outside the laid-out rows
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View row, int id) {
        // Throws if the id is missing or is not a TextView, so a wrong layout fails the test at
        // once.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allGameAdapterShowsLabelsDiscountAndTheEndFooter() {
        // Alpha has a discount and two welfare tags and Beta has neither, which covers both the
        // shown and the hidden branches.
        List<AllGameResult.ListsBean> games = parse("[{\"id\": \"1\", \"gamename\": \"Alpha\", \"pic1\": \"\", \"box_discount\": \"0.5折\","
                + " \"fuli\": [\"首充\", \"返利\"], \"lastid\": \"2\"}, {\"id\": \"2\", \"gamename\": \"Beta\", \"pic1\": \"\", \"fuli\": []}]",
                new TypeToken<List<AllGameResult.ListsBean>>() {});
        List<String> clicked = new ArrayList<>();
        AllGameAdapter adapter = new AllGameAdapter(list.getContext(), games, 0);
        adapter.setOnItemClickListener((view, position, data) -> clicked.add(position + data.getGamename()));
        View first = row(adapter, 0);
        // Two games give three items: with 0 as the third constructor argument, the adapter adds
        // one footer row after the data.
        assertEquals(3, adapter.getItemCount());
        assertEquals("Alpha", text(first, R.id.tv_game_name));
        assertEquals("0.5折", text(first, R.id.game_item_discount));
        // With two tags, the second label shows the second tag and the third label stays gone.
        assertEquals("返利", text(first, R.id.game_item_label2));
        assertEquals(View.VISIBLE, first.findViewById(R.id.game_item_label2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.game_item_label3).getVisibility());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.GONE, second.findViewById(R.id.game_item_discount).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.game_item_label1).getVisibility());
        // Position 2 is the footer, showing the end-of-list text.
        assertEquals("没有更多的游戏了", text(list.getLayoutManager().findViewByPosition(2), R.id.tv_refresh));
        second.performClick();
        // The listener gets the adapter position and the bound game, so a tap on Beta records
        // "1Beta".
        assertEquals(List.of("1Beta"), clicked);
    }

    @Test
    public void allGameAdapterWithoutFooterType() {
        List<AllGameResult.ListsBean> games = parse("[{\"id\": \"1\", \"gamename\": \"Alpha\", \"lastid\": \"1\"}]",
                new TypeToken<List<AllGameResult.ListsBean>>() {});
        // With type 3 no footer is added, so one game gives one item; an empty list with type 0
        // gives zero items, so no footer is added to an empty list.
        assertEquals(1, new AllGameAdapter(list.getContext(), games, 3).getItemCount());
        assertEquals(0, new AllGameAdapter(list.getContext(), new ArrayList<>(), 0).getItemCount());
    }

    @Test
    public void categoryAdapterReportsTheClickedName() {
        List<GameTypeResult.CBean> categories = parse("[{\"id\": \"1\", \"name\": \"RPG\"}, {\"id\": \"2\", \"name\": \"SLG\"}]",
                new TypeToken<List<GameTypeResult.CBean>>() {});
        CategoryAdapter adapter = new CategoryAdapter(R.layout.item_category, categories);
        List<Integer> clicked = new ArrayList<>();
        // The child click listener fires for the row's text view rather than the row itself, and
        // it receives the adapter position.
        adapter.setOnItemChildClickListener((a, view, position) -> clicked.add(position));
        View second = row(adapter, 1);
        assertEquals("SLG", text(second, R.id.navigation_item_text));
        second.findViewById(R.id.navigation_item_text).performClick();
        assertEquals(List.of(1), clicked);
    }

    @Test
    public void applyRecordAdapterShowsTheRebateRecord() {
        List<RebateRecord.CBean> records = parse("[{\"gamename\": \"Alpha\", \"money\": \"30\", \"uptime\": \"2026-12-01\", \"state\": \"1\"}]",
                new TypeToken<List<RebateRecord.CBean>>() {});
        View row = row(new ApplyRecordBrvah(R.layout.item_apply_record, records), 0);
        assertEquals("Alpha", text(row, R.id.text_rebate_game_name));
        assertEquals("30", text(row, R.id.text_rebate_money));
        assertEquals("2026-12-01", text(row, R.id.text_rebate_time));
        // The status field is shown exactly as received, with no mapping to a label.
        assertEquals("1", text(row, R.id.text_apply_status));
    }
}
