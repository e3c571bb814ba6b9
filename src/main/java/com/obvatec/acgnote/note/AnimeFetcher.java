/*
 * Loads one anime by id as soon as it is constructed. The constructor reads the stored user, posts
 * an event_get_anime request and registers itself as the HTTP callback. onSuccess parses the
 * response's anime object with Anime.parseFull and passes it to the AnimeCallback. A failed
 * request or unparsable JSON leads to no callback at all.
 */
package com.obvatec.acgnote.note;

import android.content.Context;

import com.obvatec.acgnote.user.User;
import com.obvatec.acgnote.user.UserManager;
import com.obvatec.http.HttpCallback;
import com.obvatec.http.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimeFetcher extends BaseRequest implements HttpCallback
{
    private AnimeCallback callback = null;
    private User user = new User();

    public AnimeFetcher(Context context,int animeId,AnimeCallback callback_)
    {
        super(context);

        // The user must be loaded before the request is built, because it is passed to configure
        // on that request.
        user = UserManager.loadUser(context,"user");

        callback = callback_;

        new HttpRequest("https://db.example/acgnote/note.php")
                .addParam("event","event_get_anime")
                .addParam("anime_id",animeId + "")
                .configure(user)
                .sendAsync(this);
    }

    @Override
    public void onSuccess(String content)
    {
        try
        {
            JSONObject obj = new JSONObject(content);
            JSONObject animeObj = obj.getJSONObject("anime");
            Anime anime = Anime.parseFull(animeObj);

            // A null callback lets the fetch run without anyone being told the result.
            if(callback != null)
                callback.onAnimeLoaded(anime);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int rescode, String content)
    {
    }
}
