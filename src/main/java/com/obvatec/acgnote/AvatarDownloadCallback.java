/*
 * Once the avatar download finishes, shows the avatar on the main activity for the user held by
 * the updater that started the download.
 */
package com.obvatec.acgnote;

import com.obvatec.acgnote.user.DownloadListener;

class AvatarDownloadCallback implements DownloadListener {
    final UserInfoUpdater updater;

    AvatarDownloadCallback(UserInfoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onDownloadFinished() {
        MainActivity.showAvatar(this.updater.activity, this.updater.user);
    }
}
