package com.obvatec.acgnote.user;

import android.text.TextUtils;
import android.view.View;

import com.obvatec.acgnote.R;

class ResetPasswordSubmitListener implements View.OnClickListener
{
    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        String email = this.activity.emailInput.getText().toString();

        if (TextUtils.isEmpty(email))
        {
            this.activity.emailInput.setError(this.activity.getString(R.string.error_field_required));
            this.activity.emailInput.requestFocus();
            return;
        }

        UserManager.getInstance().requestPasswordReset(this.activity.context, email,
                new ResetPasswordCallback(this.activity));
    }
}
