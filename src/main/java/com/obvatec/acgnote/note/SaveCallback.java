/*
 * Handles responses to NoteSync's add, edit and delete requests. Both paths first dismiss the
 * NoteSync progress dialog and then show a message dialog. On success, the dialog's confirm button
 * finishes the activity through FinishClickListener. Success also calls NoteSync.markSyncing,
 * which keeps the static flag true until NoteSync.reset clears it.
 */
package com.obvatec.acgnote.note;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.HttpCallback;

class SaveCallback implements HttpCallback
{
    final NoteSync sync;

    SaveCallback(NoteSync sync)
    {
        this.sync = sync;
    }

    @Override
    public void onFailure(int rescode, String content)
    {
        sync.dismissDialog();

        Log.v("http err", content);

        DialogHelper.createMessageDialog(sync.context, "提示", "保存失败，http code=" + rescode + "；正文=" + content).show();
    }

    @Override
    public void onSuccess(String content)
    {
        sync.dismissDialog();
        Log.v("content", content);

        // Response treats a body that is not JSON as a failure, so it falls into the else branch
        // with a null message.
        Response resp = new Response(content);
        if (resp.isSuccess())
        {
            AlertDialog dialog = DialogHelper.createMessageDialog(sync.context, "提示", "执行结果：保存成功");
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new FinishClickListener(this));
            dialog.show();

            // Set after the dialog is shown; every caller of NoteSync.isSyncing sees the change.
            NoteSync.markSyncing();
        }
        else
        {
            DialogHelper.createMessageDialog(sync.context, "提示", "执行结果：保存失败;服务器消息：" + resp.getMessage()).show();
        }
    }
}
