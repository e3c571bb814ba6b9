/*
 * Gives each tag string one TagColor, created on first request and kept in a static map. Every
 * TagColorCache instance therefore returns the same colors for a tag for the life of the process.
 */
package com.obvatec.acgnote.note;

import java.util.HashMap;
import java.util.Map;

public class TagColorCache
{
    /**
     * Static, so the new TagColorCache() calls in TagViews still share one cache.
     */
    private static Map cache = new HashMap();

    public TagColor getTagColor(String tag)
    {
        TagColor color = null;
        if(cache.containsKey(tag))
            color = (TagColor)cache.get(tag);
        else
        {
            TagColor tagColor = new TagColor(this);
            cache.put(tag,tagColor);
            color = (TagColor)cache.get(tag);
        }

        return color;
    }
}
