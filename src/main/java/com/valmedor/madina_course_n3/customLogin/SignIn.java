/*
 * Runs the sign-in screen and links to the other login screens. It validates an e-mail and a
 * password and sends a Firebase Auth e-mail/password sign-in. When that succeeds, it saves the
 * user's address in LessonStore and replaces itself with Payment. Links open NewAccount,
 * ResetPassword or the policy page, and every handler except clickBack passes the shared canClick
 * and Throttle gate. The LessonStore is opened in onCreate and closed in onDestroy.
 */
package com.valmedor.madina_course_n3.customLogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import c3.k_2;
import c3.q_2;
import c3.x;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.valmedor.madina_course_n3.Payment;
import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.TextHelper;
import com.valmedor.madina_course_n3.utils.Throttle;

import androidx.appcompat.app.AppCompatActivity;

import f2.o_2;

import java.util.Objects;

import app.database.LessonStore;

import s4.e_2;

import auth.AuthApiOperation;
import auth.AuthApi;
import auth.EmailPasswordSignInOperation;

import w4.j0_2;

public class SignIn extends AppCompatActivity {
    public static final int REQUEST_CODE=0;
    public TextInputEditText passwordField;
    public TextInputEditText emailField;
    public TextView  signInButton;
    public TextView policeLink;
    public TextView newAccountLink;
    public TextView forgotPasswordLink;
    public LessonStore lessonStore;
    public FirebaseAuth auth;
    /**
     * Shared by all four gated handlers, so the first accepted click on any of them makes later
     * clicks on every one depend on Throttle.isThrottled(450).
     */
    public boolean canClick = true;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firebase_login_in);
        Objects.requireNonNull(getSupportActionBar()).hide();
        lessonStore=new LessonStore(this);
        lessonStore.openDatabase();
        emailField=findViewById(R.id.email);
        passwordField=findViewById(R.id.password);
        signInButton=findViewById(R.id.firebase_sign_in);
        policeLink=findViewById(R.id.firebase_police);
        newAccountLink=findViewById(R.id.firebase_new_account);
        forgotPasswordLink=findViewById(R.id.firebase_forgot_password);
        this.signInButton.setOnClickListener(view -> {
            clickSignIn(view);
        });
        policeLink.setOnClickListener(view -> clickPolice(view));
        newAccountLink.setOnClickListener(view -> {
            clickNewAccount(view);
        });
        forgotPasswordLink.setOnClickListener(view -> {
            clickForgotAccount(view);
        });
    }

    /**
     * Email and password are trimmed, so surrounding spaces never reach the request. Nothing is
     * sent unless validateCredentials accepts the pair.
     */
    public void clickSignIn(View view) {
            if(!canClick && Throttle.isThrottled(450))
                return;
            else canClick=false;

        String email=null;
        String password=null;
        if (emailField.getText()!=null || passwordField.getText()!=null) {
            email = emailField.getText().toString().trim();
            password = passwordField.getText().toString().trim();
        } else {
            TextHelper.showToast(this,
                    "Логин и пароль не должны быть пустыми",
                    false);
        }
        if (!TextHelper.validateCredentials(this, email, password))
            return;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        auth=mAuth;
        // builds the e-mail/password sign-in request and sends it through Firebase Auth
        o_2.e(email);
        o_2.e(password);
        AuthApi api = mAuth.e;
        e_2 app = mAuth.a;
        String config = mAuth.i;
        j0_2 callback = new j0_2(mAuth);
        AuthApiOperation request = new EmailPasswordSignInOperation(email, password, config);
        request.setApp(app);
        request.setListener(callback);
        // The request is configured with the app value and with the listener built from this
        // FirebaseAuth instance before execute receives it.
        x task = api.execute(request);
        c3.w_2 mainThread = k_2.a;
        // registers the completion listener on the main thread
        task.b.a(new q_2<>(mainThread, completed -> {
            // A failed sign-in stays on this screen with the failure toast below
            if (!completed.isSuccessful())
                return;
            // The stored account name is the address Firebase reports for the signed-in user, read
            // from the result rather than from the typed text.
            lessonStore.updateAccount("authUserName", ((x4.c0_2) completed.getResult()).user.email, "TEXT");
            startActivity(new Intent(this, Payment.class));
            // Finishing after starting Payment means Back from Payment does not return to sign-in.
            finish();
        }));
        task.q();
        task.b(mainThread, e -> TextHelper.showToast(this, e.getMessage(), false));
    }
    /**
     * Opens NewAccount without finishing, so this screen remains underneath it.
     */
    public void clickNewAccount(View view){
        if(!canClick && Throttle.isThrottled(450))
            return;
        else canClick=false;

        Intent intent;
        intent=new Intent(this, NewAccount.class);
        startActivity(intent);
    }
    public void clickForgotAccount(View view){
        if(!canClick &&
                Throttle.isThrottled(450))
            return;
        else canClick=false;
        Intent intent;
        intent=new Intent(this, ResetPassword.class);
        startActivity(intent);
        // Unlike clickNewAccount, this finishes the screen; ResetPassword's clickBack then starts
        // a fresh SignIn.
        finish();
    }
    /**
     * Opens the policy address through ACTION_VIEW while this screen stays on the back stack.
     */
    public void clickPolice(View view){
        if(!canClick &&
                Throttle.isThrottled(450))
            return;
        else
            canClick=false;

        String url="https://policy.example/privacy";
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);

    }
    /**
     * Goes to Payment and closes this screen, without passing the click gate.
     */
    public void clickBack(View view) {
        startActivity(new Intent(this, Payment.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the LessonStore opened in onCreate.
        lessonStore.closeDatabase();
    }
}
