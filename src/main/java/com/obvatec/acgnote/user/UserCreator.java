/*
 * Rebuilds User objects from a Parcel for Android's Parcelable mechanism; the framework methods
 * delegate to createUser and newUserArray.
 */
package com.obvatec.acgnote.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator
        implements Parcelable.Creator<User>
{
    public User createUser(Parcel parcel)
    {
        User user = new User();
        // Parcel values carry no keys, so these reads must follow the order in which the fields
        // were written: id, email, password, name, avatarUrl.
        user.id = parcel.readString();
        user.email = parcel.readString();
        user.password = parcel.readString();
        user.name = parcel.readString();
        user.avatarUrl = parcel.readString();
        return user;
    }

    public User[] newUserArray(int size)
    {
        return new User[size];
    }

    @Override
    public User createFromParcel(Parcel parcel)
    {
        return createUser(parcel);
    }

    @Override
    public User[] newArray(int size)
    {
        return newUserArray(size);
    }
}
