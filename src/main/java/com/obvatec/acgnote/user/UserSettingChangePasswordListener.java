/*
 * Opens ChangePasswordActivity from the settings screen.
 */
package com.obvatec.acgnote.user;

import android.content.Intent;
import android.view.View;

class UserSettingChangePasswordListener implements View.OnClickListener
{
    final UserSettingActivity activity;

    UserSettingChangePasswordListener(UserSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.startActivity(new Intent(this.activity.context, ChangePasswordActivity.class));
    }
}
