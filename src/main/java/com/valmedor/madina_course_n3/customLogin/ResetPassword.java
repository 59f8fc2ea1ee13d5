/*
 * Runs the password-reset screen. A click checks the entered address, and a well-formed one is
 * sent as a Firebase Auth password-reset e-mail request. The outcome is reported through
 * CallbackAdapter or a toast. The screen never navigates on success; leaving it goes through
 * clickBack to a new SignIn. A LessonStore is opened in onCreate and closed in onDestroy.
 */
package com.valmedor.madina_course_n3.customLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import c3.k_2;
import c3.x;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.valmedor.madina_course_n3.R;
import com.valmedor.madina_course_n3.utils.TextHelper;
import com.valmedor.madina_course_n3.utils.Throttle;

import androidx.appcompat.app.AppCompatActivity;

import f2.o_2;

import java.util.Objects;

import app.callbacks.CallbackAdapter;
import app.database.LessonStore;

import s4.e_2;

import auth.PasswordResetEmailOperation;
import auth.AuthApiOperation;
import auth.AuthApi;

public class ResetPassword  extends AppCompatActivity {
    public static final int REQUEST_CODE=0;
    public TextInputEditText emailField;
    public LessonStore lessonStore;
    /**
     * True lets the first click through; after that, clicks also depend on
     * Throttle.isThrottled(450).
     */
    public boolean canClick = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.firebase_forgot_account);
        Objects.requireNonNull(getSupportActionBar()).hide();
        lessonStore=new LessonStore(this);
        lessonStore.openDatabase();
        emailField=findViewById(R.id.email);
        TextView resetButton =findViewById(R.id.firebase_reset_password);
        resetButton.setOnClickListener(view-> clickForgotAccount(view));
    }

    /**
     * Exactly one toast appears per accepted click: the validation message, the failure message,
     * or CallbackAdapter's sent-mail notice when the request succeeds.
     */
    public void clickForgotAccount(View view) {

            if(!canClick &&
                    Throttle.isThrottled(450))
                return;
            else canClick=false;

        String email;
        String message = null;

        // The emptiness test here uses the untrimmed text, so "   " passes it and trims to "". It
        // then gets the format message from the next check instead of the empty message.
        if(emailField.getText()!=null && !emailField.getText().toString().isEmpty()){
            email=emailField.getText().toString().trim();
            if(!(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches())){
                message="Email введен не правильно";
            }else{
                FirebaseAuth mAuth = FirebaseAuth.getInstance();
                // builds the password reset e-mail request and sends it through Firebase Auth
                o_2.e(email);
                o_2.e(email);
                w4.a_2 actionSettings = new w4.a_2(new w4.a_2.a_3());
                actionSettings.t = 1;
                AuthApi api = mAuth.e;
                e_2 app = mAuth.a;
                String config = mAuth.i;
                actionSettings.t = 1;
                // The request carries the address, the action settings built above and the config
                // value read from the FirebaseAuth instance. Unlike sign-in and sign-up, it is
                // given no listener.
                AuthApiOperation request = new PasswordResetEmailOperation(email, actionSettings, config);
                request.setApp(app);
                x task = api.execute(request);
                c3.w_2 mainThread = k_2.a;
                task.c(mainThread, new CallbackAdapter(this));
                task.b(mainThread, e -> TextHelper.showToast(this, e.getMessage(), false));
                // Returning here skips the shared toast at the end, because the task callbacks
                // report the outcome instead.
                return;
            }
        } else{
            message="Email не должны быть пустыми";
        }

        // Reached only with message set by one of the two validation branches.
        TextHelper.showToast(this,
                message,
                false);
    }
    public void clickBack(View view) {
        startActivity(new Intent(this, SignIn.class));
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lessonStore.closeDatabase();
    }
}
