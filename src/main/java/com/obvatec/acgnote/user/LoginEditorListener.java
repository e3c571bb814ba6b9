/*
 * Lets the keyboard submit the login form by forwarding editor actions to attemptLogin.
 */
package com.obvatec.acgnote.user;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvatec.acgnote.R;

class LoginEditorListener implements TextView.OnEditorActionListener
{
    final LoginActivity activity;

    LoginEditorListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
    {
        // Only the R.id.login action id or IME_NULL (sent for the Enter key) triggers login; true
        // consumes the action, and false leaves it to default handling.
        if (id == R.id.login || id == EditorInfo.IME_NULL)
        {
            this.activity.attemptLogin();

            return true;
        }
        return false;
    }
}
