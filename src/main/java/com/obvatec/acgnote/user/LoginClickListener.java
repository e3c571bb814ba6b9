/*
 * Forwards a login button click to LoginActivity.attemptLogin, the same entry point the keyboard
 * action uses.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class LoginClickListener implements View.OnClickListener
{
    final LoginActivity activity;

    LoginClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.attemptLogin();
    }
}
