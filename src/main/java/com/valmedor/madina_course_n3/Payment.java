/*
 * Offers two payment routes and shows the stored sign-in email. The Google Play route hands the
 * clicked button to BillingManager, which queries purchases. The other route needs an email stored
 * under authUserName; it reads the last paymentId from the account table and sends a
 * PaymentRequest through Volley, whose answer goes to PaymentLinkListener. onResume repeats that
 * request silently each time, and clickLocked, which every click handler checks and clears, is
 * shared across all three handlers.
 */
package com.valmedor.madina_course_n3;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.billing.BillingManager;
import app.database.LessonStore;
import app.dialogs.DialogClickListener;
import app.listeners.CloseClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.PaymentClickListener;
import app.network.RequestErrorListener;
import app.payment.PaymentHelper;
import app.payment.PaymentLinkListener;
import app.payment.PaymentRequest;

import com.valmedor.madina_course_n3.customLogin.SignIn;
import com.valmedor.madina_course_n3.utils.Throttle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;

import java.util.Objects;

public class Payment extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Starts true, so the first click on any handler always passes. Every handler sets it to
     * false, after which each later click first asks Throttle.isThrottled(450) and returns early
     * if it is throttled.
     */
    public boolean clickLocked = true;

    public LessonStore db;
    public TextView emailView;
    /**
     * Created in onCreate; startPaymentRequest takes its context and gives it a progress dialog
     * and its own LessonStore.
     */
    public PaymentHelper paymentHelper;
    public TextView firebaseButton;

    public void cliclButPaymentGoogle(View view) {
        if (!clickLocked && Throttle.isThrottled(450)) return;
        clickLocked = false;

        int id = view.getId();
        TextView tv = findViewById(id);

        // Запустим оплату с гугл платежей
        BillingManager bMan = new BillingManager(tv, this, this, this);
        bMan.queryPurchases();
    }

    public void cliclButPaymentRobokassa(View view) {
        if (!clickLocked && Throttle.isThrottled(450)) return;
        clickLocked = false;

        // Only a null email shows the warning here; startPaymentRequest also treats an empty
        // string as signed out.
        String userEmail = db.getAccountValue("authUserName", null);
        if ( userEmail == null) {
            showAuthWarning();
            return;
        }

        startPaymentRequest(false, false);
    }

    /**
     * networkReachable false shows the progress dialog; askAuth true makes a missing email return
     * silently. The button click passes false, false, so it gets both the dialog and the warning,
     * while onResume passes true, true and gets neither.
     */
    public final void startPaymentRequest(boolean networkReachable, boolean askAuth) {
        // A local store, opened and closed here, separate from the db field.
        LessonStore db = new LessonStore(this);
        db.openDatabase();
        String userEmail = db.getAccountValue("authUserName", null);
        db.closeDatabase();

        if (userEmail == null || userEmail.equals("")) {
            if (!askAuth) showAuthWarning();
            return;
        }

        PaymentHelper thisClass = paymentHelper;
        thisClass.progressDialog = new ProgressDialog(thisClass.context);
        thisClass.progressDialog.setMessage("Формируем ссылку. Пожалуйста, подождите");
        // Узнаем номер последнего платежа
        thisClass.db = new LessonStore(thisClass.context);
        thisClass.db.openDatabase();
        String[] columns = {"name", "valueInt"};
        String[] whereArgs = {"paymentId"};
        Cursor cursor = ((SQLiteDatabase) thisClass.db.database).query("account", columns, "name == ?", whereArgs, null, null, null);
        // moveToFirst returns false on an empty cursor; the getCount check stops the read in that
        // case.
        cursor.moveToFirst();
        // Without a paymentId row the request carries -1; with a row whose valueInt is 12, it
        // carries 12.
        int paymentId = cursor.getCount() > 0 ? cursor.getInt(cursor.getColumnIndexOrThrow("valueInt")) : -1;
        cursor.close();
        thisClass.db.closeDatabase();
        // Запросим ссылку на оплату
        PaymentRequest request = new PaymentRequest(thisClass,
                new PaymentLinkListener(thisClass, networkReachable, userEmail),
                new RequestErrorListener(6), userEmail, paymentId);
        if (!networkReachable) thisClass.progressDialog.show();
        // A new request queue is created for each call; the request runs asynchronously and errors
        // go to RequestErrorListener with kind 6.
        Volley.newRequestQueue(thisClass.context).add(request);
    }

    public final void showAuthWarning() {
        // The only button dismisses the dialog; signing in is left to the separate sign-in button.
        AlertDialog.Builder newWindows = new AlertDialog.Builder(Payment.this, R.style.BackupAppTheme);
        newWindows.setCancelable(true);
        String message = "Сначала необходимо ввести свою почту. К ней будет привязанна оплата. Для этого нажмите на кнопку 'Авторизоваться'";
        newWindows.setTitle("Внимание!");
        newWindows.setMessage(message);
        DismissDialogListener listener = new DismissDialogListener();
        newWindows.setPositiveButton("ОК", listener);
        newWindows.create().show();
    }

    // Переход в аккаунт из платежа
    public void clickFirebaseBut(View view) {
        if (!clickLocked && Throttle.isThrottled(450)) return;
        clickLocked = false;

        // The tag is set in onCreate and switched at sign-out, and it decides between signing out
        // and opening SignIn.
        if (view.getTag().equals("exit")) {
            // Выйдем из текущего аккаунта
            db.updateAccount("authUserName", null, "TEXT");
            emailView.setText("");
            emailView.setVisibility(View.GONE);

            firebaseButton.setText("Авторизоваться");
            firebaseButton.setTag("signIn");
        } else {
            // Откроем окно для авторизации
            Intent intent = new Intent(this, SignIn.class);
            startActivity(intent);
            // Closing this screen means it is created afresh, with the new account state, when
            // opened again.
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Objects.requireNonNull(getSupportActionBar()).hide();

        paymentHelper = new PaymentHelper(this, this);

        db = new LessonStore(getBaseContext());
        db.openDatabase();

        TextView googlePlay = findViewById(R.id.payment_google_play);
        TextView robokassa = findViewById(R.id.payment_robokassa);

        googlePlay.setOnClickListener(new CloseClickListener(2, this));
        robokassa.setOnClickListener(new PaymentClickListener(this, 1));

        emailView = findViewById(R.id.payment_email);
        firebaseButton = findViewById(R.id.payment_firebase_but);

        // Если пользователь ещё не вошёл в аккаунт
        String userName = db.getAccountValue("authUserName", null);
        // The button's text and tag start out matching whether an email is already stored.
        if (userName == null) {
            emailView.setVisibility(View.GONE);
            firebaseButton.setText("Авторизоваться");
            firebaseButton.setTag("signIn");
        } else {
            emailView.setVisibility(View.VISIBLE);
            emailView.setText(userName);
            firebaseButton.setText("Выйти");
            firebaseButton.setTag("exit");
        }

        LinearLayout footer_back = findViewById(R.id.dialog_footer_back);
        footer_back.setOnClickListener(new PaymentClickListener(this, 0));

        firebaseButton.setOnClickListener(new DialogClickListener(4, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        db.closeDatabase();
    }

    @Override
    public final void onResume() {
        super.onResume();
        TextView emailText = findViewById(R.id.payment_email);
        String userName = db.getAccountValue("authUserName", null);
        // Refreshes the email after returning from another screen; a null userName leaves the
        // field empty.
        emailText.setText(userName);

        // Получим статус покупки платежа.
        startPaymentRequest(true, true);
    }

    /**
     * Starts MainActivity without extras, so it shows lesson 0.
     */
    public void clickBack(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
