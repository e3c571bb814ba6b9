/*
 * Reads the success flag and message from a JSON response body. If the body is not valid JSON, the
 * constructor only prints the error. success then stays false and message stays null, so callers
 * see a failed response.
 */
package com.obvatec.acgnote.note;

import org.json.JSONException;
import org.json.JSONObject;

public class Response
{
    private JSONObject json = null;
    private boolean success = false;
    private String message = null;

    public Response(String content)
    {
        try
        {
            json = new JSONObject(content);
            success = json.optBoolean("success",false);
            // A missing message becomes an empty string, not null.
            message = json.optString("message","");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public boolean isSuccess()
    {
        return success;
    }

    public String getMessage()
    {
        return message;
    }
}
