/*
 * Runs the game's home screen: it loads the player's saved progress from the private "MyData"
 * preferences, shows name, coin count, sound setting, current chapter and its eight level markers,
 * and fetches the player's rank from a server list. chapter_adjustment maps the stored level to a
 * chapter and picks reset_design for a playable level or pass_design at a chapter gate;
 * level_adjustment then labels the markers from that chapter. At a gate, pass_design loads a
 * rewarded video, the ad callbacks turn the play button into a start button, and onRewarded sets
 * the gate's pass flag, redraws, saves and posts the progress. Otherwise the play button opens the
 * level's game activity through goToLevel, or the coin screen when the count is zero or less, and
 * sound toggles, logout and rewards are written back through bilgileriYaz.
 */
package com.ixvolix.numbermaster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own RewardedVideoAdListener, so the ad callbacks below share reset, passed,
 * chapter and level with the click handlers and must be read together with them.
 */
public class HomePage extends AppCompatActivity implements RewardedVideoAdListener{

    /**
     * Kept as a field so the two dialogs built in onCreate can take the activity as their context.
     */
    Context context=this;

    TextView tv_username,tv_chapter,tv_position,tv_keys,tv_logout,tv_logout1,tv_logout2,tv_howToPlay,tv_sound,tv_numberMasters,tv_playLevel,tv_earnCoins;
    ImageView iv_logout,iv_numberMasters,iv_playLevel,iv_howToPlay,iv_sound,iv_earnCoins;
    /**
     * Divider under the chapter title; pass_design hides it and reset_design shows it again.
     */
    View line_top2;
    /**
     * Each linear_* row wraps a text and an icon; the row and both children get identical click
     * behavior below, so a change to one handler has to be repeated in all three.
     */
    LinearLayout linear_playLevel,linear_sound,linear_howToPlay,linear_numberMasters,linear_logout,linear_buttons3;

    /**
     * Marker buttons for the eight levels of the current chapter; no click listener is attached to
     * them, and they are unrelated to the chN_pass gate flags.
     */
    Button ch1,ch2,ch3,ch4,ch5,ch6,ch7,ch8;
    /**
     * One flag per chapter gate from 2 to 16: chN_pass becomes true once the rewarded video at
     * level 8(N-1)+1 has paid out, e.g. ch3_pass for level 17. Each is loaded and saved under a
     * key of the same name.
     */
    boolean ch2_pass,ch3_pass,ch4_pass,ch5_pass,ch6_pass,ch7_pass,ch8_pass,ch9_pass,ch10_pass,ch11_pass,ch12_pass,ch13_pass,ch14_pass,ch15_pass,ch16_pass;
    /**
     * level is the stored level; chapter is derived from it by chapter_adjustment; level_kontrol1
     * to level_kontrol8 hold the level numbers shown on the markers, from chapter*8-7 up to
     * chapter*8.
     */
    int level,chapter,level_kontrol1,level_kontrol2,level_kontrol3,level_kontrol4,level_kontrol5,level_kontrol6,level_kontrol7,level_kontrol8;
    /**
     * Stored count shown in tv_keys; zero or less turns the play button into a link to the coin
     * screen. In this class it only changes when logout resets it to 0.
     */
    int key_number;
    String username;
    /**
     * sound and misafir are persisted as loaded. reset is true after reset_design and false after
     * an ad loads; the play handlers use it to choose between starting a level and showing the
     * video.
     */
    boolean sound,reset,misafir;

    /**
     * Built once in onCreate and reused on every back press.
     */
    Dialog dialog_exit;
    Button btn_exit,btn_exitCancel;

    /**
     * Opened by any of the three logout views and closable only through its two buttons.
     */
    Dialog dialog_logout;
    Button btn_logoutCancel,btn_logoutSure;

    /**
     * Player id from preferences; compared with each server entry to find the rank and sent with
     * UpdateRequest after a reward.
     */
    String id;
    private RewardedVideoAd mAd;
    /**
     * Application id handed to MobileAds.initialize in onCreate.
     */
    String app_id="ca-app-pub-0000000000000000~0000000000";
    /**
     * Set by onRewarded and consumed once by onRewardedVideoAdClosed to decide whether another ad
     * must be loaded.
     */
    boolean passed=false;

    /**
     * GET endpoint whose JSON holds a "players" array; the player's rank is their position in that
     * array.
     */
    String order_url="http://game-server.example/master_all.php";
    /**
     * Id of the server entry currently examined by the rank loop.
     */
    String fetched_id;
    /**
     * 1-based running counter, bumped for each entry visited; starts at 0 as a field and is only
     * advanced by the rank response.
     */
    int sira;
    RequestQueue requestQueue;
    JsonObjectRequest jsonObjectRequest;
    /**
     * Random level number from 1 to 80 chosen by goToLevel for stored levels above 80 and
     * dispatched by sonraki().
     */
    int sonraki;
    /**
     * Set in onCreate when the coin count is zero or less; checked before anything else by all
     * three play handlers.
     */
    boolean not_enough=false;

