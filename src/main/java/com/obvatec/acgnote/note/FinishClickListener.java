/*
 * Dialog button handler that closes the screen after a save. It finishes the NoteSync's context
 * when that context is an activity and does nothing otherwise.
 */
package com.obvatec.acgnote.note;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener
{
    final SaveCallback callback;

    FinishClickListener(SaveCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if (callback.sync.context instanceof Activity)
        {
            Activity a = (Activity) callback.sync.context;
            a.finish();
        }
    }
}
