package com.obvatec.acgnote;

import com.obvatec.acgnote.user.DownloadListener;

class AvatarDownloadCallback implements DownloadListener {
    final UserInfoUpdater holder;

    AvatarDownloadCallback(UserInfoUpdater holder2) {
        this.holder = holder2;
    }

    @Override
    public void onDownloadFinished() {
        MainActivity.access$2600(this.holder.activity, this.holder.user);
    }
}
