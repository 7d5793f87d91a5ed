/*
 * Shows a ranked list of players fetched from the game server. onCreate binds an ArrayAdapter to
 * the masters list and then queues one Volley GET. Volley runs the response listener on the main
 * thread, where it appends one line for each entry of the response's "players" array and tells the
 * adapter to redraw.
 */
package com.ixvolix.numbermaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MasterList extends AppCompatActivity {

    ListView lv_masters;
    ArrayList<String> masters=new ArrayList<>();
    ArrayAdapter<String> adapter;

    String order_url="http://game-server.example/master_all.php";
    RequestQueue requestQueue;
    JsonObjectRequest jsonObjectRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag goes on the window before setContentView inflates the layout, so the
        // list is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_list);

        lv_masters=findViewById(R.id.lv_masters);
        // The adapter reads masters directly, so items added later appear once
        // notifyDataSetChanged runs.
        adapter=new ArrayAdapter<>(this,android.R.layout.simple_list_item_1,masters);
        lv_masters.setAdapter(adapter);

        requestQueue= Volley.newRequestQueue(this);
        jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, order_url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try{
                    JSONArray jsonArray=response.getJSONArray("players");
                    for (int i=0;i<jsonArray.length();i++){

                        JSONObject order=jsonArray.getJSONObject(i);
                        // The rank comes from array order, not from a field: index 0 with username
                        // abc and level 7 gives "1. abc - Level 7". The level is read with
                        // getString, so a numeric JSON value is shown as its text.
                        masters.add((i+1)+". "+order.getString("username")+" - Level "+order.getString("level"));

                    }
                    adapter.notifyDataSetChanged();

                }catch (JSONException e){

                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(jsonObjectRequest);
    }
}
