/*
 * Drives the news tab of ActivityMain against the test backend and reads the row count from the
 * RecyclerView's adapter. The tests page the list, including one pull-up made while offline, and
 * check the activities started by tapping a row and a carousel page. They also check the other
 * adapter and carousel used for app_version 1, and the hint toast shown for an unknown path.
 */
package com.quarevex;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AppTest;
import com.activity.ActivityInformationsDetails;
import com.activity.ActivityMain;
import com.adapter.InformationAdapter;

import moban10.adapter.InformationAdapterMoban;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.yspx.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentInformationTest extends AppTest {

    private ActivityMain main;
    private RecyclerView list;

    /**
     * Tab 1 is the news page. Idling the main looper lets the fragment attach before its
     * RecyclerView is looked up.
     */
    private void openNews() {
        main = open(ActivityMain.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(main.getMainLooper()).idle();
        list = (RecyclerView) main.findViewById(R.id.recyclerview);
    }

    /**
     * Counts 0 while no adapter is set, so waitFor can poll before the first reply.
     */
    private int rows() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View firstPage(int carouselId, ActivityMain main) {
        return ((ViewPager) ((ViewGroup) main.findViewById(carouselId)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void newsPagesRefreshAndOpenTheTappedItem() throws Exception {
        openNews();
        waitFor(() -> rows() == 10);
        assertEquals(InformationAdapterMoban.class, list.getAdapter().getClass());
        assertEquals(View.VISIBLE, main.findViewById(R.id.image_cycleviewmain).getVisibility());

        View refresh = main.findViewById(R.id.refresh);
        ((NestedScrollView) list.getParent().getParent()).scrollTo(0, 100000);
        settle();
        // This pull-up goes out with no server listening. settle lets it end, and the later online
        // pull-up must still append a page: 10 + 10 = 20 rows.
        offline();
        drag(refresh, 600, 100);
        settle();
        online();
        drag(refresh, 600, 100);
        waitFor(() -> rows() > 10);
        assertEquals(20, rows());
        ((NestedScrollView) list.getParent().getParent()).scrollTo(0, 0);
        // Back at the top, a downward drag refreshes, and the first page replaces both pages, so
        // 20 rows drop back to 10.
        drag(refresh, 100, 600);
        waitFor(() -> rows() == 10);

        // Adapter position 3 is the fourth row; the backend's id for it, "4", must arrive as the
        // id extra.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityInformationsDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("id"));

        firstPage(R.id.image_cycleviewmain, main).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/news/1"));
    }

    @Test
    public void appVersionOneUsesThePlainListAndTheNamedCarousel() throws Exception {
        preference().setString("app_version", "1");
        openNews();
        waitFor(() -> rows() == 10);
        assertEquals(InformationAdapter.class, list.getAdapter().getClass());
        assertEquals(View.GONE, main.findViewById(R.id.image_cycleviewmain).getVisibility());
        ViewGroup carousel = (ViewGroup) main.findViewById(R.id.iamge_cycle_view);
        assertEquals(View.VISIBLE, carousel.getVisibility());
        assertEquals(3, ((ViewPager) carousel.getChildAt(0)).getAdapter().getCount());
        assertTrue(((TextView) carousel.getChildAt(1)).getText().length() > 0);
    }

    @Test
    public void aRefusedReplyShowsItsHint() throws Exception {
        // Appending none/ puts every request under a path the backend does not serve. The fragment
        // must toast the reply's hint and set no rows.
        System.setProperty("yspx.server", "http://localhost:" + backend.port() + "/none/");
        openNews();
        waitFor(() -> "未知接口".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows());
    }
}
