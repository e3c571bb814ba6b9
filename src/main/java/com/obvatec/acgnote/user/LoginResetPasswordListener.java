/*
 * Opens ResetPasswordActivity when the login screen's reset button is tapped.
 */
package com.obvatec.acgnote.user;

import android.content.Intent;
import android.view.View;

class LoginResetPasswordListener implements View.OnClickListener
{
    final LoginActivity activity;

    LoginResetPasswordListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.startActivity(new Intent(this.activity.context, ResetPasswordActivity.class));
    }
}
