/*
 * Registration screen built like the login screen. It has two start overloads, for a result or in
 * a new task. attemptSignUp reads email, nickname and password, shows progress and runs a
 * RegisterTask. A set signUpTask blocks any second attempt.
 */
package com.obvatec.acgnote.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.obvatec.acgnote.R;

public class SignActivity extends AppCompatActivity
{
    Context context = this;

    /**
     * Any non-null value makes attemptSignUp return early.
     */
    RegisterTask signUpTask = null;

    EditText emailInput;

    EditText nicknameInput;

    EditText passwordInput;

    View formView;

    View progressView;

    public static void start(Activity activity, int requestCode)
    {
        activity.startActivityForResult(new Intent(activity, SignActivity.class), requestCode);
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, SignActivity.class);
        // Needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        emailInput = (EditText) findViewById(R.id.sign_email);
        nicknameInput = (EditText) findViewById(R.id.sign_nickname);
        passwordInput = (EditText) findViewById(R.id.sign_password);
        formView = findViewById(R.id.sign_form);
        progressView = findViewById(R.id.sign_progress);

        passwordInput.setOnEditorActionListener(new SignEditorListener(this));
        findViewById(R.id.sign_up).setOnClickListener(new SignClickListener(this));
    }

    void attemptSignUp()
    {
        if (signUpTask != null)
        {
            return;
        }

        String email = emailInput.getText().toString();
        String nickname = nicknameInput.getText().toString();
        String password = passwordInput.getText().toString();

        showProgress(true);
        // RegisterTask takes email, password, nickname in that order, which differs from the field
        // order above.
        signUpTask = new RegisterTask(this, email, password, nickname);
        signUpTask.execute((Void) null);
    }

    void showProgress(boolean show)
    {
        AccountUtils.showProgress(formView, progressView, show,
                new SignFormAnimListener(this, show), new SignProgressAnimListener(this, show));
    }
}
