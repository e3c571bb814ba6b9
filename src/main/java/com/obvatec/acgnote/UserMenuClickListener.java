package com.obvatec.acgnote;

import android.content.DialogInterface;
import android.content.Intent;

import com.obvatec.acgnote.user.LoginActivity;
import com.obvatec.acgnote.user.SignActivity;
import com.obvatec.acgnote.user.UserSettingActivity;

class UserMenuClickListener implements DialogInterface.OnClickListener {
    final UserBoardClickListener holder;

    UserMenuClickListener(UserBoardClickListener holder2) {
        this.holder = holder2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                LoginActivity.setPrefilledEmail("user");
                LoginActivity.start(this.holder.holder.activity, 1);
                break;
            case 1:
                SignActivity.start(this.holder.holder.activity, 2);
                break;
            case 2:
                this.holder.holder.activity.startActivity(new Intent(this.holder.holder.activity.context, UserSettingActivity.class));
                break;
            default:
                break;
        }
    }
}
