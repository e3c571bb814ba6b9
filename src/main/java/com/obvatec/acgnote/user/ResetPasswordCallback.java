/*
 * Shows the outcome of a password-reset request in a dialog. On failure the raw response text
 * appears under a network-error title. On success the body is parsed as a Response and its message
 * is shown, whatever its success flag.
 */
package com.obvatec.acgnote.user;

import com.obvatec.acgnote.note.Response;
import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.HttpCallback;

class ResetPasswordCallback implements HttpCallback
{
    final ResetPasswordActivity activity;

    ResetPasswordCallback(ResetPasswordActivity activity)
    {
        this.activity = activity;
    }

    public void onFailure(int code, String response)
    {
         DialogHelper.createMessageDialog(this.activity.context, "网络错误", response).show();
    }

    public void onSuccess(String response)
    {
        Response output = new Response(response);

        DialogHelper.createMessageDialog(this.activity.context, "提示", output.getMessage()).show();
    }
}
