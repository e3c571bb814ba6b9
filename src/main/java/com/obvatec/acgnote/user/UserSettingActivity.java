/*
 * Account settings with buttons to pick an avatar, change the password or cancel. When the picker
 * returns under request code 2 with data, onActivityResult copies the chosen content into the
 * cache file "avatar_upload" and records its path in avatarPath. It then starts AvatarUploadTask
 * on a new thread, together with a Handler bound to the UI thread's looper.
 */
package com.obvatec.acgnote.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.obvatec.acgnote.R;
import com.obvatec.dialog.DialogHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UserSettingActivity extends AppCompatActivity
{
    Context context = this;

    /**
     * Stays null until a picked image has been copied. It is set before the upload thread starts,
     * so the task sees the path.
     */
    String avatarPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);

        findViewById(R.id.user_setting_pick_avatar).setOnClickListener(new UserSettingPickAvatarListener(this));
        findViewById(R.id.user_setting_change_password).setOnClickListener(new UserSettingChangePasswordListener(this));
        findViewById(R.id.user_setting_cancel).setOnClickListener(new UserSettingCancelListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns for any other request code, a cancelled pick or a missing URI.
        if (requestCode != 2 || resultCode != RESULT_OK || data == null || data.getData() == null)
        {
            return;
        }

        //把选中的图片复制到缓存目录再上传
        File file = new File(getCacheDir(), "avatar_upload");
        try
        {
            InputStream in = getContentResolver().openInputStream(data.getData());
            FileOutputStream out = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = in.read(buf)) > 0)
            {
                out.write(buf, 0, count);
            }
            in.close();
            out.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // On a read or write error the upload is not started.
            DialogHelper.createMessageDialog(context, "提示", "无法读取所选图片").show();
            return;
        }

        avatarPath = file.getPath();
        // new Handler() binds to the current looper, which is the UI thread's here because
        // onActivityResult runs there.
        new Thread(new AvatarUploadTask(this, new Handler())).start();
    }
}
