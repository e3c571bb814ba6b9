/*
 * Forwards a sign-up button click to SignActivity.attemptSignUp, the same entry point the keyboard
 * action uses.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class SignClickListener implements View.OnClickListener
{
    final SignActivity activity;

    SignClickListener(SignActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.attemptSignUp();
    }
}
