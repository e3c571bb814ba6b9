/*
 * Holds account state and account requests. Static helpers save and load a User as five string
 * entries in private SharedPreferences. A lazily created singleton builds the login,
 * password-change and reset requests and broadcasts user changes to listeners. LoginTask and the
 * avatar upload call notifyUsers after a successful reply.
 */
package com.obvatec.acgnote.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.obvatec.http.HttpCallback;
import com.obvatec.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

public class UserManager
{
    /**
     * Raw list of UserListener objects; it is only ever added to, and duplicates are kept.
     */
    private List listeners = new ArrayList();

    private static UserManager instance = null;

    public static User loadUser(Context context, String fileName)
    {
        User user = new User();

        // Missing keys come back as null, so reading a file that was never saved gives a User
        // whose fields are all null.
        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        user.id = prefs.getString("user_id", null);
        user.password = prefs.getString("user_pwd", null);
        user.avatarUrl = prefs.getString("user_avatar_url", null);
        user.name = prefs.getString("user_name", null);
        user.email = prefs.getString("user_email", null);

        return user;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UserManager getInstance()
    {
        if (instance == null)
        {
            instance = new UserManager();
        }
        return instance;
    }

    public static void saveUser(Context context, String fileName, User user)
    {
        // An empty user leaves the existing entries untouched.
        if (!user.isEmpty())
        {
            SharedPreferences prefs = context.getSharedPreferences(fileName,
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("user_id", user.id);
            editor.putString("user_pwd", user.password);
            editor.putString("user_avatar_url", user.avatarUrl);
            editor.putString("user_name", user.name);
            editor.putString("user_email", user.email);
            // commit writes synchronously, so later loadUser calls see these values once saveUser
            // returns.
            editor.commit();
            Log.v("User saveConfig", "user_id=" + user.id);
        }
    }

    public HttpRequest buildLoginRequest(Context context, User user)
    {
        HttpRequest request = new HttpRequest("https://api.example/acgnote/user.php");

        request.addParam("event", "event_user_login").
                addParam("email", user.email).addParam("pwd", user.password);

        // Both stay empty strings if the package lookup fails, so the version parameters are still
        // sent, just blank.
        String version = new String();
        String code = new String();
        PackageManager pckMan = context.getPackageManager();
        try
        {
            PackageInfo pckInfo = pckMan.getPackageInfo(context.getPackageName(), 0);
            version = pckInfo.versionName;
            code = String.valueOf(pckInfo.versionCode);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        request.addParam("version_code", code);
        request.addParam("version_name", version);
        request.addParam("package", context.getPackageName());
        // For example, on API level 23 this sends "23".
        request.addParam("sys_vercode", "" + Build.VERSION.SDK_INT);
        request.addParam("sys_vername", Build.VERSION.RELEASE);

        return request;
    }

    public void changePassword(Context context, String newPassword, HttpCallback callback)
    {
        // Credentials come from the "user" preferences file, so the change applies to the account
        // last saved there.
        User user = loadUser(context, "user");

        String url = "https://api.example/acgnote/user.php";

        HttpRequest request = new HttpRequest(url);

        request.addParam("event", "event_user_pwd_alter").configure(user).
                addParam("user_name", user.name).addParam("pwd_new", AccountUtils.encryptPassword(newPassword));

        request.sendAsync(callback);
    }

    public void notifyUsers(User user)
    {
        // Listeners are called in registration order on the caller's thread; a listener added
        // twice is called twice.
        for (UserListener listener : (List<UserListener>) this.listeners)
        {
            listener.onUserChanged(user);
        }
    }

    public void addListener(UserListener listener)
    {
        this.listeners.add(listener);
    }

    public void loginSilently(Context context, User user) {
        if (!user.isEmpty()) {
            // A null callback means the reply is ignored; an empty user sends nothing.
            this.buildLoginRequest(context, user).sendAsync(null);
        }
    }

    public void requestPasswordReset(Context context, String email, HttpCallback callback)
    {
        String url = "http://api.example/acgnote/user.php";

        HttpRequest request = new HttpRequest(url);
        request.addParam("event", "event_user_pwd_reset");
        request.addParam("email", email);
        request.sendAsync(callback);
    }
}
