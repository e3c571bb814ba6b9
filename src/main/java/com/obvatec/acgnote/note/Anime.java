/*
 * Builds anime records from server JSON and serializes them back. parse reads the short form found
 * inside note items: keys anime_name and anime_id, plus a tags array of objects with a name.
 * parseFull reads a full anime record with keys name, id and episodes, and appends each tag's
 * weight in parentheses. Both start from a new default instance, so any field a parser does not
 * read keeps its initializer value. toJson writes only id and name.
 */
package com.obvatec.acgnote.note;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Anime
{
    private int id = 0;
    private String name = "动画名称";
    private String startDate = "2016-02-06";
    private String alias = "动画名称";
    private String origin = "动画名称";
    private int episodes = 0;

    /**
     * Raw list of tag strings. getTags returns this same list object, so a caller that adds to it
     * changes the anime.
     */
    private List tags = new ArrayList();

    public static Anime parse(JSONObject node)
    {
        Log.v("Anime parse",node.toString());

        Anime a = new Anime();
        a.setName(node.optString("anime_name",""));
        // A missing anime_id gives -1, which differs from the field default of 0.
        a.setId(node.optInt("anime_id",-1));

        JSONArray arr = node.optJSONArray("tags");
        for(int j = 0; j < arr.length(); j++)
        {
            JSONObject o = arr.optJSONObject(j);
            String tag = o.optString("name");
            a.tags.add(tag);
        }

        return a;
    }

    public static Anime parseFull(JSONObject node)
    {
        Log.v("Anime parse",node.toString());

        Anime a = new Anime();
        a.setName(node.optString("name",""));
        a.setId(node.optInt("id",-1));
        a.episodes = node.optInt("episodes",0);

        JSONArray arr = node.optJSONArray("tags");
        for(int j = 0; j < arr.length(); j++)
        {
            JSONObject o = arr.optJSONObject(j);
            String tag = o.optString("name");

            // For a tag {"name":"mecha","weight":"5"} this stores "mecha(5)". A missing weight
            // gives "mecha()", because optString without a fallback returns an empty string.
            a.tags.add(tag + "(" + o.optString("weight") + ")");
        }

        return a;
    }

    public int getEpisodes()
    {
        return episodes;
    }

    public void setId(int id_)
    {
        this.id = id_;
    }

    public void addTag(String tag)
    {
        this.tags.add(tag);
    }

    public int getId()
    {
        return this.id;
    }

    public void setName(String name_)
    {
        this.name = name_;
    }

    public List getTags()
    {
        return this.tags;
    }

    public String getName()
    {
        return this.name;
    }

    public JSONObject toJson()
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("id", this.id);
            obj.put("name", this.name);
        }
        catch (JSONException e)
        {
            // Put failures are only printed, so the returned object can lack keys.
            e.printStackTrace();
        }

        return obj;
    }
}
