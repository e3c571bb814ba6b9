/*
 * Account record that can travel in a Parcel. It also configures HTTP requests by adding its id
 * and password.
 */
package com.obvatec.acgnote.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obvatec.http.HttpRequest;
import com.obvatec.http.RequestConfigurer;

import java.io.File;

public class User implements Parcelable, RequestConfigurer
{
    public static final Parcelable.Creator<User> CREATOR = new UserCreator();

    public String id = null;
    public String email = null;
    public String password = null;
    public String name = null;
    public String avatarUrl = null;

    public boolean isEmpty()
    {
        // Both a null id and an empty id count as no user.
        return this.id == null || this.id.isEmpty();
    }

    public String getAvatarPath(Context context)
    {
        // Each user gets its own cache file named after the id; a null id gives "avatar_null".
        return new File(context.getCacheDir(), "avatar_" + this.id).getPath();
    }

    @Override
    public void configure(HttpRequest request)
    {
        // Sends the password field as stored, which ChangePasswordCallback sets to the MD5 hex
        // digest.
        request.addParam("user_id", this.id).addParam("user_pwd", this.password);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        // The order of these writes must match the order in which CREATOR reads them back.
        parcel.writeString(this.id);
        parcel.writeString(this.email);
        parcel.writeString(this.password);
        parcel.writeString(this.name);
        parcel.writeString(this.avatarUrl);
    }
}
