/*
 * Screen for requesting a password reset. ResetPasswordSubmitListener reads the email field when
 * submit is pressed, and ResetPasswordCancelListener handles cancel.
 */
package com.obvatec.acgnote.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.obvatec.acgnote.R;

public class ResetPasswordActivity extends AppCompatActivity
{
    Context context = this;

    /**
     * Package-visible so the submit listener can read it at click time.
     */
    EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        emailInput = (EditText) findViewById(R.id.reset_password_email);

        findViewById(R.id.reset_password_submit).setOnClickListener(new ResetPasswordSubmitListener(this));
        findViewById(R.id.reset_password_cancel).setOnClickListener(new ResetPasswordCancelListener(this));
    }
}
