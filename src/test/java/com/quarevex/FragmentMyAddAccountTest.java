/*
 * Drives the Alipay form (tab 0) and the bank card form (tab 1) of ActivityMyAddAccount against
 * the test backend. Each form's view comes from the fragment that the static new… method returns,
 * so the tests depend on that being the fragment the tab shows. The tests request an SMS code,
 * read it back from the backend, save, and inspect the stored account. Others check the order of
 * the form's checks, a refused code request, and the clean-up after a lost connection.
 */
package com.quarevex;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.AppTest;
import com.activity.ActivityMyAddAccount;
import com.activity.ActivityMySelectOpenAccount;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.unionapp.yspx.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentMyAddAccountTest extends AppTest {

    private ActivityMyAddAccount screen;
    private View form;

    private void openForm(int tab) {
        screen = open(ActivityMyAddAccount.class);
        showForm(tab);
    }

    private void showForm(int tab) {
        ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(tab).select();
        shadowOf(screen.getMainLooper()).idle();
        form = (tab == 0 ? FragmentMyAddAliPay.newFragmentAddAliPay() : FragmentMyAddBankCard.newFragmentMyAddBankCard()).getView();
    }

    private void type(int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    /**
     * The button is disabled from the tap until after the sent toast, held by the countdown. The
     * returned code is the one the backend recorded for the phone that AppTest.signIn saved.
     */
    private String askCode() throws Exception {
        View button = form.findViewById(R.id.btn_code);
        tap(button);
        assertFalse(button.isEnabled());
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(button.isEnabled());
        return backend.lastCode("13800000000");
    }

    /**
     * Waits for that exact latest toast, whether the form's own check or the server's reply
     * produced it.
     */
    private void saveExpecting(String toast) throws Exception {
        tap(form.findViewById(R.id.btn_save));
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayAccountIsAddedWithTheSmsCode() throws Exception {
        openForm(0);
        type(R.id.et_code, askCode());
        type(R.id.et_account, "pay@example.com");
        type(R.id.et_name, "张三");
        saveExpecting("添加成功");
        assertTrue(screen.isFinishing());
        Map<String, String> account = backend.accounts(token).get(0);
        // Type "1" marks an Alipay account; the bank card test expects "2".
        assertEquals("1", account.get("type"));
        assertEquals("pay@example.com", account.get("account"));
    }

    @Test
    public void bankCardAccountIsAddedWithThePickedBank() throws Exception {
        openForm(1);
        tap(form.findViewById(R.id.rl_select));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The picker is built from the very intent the form started, so it sees the same extras.
        // Tapping row 2, the third bank, finishes it with a result.
        Activity banks = Robolectric.buildActivity(ActivityMySelectOpenAccount.class, pick).setup().get();
        ListView list = (ListView) ((ViewGroup) banks.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertTrue(banks.isFinishing());
        // Robolectric does not carry a result between separately built activities, so the picker's
        // result intent is handed to the form's activity by hand.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(banks).getResultIntent());
        assertEquals("中国银行", ((TextView) form.findViewById(R.id.tv_back_name)).getText().toString());

        type(R.id.et_code, askCode());
        type(R.id.et_account, "6222000011112222");
        type(R.id.et_name, "李四");
        type(R.id.et_bank_address, "北京分行");
        saveExpecting("添加成功");
        assertTrue(screen.isFinishing());
        Map<String, String> account = backend.accounts(token).get(0);
        assertEquals("2", account.get("type"));
        assertEquals("中国银行", account.get("bank_card"));
        assertEquals("北京分行", account.get("bank_address"));
    }

    @Test
    public void alipayFormChecksAccountThenNameThenTheCaptcha() throws Exception {
        openForm(0);
        // With every field empty, the first complaint is the missing Alipay number.
        saveExpecting(screen.getString(R.string.tips_input_alipay_number));
        type(R.id.et_account, "pay@example.com");
        saveExpecting(screen.getString(R.string.tips_input_real_name));
        type(R.id.et_name, "张三");
        askCode();
        type(R.id.et_code, "wrong");
        // The backend refuses the wrong code, so the screen stays open and no account is stored.
        saveExpecting("验证码错误");
        assertFalse(screen.isFinishing());
        assertTrue(backend.accounts(token).isEmpty());
    }

    @Test
    public void bankCardFormChecksBankCardNameAndAddressInOrder() throws Exception {
        openForm(1);
        type(R.id.et_account, "6222000011112222");
        type(R.id.et_name, "李四");
        type(R.id.et_bank_address, "北京分行");
        // Card, name and address are filled, yet the bank is checked first.
        saveExpecting(screen.getString(R.string.tips_input_bank));
        // Calling onActivityResult with a backname extra sets the bank without the picker screen.
        FragmentMyAddBankCard.newFragmentMyAddBankCard().onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("backname", "交通银行"));
        // Each later step empties one field while the others stay filled, so each toast shows the
        // order: card, then name, then address.
        type(R.id.et_account, "");
        saveExpecting(screen.getString(R.string.tips_input_card));
        type(R.id.et_account, "6222000011112222");
        type(R.id.et_name, "");
        saveExpecting(screen.getString(R.string.tips_input_name));
        type(R.id.et_name, "李四");
        type(R.id.et_bank_address, "");
        saveExpecting(screen.getString(R.string.tips_input_bank_address));
    }

    @Test
    public void aRefusedSmsSendStopsTheCountdown() throws Exception {
        // A phone of "123" makes the code request come back refused.
        preference().setString("mphone", "123");
        openForm(0);
        TextView button = (TextView) form.findViewById(R.id.btn_code);
        tap(button);
        waitFor(() -> "手机号码格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the countdown stops at once: the button is enabled again and shows its
        // original label.
        assertTrue(button.isEnabled());
        assertEquals(screen.getString(R.string.get_verification_code), button.getText().toString());
    }

    /**
     * Offline, the code request must end with the button enabled and no dialog showing. The save
     * then shows a loading dialog that must close on failure, and the screen stays open.
     */
    private void sendAndSaveOffline() throws Exception {
        TextView button = (TextView) form.findViewById(R.id.btn_code);
        tap(button);
        waitFor(button::isEnabled);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(form.findViewById(R.id.btn_save));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLostConnectionEndsTheLoadingAndFreesTheCodeButton() throws Exception {
        openForm(0);
        // The form opens online and is only then cut off, so just the code and save requests meet
        // the lost connection.
        offline();
        type(R.id.et_account, "pay@example.com");
        type(R.id.et_name, "张三");
        sendAndSaveOffline();
        // Switches to the bank card tab in the same screen, sets its bank directly, and runs the
        // same offline check on its own buttons.
        showForm(1);
        FragmentMyAddBankCard.newFragmentMyAddBankCard().onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("backname", "交通银行"));
        type(R.id.et_account, "6222000011112222");
        type(R.id.et_name, "李四");
        type(R.id.et_bank_address, "北京分行");
        sendAndSaveOffline();
    }
}
