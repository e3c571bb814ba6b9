/*
 * Searches anime notes by name, 30 per page, and shows BaseRequest's progress dialog while the
 * request runs. search stores the callback, shows the dialog and sends an event_search_animes
 * request with an empty tags filter. onSuccess hides the dialog, parses each element of the notes
 * array with Note.parse, and reports the list together with the server's total. A response whose
 * success flag is false or missing, or that fails to parse, reaches no callback.
 */
package com.obvatec.acgnote.note;

import android.content.Context;

import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserManager;
import com.obvatec.http.HttpCallback;
import com.obvatec.http.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimeSearch extends BaseRequest implements HttpCallback
{
    private User user = new User();
    private NoteListCallback callback = null;

    public AnimeSearch(Context context)
    {
        super(context);

        user = UserManager.loadUser(context,"user");
    }

    public void search(int page,String name,final NoteListCallback callback_)
    {
        // Only the latest callback is kept, so overlapping searches on one instance all report to
        // the last one passed.
        callback = callback_;

        showProgress();

        new HttpRequest("https://app.example/app_server/acgnote/note.php")
                .addParam("event","event_search_animes")
                .addParam("page",page + "")
                .addParam("page_size","30")
                .configure(user)
                .addParam("tags","")
                .addParam("name",name)
                .sendAsync(this);
    }

    @Override
    public void onFailure(int rescode, String content)
    {
        hideProgress();
    }

    @Override
    public void onSuccess(String content)
    {
        hideProgress();

        try
        {
            JSONObject obj = new JSONObject(content);
            if(obj.optBoolean("success",false))
            {
                // total falls back to -1 when the server omits it.
                int total = obj.optInt("total",-1);
                List list = new ArrayList();

                // getJSONArray throws if notes is missing; the catch below then swallows it and no
                // callback runs.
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
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