    /**
     * Builds the screen in a fixed order: load preferences, queue the rank request, fill static
     * texts, compute chapter and markers, then apply the no-coins override last so it wins over
     * what reset_design or pass_design put on the play button; click handlers are attached after
     * that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_FULLSCREEN hides the status bar; it is set on the window before the content view is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // The ad instance is created and bound to this listener here, but no ad is requested until
        // pass_design or onRewardedVideoAdClosed calls loadRewardedVideoAd.
        MobileAds.initialize(this,app_id);
        mAd= MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        dialog_logout = new Dialog(context);
        // requestWindowFeature has to come before setContentView on a dialog or the platform
        // throws; FEATURE_NO_TITLE drops the title bar and setLayout stretches the dialog over the
        // whole screen.
        dialog_logout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_logout.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_logout.setContentView(R.layout.logout);

        dialog_exit = new Dialog(context);
        dialog_exit.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_exit.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_exit.setContentView(R.layout.exit);

        // These views belong to the dialog layouts, so they are looked up through the dialog; the
        // activity's own findViewById searches only its window and would not find them.
        tv_logout1=dialog_logout.findViewById(R.id.tv_logout1);
        tv_logout2=dialog_logout.findViewById(R.id.tv_logout2);
        btn_logoutCancel=dialog_logout.findViewById(R.id.btn_logoutCancel);
        btn_logoutSure=dialog_logout.findViewById(R.id.btn_logoutSure);

        tv_username=findViewById(R.id.tv_username);
        tv_chapter=findViewById(R.id.tv_chapter);
        tv_position=findViewById(R.id.tv_position);
        tv_keys=findViewById(R.id.tv_keys);
        tv_logout=findViewById(R.id.tv_logout);
        tv_howToPlay=findViewById(R.id.tv_howToPlay);
        tv_sound=findViewById(R.id.tv_sound);
        tv_numberMasters=findViewById(R.id.tv_numberMasters);
        tv_playLevel=findViewById(R.id.tv_playLevel);
        tv_earnCoins=findViewById(R.id.tv_earnCoins);

        line_top2=findViewById(R.id.line_top2);

        iv_logout=findViewById(R.id.iv_logout);
        iv_howToPlay=findViewById(R.id.iv_howToPlay);
        iv_sound=findViewById(R.id.iv_sound);
        iv_numberMasters=findViewById(R.id.iv_numberMasters);
        iv_playLevel=findViewById(R.id.iv_playLevel);
        iv_earnCoins=findViewById(R.id.iv_earnCoins);

        linear_howToPlay=findViewById(R.id.linear_howToPlay);
        tv_howToPlay=findViewById(R.id.tv_howToPlay);
        iv_howToPlay=findViewById(R.id.iv_howToPlay);

        btn_exit=dialog_exit.findViewById(R.id.btn_exit);
        btn_exitCancel=dialog_exit.findViewById(R.id.btn_exitCancel);

        linear_playLevel=findViewById(R.id.linear_playLevel);
        linear_howToPlay=findViewById(R.id.linear_howToPlay);
        linear_sound=findViewById(R.id.linear_sound);
        linear_numberMasters=findViewById(R.id.linear_numberMasters);
        linear_logout=findViewById(R.id.linear_logout);
        linear_buttons3=findViewById(R.id.linear_buttons3);

        // Their texts and backgrounds are set later by level_adjustment.
        ch1=findViewById(R.id.ch1);
        ch2=findViewById(R.id.ch2);
        ch3=findViewById(R.id.ch3);
        ch4=findViewById(R.id.ch4);
        ch5=findViewById(R.id.ch5);
        ch6=findViewById(R.id.ch6);
        ch7=findViewById(R.id.ch7);
        ch8=findViewById(R.id.ch8);

        // Has to run before everything below: the rank callback compares against id, and the
        // texts, chapter logic and coin check all read the fields loaded here.
        bilgileriAl();

        // Volley delivers onResponse on the main thread, so the callback may set tv_position
        // directly; because onCreate also runs on that thread, the response is always handled
        // after onCreate has finished.
        requestQueue= Volley.newRequestQueue(this);
        jsonObjectRequest=new JsonObjectRequest(Request.Method.GET, order_url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try{
                    // Example: players [{"id":"a"},{"id":"b"},{"id":"c"}] with stored id "b": sira
                    // goes 1, then 2 with a match, and "2" is shown. If no entry matches,
                    // tv_position keeps the text from the layout.
                    JSONArray jsonArray=response.getJSONArray("players");
                    for (int i=0;i<jsonArray.length();i++){

                        JSONObject order=jsonArray.getJSONObject(i);

                        fetched_id=order.getString("id");
                        // The counter is bumped before the comparison, so the matching entry
                        // counts its own place.
                        sira++;

                        // When id is null, equals returns false for each entry, so no position is
                        // shown.
                        if(fetched_id.equals(id)){
                            tv_position.setText(""+sira);
                            // Setting i to the length ends the loop after the first match, so a
                            // later entry with the same id is never counted.
                            i=jsonArray.length();
                        }

                    }

                }catch (JSONException e){

                    // A missing "players" array, a non-object entry or an entry without "id" ends
                    // up here; the position stays as it was.
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            // Network and HTTP errors are ignored; the rest of the screen works without a rank.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(jsonObjectRequest);

        tv_username.setText(username);
        // Concatenating with "" turns the int into text; passing the int alone would select the
        // setText overload that treats it as a string resource id.
        tv_keys.setText(""+key_number);

        // The label and icon show the loaded preference; the toggle handlers below keep them in
        // step afterwards.
        if(sound==true){
            tv_sound.setText("Sound: On");
            iv_sound.setImageResource(R.drawable.good_icon);
        }else{
            tv_sound.setText("Sound: Off");
            iv_sound.setImageResource(R.drawable.no_icon);
        }

        // Must precede level_adjustment, which computes the marker labels from chapter.
        chapter_adjustment();

        level_adjustment();

        // A negative count is treated the same as zero. This replaces the play button's look and
        // sets not_enough, which every play handler checks first.
        if(key_number<=0){
            iv_playLevel.setVisibility(View.GONE);
            tv_playLevel.setBackgroundResource(R.drawable.button_red);
            tv_playLevel.setText("Not Enough Coins");
            tv_playLevel.setGravity(Gravity.CENTER);
            linear_playLevel.setBackgroundResource(R.drawable.button_red);
            // setTextSize with a bare number uses scaled-pixel units.
            tv_playLevel.setTextSize(20);
            tv_playLevel.setPadding(25,25,25,25);
            not_enough=true;
        }

        // Text, icon and row all open the same dialog. setCancelable(false) stops back presses and
        // outside taps from closing it, so only its two buttons can.
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_logout.show();
                tv_logout1.setText("Are you sure to logout from "+username);
                tv_logout2.setText("You will loose everything you have!");
                dialog_logout.setCancelable(false);

            }
        });

        iv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_logout.show();
                tv_logout1.setText("Are you sure to logout from "+username);
                tv_logout2.setText("You will loose everything you have!");
                dialog_logout.setCancelable(false);

            }
        });

        linear_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_logout.show();
                tv_logout1.setText("Are you sure to logout from "+username);
                tv_logout2.setText("You will loose everything you have!");
                dialog_logout.setCancelable(false);

            }
        });

        // MasterList and HowToPlay are started without finish(), so back returns to this screen;
        // the coin screen and the game screens finish it instead.
        tv_numberMasters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),MasterList.class);
                startActivity(intent);

            }
        });

        iv_numberMasters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),MasterList.class);
                startActivity(intent);

            }
        });

        linear_numberMasters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),MasterList.class);
                startActivity(intent);

            }
        });

        linear_howToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),HowToPlay.class);
                startActivity(intent);

            }
        });

        tv_howToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),HowToPlay.class);
                startActivity(intent);

            }
        });

        iv_howToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),HowToPlay.class);
                startActivity(intent);

            }
        });

        btn_logoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog; no field or preference changes.
                dialog_logout.dismiss();

            }
        });

        // Logout clears every progress field in memory, persists the cleared state, opens
        // LoginScreen and finishes this screen so back cannot return to it.
        btn_logoutSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ch2_pass=false;
                ch3_pass=false;
                ch4_pass=false;
                ch5_pass=false;
                ch6_pass=false;
                ch7_pass=false;
                ch8_pass=false;
                ch9_pass=false;
                ch10_pass=false;
                ch11_pass=false;
                ch12_pass=false;
                ch13_pass=false;
                ch14_pass=false;
                ch15_pass=false;
                ch16_pass=false;
                // A null id or username makes putString in bilgileriYaz remove those keys, so the
                // next bilgileriAl falls back to its defaults for them.
                id=null;
                username=null;
                // Chapter 1, level 1, zero coins, sound on and misafir false are also
                // bilgileriAl's defaults, so after logout the saved state reads like a fresh one.
                chapter=1;
                level=1;
                key_number=0;
                sound=true;
                misafir=false;

                // Must run before LoginScreen starts: apply() updates the in-memory preferences at
                // once, so any later read in this process sees the cleared values.
                bilgileriYaz();

                Intent intent=new Intent(getApplicationContext(),LoginScreen.class);
                startActivity(intent);
                finish();

            }
        });

        // Priority is fixed: no coins leads to the coin screen; reset true starts the stored
        // level; otherwise the player is at a chapter gate, where a tap shows the rewarded video
        // only once it has loaded and does nothing before that.
        tv_playLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(not_enough==true){

                    // Finishing here drops this instance's in-memory state; a later start of the
                    // home screen reloads everything in onCreate.
                    Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                    startActivity(intent);
                    finish();

                }else if(reset==true){

                    goToLevel();

                }else{

                    // Example: level 9 without ch2_pass: pass_design left reset false; once
                    // onRewardedVideoAdLoaded shows "Start Chapter 2", a tap plays the video,
                    // onRewarded sets ch2_pass and reset, and the next tap reaches goToLevel and
                    // opens Game09.
                    if (mAd.isLoaded()) {
                        mAd.show();
                    }

                }

            }
        });

        // Same routing as the text view above; the three play handlers must stay identical.
        iv_playLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(not_enough==true){

                    Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                    startActivity(intent);
                    finish();

                }else if(reset==true){

                    goToLevel();

                }else{

                    if (mAd.isLoaded()) {
                        mAd.show();
                    }

                }

            }
        });

        linear_playLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(not_enough==true){

                    Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                    startActivity(intent);
                    finish();

                }else if(reset==true){

                    goToLevel();

                }else{

                    if (mAd.isLoaded()) {
                        mAd.show();
                    }

                }

            }
        });

        // onBackPressed only opens this dialog, so this button is how back leads to closing the
        // home screen.
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        btn_exitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing keeps the activity; the same dialog object is shown again on the next
                // back press.
                dialog_exit.dismiss();

            }
        });

        // Flips the in-memory flag, updates icon and label, then saves at once so the setting
        // survives a restart.
        tv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sound==true){
                    sound=false;
                    iv_sound.setImageResource(R.drawable.no_icon);
                    tv_sound.setText("Sound Off");
                }else{
                    sound=true;
                    iv_sound.setImageResource(R.drawable.good_icon);
                    tv_sound.setText("Sound On");
                }

                bilgileriYaz();

            }
        });

        iv_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sound==true){
                    sound=false;
                    iv_sound.setImageResource(R.drawable.no_icon);
                    tv_sound.setText("Sound Off");
                }else{
                    sound=true;
                    iv_sound.setImageResource(R.drawable.good_icon);
                    tv_sound.setText("Sound On");
                }

                bilgileriYaz();

            }
        });

        // Same toggle as the text and icon views, saving the flag each time it changes.
        linear_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(sound==true){

                    sound=false;
                    bilgileriYaz();
                    iv_sound.setImageResource(R.drawable.no_icon);
                    tv_sound.setText("Sound Off");

                }else{

                    sound=true;
                    bilgileriYaz();
                    iv_sound.setImageResource(R.drawable.good_icon);
                    tv_sound.setText("Sound On");
                }

                bilgileriYaz();

            }
        });

        // The row, text and icon for coins all open EarnCoins and finish this screen, so the coin
        // count is reloaded from preferences whenever the home screen is created again.
        linear_buttons3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                startActivity(intent);
                finish();

            }
        });

        tv_earnCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                startActivity(intent);
                finish();

            }
        });

        iv_earnCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(getApplicationContext(),EarnCoins.class);
                startActivity(intent);
                finish();

            }
        });

    }

    /**
     * Reads all progress from the private "MyData" file. Absent keys fall back to chapter 1, level
     * 1, zero coins, sound on, misafir false and every pass flag false; id and username fall back
     * to their current field values, which are null on the first call.
     */
    public void bilgileriAl(){

        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        id=sharedPreferences.getString("id",id);
        username=sharedPreferences.getString("username",username);
        sound=sharedPreferences.getBoolean("sound",true);
        misafir=sharedPreferences.getBoolean("misafir",false);
        chapter=sharedPreferences.getInt("chapter",1);
        level=sharedPreferences.getInt("level",1);
        key_number=sharedPreferences.getInt("key_number",0);
        ch2_pass=sharedPreferences.getBoolean("ch2_pass",false);
        ch3_pass=sharedPreferences.getBoolean("ch3_pass",false);
        ch4_pass=sharedPreferences.getBoolean("ch4_pass",false);
        ch5_pass=sharedPreferences.getBoolean("ch5_pass",false);
        ch6_pass=sharedPreferences.getBoolean("ch6_pass",false);
        ch7_pass=sharedPreferences.getBoolean("ch7_pass",false);
        ch8_pass=sharedPreferences.getBoolean("ch8_pass",false);
        ch9_pass=sharedPreferences.getBoolean("ch9_pass",false);
        ch10_pass=sharedPreferences.getBoolean("ch10_pass",false);
        ch11_pass=sharedPreferences.getBoolean("ch11_pass",false);
        ch12_pass=sharedPreferences.getBoolean("ch12_pass",false);

        ch13_pass=sharedPreferences.getBoolean("ch13_pass",false);
        ch14_pass=sharedPreferences.getBoolean("ch14_pass",false);
        ch15_pass=sharedPreferences.getBoolean("ch15_pass",false);
        ch16_pass=sharedPreferences.getBoolean("ch16_pass",false);

    }

