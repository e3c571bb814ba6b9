/*
 * Password change form. The submit button and the editor action both lead to attemptChange. It
 * shows the progress view and sends the new password through UserManager.changePassword, and
 * ChangePasswordCallback handles the reply. Each showProgress call builds new animation listeners
 * for the given direction.
 */
package com.obvatec.acgnote.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.obvatec.acgnote.R;

public class ChangePasswordActivity extends AppCompatActivity
{
    Context context = this;

    EditText passwordInput;

    View formView;

    View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        passwordInput = (EditText) findViewById(R.id.change_password_new);
        formView = findViewById(R.id.change_password_form);
        progressView = findViewById(R.id.change_password_progress);

        passwordInput.setOnEditorActionListener(new ChangePasswordEditorListener(this));
        findViewById(R.id.change_password_submit).setOnClickListener(new ChangePasswordClickListener(this));
    }

    void attemptChange()
    {
        // The typed text is also handed to the callback, which stores its hash once the server
        // accepts the change.
        String password = passwordInput.getText().toString();

        // Progress is shown before the request goes out, so the form is hidden while the reply is
        // pending.
        showProgress(true);
        UserManager.getInstance().changePassword(context, password,
                new ChangePasswordCallback(this, password));
    }

    void showProgress(boolean show)
    {
        AccountUtils.showProgress(formView, progressView, show,
                new ChangePasswordFormAnimListener(this, show), new ChangePasswordProgressAnimListener(this, show));
    }
}
