/*
 * Starts image picking through AccountUtils.pickImage for the user-setting activity whenever the
 * bound view is clicked, passing the fixed value 2.
 */
package com.obvatec.acgnote.user;

import android.view.View;

class UserSettingPickAvatarListener implements View.OnClickListener
{
    final UserSettingActivity activity;

    UserSettingPickAvatarListener(UserSettingActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        AccountUtils.pickImage(this.activity,2);
    }
}
