package com.obvatec.acgnote;

import android.support.v7.app.AlertDialog;
import android.view.View;

class UserBoardClickListener implements View.OnClickListener {
    final UserInfoUpdater holder;

    UserBoardClickListener(UserInfoUpdater holder2) {
        this.holder = holder2;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(this.holder.activity.context).setItems(new String[]{"登录", "注册", "个人信息设置"}, new UserMenuClickListener(this)).create().show();
    }
}
