/*
 * Uploads the avatar file picked in UserSettingActivity as a multipart request, using the id and
 * password stored in the "user" preferences. It then posts the finished request to a Handler, so
 * AvatarUploadResult shows the result on that handler's thread.
 */
package com.obvatec.acgnote.user;

import android.os.Handler;

import com.obvatec.http.MultipartHttpRequest;

import java.io.File;
import java.io.IOException;

class AvatarUploadTask implements Runnable
{
    final UserSettingActivity activity;

    final Handler handler;

    AvatarUploadTask(UserSettingActivity activity, Handler handler)
    {
        this.activity = activity;
        this.handler = handler;
    }


    @Override
    public void run()
    {
        User user = UserManager.loadUser(this.activity.context, "user");

        String url = "https://api.example/acgnote/user.php";

        try
        {
            MultipartHttpRequest request = new MultipartHttpRequest(url);

            request.addParam("user_id", user.id).addParam("user_pwd", user.password).
                    addParam("event", "event_user_upload_avatar");

            request.addFile("file", new File(this.activity.avatarPath));

            request.send();

            // This is reached only if send() returned; after an IOException nothing is posted, so
            // no dialog appears.
            handler.post(new AvatarUploadResult(this, request, user));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

    }
}
