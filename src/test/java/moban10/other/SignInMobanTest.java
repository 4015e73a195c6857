/*
 * Checks the daily sign-in that opening the main screen triggers. It expects a popup with seven
 * day cells, a toast that grants 5 points, a reminder switch kept across screens, three ways to
 * close the popup, and a hint without a popup when the token is refused. openPopup waits for the
 * application's latest popup to be showing and to belong to this main screen.
 */
package moban10.other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.AppTest;
import com.activity.ActivityMain;
import com.module.SignIn.activity.ActivityMyScore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.yspx.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SignInMobanTest extends AppTest {

    private ActivityMain main;
    private PopupWindow popup;

    private View openPopup() throws Exception {
        main = open(ActivityMain.class);
        waitFor(() -> {
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The context check matters when a test opens a second main screen, because the first
            // screen's popup stays the latest until a new one is shown.
            return popup != null && popup.isShowing() && popup.getContentView().getContext() == main;
        });
        return popup.getContentView();
    }

    private static String reminder(View content) {
        return ((TextView) content.findViewById(R.id.tv_checkbox)).getText().toString();
    }

    private static int icon(View content) {
        // The reminder icon is read as the resource its background drawable was created from.
        return shadowOf(content.findViewById(R.id.btn_tips).getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeSignsInOnceADayAndThePopupOpensAndCloses() throws Exception {
        View content = openPopup();
        assertEquals(7, ((RecyclerView) content.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertEquals("已关闭签到提醒", reminder(content));
        assertEquals(R.mipmap.yiguanbi_wyq, icon(content));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());

        View toolbar = main.findViewById(R.id.toolbar);
        // btn, back and my_score each close the popup, so the popup is shown again by hand between
        // taps. my_score also opens ActivityMyScore.
        tap(content.findViewById(R.id.btn));
        assertFalse(popup.isShowing());
        popup.showAsDropDown(toolbar);
        tap(content.findViewById(R.id.back));
        assertFalse(popup.isShowing());
        popup.showAsDropDown(toolbar);
        tap(content.findViewById(R.id.my_score));
        assertFalse(popup.isShowing());
        assertEquals(ActivityMyScore.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.img_close));
        // img_close hides rel_bottom as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rel_bottom).getVisibility());

        int toasts = ShadowToast.shownToastCount();
        openPopup();
        // A second main screen on the same day shows no further sign-in toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theReminderFlipsBothWaysAndIsKept() throws Exception {
        View content = openPopup();
        // Tapping the icon switches the reminder on through a request, so the test waits for the
        // success toast before reading the label.
        tap(content.findViewById(R.id.btn_tips));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已设置签到提醒", reminder(content));
        assertEquals(R.mipmap.yikaiqi_wyq, icon(content));

        content = openPopup();
        // A new main screen still shows the reminder as on, and a second tap switches it off.
        assertEquals("已设置签到提醒", reminder(content));
        tap(content.findViewById(R.id.btn_tips));
        waitFor(() -> "已关闭提醒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关闭签到提醒", reminder(content));
        assertEquals(R.mipmap.yiguanbi_wyq, icon(content));
    }

    @Test
    public void aRefusedSignInShowsTheHintAndNoPopup() throws Exception {
        // The backend does not know this token, so sign-in is refused: a login hint appears and no
        // popup is ever created.
        preference().setString("token", "unknown");
        main = open(ActivityMain.class);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
