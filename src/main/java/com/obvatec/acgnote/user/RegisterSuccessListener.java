/*
 * Handles the button of the registration-success dialog. It opens LoginActivity with the
 * registered email in the "email" extra, then finishes the sign-up activity so that Back does not
 * return to the form.
 */
package com.obvatec.acgnote.user;

import android.content.DialogInterface;
import android.content.Intent;

class RegisterSuccessListener
        implements DialogInterface.OnClickListener
{
    final RegisterTask task;

    RegisterSuccessListener(RegisterTask task)
    {
        this.task = task;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent(this.task.activity.context, LoginActivity.class);

        intent.putExtra("email", this.task.user.email);

        this.task.activity.context.startActivity(intent);

        this.task.activity.finish();
    }
}
