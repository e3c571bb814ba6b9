package com.obvatec.acgnote.user;

import android.os.Parcel;
import android.os.Parcelable;

final class UserCreator
        implements Parcelable.Creator<User>
{
    public User createUser(Parcel paramParcel)
    {
        User user = new User();
        user.id = paramParcel.readString();
        user.email = paramParcel.readString();
        user.password = paramParcel.readString();
        user.name = paramParcel.readString();
        user.avatarUrl = paramParcel.readString();
        return user;
    }

    public User[] newUserArray(int paramInt)
    {
        return new User[paramInt];
    }

    @Override
    public User createFromParcel(Parcel paramParcel)
    {
        return createUser(paramParcel);
    }

    @Override
    public User[] newArray(int paramInt)
    {
        return newUserArray(paramInt);
    }
}
