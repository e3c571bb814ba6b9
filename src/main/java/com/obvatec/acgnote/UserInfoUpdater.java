/*
 * Fills the navigation header with the user's details. For a non-empty user it sets the name and
 * email, then picks the avatar. With no cache path or avatar URL it shows a default person icon
 * with a blurred copy as the background. When the cached file exists, it shows that file.
 * Otherwise it downloads the avatar to the cache path and shows it when done. Only the cached-file
 * branch attaches the click listener that opens the user menu.
 */
package com.obvatec.acgnote;

import android.graphics.Bitmap;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvatec.acgnote.user.AccountUtils;
import com.obvatec.acgnote.user.BlurUtils;
import com.obvatec.acgnote.user.FileDownloader;
import com.obvatec.acgnote.user.User;

import java.io.File;

class UserInfoUpdater implements Runnable {
    final MainActivity activity;
    final User user;

    UserInfoUpdater(MainActivity activity, User user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        if (!this.user.isEmpty()) {
            ((TextView) this.activity.findViewById(R.id.nav_user_name)).setText(this.user.name);
            ((TextView) this.activity.findViewById(R.id.nav_user_email)).setText(this.user.email);
            String uri = null;
            // A failure to get the avatar path is only logged; uri stays null, and the
            // default-icon branch is taken.
            try {
                uri = this.user.getAvatarPath(this.activity.context);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            File cacheFile = uri == null ? null : new File(uri);
            if (cacheFile == null || this.user.avatarUrl == null) {
                VectorDrawableCompat drawable =
                        VectorDrawableCompat.create(this.activity.getResources(), R.drawable.ic_person_black_24dp, null);
                ((ImageView) this.activity.findViewById(R.id.nav_user_avatar)).setImageDrawable(drawable);
                // The vector icon is turned into a bitmap so it can be blurred for the header
                // background.
                Bitmap originalBitmap = AccountUtils.drawableToBitmap(drawable);
                ((ImageView) this.activity.findViewById(R.id.image_bg)).setImageBitmap(BlurUtils.blur(originalBitmap));
            } else if (cacheFile.exists()) {
                this.activity.findViewById(R.id.user_info_board).setOnClickListener(new UserBoardClickListener(this));
                MainActivity.showAvatar(this.activity, this.user);
            } else {
                // The downloader gets the URL, the target path and AvatarDownloadCallback, which
                // shows the avatar when the download finishes.
                new FileDownloader(this.user.avatarUrl, uri, new AvatarDownloadCallback(this));
            }
        }
    }
}
