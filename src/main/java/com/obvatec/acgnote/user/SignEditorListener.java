/*
 * Lets the keyboard submit the sign-up form by forwarding editor actions to attemptSignUp.
 */
package com.obvatec.acgnote.user;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvatec.acgnote.R;

class SignEditorListener implements TextView.OnEditorActionListener
{
    final SignActivity activity;

    SignEditorListener(SignActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
    {
        // Only the R.id.login action id or IME_NULL (sent for the Enter key) starts sign-up; true
        // consumes the action, and false leaves it to default handling.
        if (id == R.id.login || id == EditorInfo.IME_NULL)
        {
            this.activity.attemptSignUp();

            return true;
        }
        return false;
    }
}