    /**
     * Writes the same keys bilgileriAl reads; a key renamed on one side only would make that value
     * reset to its default on the next load. No failure is reported back to the caller.
     */
    public void bilgileriYaz(){

        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("sound",sound);
        // Passing null to putString removes the key, which is how logout erases id and username.
        editor.putString("id",id);
        editor.putString("username",username);
        editor.putBoolean("misafir",misafir);
        editor.putInt("chapter",chapter);
        editor.putInt("level",level);
        editor.putInt("key_number",key_number);
        editor.putBoolean("ch2_pass",ch2_pass);
        editor.putBoolean("ch3_pass",ch3_pass);
        editor.putBoolean("ch4_pass",ch4_pass);
        editor.putBoolean("ch5_pass",ch5_pass);
        editor.putBoolean("ch6_pass",ch6_pass);
        editor.putBoolean("ch7_pass",ch7_pass);
        editor.putBoolean("ch8_pass",ch8_pass);
        editor.putBoolean("ch9_pass",ch9_pass);
        editor.putBoolean("ch10_pass",ch10_pass);
        editor.putBoolean("ch11_pass",ch11_pass);
        editor.putBoolean("ch12_pass",ch12_pass);

        editor.putBoolean("ch13_pass",ch13_pass);
        editor.putBoolean("ch14_pass",ch14_pass);
        editor.putBoolean("ch15_pass",ch15_pass);
        editor.putBoolean("ch16_pass",ch16_pass);

        // apply() updates the in-memory copy immediately and writes to disk in the background,
        // keeping file I/O off the main thread.
        editor.apply();

    }

