/*
 * Central client for note requests, all sent to one note endpoint with the user loaded from the
 * "user" file. fetchNotes, searchNotes and fetchNotesByTags post event_get_notes with different
 * name and tags filters, and their responses come to this object's onSuccess. onSuccess parses the
 * notes array and reports it to the latest NoteListCallback. addNote, editNote and deleteNote send
 * through a SaveCallback instead. A progress dialog is shown before every request except
 * deleteNote, and it is dismissed in every result path. A static syncing flag and a static list of
 * Refreshable listeners are shared by all instances: markSyncing sets the flag, and reset clears
 * it and refreshes each listener.
 */
package com.obvatec.acgnote.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserManager;
import com.obvatec.dialog.DialogHelper;
import com.obvatec.http.HttpCallback;
import com.obvatec.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteSync implements NoteObserver,HttpCallback
{
    /**
     * Package-visible so SaveCallback and the click listeners can reach the context.
     */
    Context context = null;

    //信息提示Dialog
    private Dialog dialog = null;
    private NoteListCallback callback = null;
    private User user = new User();

    /**
     * One SaveCallback is shared by add, edit and delete, so their responses are handled the same
     * way.
     */
    private HttpCallback saveCallback = new SaveCallback(this);

    /**
     * Static, so the flag is shared by every NoteSync and by SaveCallback.
     */
    private static boolean syncing = false;
    private static List listeners = new ArrayList();

    public static void reset()
    {
        syncing=false;
        // Listeners are never removed, so each registered one is refreshed on every reset. The
        // cast holds because addListener accepts only Refreshable.
        for(Object o : listeners)
        {
            Refreshable r=(Refreshable)o;
            r.refresh();
        }
    }

    public NoteSync(Context ct)
    {
        context = ct;

        user = UserManager.loadUser(context,"user");
        // An empty user gets a prompt with login and register buttons, but construction still
        // completes. Later calls to fetchNotes return early until a user is stored and a new
        // NoteSync is created.
        if(user.isEmpty())
            showMessage(ct,"请先登录（与星云账号通用）");
    }

    //显示提示框
    private void showMessage(Context ct,String info)
    {
        AlertDialog messageDialog = DialogHelper.createMessageDialog(ct,"提示",info);
        // Not cancelable, so the prompt can only be closed through one of its two buttons.
        messageDialog.setCancelable(false);
        messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "登录", new LoginClickListener(this,ct));
        messageDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "注册", new SignClickListener(this,ct));
        messageDialog.show();
    }

    public static void addListener(Refreshable event)
    {
        listeners.add(event);
    }

    public static boolean isSyncing()
    {
        return syncing;
    }

    public static void markSyncing()
    {
        syncing=true;
    }

    private void showDialog()
    {
        if (context instanceof Activity)
        {
            Activity a = (Activity) context;
            // A finishing activity gets no dialog, and the dialog field keeps whatever it held
            // before.
            if (a.isFinishing())
                return;
        }

        dialog = DialogHelper.createProgressDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final void dismissDialog()
    {
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    //获取所有笔记信息
    public void fetchNotes(int page,final NoteListCallback callback_)
    {
        // fetchNotes does nothing without a logged-in user. searchNotes and fetchNotesByTags have
        // no such check.
        if(user.isEmpty())
            return;

        // Only the latest callback is kept; a response to an earlier request is reported to
        // whichever callback was set last.
        callback = callback_;

        showDialog();

        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_get_notes")
                .addParam("page",page + "")
                .addParam("page_size","30")
                .configure(user)
                .addParam("tags","")
                .addParam("name","")
                .sendAsync(this);
    }

    //请求失败回调
    @Override
    public void onFailure(int rescode, String content)
    {
        Log.v("NoteExchange", "rescode=" + rescode + ",content=" + content);
        dismissDialog();

        // Shows the HTTP code and body. Unlike the save path, this dialog has no login buttons.
        DialogHelper.createMessageDialog(context,"提示","请求失败，http code=" + rescode + "；正文=" + content).show();
    }

    //按名称搜索笔记
    public void searchNotes(int page, String name, final NoteListCallback callback_)
    {
        callback = callback_;

        showDialog();

        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_get_notes")
                .addParam("page",page + "")
                .addParam("page_size","30")
                .configure(user)
                .addParam("tags","")
                .addParam("name",name)
                .sendAsync(this);
    }

    //通过标签检索动画笔记
    public void fetchNotesByTags(int page, String[] tags, final NoteListCallback callback_)
    {
        // A null or empty array sends nothing and leaves the previous callback in place.
        if(tags == null||tags.length==0)
            return;

        // Example: {"action", "", "drama"} builds "action,drama," because empty and null entries
        // are skipped.
        StringBuilder sb = new StringBuilder();
        for(String tag : tags)
        {
            if(!TextUtils.isEmpty(tag))
                sb.append(tag).append(",");
        }
        String str = sb.toString();
        //去掉末尾的逗号
        if(!str.isEmpty())
            str = str.substring(0,str.length() - 1);

        callback = callback_;

        showDialog();

        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_get_notes")
                .addParam("page",page + "")
                .addParam("page_size","30")
                .configure(user)
                .addParam("tags",str)
                .addParam("name","")
                .sendAsync(this);
    }

    public void onPrepared(BaseRequest request)
    {

    }

    public void addNote(Note note)
    {
        showDialog();

        // The whole note is serialized with Note.toJson into a single "note" parameter.
        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_add_note")
                .configure(user)
                .addParam("note",note.toJson().toString())
                .sendAsync(saveCallback);
    }

    @Override
    public void onSuccess(String content)
    {
        dismissDialog();
        try
        {
            JSONObject obj = new JSONObject(content);
            // A false or missing success flag shows the server message, or a fixed fallback, in
            // the same login/register prompt the constructor uses.
            if(!obj.optBoolean("success",false))
            {
                showMessage(context,obj.optString("message","未知原因"));
            }
            else
            {
                // total falls back to -1 when the server omits it.
                int total = obj.optInt("total",-1);
                List list = new ArrayList();

                // getJSONArray throws if notes is missing, and the catch below means no callback
                // runs.
                JSONArray arr = obj.getJSONArray("notes");
                for(int i = 0; i < arr.length(); i++)
                {
                    JSONObject item = arr.getJSONObject(i);
                    Note note = Note.parse(item);
                    list.add(note);
                }

                if(callback != null)
                    callback.onNotesLoaded(list,total);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void editNote(Note note)
    {
        showDialog();

        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_edit_note")
                .configure(user)
                .addParam("note",note.toJson().toString())
                .sendAsync(saveCallback);
    }

    public void deleteNote(Note note)
    {
        // A null or empty id shows a toast and sends nothing.
        if(note.getId() == null || note.getId().isEmpty())
        {
            Toast.makeText(context,"笔记ID不能为空",Toast.LENGTH_LONG).show();
            return;
        }

        // No progress dialog is shown here, so SaveCallback's dismissDialog closes only a dialog
        // still showing from an earlier request.
        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_delete_note")
                .addParam("note_id",note.getId())
                .configure(user)
                .sendAsync(saveCallback);
    }
}
