/*
 * Button handler for the register option of NoteSync's login prompt. It starts SignActivity,
 * passing 1 when the context is an activity and using the plain start otherwise.
 */
package com.obvatec.acgnote.note;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.obvatec.acgnote.user.SignActivity;

class SignClickListener implements DialogInterface.OnClickListener
{
    final NoteSync sync;
    final Context context;

    SignClickListener(NoteSync sync,Context context)
    {
        this.sync = sync;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (context instanceof Activity)
            SignActivity.start((Activity) sync.context,1);
        else
            SignActivity.start(context);
    }
}
