/*
 * Handles the choice in the user menu dialog by index, in the order UserBoardClickListener lists
 * the items: 0 opens login, 1 opens registration, 2 opens user settings.
 */
package com.obvatec.acgnote;

import android.content.DialogInterface;
import android.content.Intent;

import com.obvatec.acgnote.user.LoginActivity;
import com.obvatec.acgnote.user.SignActivity;
import com.obvatec.acgnote.user.UserSettingActivity;

class UserMenuClickListener implements DialogInterface.OnClickListener {
    final UserBoardClickListener boardListener;

    UserMenuClickListener(UserBoardClickListener boardListener) {
        this.boardListener = boardListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // The user file name is set on LoginActivity before the login screen is started.
                LoginActivity.setUserFileName("user");
                LoginActivity.start(this.boardListener.updater.activity, 1);
                break;
            case 1:
                SignActivity.start(this.boardListener.updater.activity, 2);
                break;
            case 2:
                this.boardListener.updater.activity.startActivity(new Intent(this.boardListener.updater.activity.context, UserSettingActivity.class));
                break;
            // Any other index does nothing.
            default:
                break;
        }
    }
}
