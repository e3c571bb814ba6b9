/*
 * Shows the result of an avatar upload in a dialog after the finished request is posted back by
 * AvatarUploadTask, on that handler's thread. A non-200 status shows a fixed failure message.
 * Otherwise the body is parsed as a Response and its message is shown, and UserManager notifies
 * its listeners with the uploaded user only when that Response reports success.
 */
package com.obvatec.acgnote.user;

import android.support.v7.app.AlertDialog;

import com.obvatec.acgnote.note.Response;
import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.MultipartHttpRequest;

class AvatarUploadResult implements Runnable
{
    final AvatarUploadTask uploader;

    final MultipartHttpRequest request;

    final User user;

    AvatarUploadResult(AvatarUploadTask uploader, MultipartHttpRequest request, User user)
    {
        this.uploader = uploader;
        this.request = request;
        this.user = user;
    }

    @Override
    public void run()
    {
        if (this.request.getResponseCode() != 200)
        {
            AlertDialog dialog = DialogHelper.createMessageDialog(
                    this.uploader.activity.context, "提示", "头像上传失败");

            dialog.show();
        }
        else
        {
            Response response = new Response(this.request.getResponseBody());

            AlertDialog dialog = DialogHelper.createMessageDialog(
                    this.uploader.activity.context, "提示", response.getMessage());

            dialog.show();

            if (response.isSuccess())
            {
                UserManager.getInstance().notifyUsers(user);
            }
        }
    }
}
