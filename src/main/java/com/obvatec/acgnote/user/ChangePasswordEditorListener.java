/*
 * Lets the keyboard submit the change-password form by forwarding editor actions to attemptChange.
 */
package com.obvatec.acgnote.user;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvatec.acgnote.R;

class ChangePasswordEditorListener implements TextView.OnEditorActionListener
{
    final ChangePasswordActivity activity;

    ChangePasswordEditorListener(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent)
    {
        // Only the R.id.login action id or IME_NULL (sent for the Enter key) submits the form;
        // returning true consumes the action, and false leaves it to default handling.
        if (id == R.id.login || id == EditorInfo.IME_NULL)
        {
            this.activity.attemptChange();

            return true;
        }
        return false;
    }
}
