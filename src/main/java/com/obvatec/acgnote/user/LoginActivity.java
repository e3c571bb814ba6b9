/*
 * Sign-in screen. It can be started for a result from an activity, or from any context in a new
 * task. onCreate fills the email field from the "email" extra and wires the editor action, sign-in
 * and reset-password buttons. attemptLogin reads both fields, shows progress and runs a LoginTask,
 * and the loginTask field keeps a second task from starting while one is set.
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

public class LoginActivity extends AppCompatActivity
{
    //LoginTask 以它为 SharedPreferences 文件名保存用户
    static String userFileName = "user";

    Context context = this;

    /**
     * Any non-null value makes attemptLogin return early, so repeated taps start no second task
     * while it is set.
     */
    LoginTask loginTask = null;

    EditText emailInput;

    EditText passwordInput;

    View formView;

    View progressView;

    /**
     * The field is static, so the new name applies to every later login in this process.
     */
    public static void setUserFileName(String fileName)
    {
        userFileName = fileName;
    }

    public static void start(Activity activity, int requestCode)
    {
        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        // Needed when the context is not an Activity, which has no task to start into.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailInput = (EditText) findViewById(R.id.login_email);
        passwordInput = (EditText) findViewById(R.id.login_password);
        formView = findViewById(R.id.login_form);
        progressView = findViewById(R.id.login_progress);

        // Without the extra, getStringExtra returns null and the field is left empty.
        emailInput.setText(getIntent().getStringExtra("email"));
        passwordInput.setOnEditorActionListener(new LoginEditorListener(this));
        findViewById(R.id.login_sign_in).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.login_reset_password).setOnClickListener(new LoginResetPasswordListener(this));
    }

    void attemptLogin()
    {
        if (loginTask != null)
        {
            return;
        }

        String email = emailInput.getText().toString();
        String password = passwordInput.getText().toString();

        showProgress(true);
        loginTask = new LoginTask(this, email, password);
        // The Void parameter is a placeholder, since the task receives its inputs through the
        // constructor.
        loginTask.execute((Void) null);
    }

    void showProgress(boolean show)
    {
        AccountUtils.showProgress(formView, progressView, show,
                new LoginFormAnimListener(this, show), new LoginProgressAnimListener(this, show));
    }
}
