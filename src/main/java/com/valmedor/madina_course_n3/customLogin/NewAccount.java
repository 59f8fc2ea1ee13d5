/*
 * Runs the sign-up screen. It reads an e-mail and a password, validates them and sends an
 * e-mail/password registration through Firebase Auth. On success it stores the returned user's
 * address in the local LessonStore and replaces itself with Payment. The LessonStore opened in
 * onCreate stays open for the activity's life and is closed in onDestroy. Both gated button
 * handlers pass the same canClick and Throttle check before doing anything.
 */
package com.valmedor.madina_course_n3.customLogin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import c3.k_2;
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

import app.callbacks.CallbackAdapter;
import app.database.LessonStore;

import s4.e_2;

import auth.AuthApiOperation;
import auth.AuthApi;
import auth.EmailPasswordOperation;

import w4.j0_2;

public class NewAccount extends AppCompatActivity {
    public static final int REQUEST_CODE=0;
    public TextInputEditText passwordField;
    public TextInputEditText emailField;
    public TextView newAccountButton;
    public LessonStore lessonStore;
    public FirebaseAuth auth;
    /**
     * Starts true, so the first click of either gated button always passes. The first accepted
     * click sets it false, and it is not set back here, so from then on each click also depends on
     * Throttle.isThrottled(450).
     */
    public boolean canClick = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firebase_login_new_account);
        Objects.requireNonNull(getSupportActionBar()).hide();
        lessonStore=new LessonStore(this);
        lessonStore.openDatabase();
        emailField=findViewById(R.id.email);
        passwordField=findViewById(R.id.password);
        newAccountButton=findViewById(R.id.firebase_new_account);
        TextView policeButton = findViewById(R.id.firebase_police);
        policeButton.setOnClickListener(view -> clickPolice(view));
        newAccountButton.setOnClickListener(view-> clickNewAccount(view));
    }
    public void clickNewAccount(View view) {
            if(!canClick &&
                    Throttle.isThrottled(450))
                return;
            else canClick=false;

        String email=null;
        String password=null;
        // When either field's text is null, email and password stay null and are still passed to
        // validateCredentials below.
        if (emailField.getText()!=null && passwordField.getText()!=null) {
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
        auth = mAuth;
        // builds the e-mail/password sign-up request and sends it through Firebase Auth
        o_2.e(email);
        o_2.e(password);
        AuthApi api = mAuth.e;
        e_2 app = mAuth.a;
        String config = mAuth.i;
        j0_2 callback = new j0_2(mAuth);
        // setApp and setListener configure the request before execute receives it. The listener is
        // built from the same FirebaseAuth instance.
        AuthApiOperation request = new EmailPasswordOperation(0, email, password, config);
        request.setApp(app);
        request.setListener(callback);
        x task = api.execute(request);
        c3.w_2 mainThread = k_2.a;
        task.c(mainThread, result -> {
            // The signed-in address is what Payment and Settings show
            lessonStore.updateAccount("authUserName", ((x4.c0_2) result).user.email, "TEXT");
            // Calling finish after starting Payment removes the sign-up screen, so Back from
            // Payment does not return here.
            startActivity(new Intent(this, Payment.class));
            finish();
        });
        // Failures show CallbackAdapter's toast for the kind of exception, on the main thread.
        task.b(mainThread, new CallbackAdapter(this));
    }
    /**
     * Opens the policy address in whatever app handles ACTION_VIEW for that URI, leaving this
     * screen on the back stack.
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
     * Starts a new SignIn and closes this screen, without passing the canClick gate.
     */
    public void clickBack(View view) {
        startActivity(new Intent(this, SignIn.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with openDatabase in onCreate.
        lessonStore.closeDatabase();
    }

}
