/*
 * Robolectric tests of the Payment screen and its sign-in button. A Google Play purchase becomes
 * paid only after the purchase check server confirms its token. The payment-link button needs a
 * stored e-mail before it opens a link. The sign-in button switches between signing out and
 * opening SignIn. Most tests read the account values "payment" and "authUserName" back through
 * LessonStore. The servers are found through the billing.server and payment.server system
 * properties, which are set before the activity is built and cleared after each test.
 */
package com.valmedor.madina_course_n3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.database.LessonStore;
import com.valmedor.madina_course_n3.customLogin.NewAccount;
import com.valmedor.madina_course_n3.customLogin.SignIn;
import com.valmedor.madina_course_n3.utils.Throttle;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.PaymentLinkServer;
import standin.PurchaseCheckServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * LessonStore instances opened on this application context let a test read back the account
     * values that the activities wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only the tests that need the servers create them, and the others leave these fields null,
     * which is why stopServers checks both for null.
     */
    private PurchaseCheckServer checkServer;
    private PaymentLinkServer linkServer;

    @Before
    public void openGate() {
        // Cleared before each test so the first click is handled; the sign-up test clears it again
        // before its second click on the same button.
        Throttle.throttled = false;
    }

    @After
    public void stopServers() {
        if (checkServer != null) checkServer.stop();
        if (linkServer != null) linkServer.stop();
        // Clearing both properties keeps the next test from being pointed at a server that was
        // just stopped.
        System.clearProperty("billing.server");
        System.clearProperty("payment.server");
    }

    /**
     * Opens and closes a store for each read, so every poll in waitFor reads the current row; a
     * name with no value gives the null default.
     */
    private String account(String name) {
        LessonStore store = new LessonStore(context);
        store.openDatabase();
        String value = store.getAccountValue(name, null);
        store.closeDatabase();
        return value;
    }

    private void setAccount(String name, String value) {
        LessonStore store = new LessonStore(context);
        store.openDatabase();
        store.updateAccount(name, value, "TEXT");
        store.closeDatabase();
    }

    /**
     * Polls at most 500 times with a 20 ms sleep each, about 10 s in all, and idles the main
     * looper each round so that callbacks posted from server threads run. The last check's result
     * is asserted, so a condition that never holds fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean ok = false;
        for (int i = 0; i < 500 && !(ok = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ok);
    }

    /** Google Play button (the stand-in answers unpaid), then the store's broadcast of this test's purchase. */
    private Payment buyOnGooglePlay(String token) throws Exception {
        // Port 0 lets the server take any free port. Only "token-1" is registered as a purchase,
        // so any other token fails the check.
        checkServer = new PurchaseCheckServer(0);
        checkServer.addPurchase("token-1");
        System.setProperty("billing.server", checkServer.url());
        Payment payment = Robolectric.buildActivity(Payment.class).setup().get();
        payment.findViewById(R.id.payment_google_play).performClick();
        // Runs the click's posted work first, so the "no" below reflects the server's answer to
        // the button and not a pending task.
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in answers unpaid until a purchase arrives from the store's broadcast
        assertEquals("no", account("payment"));
        ArrayList<String> purchases = new ArrayList<>();
        // One purchase record as JSON, carrying the token given to this helper; passing "forged"
        // gives a purchase the server does not know.
        purchases.add("{\"purchaseToken\":\"" + token + "\",\"purchaseTime\":1,\"orderId\":\"GPA.1\"}");
        // This is the action whose receiver SettingsTest finds registered, so Payment receives the
        // list through it.
        context.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putStringArrayListExtra("purchases", purchases));
        return payment;
    }

    @Test
    public void checkedPurchasePaysAndOpensLessons() throws Exception {
        Payment payment = buyOnGooglePlay("token-1");
        // Both the stored flag and the acknowledgment sent to the server must happen; each wait
        // polls on its own, so their order does not matter.
        waitFor(() -> "yes".equals(account("payment")));
        waitFor(() -> checkServer.acknowledged.contains("token-1"));
        Intent next = shadowOf(payment).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lessons = main.findViewById(R.id.main_lessons_cont_recyclerview);
        // Position 3 is the fourth lesson row; the test passes only if clicking it adds the
        // fragment tagged "mainMenuLesson".
        lessons.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("mainMenuLesson"));
    }

    @Test
    public void purchaseUnknownToTheCheckStaysUnpaid() throws Exception {
        Payment payment = buyOnGooglePlay("forged");
        waitFor(() -> checkServer.checked.contains("forged"));
        // The extra half second gives a late answer time to arrive, so the "no" check fails if the
        // purchase is still marked paid after the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", account("payment"));
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void paymentLinkWithoutEmailWarns() {
        Payment payment = Robolectric.buildActivity(Payment.class).setup().get();
        // No "authUserName" is stored in this test, so the click must show a dialog and start no
        // activity.
        payment.findViewById(R.id.payment_robokassa).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void paymentLinkWithEmailOpensLinkAndLeavesUnpaid() throws Exception {
        linkServer = new PaymentLinkServer(0);
        System.setProperty("payment.server", linkServer.url());
        // The stored address is what lets the link button go on to the link server.
        setAccount("authUserName", "user@example.com");
        Payment payment = Robolectric.buildActivity(Payment.class).setup().get();
        payment.findViewById(R.id.payment_robokassa).performClick();
        Intent[] opened = new Intent[1];
        // The link opens only after the server answers on another thread, so the started intent is
        // polled for; the one-element array carries it out of the lambda.
        waitFor(() -> (opened[0] = shadowOf(payment).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The opened link must be the server's URL followed by "/pay", so the address really came
        // from the payment.server property.
        assertTrue(opened[0].getDataString().startsWith(linkServer.url() + "/pay"));
        assertEquals("no", account("payment"));
    }

    @Test
    public void signUpShowsEmailAndExitSignsOut() {
        NewAccount signUp = Robolectric.buildActivity(NewAccount.class).setup().get();
        ((TextView) signUp.findViewById(R.id.email)).setText("user@example.com");
        ((TextView) signUp.findViewById(R.id.password)).setText("secret1");
        signUp.findViewById(R.id.firebase_new_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(signUp).getNextStartedActivity();
        // The intent that sign-up started is reused, so Payment sees the same extras it would get
        // after a real sign-up.
        Payment payment = Robolectric.buildActivity(Payment.class, next).setup().get();
        TextView email = payment.findViewById(R.id.payment_email);
        TextView button = payment.findViewById(R.id.payment_firebase_but);
        assertEquals("user@example.com", email.getText().toString());
        assertEquals("Выйти", button.getText().toString());
        // A separately built Settings screen must show the same address, which it can only read
        // from the stored account.
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals("user@example.com",
                ((TextView) settings.findViewById(R.id.email)).getText().toString());

        // While signed in, the click signs out: it removes "authUserName", hides the address and
        // switches the button label.
        button.performClick();
        assertNull(account("authUserName"));
        assertEquals(View.GONE, email.getVisibility());
        assertEquals("Авторизоваться", button.getText().toString());

        Throttle.throttled = false;
        // After sign-out, the same button starts SignIn instead.
        button.performClick();
        assertEquals(SignIn.class.getName(),
                shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }
}
