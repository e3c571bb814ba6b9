/*
 * Closes ResetPasswordActivity when the cancel view is clicked, abandoning the reset form.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class ResetPasswordCancelListener implements View.OnClickListener
{
    final ResetPasswordActivity activity;

    ResetPasswordCancelListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
