/*
 * Callback through which UserManager.notifyUsers reports a changed user to registered listeners.
 */
package com.obvatec.acgnote.user;

public interface UserListener
{
    void onUserChanged(User user);
}
