/*
 * A user's note on one anime: an id, the thoughts text, a time string and the Anime it refers to.
 * parse builds the Anime from the same JSON object through Anime.parse, so a note item carries
 * anime_name, anime_id and tags next to its own id, thoughts and in_system_time. toJson produces
 * the payload that NoteSync sends for add and edit.
 */
package com.obvatec.acgnote.note;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Note
{
    private Anime anime = null;
    private String id = null;
    //笔记感想
    private String thoughts = null;
    private String inSystemTime = null;

    public static Note parse(JSONObject node)
    {
        Note n = new Note();

        n.anime = Anime.parse(node);
        // Missing strings become empty rather than null, so getId after parse is never null.
        n.id = node.optString("id","");
        n.thoughts = node.optString("thoughts","");
        n.inSystemTime = node.optString("in_system_time","");

        return n;
    }

    public String getId()
    {
        return this.id;
    }

    public void setAnime(Anime anime_)
    {
        this.anime = anime_;
    }

    public void setInSystemTime(String time)
    {
        this.inSystemTime = time;
    }

    public Anime getAnime()
    {
        return this.anime;
    }

    public void setThoughts(String thoughts_)
    {
        this.thoughts = thoughts_;
    }

    public String getInSystemTime()
    {
        return this.inSystemTime;
    }

    public String getThoughts()
    {
        return this.thoughts;
    }

    public JSONObject toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("id",this.id);
            obj.put("thoughts",this.thoughts);
            // toJson needs a non-null anime. The anime id is written both here and inside the
            // nested anime object.
            obj.put("anime_id",this.getAnime().getId());
            obj.put("anime",this.getAnime().toJson());
            JSONArray arr = new JSONArray();
            for(Object tag : this.getAnime().getTags())
            {
                arr.put(tag);
            }
            // putOpt skips only null values, and arr is never null, so tags is always written,
            // even as an empty array.
            obj.putOpt("tags",arr);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return obj;
    }
}
