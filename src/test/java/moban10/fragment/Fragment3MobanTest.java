/*
 * Checks the shop tab of the main screen, where company categories appear as tabs and each
 * category has a paged company list. A pull up loads the next page and a pull down reloads.
 * Tapping a row opens the company and tapping its image opens the product; returning from a
 * company adds a view to its row. Search reloads the list by title. openShop selects the third
 * tab, reaches the binding through Fragment3Moban's static activityShopClassify, and waits for
 * three tabs and ten rows.
 */
package moban10.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTest;
import com.activity.ActivityCompany;
import com.activity.ActivityMain;
import com.activity.ActivityProductDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.FragmentFragment3MobanBinding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Fragment3MobanTest extends AppTest {

    private ActivityMain main;
    private FragmentFragment3MobanBinding binding;
    private ListView list;

    private void openShop() throws Exception {
        main = open(ActivityMain.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        shadowOf(main.getMainLooper()).idle();
        // The binding is read through a static field, so it belongs to whichever instance set that
        // field last.
        binding = Fragment3Moban.activityShopClassify.binding;
        waitFor(() -> binding.tabs.getTabCount() == 3);
        // The company list lives in the view of the first child fragment.
        list = (ListView) Fragment3Moban.activityShopClassify.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.listview);
        waitFor(() -> list.getCount() == 10);
    }

    private void pullUp() {
        // A drag only loads more once the list can't scroll further, so it scrolls to the end
        // first. The drag then goes to the parent refresh layout, from y 600 up to 100.
        while (list.canScrollVertically(1)) {
            list.scrollListBy(100);
        }
        drag((View) list.getParent(), 600, 100);
    }

    private String text(int row, int id) {
        // The row is built fresh with no view to reuse, so it shows the adapter's current data
        // rather than the row on screen.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void companiesOfTheShownCategoryLoadPageAndOpen() throws Exception {
        openShop();
        assertEquals("服装", binding.tabs.getTabAt(1).getText().toString());
        assertEquals("食品公司1", text(0, R.id.name));
        assertEquals("浏览：11", text(0, R.id.tv_show_count));
        assertEquals("库存：1", text(0, R.id.tv_collect_count));

        offline();
        // A pull up while offline fails and the list keeps its ten rows. Once online, the next
        // pull up brings it to twelve.
        pullUp();
        settle();
        online();
        pullUp();
        waitFor(() -> list.getCount() == 12);
        while (list.canScrollVertically(-1)) {
            list.scrollListBy(-100);
        }
        // A pull down from the top reloads only the first page, which brings the list back to ten
        // rows.
        drag((View) list.getParent(), 100, 600);
        waitFor(() -> list.getCount() == 10);

        View row = list.getAdapter().getView(1, null, list);
        tap(row);
        Intent company = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCompany.class.getName(), company.getComponent().getClassName());
        assertEquals("2", company.getStringExtra("id"));
        // The row's position travels as adapterPos, and ActivityCompany posts it back on the
        // EventBus.
        assertEquals(1, company.getIntExtra("adapterPos", -1));
        ((ViewGroup) row.findViewById(R.id.ll_image_container)).getChildAt(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityProductDetail.class.getName(), product.getComponent().getClassName());
        assertEquals("2", product.getStringExtra("id"));
    }

    @Test
    public void openingACompanyCountsAViewOnItsRow() throws Exception {
        openShop();
        // The company screen is built from the intent that was started, so it posts adapterPos 2.
        // Only that row's count rises, from 13 to 14.
        assertEquals("浏览：13", text(2, R.id.tv_show_count));
        tap(list.getAdapter().getView(2, null, list));
        Robolectric.buildActivity(ActivityCompany.class, shadowOf(main).getNextStartedActivity()).setup();
        shadowOf(main.getMainLooper()).idle();
        assertEquals("浏览：14", text(2, R.id.tv_show_count));
        assertEquals("浏览：12", text(1, R.id.tv_show_count));
    }

    @Test
    public void searchReloadsThePageWithTheTitleAndSaysWhenNothingMatches() throws Exception {
        openShop();
        binding.edittext.requestFocus();
        // The search box is focused, so its text sits at the start. START masked with
        // HORIZONTAL_GRAVITY_MASK leaves LEFT.
        assertEquals(Gravity.LEFT, binding.edittext.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        binding.edittext.setText("公司1");
        tap(binding.search);
        waitFor(() -> list.getCount() == 4);
        // A pull up after a search that found four rows adds nothing, and the text goes back to
        // the middle.
        pullUp();
        settle();
        assertEquals(4, list.getCount());
        assertEquals(Gravity.CENTER_HORIZONTAL, binding.edittext.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        binding.edittext.setText("没有这家");
        tap(binding.search);
        waitFor(() -> main.getString(R.string.tips_search_no_data).equals(ShadowToast.getTextOfLatestToast()));
        // A search with no match empties the list and shows the no-data tip.
        assertEquals(0, list.getCount());
    }

    @Test
    public void searchBeforeTheCategoriesArriveDoesNothing() throws Exception {
        // Offline from the start, so no categories arrive; a search tap must then add no tabs.
        offline();
        main = open(ActivityMain.class);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        settle();
        tap(Fragment3Moban.activityShopClassify.binding.search);
        assertEquals(0, Fragment3Moban.activityShopClassify.binding.tabs.getTabCount());
    }
}
