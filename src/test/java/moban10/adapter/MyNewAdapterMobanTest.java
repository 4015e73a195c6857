/*
 * Checks the adapter of the "my" page, where each section row holds its cells in a nested
 * RecyclerView. One test drives the real main screen against the backend after sign-in. The others
 * pass hand-written section JSON to show, which parses it into MyNewEntity and puts a
 * MyNewAdapterMoban in a bare list. The helpers scroll a position into view before reading its
 * holder. opens taps a view and checks which screen was started next.
 */
package moban10.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.AppTest;
import com.activity.ActivityFocusPerson;
import com.activity.ActivityMain;
import com.activity.ActivityMyCoupon;
import com.activity.ActivityMyMessage;
import com.activity.ActivityOrder;
import com.activity.ActivityPersonData;
import com.activity.ActivityShoppingCar;
import com.alibaba.fastjson.JSON;
import com.entity.MyNewEntity;
import com.module.SignIn.activity.ActivityMyScore;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.yspx.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyNewAdapterMobanTest extends AppTest {

    private Activity activity;

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so the
     * list scrolls there and idles the looper first to let layout run; a row that still has no
     * holder makes itemView throw a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(list.getContext().getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Each section row keeps its cells in the nested rv_view list, so row can be used again on the
     * result to reach a single cell.
     */
    private static RecyclerView cells(RecyclerView list, int section) {
        return (RecyclerView) row(list, section).findViewById(R.id.rv_view);
    }

    /**
     * Returns the visibility constant (VISIBLE, INVISIBLE or GONE), which the tests compare
     * directly.
     */
    private static int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * tap moves the clock on a second, so CommonUntil takes the click. getNextStartedActivity
     * removes the intent it returns, so each call checks one start only.
     */
    private void opens(View view, Class<?> screen) {
        tap(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /** Shows the sections of {"list":{"section":[...]}} as the "my" page does. */
    private RecyclerView show(String sections) {
        // ActivityOrder only hosts the list and gives the controller that AppTest closes after the
        // test; its content is replaced below.
        activity = open(ActivityOrder.class);
        // Callers pass only the comma-joined section objects; this wraps them in the list and
        // section keys that MyNewEntity reads.
        MyNewEntity entity = JSON.parseObject("{\"list\":{\"section\":[" + sections + "]}}", MyNewEntity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new MyNewAdapterMoban(activity, entity.getList().getSection(), entity));
        activity.setContentView(list);
        // Idling lets the list lay out its first rows before the assertions read them.
        shadowOf(activity.getMainLooper()).idle();
        return list;
    }

    @Test
    public void myPageShowsTheMemberAndOpensEachEntry() throws Exception {
        activity = open(ActivityMain.class);
        // The page is opened only after sign-in has answered, so the header later shows the 5
        // points that this sign-in gave.
        waitFor(() -> "签到成功，获得5积分".equals(ShadowToast.getTextOfLatestToast()));
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(activity.getMainLooper()).idle();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // The page is filled from a request, so the test waits until the adapter holds three
        // sections.
        waitFor(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 3);

        View header = row(cells(page, 0), 0);
        // AppTest names each member "会员" plus the same number its token ends in, so token-3 gives
        // 会员3.
        assertEquals(token.replace("token-", "会员"), text(header, R.id.tv_username));
        assertEquals("积分", text(header, R.id.tvjifen));
        assertEquals("5", text(header, R.id.tvjifenNum));
        tap(header.findViewById(R.id.ivHead));
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPersonData.class.getName(), person.getComponent().getClassName());
        // The person screen receives the page data under myInfo, and that data includes the
        // member_info section type.
        assertTrue(person.getStringExtra("myInfo").contains("member_info"));
        opens(header.findViewById(R.id.rlmessage), ActivityMyMessage.class);
        opens(header.findViewById(R.id.rl_ivg), ActivityShoppingCar.class);
        opens(header.findViewById(R.id.llguanzhu), ActivityFocusPerson.class);
        opens(header.findViewById(R.id.lljifen), ActivityMyScore.class);
        opens(header.findViewById(R.id.llyouhuijuan), ActivityMyCoupon.class);

        View orders = row(page, 1);
        assertEquals("我的订单", text(orders, R.id.tv_title));
        assertEquals(View.VISIBLE, shown(orders, R.id.iv_arrows));
        assertEquals(5, cells(page, 1).getAdapter().getItemCount());
        opens(orders.findViewById(R.id.ll_item), ActivityOrder.class);
    }

    @Test
    public void sectionTypeAndBottomPickTheGridAndWhatShows() throws Exception {
        // Four sections cover the row_four, row_two and member_info types and one unknown type,
        // with section_bottom set to "0", "1", empty and "2", and with titles present or absent.
        RecyclerView list = show("{\"section_type\":\"row_four\",\"section_title\":\"常用工具\",\"section_bottom\":\"0\",\"section_items\":[{\"title\":\"地址\"}]},"
                + "{\"section_type\":\"row_two\",\"section_sub\":\"更多\",\"section_bottom\":\"1\",\"section_items\":[{\"bgimg\":\"b\"}]},"
                + "{\"section_type\":\"member_info\",\"section_title\":\"会员\",\"section_bottom\":\"\"},"
                + "{\"section_type\":\"other\",\"section_title\":\"其他\",\"section_bottom\":\"2\"}");
        View tools = row(list, 0);
        assertEquals(View.VISIBLE, shown(tools, R.id.tv_title));
        assertEquals(View.GONE, shown(tools, R.id.ll_item));
        assertEquals(View.GONE, shown(tools, R.id.tv_lins));
        assertEquals(View.GONE, shown(tools, R.id.iv_arrows));
        // A row_four section lays out its cells in a four-column grid.
        assertEquals(4, ((GridLayoutManager) cells(list, 0).getLayoutManager()).getSpanCount());

        // With no section_title the title is hidden; this section has a section_sub, and its arrow
        // shows. row_two gives two columns.
        View untitled = row(list, 1);
        assertEquals(View.GONE, shown(untitled, R.id.tv_title));
        assertEquals(View.GONE, shown(untitled, R.id.ll_item));
        assertEquals(View.GONE, shown(untitled, R.id.tv_lin));
        assertEquals(View.VISIBLE, shown(untitled, R.id.iv_arrows));
        assertEquals(2, ((GridLayoutManager) cells(list, 1).getLayoutManager()).getSpanCount());

        // A member_info section hides its title even though one is given, and it gets a
        // MyNewInfoAdapterMoban for its cells.
        View member = row(list, 2);
        assertEquals(View.GONE, shown(member, R.id.tv_title));
        assertEquals(View.VISIBLE, shown(member, R.id.tv_lins));
        assertTrue(cells(list, 2).getAdapter() instanceof MyNewInfoAdapterMoban);

        // An unknown section type shows ll_item and leaves the cell list without an adapter.
        View other = row(list, 3);
        assertEquals(View.VISIBLE, shown(other, R.id.ll_item));
        assertNull(cells(list, 3).getAdapter());
    }

    @Test
    public void headerBadgesFollowTheItemCount() throws Exception {
        RecyclerView list = show("{\"section_type\":\"member_info\",\"section_items\":[{\"num\":\"3\"}]},"
                + "{\"section_type\":\"row_one\",\"section_items\":[{\"num\":\"9\"}]},"
                + "{\"section_type\":\"member_info\",\"section_items\":[{\"num\":\"0\"},{\"num\":\"7\"}]}");
        // The first section's nested list is read at positions 0 to 2, one per section given here.
        // A section with one item shows its num in TvNum. The row_one section hides llayout. A
        // section with two items hides TvNum and shows the second num in TvNum_g.
        RecyclerView headers = cells(list, 0);
        View one = row(headers, 0);
        assertEquals(View.VISIBLE, shown(one, R.id.TvNum));
        assertEquals("3", text(one, R.id.TvNum));
        tap(one.findViewById(R.id.rl_ivg));
        // In this header, tapping the cart area starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, shown(row(headers, 1), R.id.llayout));
        View two = row(headers, 2);
        assertEquals(View.GONE, shown(two, R.id.TvNum));
        assertEquals("7", text(two, R.id.TvNum_g));
        assertEquals(View.VISIBLE, shown(two, R.id.TvNum_g));
    }
}
