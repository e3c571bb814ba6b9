package com.obvatec.acgnote.user;

public abstract interface UserListener
{
    public abstract void onUserChanged(User paramUser);
}