    /**
     * Chapters hold eight levels, and level 8n+1 is the gate from chapter n to n+1 for n from 1 to
     * 15. Inside a chapter, or at a gate whose flag is set, it sets the new chapter and calls
     * reset_design; at a gate whose flag is false, it keeps the finished chapter and calls
     * pass_design. Levels above 128 match no branch, so chapter keeps its stored value and neither
     * design method runs.
     */
    public void chapter_adjustment(){

        // Levels 1 to 8, and any zero or negative level, map to chapter 1.
        if(level<=8){

            chapter=1;
            reset_design();

        }else if(level==9){

            // Level 9 is the first gate: with ch2_pass it is the first playable level of chapter
            // 2; without it the screen shows "Chapter 1 Completed" and waits for the video.
            if(ch2_pass==true){

                chapter=2;
                reset_design();

            }else{

                chapter=1;
                pass_design();

            }

        }else if(level>9&&level<=16){

            // Levels 10 to 16 lie inside chapter 2; e.g. level 12 gives chapter 2 with no gate
            // check.
            chapter=2;
            reset_design();

        }else if(level==17){

            // Example: level 17 with ch3_pass false keeps chapter 2, and pass_design shows
            // "Chapter 2 Completed" and "Loading Chapter 3".
            if(ch3_pass==true){

                chapter=3;
                reset_design();

            }else {

                chapter=2;
                pass_design();

            }


        }else if(level>17&&level<=24){

            chapter=3;
            reset_design();

        }else if(level==25){

            if(ch4_pass==true){

                chapter=4;
                reset_design();

            }else{

                chapter=3;
                pass_design();

            }

        }else if(level>25&&level<=32){

            chapter=4;
            reset_design();

        }else if(level==33){

            if(ch5_pass==true){

                chapter=5;
                reset_design();

            }else{

                chapter=4;
                pass_design();

            }

        }else if(level>33&&level<=40){

            chapter=5;
            reset_design();

        }else if(level==41){

            if(ch6_pass==true){

                chapter=6;
                reset_design();

            }else{

                chapter=5;
                pass_design();

            }

        }else if(level>41&&level<=48){

            chapter=6;
            reset_design();

        }else if(level==49){

            if(ch7_pass==true){

                chapter=7;
                reset_design();

            }else{

                chapter=6;
                pass_design();

            }

        }else if(level>49&&level<=56){

            chapter=7;
            reset_design();

        }else if(level==57){

            if(ch8_pass==true){

                chapter=8;
                reset_design();

            }else{

                chapter=7;
                pass_design();

            }

        }else if(level>57&&level<=64){

            chapter=8;
            reset_design();

        }else if(level==65){

            // From here on the same pattern continues, with ch9_pass through ch16_pass guarding
            // levels 65, 73, and so on up to 121.
            if(ch9_pass==true){

                chapter=9;
                reset_design();

            }else{

                chapter=8;
                pass_design();

            }

        }else if(level>65&&level<=72){

            chapter=9;
            reset_design();

        }else if(level==73){

            if(ch10_pass==true){

                chapter=10;
                reset_design();

            }else{

                chapter=9;
                pass_design();

            }

        }else if(level>73&&level<=80){

            chapter=10;
            reset_design();

        }else if(level==81){

            if(ch11_pass==true){

                chapter=11;
                reset_design();

            }else{

                chapter=10;
                pass_design();

            }

        }else if(level>81&&level<=88){

            chapter=11;
            reset_design();

        }else if(level==89){

            if(ch12_pass==true){

                chapter=12;
                reset_design();

            }else{

                chapter=11;
                pass_design();

            }

        }else if(level>89&&level<=96){

            chapter=12;
            reset_design();

        }

        else if(level==97){

            if(ch13_pass==true){

                chapter=13;
                reset_design();

            }else{

                chapter=12;
                pass_design();

            }

        }

        else if(level>97&&level<=104){

            chapter=13;
            reset_design();

        }

        else if(level==105){

            if(ch14_pass==true){

                chapter=14;
                reset_design();

            }else{

                chapter=13;
                pass_design();

            }

        }

        else if(level>105&&level<=112){

            chapter=14;
            reset_design();

        }

        else if(level==113){

            if(ch15_pass==true){

                chapter=15;
                reset_design();

            }else{

                chapter=14;
                pass_design();

            }

        }

        else if(level>113&&level<=120){

            chapter=15;
            reset_design();

        }

        else if(level==121){

            // Last gate: level 121 leads into chapter 16.
            if(ch16_pass==true){

                chapter=16;
                reset_design();

            }else{

                chapter=15;
                pass_design();

            }

        }

        else if(level>121&&level<=128){

            // Levels 122 to 128 close the table; chapter 16 has no following gate and no flag
            // beyond ch16_pass.
            chapter=16;
            reset_design();

        }

    }

