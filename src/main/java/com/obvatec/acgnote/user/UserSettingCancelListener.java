/*
 * Closes UserSettingActivity when the cancel view is clicked, leaving the settings screen without
 * further action.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class UserSettingCancelListener implements View.OnClickListener
{
    final UserSettingActivity activity;

    UserSettingCancelListener(UserSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        this.activity.finish();
    }
}
