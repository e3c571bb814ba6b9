/*
 * Base for requests that show a modal progress dialog while they run. Subclasses call showProgress
 * before sending and hideProgress in their result callbacks.
 */
package com.obvatec.acgnote.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.obvatec.dialog.DialogHelper;

public class BaseRequest
{
    private Context context = null;
    //信息提示Dialog
    private Dialog dialog = null;

    BaseRequest(Context context_)
    {
        context = context_;
    }

    protected void showProgress()
    {
        if(context instanceof Activity)
        {
            Activity a = (Activity)context;
            // No dialog is created for a finishing activity, so the matching hideProgress finds
            // nothing new to dismiss.
            if(a.isFinishing())
                return;
        }

        dialog = DialogHelper.createProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    protected void hideProgress()
    {
        // Safe to call when nothing was shown, because of the null and isShowing checks.
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