    /**
     * Labels the eight markers with the current chapter's levels and checks each marker whose
     * level lies below the stored level. Example: chapter 3, level 20 gives labels 17 to 24, with
     * 17, 18 and 19 checked and 20 to 24 unchecked.
     */
    public void level_adjustment(){

        // chapter*8-7 is the chapter's first level: chapter 1 gives 1, chapter 16 gives 121; the
        // others follow in steps of one.
        level_kontrol1=chapter*8-7;
        level_kontrol2=chapter*8-6;
        level_kontrol3=chapter*8-5;
        level_kontrol4=chapter*8-4;
        level_kontrol5=chapter*8-3;
        level_kontrol6=chapter*8-2;
        level_kontrol7=chapter*8-1;
        level_kontrol8=chapter*8;

        ch1.setText(""+level_kontrol1);
        ch2.setText(""+level_kontrol2);
        ch3.setText(""+level_kontrol3);
        ch4.setText(""+level_kontrol4);
        ch5.setText(""+level_kontrol5);
        ch6.setText(""+level_kontrol6);
        ch7.setText(""+level_kontrol7);
        ch8.setText(""+level_kontrol8);

        // Strict greater-than keeps the marker of the level about to be played unchecked.
        if(level>level_kontrol1){
            ch1.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch1.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol2){
            ch2.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch2.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol3){
            ch3.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch3.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol4){
            ch4.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch4.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol5){
            ch5.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch5.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol6){
            ch6.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch6.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        if(level>level_kontrol7){
            ch7.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch7.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

        // The last marker is checked only when the level is past the chapter, which happens at a
        // gate without a pass: chapter 1 with level 9 shows all eight markers checked.
        if(level>level_kontrol8){
            ch8.setBackgroundResource(android.R.drawable.checkbox_on_background);
        }else{
            ch8.setBackgroundResource(android.R.drawable.checkbox_off_background);
        }

    }

    /**
     * Requests the rewarded video first, then shows the "completed" state with a red button and
     * pause icon until onRewardedVideoAdLoaded replaces them. It leaves reset untouched; in
     * onCreate that is still its initial false, so the play handlers show the ad rather than
     * starting a level.
     */
    public void pass_design(){

        loadRewardedVideoAd();
        tv_chapter.setText("Chapter "+chapter+" Completed");
        tv_chapter.setBackgroundResource(R.drawable.button_result);
        line_top2.setVisibility(View.INVISIBLE);
        // chapter still names the finished chapter here, so chapter+1 is the next one: level 33
        // without ch5_pass shows "Chapter 4 Completed" and "Loading Chapter 5".
        tv_playLevel.setText("Loading Chapter "+(chapter+1));
        linear_playLevel.setBackgroundResource(R.drawable.button_red);
        iv_playLevel.setImageResource(R.drawable.pause_button);

    }

    /**
     * Normal playable state: plain chapter title, "Play Level N" and a visible play icon. It sets
     * back everything pass_design and onRewardedVideoAdLoaded change, and setting reset true
     * routes the next play tap to goToLevel.
     */
    public void reset_design(){

        tv_chapter.setText("Chapter "+chapter);
        tv_playLevel.setText("Play Level "+level);
        // Resource id 0 clears the title's background.
        tv_chapter.setBackgroundResource(0);
        linear_playLevel.setBackgroundResource(R.drawable.button_result);
        iv_playLevel.setVisibility(View.VISIBLE);
        iv_playLevel.setImageResource(R.drawable.play_level_icon);
        line_top2.setVisibility(View.VISIBLE);

        reset=true;

    }

    /**
     * One game activity per level from 1 to 80; each branch starts it and finishes this screen.
     * The intent carries no extras, so the level is given only by which class starts, e.g. stored
     * level 12 opens Game12. Levels above 80 replay a random one of the 80, and a level of zero or
     * below matches no branch, so the tap does nothing.
     */
    public void goToLevel(){

        if(level==1){

            Intent intent=new Intent(getApplicationContext(),Game01.class);
            startActivity(intent);
            finish();

        }else if(level==2){

            Intent intent=new Intent(getApplicationContext(),Game02.class);
            startActivity(intent);
            finish();

        }else if(level==3){

            Intent intent=new Intent(getApplicationContext(),Game03.class);
            startActivity(intent);
            finish();

        }else if(level==4){

            Intent intent=new Intent(getApplicationContext(),Game04.class);
            startActivity(intent);
            finish();

        }else if(level==5){

            Intent intent=new Intent(getApplicationContext(),Game05.class);
            startActivity(intent);
            finish();

        }else if(level==6){

            Intent intent=new Intent(getApplicationContext(),Game06.class);
            startActivity(intent);
            finish();

        }else if(level==7){

            Intent intent=new Intent(getApplicationContext(),Game07.class);
            startActivity(intent);
            finish();

        }else if(level==8){

            Intent intent=new Intent(getApplicationContext(),Game08.class);
            startActivity(intent);
            finish();

        }else if(level==9){

            Intent intent=new Intent(getApplicationContext(),Game09.class);
            startActivity(intent);
            finish();

        }else if(level==10){

            Intent intent=new Intent(getApplicationContext(),Game10.class);
            startActivity(intent);
            finish();

        }else if(level==11){

            Intent intent=new Intent(getApplicationContext(),Game11.class);
            startActivity(intent);
            finish();

        }else if(level==12){

            Intent intent=new Intent(getApplicationContext(),Game12.class);
            startActivity(intent);
            finish();

        }else if(level==13){

            Intent intent=new Intent(getApplicationContext(),Game13.class);
            startActivity(intent);
            finish();

        }else if(level==14){

            Intent intent=new Intent(getApplicationContext(),Game14.class);
            startActivity(intent);
            finish();

        }else if(level==15){

            Intent intent=new Intent(getApplicationContext(),Game15.class);
            startActivity(intent);
            finish();

        }else if(level==16){

            Intent intent=new Intent(getApplicationContext(),Game16.class);
            startActivity(intent);
            finish();

        }else if(level==17){

            Intent intent=new Intent(getApplicationContext(),Game17.class);
            startActivity(intent);
            finish();

        }else if(level==18){

            Intent intent=new Intent(getApplicationContext(),Game18.class);
            startActivity(intent);
            finish();

        }else if(level==19){

            Intent intent=new Intent(getApplicationContext(),Game19.class);
            startActivity(intent);
            finish();

        }else if(level==20){

            Intent intent=new Intent(getApplicationContext(),Game20.class);
            startActivity(intent);
            finish();

        }else if(level==21){

            Intent intent=new Intent(getApplicationContext(),Game21.class);
            startActivity(intent);
            finish();

        }else if(level==22){

            Intent intent=new Intent(getApplicationContext(),Game22.class);
            startActivity(intent);
            finish();

        }else if(level==23){

            Intent intent=new Intent(getApplicationContext(),Game23.class);
            startActivity(intent);
            finish();

        }else if(level==24){

            Intent intent=new Intent(getApplicationContext(),Game24.class);
            startActivity(intent);
            finish();

        }else if(level==25){

            Intent intent=new Intent(getApplicationContext(),Game25.class);
            startActivity(intent);
            finish();

        }else if(level==26){

            Intent intent=new Intent(getApplicationContext(),Game26.class);
            startActivity(intent);
            finish();

        }else if(level==27){

            Intent intent=new Intent(getApplicationContext(),Game27.class);
            startActivity(intent);
            finish();

        }else if(level==28){

            Intent intent=new Intent(getApplicationContext(),Game28.class);
            startActivity(intent);
            finish();

        }else if(level==29){

            Intent intent=new Intent(getApplicationContext(),Game29.class);
            startActivity(intent);
            finish();

        }else if(level==30){

            Intent intent=new Intent(getApplicationContext(),Game30.class);
            startActivity(intent);
            finish();

        }else if(level==31){

            Intent intent=new Intent(getApplicationContext(),Game31.class);
            startActivity(intent);
            finish();

        }else if(level==32){

            Intent intent=new Intent(getApplicationContext(),Game32.class);
            startActivity(intent);
            finish();

        }else if(level==33){

            Intent intent=new Intent(getApplicationContext(),Game33.class);
            startActivity(intent);
            finish();

        }else if(level==34){

            Intent intent=new Intent(getApplicationContext(),Game34.class);
            startActivity(intent);
            finish();

        }else if(level==35){

            Intent intent=new Intent(getApplicationContext(),Game35.class);
            startActivity(intent);
            finish();

        }else if(level==36){

            Intent intent=new Intent(getApplicationContext(),Game36.class);
            startActivity(intent);
            finish();

        }else if(level==37){

            Intent intent=new Intent(getApplicationContext(),Game37.class);
            startActivity(intent);
            finish();

        }else if(level==38){

            Intent intent=new Intent(getApplicationContext(),Game38.class);
            startActivity(intent);
            finish();

        }else if(level==39){

            Intent intent=new Intent(getApplicationContext(),Game39.class);
            startActivity(intent);
            finish();

        }else if(level==40){

            Intent intent=new Intent(getApplicationContext(),Game40.class);
            startActivity(intent);
            finish();

        }else if(level==41){

            Intent intent=new Intent(getApplicationContext(),Game41.class);
            startActivity(intent);
            finish();

        }else if(level==42){

            Intent intent=new Intent(getApplicationContext(),Game42.class);
            startActivity(intent);
            finish();

        }else if(level==43){

            Intent intent=new Intent(getApplicationContext(),Game43.class);
            startActivity(intent);
            finish();

        }else if(level==44){

            Intent intent=new Intent(getApplicationContext(),Game44.class);
            startActivity(intent);
            finish();

        }else if(level==45){

            Intent intent=new Intent(getApplicationContext(),Game45.class);
            startActivity(intent);
            finish();

        }else if(level==46){

            Intent intent=new Intent(getApplicationContext(),Game46.class);
            startActivity(intent);
            finish();

        }else if(level==47){

            Intent intent=new Intent(getApplicationContext(),Game47.class);
            startActivity(intent);
            finish();

        }
        else if(level==48){

            Intent intent=new Intent(getApplicationContext(),Game48.class);
            startActivity(intent);
            finish();

        }
        else if(level==49){

            Intent intent=new Intent(getApplicationContext(),Game49.class);
            startActivity(intent);
            finish();

        }
        else if(level==50){

            Intent intent=new Intent(getApplicationContext(),Game50.class);
            startActivity(intent);
            finish();

        }
        else if(level==51){

            Intent intent=new Intent(getApplicationContext(),Game51.class);
            startActivity(intent);
            finish();

        }
        else if(level==52){

            Intent intent=new Intent(getApplicationContext(),Game52.class);
            startActivity(intent);
            finish();

        }
        else if(level==53){

            Intent intent=new Intent(getApplicationContext(),Game53.class);
            startActivity(intent);
            finish();

        }
        else if(level==54){

            Intent intent=new Intent(getApplicationContext(),Game54.class);
            startActivity(intent);
            finish();

        }
        else if(level==55){

            Intent intent=new Intent(getApplicationContext(),Game55.class);
            startActivity(intent);
            finish();

        }
        else if(level==56){

            Intent intent=new Intent(getApplicationContext(),Game56.class);
            startActivity(intent);
            finish();

        }
        else if(level==57){

            Intent intent=new Intent(getApplicationContext(),Game57.class);
            startActivity(intent);
            finish();

        }
        else if(level==58){

            Intent intent=new Intent(getApplicationContext(),Game58.class);
            startActivity(intent);
            finish();

        }
        else if(level==59){

            Intent intent=new Intent(getApplicationContext(),Game59.class);
            startActivity(intent);
            finish();

        }
        else if(level==60){

            Intent intent=new Intent(getApplicationContext(),Game60.class);
            startActivity(intent);
            finish();

        }
        else if(level==61){

            Intent intent=new Intent(getApplicationContext(),Game61.class);
            startActivity(intent);
            finish();

        }
        else if(level==62){

            Intent intent=new Intent(getApplicationContext(),Game62.class);
            startActivity(intent);
            finish();

        }
        else if(level==63){

            Intent intent=new Intent(getApplicationContext(),Game63.class);
            startActivity(intent);
            finish();

        }
        else if(level==64){

            Intent intent=new Intent(getApplicationContext(),Game64.class);
            startActivity(intent);
            finish();

        }
        else if(level==65){

            Intent intent=new Intent(getApplicationContext(),Game65.class);
            startActivity(intent);
            finish();

        }
        else if(level==66){

            Intent intent=new Intent(getApplicationContext(),Game66.class);
            startActivity(intent);
            finish();

        }
        else if(level==67){

            Intent intent=new Intent(getApplicationContext(),Game67.class);
            startActivity(intent);
            finish();

        }

        else if(level==68){

            Intent intent=new Intent(getApplicationContext(),Game68.class);
            startActivity(intent);
            finish();

        }

        else if(level==69){

            Intent intent=new Intent(getApplicationContext(),Game69.class);
            startActivity(intent);
            finish();

        }

        else if(level==70){

            Intent intent=new Intent(getApplicationContext(),Game70.class);
            startActivity(intent);
            finish();

        }

        else if(level==71){

            Intent intent=new Intent(getApplicationContext(),Game71.class);
            startActivity(intent);
            finish();

        }

        else if(level==72){

            Intent intent=new Intent(getApplicationContext(),Game72.class);
            startActivity(intent);
            finish();

        }

        else if(level==73){

            Intent intent=new Intent(getApplicationContext(),Game73.class);
            startActivity(intent);
            finish();

        }

        else if(level==74){

            Intent intent=new Intent(getApplicationContext(),Game74.class);
            startActivity(intent);
            finish();

        }

        else if(level==75){

            Intent intent=new Intent(getApplicationContext(),Game75.class);
            startActivity(intent);
            finish();

        }

        else if(level==76){

            Intent intent=new Intent(getApplicationContext(),Game76.class);
            startActivity(intent);
            finish();

        }

        else if(level==77){

            Intent intent=new Intent(getApplicationContext(),Game77.class);
            startActivity(intent);
            finish();

        }

        else if(level==78){

            Intent intent=new Intent(getApplicationContext(),Game78.class);
            startActivity(intent);
            finish();

        }

        else if(level==79){

            Intent intent=new Intent(getApplicationContext(),Game79.class);
            startActivity(intent);
            finish();

        }

        else if(level==80){

            Intent intent=new Intent(getApplicationContext(),Game80.class);
            startActivity(intent);
            finish();

        }

        else if(level>80){

            // nextInt(80) returns 0 to 79, so sonraki is 1 to 80: a draw of 0 opens Game01 and 79
            // opens Game80. The stored level itself is not changed.
            Random generator=new Random();
            sonraki=generator.nextInt(80)+1;

            sonraki();

        }

    }

    /**
     * Same class table as goToLevel, keyed by the sonraki field. goToLevel always sets it to a
     * value from 1 to 80 first, so exactly one branch matches; any other value would start
     * nothing.
     */
    public void sonraki(){

        if(sonraki==1){

            Intent intent=new Intent(getApplicationContext(),Game01.class);
            startActivity(intent);
            finish();

        }else if(sonraki==2){

            Intent intent=new Intent(getApplicationContext(),Game02.class);
            startActivity(intent);
            finish();

        }else if(sonraki==3){

            Intent intent=new Intent(getApplicationContext(),Game03.class);
            startActivity(intent);
            finish();

        }else if(sonraki==4){

            Intent intent=new Intent(getApplicationContext(),Game04.class);
            startActivity(intent);
            finish();

        }else if(sonraki==5){

            Intent intent=new Intent(getApplicationContext(),Game05.class);
            startActivity(intent);
            finish();

        }else if(sonraki==6){

            Intent intent=new Intent(getApplicationContext(),Game06.class);
            startActivity(intent);
            finish();

        }else if(sonraki==7){

            Intent intent=new Intent(getApplicationContext(),Game07.class);
            startActivity(intent);
            finish();

        }else if(sonraki==8){

            Intent intent=new Intent(getApplicationContext(),Game08.class);
            startActivity(intent);
            finish();

        }else if(sonraki==9){

            Intent intent=new Intent(getApplicationContext(),Game09.class);
            startActivity(intent);
            finish();

        }else if(sonraki==10){

            Intent intent=new Intent(getApplicationContext(),Game10.class);
            startActivity(intent);
            finish();

        }else if(sonraki==11){

            Intent intent=new Intent(getApplicationContext(),Game11.class);
            startActivity(intent);
            finish();

        }else if(sonraki==12){

            Intent intent=new Intent(getApplicationContext(),Game12.class);
            startActivity(intent);
            finish();

        }else if(sonraki==13){

            Intent intent=new Intent(getApplicationContext(),Game13.class);
            startActivity(intent);
            finish();

        }else if(sonraki==14){

            Intent intent=new Intent(getApplicationContext(),Game14.class);
            startActivity(intent);
            finish();

        }else if(sonraki==15){

            Intent intent=new Intent(getApplicationContext(),Game15.class);
            startActivity(intent);
            finish();

        }else if(sonraki==16){

            Intent intent=new Intent(getApplicationContext(),Game16.class);
            startActivity(intent);
            finish();

        }else if(sonraki==17){

            Intent intent=new Intent(getApplicationContext(),Game17.class);
            startActivity(intent);
            finish();

        }else if(sonraki==18){

            Intent intent=new Intent(getApplicationContext(),Game18.class);
            startActivity(intent);
            finish();

        }else if(sonraki==19){

            Intent intent=new Intent(getApplicationContext(),Game19.class);
            startActivity(intent);
            finish();

        }else if(sonraki==20){

            Intent intent=new Intent(getApplicationContext(),Game20.class);
            startActivity(intent);
            finish();

        }else if(sonraki==21){

            Intent intent=new Intent(getApplicationContext(),Game21.class);
            startActivity(intent);
            finish();

        }else if(sonraki==22){

            Intent intent=new Intent(getApplicationContext(),Game22.class);
            startActivity(intent);
            finish();

        }else if(sonraki==23){

            Intent intent=new Intent(getApplicationContext(),Game23.class);
            startActivity(intent);
            finish();

        }else if(sonraki==24){

            Intent intent=new Intent(getApplicationContext(),Game24.class);
            startActivity(intent);
            finish();

        }else if(sonraki==25){

            Intent intent=new Intent(getApplicationContext(),Game25.class);
            startActivity(intent);
            finish();

        }else if(sonraki==26){

            Intent intent=new Intent(getApplicationContext(),Game26.class);
            startActivity(intent);
            finish();

        }else if(sonraki==27){

            Intent intent=new Intent(getApplicationContext(),Game27.class);
            startActivity(intent);
            finish();

        }else if(sonraki==28){

            Intent intent=new Intent(getApplicationContext(),Game28.class);
            startActivity(intent);
            finish();

        }else if(sonraki==29){

            Intent intent=new Intent(getApplicationContext(),Game29.class);
            startActivity(intent);
            finish();

        }else if(sonraki==30){

            Intent intent=new Intent(getApplicationContext(),Game30.class);
            startActivity(intent);
            finish();

        }else if(sonraki==31){

            Intent intent=new Intent(getApplicationContext(),Game31.class);
            startActivity(intent);
            finish();

        }else if(sonraki==32){

            Intent intent=new Intent(getApplicationContext(),Game32.class);
            startActivity(intent);
            finish();

        }else if(sonraki==33){

            Intent intent=new Intent(getApplicationContext(),Game33.class);
            startActivity(intent);
            finish();

        }else if(sonraki==34){

            Intent intent=new Intent(getApplicationContext(),Game34.class);
            startActivity(intent);
            finish();

        }else if(sonraki==35){

            Intent intent=new Intent(getApplicationContext(),Game35.class);
            startActivity(intent);
            finish();

        }else if(sonraki==36){

            Intent intent=new Intent(getApplicationContext(),Game36.class);
            startActivity(intent);
            finish();

        }else if(sonraki==37){

            Intent intent=new Intent(getApplicationContext(),Game37.class);
            startActivity(intent);
            finish();

        }else if(sonraki==38){

            Intent intent=new Intent(getApplicationContext(),Game38.class);
            startActivity(intent);
            finish();

        }else if(sonraki==39){

            Intent intent=new Intent(getApplicationContext(),Game39.class);
            startActivity(intent);
            finish();

        }else if(sonraki==40){

            Intent intent=new Intent(getApplicationContext(),Game40.class);
            startActivity(intent);
            finish();

        }else if(sonraki==41){

            Intent intent=new Intent(getApplicationContext(),Game41.class);
            startActivity(intent);
            finish();

        }else if(sonraki==42){

            Intent intent=new Intent(getApplicationContext(),Game42.class);
            startActivity(intent);
            finish();

        }else if(sonraki==43){

            Intent intent=new Intent(getApplicationContext(),Game43.class);
            startActivity(intent);
            finish();

        }else if(sonraki==44){

            Intent intent=new Intent(getApplicationContext(),Game44.class);
            startActivity(intent);
            finish();

        }else if(sonraki==45){

            Intent intent=new Intent(getApplicationContext(),Game45.class);
            startActivity(intent);
            finish();

        }else if(sonraki==46){

            Intent intent=new Intent(getApplicationContext(),Game46.class);
            startActivity(intent);
            finish();

        }else if(sonraki==47){

            Intent intent=new Intent(getApplicationContext(),Game47.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==48){

            Intent intent=new Intent(getApplicationContext(),Game48.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==49){

            Intent intent=new Intent(getApplicationContext(),Game49.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==50){

            Intent intent=new Intent(getApplicationContext(),Game50.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==51){

            Intent intent=new Intent(getApplicationContext(),Game51.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==52){

            Intent intent=new Intent(getApplicationContext(),Game52.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==53){

            Intent intent=new Intent(getApplicationContext(),Game53.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==54){

            Intent intent=new Intent(getApplicationContext(),Game54.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==55){

            Intent intent=new Intent(getApplicationContext(),Game55.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==56){

            Intent intent=new Intent(getApplicationContext(),Game56.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==57){

            Intent intent=new Intent(getApplicationContext(),Game57.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==58){

            Intent intent=new Intent(getApplicationContext(),Game58.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==59){

            Intent intent=new Intent(getApplicationContext(),Game59.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==60){

            Intent intent=new Intent(getApplicationContext(),Game60.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==61){

            Intent intent=new Intent(getApplicationContext(),Game61.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==62){

            Intent intent=new Intent(getApplicationContext(),Game62.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==63){

            Intent intent=new Intent(getApplicationContext(),Game63.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==64){

            Intent intent=new Intent(getApplicationContext(),Game64.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==65){

            Intent intent=new Intent(getApplicationContext(),Game65.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==66){

            Intent intent=new Intent(getApplicationContext(),Game66.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==67){

            Intent intent=new Intent(getApplicationContext(),Game67.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==68){

            Intent intent=new Intent(getApplicationContext(),Game68.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==69){

            Intent intent=new Intent(getApplicationContext(),Game69.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==70){

            Intent intent=new Intent(getApplicationContext(),Game70.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==71){

            Intent intent=new Intent(getApplicationContext(),Game71.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==72){

            Intent intent=new Intent(getApplicationContext(),Game72.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==73){

            Intent intent=new Intent(getApplicationContext(),Game73.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==74){

            Intent intent=new Intent(getApplicationContext(),Game74.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==75){

            Intent intent=new Intent(getApplicationContext(),Game75.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==76){

            Intent intent=new Intent(getApplicationContext(),Game76.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==77){

            Intent intent=new Intent(getApplicationContext(),Game77.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==78){

            Intent intent=new Intent(getApplicationContext(),Game78.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==79){

            Intent intent=new Intent(getApplicationContext(),Game79.class);
            startActivity(intent);
            finish();

        }

        else if(sonraki==80){

            // Upper end of the nextInt(80)+1 range.
            Intent intent=new Intent(getApplicationContext(),Game80.class);
            startActivity(intent);
            finish();

        }



    }

    /**
     * Fires on each successful load, whether requested by pass_design or by the reload after a
     * video closed without reward. It turns the button into "Start Chapter n+1" and sets reset
     * false, so the next tap shows the video instead of starting a level.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

        tv_playLevel.setText("Start Chapter "+(chapter+1));
        linear_playLevel.setBackgroundResource(R.drawable.button_start);
        // INVISIBLE rather than GONE keeps the icon's space, so the button row keeps its size.
        iv_playLevel.setVisibility(View.INVISIBLE);

        reset=false;

    }

    /**
     * Required by RewardedVideoAdListener; opening the video changes no state.
     */
    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Required by the listener; the start of playback changes no state.
     */
    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * If passed is set, onRewarded already switched the screen to reset_design, so the flag is
     * only cleared for the next gate. Otherwise the video closed without a reward, so a new ad is
     * loaded and its load callback shows "Start Chapter" again.
     */
    @Override
    public void onRewardedVideoAdClosed() {

        if(passed==true){
            passed=false;
        }else{
            loadRewardedVideoAd();
        }


    }

    /**
     * Only gate levels 8n+1 from 9 to 121 set a flag and redraw; at any other level no flag
     * changes, but progress is still saved and posted.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        passed=true;

        if(level==9){
            // Example: level 9 sets ch2_pass; chapter_adjustment now picks chapter 2 and
            // reset_design, level_adjustment labels 9 to 16 with none checked, and reset_design
            // leaves reset true, so the next tap opens Game09.
            ch2_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==17){
            ch3_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==25){
            ch4_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==33){
            ch5_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==41){
            ch6_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==49){
            ch7_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==57){
            ch8_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==65){
            ch9_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==73){
            ch10_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==81){
            ch11_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==89){
            ch12_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==97){
            ch13_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==105){
            ch14_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==113){
            ch15_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }else if(level==121){
            ch16_pass=true;
            chapter_adjustment();
            level_adjustment();
            reset_design();
        }

        // Saved before the network post, so the pass survives a failed post or the app closing.
        bilgileriYaz();

        // The reply is parsed as JSON and "success" is read; a body that is not JSON or lacks that
        // key only prints a stack trace, and the screen does not change either way.
        Response.Listener<String> responseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonResponse = new JSONObject(response);
                    jsonResponse.getBoolean("success");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        // Sent with the chapter computed after the reward, so a reward at level 9 posts chapter 2.
        // A new queue is made from this activity for the request.
        UpdateRequest updateRequest = new UpdateRequest(id,username,chapter,level,key_number, responseListener);
        RequestQueue queue = Volley.newRequestQueue(HomePage.this);
        queue.add(updateRequest);

    }

    /**
     * Required by the listener; leaving the app for the ad changes no state.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * A failed load changes nothing, so the button keeps pass_design's "Loading Chapter" look, and
     * with coins available taps do nothing while no ad is loaded.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    /**
     * The result arrives later through onRewardedVideoAdLoaded or onRewardedVideoAdFailedToLoad,
     * not as a return value.
     */
    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    /**
     * super is not called, so back never closes the activity directly; it opens the exit dialog,
     * whose btn_exit finishes it.
     */
    @Override
    public void onBackPressed() {

        dialog_exit.show();

    }
}
