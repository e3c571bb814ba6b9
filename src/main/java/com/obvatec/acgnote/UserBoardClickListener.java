/*
 * Opens a list dialog with three user actions (log in, register and personal settings);
 * UserMenuClickListener handles the choice by its index.
 */
package com.obvatec.acgnote;

import android.support.v7.app.AlertDialog;
import android.view.View;

class UserBoardClickListener implements View.OnClickListener {
    final UserInfoUpdater updater;

    UserBoardClickListener(UserInfoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.updater.activity.context).setItems(new String[]{"登录", "注册", "个人信息设置"}, new UserMenuClickListener(this)).create().show();
    }
}
