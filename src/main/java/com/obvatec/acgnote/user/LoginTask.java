/*
 * Logs in off the main thread. doInBackground posts the credentials and, on a 200 reply whose
 * "success" is true, fills the user from the JSON "user" object, saves it and notifies UserManager
 * listeners. onPostExecute then closes the activity or marks the password field. Both it and
 * onCancelled clear the activity's loginTask and hide the progress view.
 */
package com.obvatec.acgnote.user;

import android.os.AsyncTask;

import com.obvatec.acgnote.R;
import com.obvatec.http.HttpRequest;

import org.json.JSONObject;

public class LoginTask extends AsyncTask<Void, Void, Boolean>
{
    final LoginActivity activity;

    private User user = new User();

    LoginTask(LoginActivity activity, String email, String userPassword)
    {
        super();

        this.activity = activity;
        this.user.email = email;
        // The user keeps only the output of encryptPassword, and that value is what
        // buildLoginRequest sends and saveUser stores.
        this.user.password = AccountUtils.encryptPassword(userPassword);
    }

    protected Boolean attemptLogin(Void... params)
    {
        try
        {
            HttpRequest request = UserManager.getInstance().buildLoginRequest(this.activity.context, user);

            request.post();

            if (request.getResponseCode() == 200)
            {
                JSONObject response = new JSONObject(request.getResponseBody());

                // getBoolean and getJSONObject throw if their key is missing, and the catch below
                // turns that into false, as it does for any network error.
                if (!response.getBoolean("success"))
                {
                    return false;
                }

                JSONObject json_user = response.getJSONObject("user");

                // optString gives "" for a missing userid and the stated defaults for name and
                // avatar, so absent fields do not abort the login.
                this.user.id = json_user.optString("userid");
                this.user.name = json_user.optString("name", "");
                this.user.avatarUrl = json_user.optString("avatar", "");

                if (LoginActivity.userFileName == null)
                {
                }

                if (this.user.isEmpty() == true)
                {

                }

                UserManager.saveUser(this.activity.context, LoginActivity.userFileName, this.user);
                UserManager.getInstance().notifyUsers(this.user);

                return true;
            }

            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }


    protected void showLoginResult(Boolean success)
    {
        this.activity.loginTask = null;

        this.activity.showProgress(false);
        // Every false result, whether wrong credentials, a non-200 status or an exception, shows
        // the incorrect-password error.
        if (success)
        {
            this.activity.finish();
        }
        else
        {
            this.activity.passwordInput.setError(this.activity
                    .getString(R.string.error_incorrect_password));
            this.activity.passwordInput.requestFocus();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params)
    {
        return attemptLogin(params);
    }

    protected void onCancelled()
    {
        this.activity.loginTask = null;

        this.activity.showProgress(false);
    }

    @Override
    protected void onPostExecute(Boolean success)
    {
        showLoginResult(success);
    }
}
