/*
 * Sends a reset request for the typed email through UserManager, with ResetPasswordCallback tied
 * to the activity for the reply.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class ResetPasswordSubmitListener implements View.OnClickListener
{
    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        // Read on each click rather than when the listener is made, so the latest text is sent.
        String email = this.activity.emailInput.getText().toString();

        UserManager.getInstance().requestPasswordReset(this.activity.context, email,
                new ResetPasswordCallback(this.activity));
    }
}
