/*
 * Builds the same five-field form POST as the registration request but sends it to the update
 * endpoint. params is filled once in the constructor and handed to Volley as the body.
 */
package com.ixvolix.numbermaster;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UpdateRequest extends StringRequest
{
    private static final String UPDATE_REQUEST_URL = "http://game-server.example/update.php";
    private Map<String, String> params;

    public UpdateRequest(String id, String username, int chapter, int level, int key_number, Response.Listener<String> listener)
    {
        super(Method.POST, UPDATE_REQUEST_URL, listener, null);
        params = new HashMap<>();
        params.put("id", id);
        params.put("username", username);
        params.put("chapter", chapter + "");
        params.put("level", level + "");
        params.put("key_number", key_number + "");
    }

    @Override
    public Map<String, String> getParams()
    {
        // Volley asks for getParams when it writes the POST body, so the map has to be complete
        // before the request is queued, which the constructor ensures.
        return params;
    }
}
