/*
 * Forwards a button click to ChangePasswordActivity.attemptChange, the same entry point the
 * keyboard action uses.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.attemptChange();
    }
}
