/*
 * Walks the purchase paths from a cold start: sign in by remote keys, open the package list, pick
 * a package and duration, then choose a method and check both the screen that follows and the
 * transaction TestBilling holds for the phone. methods() leaves focus on the first method, and
 * each test counts DOWN presses from there to reach its own. The server is started once per class
 * and accounts are shared across tests, so a test that pays changes what later tests see for that
 * phone. TestBilling.latest reads the newest transaction, and payLatest marks it paid to let the
 * app's polling find it.
 */
package com.mimenix.cltv.setting.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.mimenix.cltv.R;
import com.mimenix.cltv.home.HomeActivity;
import com.mimenix.cltv.model.PaymentPackage;
import com.mimenix.cltv.Const;
import com.mimenix.cltv.shared.MemoryShared;
import com.mimenix.cltv.waring.PaymentExpiredNotifyActivity;
import com.mimenix.cltv.waring.PaymentExpiredOrCancelWaringActivity;
import com.mimenix.cltv.waring.PaymentNeedUpgradeActivity;
import com.mimenix.cltv.waring.TrialExpiredNotifyActivity;
import com.mimenix.cltv.host.TvStart;
import com.mimenix.cltv.setting.payment.cliptvcode.ClipTvCodePaymentActivity;
import com.mimenix.cltv.setting.payment.v2.ChangePackageConfirmActivity;
import com.mimenix.cltv.setting.payment.v2.PaymentFailedActivity;
import com.mimenix.cltv.setting.payment.v2.PaymentSuccessActivity;
import com.mimenix.cltv.store.SearchStoreActivity;
import com.mimenix.server.TestBilling;
import com.vn.fa.widget.RecyclerViewWrapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Payment: from home, package, duration, method, the QR payment waits unpaid until the provider pays. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class PaymentJobTest {

    /**
     * Most tests buy with this account, and TestBilling looks up its newest transaction by this
     * number.
     */
    private static final String PHONE = "0900000001";

    @BeforeClass
    public static void serve() throws Exception {
        TvStart.serve();
    }

    /**
     * Asserts home is in front, so accounts that open a warning after sign-in go through signIn()
     * instead.
     */
    private static TvStart signedIn() {
        TvStart tv = signIn(PHONE, "123456");
        assertEquals(HomeActivity.class, tv.front().getClass());
        return tv;
    }

    /** Signs in from the start by remote keys; the front screen is what the app opened then. */
    private static TvStart signIn(String phone, String password) {
        TvStart tv = new TvStart();
        tv.launch();
        tv.settle(6000);
        // replace("", " ") puts a space around every character, so "123" becomes " 1 2 3 " and
        // each digit is sent as its own key.
        tv.steps("DOWN CENTER " + phone.replace("", " ") + " DOWN DOWN CENTER " + password.replace("", " ") + " DOWN CENTER wait:5000");
        return tv;
    }

    /** From home, the first card of the channel row: the live player on channel 1. */
    private static void playFirstChannel(TvStart tv) {
        // DOWN from home's first focus, then CENTER, with 6000 ms for the player to start.
        tv.steps("DOWN CENTER wait:6000");
    }

    /** Signs in from the start, opens the packages from home, picks the first package and its first duration. */
    private static TvStart methods() {
        TvStart tv = signedIn();
        // what the title bar's buy button starts (HomeFragment)
        tv.front().startActivityForResult(new Intent(tv.front(), ListPaymentPackageNewActivity.class), Const.INTENT_TO_BUY_VIP);
        // Gives the package list 3000 ms to load before focus is relied on.
        tv.settle(3000);
        assertEquals(ListPaymentPackageNewActivity.class, tv.front().getClass());
        // CENTER picks the focused first package and opens its durations.
        tv.steps("CENTER wait:2000");
        assertEquals(ListPackageTimeNewActivity.class, tv.front().getClass());
        // CENTER picks the first duration and shows the method panel on the same screen.
        tv.steps("CENTER wait:2000");
        // The DOWN counts in each test start from the first method of this panel.
        assertEquals(View.VISIBLE, tv.front().findViewById(R.id.constrainMethod).getVisibility());
        return tv;
    }

    @Test
    public void qrPaymentWaitsUnpaidThenSucceedsWhenPaid() {
        TvStart tv = methods();
        // The first method opens the QR screen and creates a pending transaction.
        tv.steps("CENTER wait:3000");
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        JsonObject pending = TestBilling.latest(PHONE);
        assertEquals("PENDING", pending.get("status").getAsString());
        // polls every 5 s: still waiting while unpaid
        tv.settle(12000);
        // 12000 ms covers two 5 s polls, and the screen is still waiting because nothing is paid.
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        // The countdown text keeps its prefix while the QR stays open.
        assertTrue(((TextView) tv.front().findViewById(R.id.tvTime)).getText().toString().startsWith("Giao dịch sẽ huỷ sau"));
        // Marks the transaction paid; 7000 ms is over one 5000 ms poll, so at least one poll sees
        // it and opens success.
        TestBilling.payLatest(PHONE);
        tv.settle(7000);
        assertEquals(PaymentSuccessActivity.class, tv.front().getClass());
    }

    @Test
    public void mobileCardAsksForSerialThenFailsUnpaidAndShowsInHistory() {
        TvStart tv = methods();
        // Three DOWN presses from the first method reach the mobile card.
        tv.steps("DOWN DOWN DOWN CENTER wait:2000");
        assertEquals(MobileCardActivity.class, tv.front().getClass());
        Activity card = tv.front();
        // Next with both fields empty only sets the status text, sending nothing.
        card.findViewById(R.id.next).performClick();
        assertEquals(card.getString(R.string.phone_card_code_empty1), ((TextView) card.findViewById(R.id.status)).getText().toString());
        // Twelve digits go to the field that has focus as the screen opens.
        tv.steps("1 2 3 4 5 6 7 8 9 0 1 2");
        // Clicking the second field moves the next twelve digits into it.
        card.findViewById(R.id.card_id).performClick();
        tv.steps("9 8 7 6 5 4 3 2 1 0 9 8");
        card.findViewById(R.id.next).performClick();
        tv.settle(3000);
        // both fields went as RSA blocks (else the server answers "Thong tin the khong hop le")
        assertEquals("Giao dich khong thanh cong. Tai khoan chua duoc thanh toan.", ShadowToast.getTextOfLatestToast());
        // The unpaid card leaves the transaction FAILED, and the toast above shows the server's
        // message.
        assertEquals("FAILED", TestBilling.latest(PHONE).get("status").getAsString());
        // the profile's history button
        card.startActivity(new Intent(card, PaymentHistoryActivity.class));
        // The history list must hold at least the failed entry just made.
        tv.settle(3000);
        assertEquals(PaymentHistoryActivity.class, tv.front().getClass());
        RecyclerViewWrapper list = tv.front().findViewById(R.id.list);
        assertTrue(list.getRecyclerView().getAdapter().getItemCount() > 0);
    }

    @Test
    public void smsPaymentNotYetPaidShowsFailedScreen() {
        TvStart tv = methods();
        // Five DOWN presses reach the SMS method.
        tv.steps("DOWN DOWN DOWN DOWN DOWN CENTER wait:2000");
        assertEquals(SmsPaymentActivity.class, tv.front().getClass());
        // Confirming before any SMS is paid opens the failed screen with its not-yet-paid text.
        tv.front().findViewById(R.id.btn_confirm).performClick();
        tv.settle(3000);
        assertEquals(PaymentFailedActivity.class, tv.front().getClass());
        assertEquals("Giao dich chua duoc thanh toan", ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void codePaymentAsksForCodeThenFailsUnpaid() {
        TvStart tv = methods();
        // Six DOWN presses reach the code method.
        tv.steps("DOWN DOWN DOWN DOWN DOWN DOWN CENTER wait:2000");
        assertEquals(ClipTvCodePaymentActivity.class, tv.front().getClass());
        Activity code = tv.front();
        // the keypad's 0 has focus, Next lies above it
        tv.steps("UP CENTER");
        // Next with no code shows the empty-code status and stays.
        assertEquals(code.getString(R.string.phone_card_code_empty), ((TextView) code.findViewById(R.id.status)).getText().toString());
        // Eight digits fill the code, and CENTER on Next, still focused, sends it and gets the
        // unpaid failure.
        tv.steps("1 2 3 4 5 6 7 8 CENTER wait:3000");
        assertEquals(PaymentFailedActivity.class, tv.front().getClass());
        assertEquals("Giao dich khong thanh cong. Tai khoan chua duoc thanh toan.", ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void zaloDebitConfirmedShowsQrAndWaitsUnpaid() {
        TvStart tv = methods();
        // Seven DOWN presses reach the auto-debit method's confirm screen.
        tv.steps("DOWN DOWN DOWN DOWN DOWN DOWN DOWN CENTER wait:2000");
        assertEquals(ConfirmZaloDebitActivity.class, tv.front().getClass());
        tv.front().findViewById(R.id.btnAccept).performClick();
        // 8000 ms gives the accept time to create the transaction and open its QR.
        tv.settle(8000);
        assertEquals(QRCodeZaloDebitPaymentActivity.class, tv.front().getClass());
        // The transaction is typed as auto-debit and still pending, with the QR countdown showing.
        assertEquals("zalo_pay_autodebit", TestBilling.latest(PHONE).get("payment_type").getAsString());
        assertEquals("PENDING", TestBilling.latest(PHONE).get("status").getAsString());
        assertTrue(((TextView) tv.front().findViewById(R.id.tvTime)).getText().toString().startsWith("Giao dịch sẽ huỷ sau"));
    }

    @Test
    public void expiredWarningOffersOnlyThePackagesThatShowTheContent() {
        TvStart tv = signedIn();
        // what the player starts on code 405 (package needed), with the ids the server names
        Intent warning = new Intent(tv.front(), PaymentExpiredOrCancelWaringActivity.class);
        // Code 405 with a comma list of package ids is the input this warning reads.
        warning.putExtra("CODE_ERROR", 405);
        warning.putExtra("MESSAGE_ERROR", "Noi dung nay can goi cuoc. Ban vui long mua goi de xem.");
        warning.putExtra(Const.BUTTON_NAME, "Mua goi");
        // Ids 107 and 2, in that order; the list below must hold exactly these.
        warning.putExtra(Const.DATA_ERROR, "107,2");
        tv.front().startActivity(warning);
        tv.settle(2000);
        assertEquals(PaymentExpiredOrCancelWaringActivity.class, tv.front().getClass());
        // CENTER on the warning's buy button opens the package list narrowed to the named ids.
        tv.steps("CENTER wait:3000");
        assertEquals(ListPaymentPackageNewActivity.class, tv.front().getClass());
        List<PaymentPackage> offered = MemoryShared.getDefault().getListPaymentPackage();
        assertEquals(2, offered.size());
        // The order given, 107 then 2, is kept rather than sorted.
        assertEquals(107, offered.get(0).getId());
        assertEquals(2, offered.get(1).getId());
    }

    @Test
    public void paidChannelWarningIsLeftByItsCancelKey() {
        TvStart tv = signedIn();
        // Plays channel 1, then the digit 4 switches to channel 4, a paid channel for this
        // account.
        playFirstChannel(tv);
        tv.steps("4 wait:4000");
        // Held so isFinishing below checks this warning even after another screen comes in front.
        Activity warning = tv.front();
        assertEquals(PaymentExpiredOrCancelWaringActivity.class, warning.getClass());
        // below the buy and go-home buttons, on the screen
        tv.steps("DOWN DOWN");
        View cancel = warning.findViewById(R.id.btn_cancel);
        // Two DOWN presses pass the buy and go-home buttons to cancel, which must have focus and
        // lie inside the visible screen.
        assertTrue(cancel.isFocused());
        assertTrue(cancel.getGlobalVisibleRect(new Rect()));
        tv.steps("CENTER");
        // CENTER on cancel finishes the warning.
        assertTrue(warning.isFinishing());
    }

    @Test
    public void codeScreenFromTheProfileClearsTheCodeAndOpensTheStoreLocator() {
        // an account the other tests here leave as the data file gives it (one of them pays for 0900000001)
        TvStart tv = signIn("0900000002", "654321");
        // the header's phone entry opens the profile (the settings screen keeps the tile last
        // focused in the app, which other tests here move), then the profile's Clip code button
        tv.steps("UP LEFT CENTER wait:3000 DOWN DOWN DOWN DOWN CENTER wait:2000");
        // Four DOWN presses from the profile's first button reach the code screen.
        Activity code = tv.front();
        assertEquals(ClipTvCodePaymentActivity.class, code.getClass());
        tv.steps("1 2");
        // The remote's digits type into the code number.
        assertEquals("12", ((TextView) code.findViewById(R.id.number)).getText().toString());
        // from 0, the keypad's second row ends with delete and delete-all; the store locator lies below
        tv.steps("DOWN RIGHT RIGHT RIGHT RIGHT RIGHT");
        // From the focused 0, DOWN then five RIGHT presses reach delete-all at the end of the
        // second keypad row.
        assertTrue(code.findViewById(R.id.btn_del_all).isFocused());
        tv.steps("CENTER");
        // Delete-all empties the number in one press.
        assertEquals("", ((TextView) code.findViewById(R.id.number)).getText().toString());
        // The store locator lies just below delete-all.
        tv.steps("DOWN CENTER wait:2000");
        assertEquals(SearchStoreActivity.class, tv.front().getClass());
    }

    @Test
    public void visaAndPhoneAccountWaitUnpaidOnTheirQr() {
        TvStart tv = methods();
        // "The ngan hang" (INTERN_CARD) and "Tai khoan di dong" (MOBIFONE_MONEY) pay through the provider's QR
        tv.steps("DOWN DOWN CENTER wait:3000");
        // Two DOWN presses reach the bank card, which also pays through the QR screen.
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        assertEquals("intern_card", TestBilling.latest(PHONE).get("payment_type").getAsString());
        assertEquals("PENDING", TestBilling.latest(PHONE).get("status").getAsString());
        // After BACK, focus stays on the third method, so two more DOWN presses reach the fifth,
        // the phone account.
        tv.steps("BACK wait:1000 DOWN DOWN CENTER wait:3000");
        assertEquals(QRCodePaymentActivity.class, tv.front().getClass());
        // Each method creates its own pending transaction, and latest now returns the second.
        assertEquals("mobifone_money", TestBilling.latest(PHONE).get("payment_type").getAsString());
        assertEquals("PENDING", TestBilling.latest(PHONE).get("status").getAsString());
    }

    @Test
    public void kplusFromTheProfileByMobileCardFailsUnpaid() {
        TvStart tv = signedIn();
        // settings card, profile tile, then the profile's K+ button
        tv.steps("RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT RIGHT CENTER wait:2000 RIGHT CENTER wait:3000");
        // Clicked directly once the profile is open, since focus is not moved to it.
        tv.front().findViewById(R.id.bttRegisterK).performClick();
        tv.settle(3000);
        assertEquals(ListPackageKplusActivity.class, tv.front().getClass());
        // CENTER picks the first package and opens the method list.
        tv.steps("CENTER wait:3000");
        assertEquals(ListPaymentMethodActivity.class, tv.front().getClass());
        // the methods list on the right (RIGHT lands on its first, beside the card fields): the fourth, "The cao dien thoai"
        tv.steps("RIGHT DOWN DOWN DOWN CENTER wait:2000");
        Activity methods = tv.front();
        // The card screen offers at least one card type.
        assertTrue(((android.view.ViewGroup) methods.findViewById(R.id.llTypeCard)).getChildCount() > 0);
        // SMS codes are sold per main package (its screen names the chosen one): K+ offers none
        ArrayList<View> shown = new ArrayList<>();
        methods.getWindow().getDecorView().findViewsWithText(shown, "The cao dien thoai", View.FIND_VIEWS_WITH_TEXT);
        methods.getWindow().getDecorView().findViewsWithText(shown, "Tin nhan SMS", View.FIND_VIEWS_WITH_TEXT);
        // Both searches fill one list, so a count of 1 means only one of the two labels appears,
        // and only once; with the card screen open that is the card label.
        assertEquals(1, shown.size());
        tv.steps("1 2 3 4 5 6 7 8 9 0 1 2");
        methods.findViewById(R.id.card_id).performClick();
        tv.steps("9 8 7 6 5 4 3 2 1 0 9 8");
        methods.findViewById(R.id.next).performClick();
        tv.settle(3000);
        // This path records a coin top-up by card, not a package purchase, and it ends FAILED
        // while unpaid.
        assertEquals("add_coin_by_card", TestBilling.latest(PHONE).get("payment_type").getAsString());
        assertEquals("FAILED", TestBilling.latest(PHONE).get("status").getAsString());
    }

    @Test
    public void packageTooSmallAsksToUpgradeAndTheChangeStaysUnpaid() {
        // 0900000007 holds Goi Co Ban; channel 4 is only in Goi Cao Cap
        TvStart tv = signIn("0900000007", "777777");
        playFirstChannel(tv);
        // Channel 4 needs the larger package, so the upgrade warning opens instead of the
        // paid-channel one.
        tv.steps("4 wait:4000");
        assertEquals(PaymentNeedUpgradeActivity.class, tv.front().getClass());
        // The button reads as an upgrade, not as a purchase.
        assertEquals(tv.front().getString(R.string.upgrade_vip), ((TextView) tv.front().findViewById(R.id.btn_recharge)).getText().toString());
        tv.steps("CENTER wait:3000");
        assertEquals(ChangePackageConfirmActivity.class, tv.front().getClass());
        // The confirm screen names the held package and the one that shows the channel.
        assertEquals("Goi Co Ban", ((TextView) tv.front().findViewById(R.id.txt_name_current_package)).getText().toString());
        assertEquals("Goi Cao Cap", ((TextView) tv.front().findViewById(R.id.txt_name_new_package)).getText().toString());
        tv.steps("CENTER wait:3000");
        assertEquals(PaymentFailedActivity.class, tv.front().getClass());
        // Confirming the change without payment fails and leaves the transaction FAILED.
        assertEquals("FAILED", TestBilling.latest("0900000007").get("status").getAsString());
        // back on the warning, leaving it unpaid closes the channel behind it too
        tv.steps("BACK BACK");
        // Two BACKs leave the failed screen and the warning and reach home, with no player in
        // between.
        assertEquals(HomeActivity.class, tv.front().getClass());
    }

    @Test
    public void endedTrialIsToldAtHomeAndOverAFreeChannel() {
        TvStart tv = signIn("0900000008", "888888");
        // An ended trial shows its notice right after sign-in instead of home.
        assertEquals(PaymentExpiredNotifyActivity.class, tv.front().getClass());
        String ended = "Thoi gian dung thu cua ban da ket thuc ngay 31/01/2024. Vui long dang ky goi cuoc de xem tiep.";
        // The same message string must appear again over the channel below.
        assertEquals(ended, ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
        // BACK dismisses the notice so that the channel can be played from home.
        tv.steps("BACK wait:2000");
        playFirstChannel(tv);
        // Playing a channel, free or not, shows the trial notice with the same text.
        assertEquals(TrialExpiredNotifyActivity.class, tv.front().getClass());
        assertEquals(ended, ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
    }

    @Test
    public void cancelledPackageIsToldAtHomeAndOffersTheList() {
        TvStart tv = signIn("0900000009", "999999");
        // A cancelled package shows its notice right after sign-in.
        assertEquals(PaymentExpiredNotifyActivity.class, tv.front().getClass());
        assertEquals("Goi Co Ban cua ban da bi huy ngay 01/03/2024. Vui long dang ky goi cuoc de tiep tuc xem.",
                ((TextView) tv.front().findViewById(R.id.txt_content)).getText().toString());
        // The change button opens the full package list.
        tv.front().findViewById(R.id.btn_change).performClick();
        tv.settle(3000);
        assertEquals(ListPaymentPackageNewActivity.class, tv.front().getClass());
    }
}
