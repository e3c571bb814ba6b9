package com.obvatec.acgnote;

import com.obvatec.acgnote.user.User;

import java.io.File;

/**
 * Run on the UI thread through runOnUiThread; the view updates here need that thread.
 */
class UserChangedTask implements Runnable {
    final MainActivity activity;
    final User user;

    UserChangedTask(MainActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        // The avatar may have changed: drop the cached file so that it is downloaded again
        new File(this.user.getAvatarPath(this.activity.context)).delete();
        new UserInfoUpdater(this.activity, this.user).run();
        // Notes are reloaded because they belong to the user who just changed.
        this.activity.noteList.refresh();
    }
}
