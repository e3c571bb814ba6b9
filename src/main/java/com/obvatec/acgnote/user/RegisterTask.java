/*
 * Registers an account off the main thread. The constructor puts the email, encrypted password and
 * nickname into a User, and doInBackground posts them. onPostExecute then shows either a success
 * dialog whose button leads to login or a failure dialog with the server's message. The result
 * field carries the parsed reply from the worker thread to the UI thread.
 */
package com.obvatec.acgnote.user;

import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import com.obvatec.acgnote.R;
import com.obvatec.acgnote.note.Response;
import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.HttpRequest;

public class RegisterTask extends AsyncTask<Void, Void, Boolean>
{
    final SignActivity activity;

    /**
     * Package-visible so that RegisterSuccessListener can read the registered email.
     */
    User user = new User();

    private Response result = null;

    RegisterTask(SignActivity activity, String email, String userPassword, String nickName)
    {
        super();

        this.activity = activity;
        this.user.email = email;
        this.user.password = AccountUtils.encryptPassword(userPassword);
        this.user.name = nickName;
    }

    protected Boolean register(Void... params)
    {
        HttpRequest request = new HttpRequest("https://api.example/acgnote/user.php");

        request.addParam("event", "event_user_register").addParam("email", this.user.email).
                addParam("pwd", this.user.password).addParam("name", this.user.name);

        request.post();

        // Returning here leaves result null, which showRegisterResult checks before it reads a
        // message.
        if (request.getResponseCode() != 200)
        {
            return false;
        }

        this.result = new Response(request.getResponseBody());

        // Even a 200 reply counts as a failure unless the parsed Response reports success.
        return this.result.isSuccess();
    }

    protected void showRegisterResult(Boolean success)
    {
        // Clearing the activity's reference and hiding the progress view come first on both
        // outcomes; onCancelled does the same when the task is cancelled.
        this.activity.signUpTask = null;

        this.activity.showProgress(false);

        if (success)
        {
            AlertDialog dialog = DialogHelper.createMessageDialog(this.activity.context,
                    "注册成功", "注册成功，请点击登录！");

            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "登录", new RegisterSuccessListener(this));
            dialog.show();
        }
        else
        {
            this.activity.passwordInput.setError(this.activity
                    .getString(R.string.error_incorrect_password));
            this.activity.passwordInput.requestFocus();

            // no server response is available when the request itself failed
            String message = this.result != null ? this.result.getMessage() : "";

            DialogHelper.createMessageDialog(this.activity.context, "注册失败",
                    "注册失败，服务器消息：" + message).show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return register(params);
    }

    protected void onCancelled()
    {
        this.activity.signUpTask = null;

        this.activity.showProgress(false);
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        showRegisterResult(success);
    }
}
