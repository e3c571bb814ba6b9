/*
 * Handles the reply to a password change. Both branches first hide the progress view. A failure
 * shows the HTTP code and body, and a success parses a Response.
 */
package com.obvatec.acgnote.user;

import com.obvatec.acgnote.note.Response;
import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.HttpCallback;

class ChangePasswordCallback implements HttpCallback
{
    final ChangePasswordActivity activity;

    final String newPassword;

    ChangePasswordCallback(ChangePasswordActivity activity, String newPassword)
    {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    public void onFailure(int code, String response)
    {
        this.activity.showProgress(false);

        DialogHelper.createMessageDialog(this.activity.context, "提示",
                "请求失败，http code=" + code + "；正文=" + response).show();
    }

    public void onSuccess(String response)
    {
        this.activity.showProgress(false);

        Response output = new Response(response);

        if (output.isSuccess())
        {
            //以后的请求要带上新密码
            User user = UserManager.loadUser(this.activity.context, "user");
            // Stores the MD5 hex digest, the same form that User.configure sends as user_pwd.
            user.password = AccountUtils.encryptPassword(this.newPassword);
            UserManager.saveUser(this.activity.context, "user", user);
        }

        // The server's message is shown whether or not the change succeeded.
        DialogHelper.createMessageDialog(this.activity.context, "提示", output.getMessage()).show();
    }
}
