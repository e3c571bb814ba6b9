/*
 * Button handler for NoteSync's login prompt. It first sets the login screen's user file name to
 * "user", the same name NoteSync and the requests load the user from. It then starts
 * LoginActivity, passing 1 when the context is an activity and using the plain start otherwise.
 */
package com.obvatec.acgnote.note;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obvatec.acgnote.user.LoginActivity;

class LoginClickListener implements DialogInterface.OnClickListener
{
    final NoteSync sync;
    final Context context;

    LoginClickListener(NoteSync sync,Context context)
    {
        this.sync = sync;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        LoginActivity.setUserFileName("user");
        if (context instanceof Activity)
            LoginActivity.start((Activity) sync.context,1);
        else
            LoginActivity.start(context);
    }
}
