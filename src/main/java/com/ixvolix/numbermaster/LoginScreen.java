/*
 * Asks for a player name and makes a guest profile with a random 12-digit id. It saves the profile
 * in the MyData preferences, sends it to a server as a Volley RegisterRequest, then opens HomePage
 * and closes itself. Saving misafir as true is what makes the splash screen skip this activity on
 * later launches.
 */
package com.ixvolix.numbermaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen extends AppCompatActivity
{
    EditText et_username;
    Button btn_login;
    String username, id;
    int chapter, level, key_number;
    /**
     * Holds the digits of the generated id, one per position, each from 0 to 9.
     */
    int[] idg = new int[12];
    boolean misafir;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //tam ekran
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);

        btn_login = findViewById(R.id.btn_login);
        et_username = findViewById(R.id.et_username);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                username = et_username.getText().toString();

                // Empty input only shows a warning and keeps the field as it is. A name of 1 or 2
                // characters also clears the field and puts the focus back on it.
                if (username.equals(""))
                {
                    Toast.makeText(LoginScreen.this, "Please define a player name!", Toast.LENGTH_SHORT).show();
                }
                else if (username.length() < 3)
                {
                    Toast.makeText(LoginScreen.this, "Please define a player name with min. 3 characters!", Toast.LENGTH_SHORT).show();
                    et_username.setText("");
                    et_username.requestFocus();
                }
                else
                {
                    //misafir user id oluşturma
                    Random random = new Random();
                    // Twelve independent digits, with leading zeros allowed. Joining them always
                    // gives a 12-character string; for example, digits 0, 4, 7 at the start give
                    // an id beginning "047".
                    for (int j = 0; j < 12; j++)
                        idg[j] = random.nextInt(10);

                    id = String.valueOf(idg[0]) + String.valueOf(idg[1]) + String.valueOf(idg[2]) + String.valueOf(idg[3]) + String.valueOf(idg[4]) + String.valueOf(idg[5]) +
                            String.valueOf(idg[6]) + String.valueOf(idg[7]) + String.valueOf(idg[8]) + String.valueOf(idg[9]) + String.valueOf(idg[10]) + String.valueOf(idg[11]);

                    misafir = true;

                    // bilgileriYaz first saves chapter, level and key_number while they are still
                    // 0. registerFunction then sets them to 1, 1 and 3 and saves again, so those
                    // are the values left stored.
                    bilgileriYaz();
                    registerFunction();

                    // HomePage opens as soon as the request is queued, without waiting for the
                    // server's reply.
                    Intent basla = new Intent(getApplicationContext(),HomePage.class);
                    startActivity(basla);
                    LoginScreen.this.finish();
                }
            }
        });
    }

    /**
     * Empty override, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    public void bilgileriYaz()
    {
        // Mode 0 is MODE_PRIVATE. apply() writes to disk in the background, but the new values can
        // be read from the preferences at once.
        SharedPreferences sp = getSharedPreferences("MyData",0);
        SharedPreferences.Editor spe = sp.edit() ;
        spe.putString("id",id);
        spe.putString("username",username);
        spe.putBoolean("misafir",misafir);
        spe.putInt("chapter",chapter);
        spe.putInt("level",level);
        spe.putInt("key_number",key_number);
        spe.apply();
    }

    public void registerFunction()
    {
        chapter = 1;
        level = 1;
        key_number = 3;

        bilgileriYaz();

        // The reply is parsed as JSON; a JSONException is only printed to the log.
        Response.Listener<String> responseListener = new Response.Listener<String >() {
            @Override
            public void onResponse(String response) {
                try
                {

                    JSONObject jsonResponse = new JSONObject(response);
                    jsonResponse.getBoolean("success");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        };

        RegisterRequest registerRequest = new RegisterRequest(id, username,chapter, level, key_number, responseListener);
        // Volley runs the request off the UI thread and delivers the listener callback on the main
        // thread.
        RequestQueue queue = Volley.newRequestQueue(LoginScreen.this);
        queue.add(registerRequest);
    }

}
