/*
 * Lets the player earn coins by watching rewarded video ads. onCreate reads the saved profile from
 * the MyData preferences, shows the coin count and starts loading an ad. From then on, the ad
 * listener callbacks set the watch button's label and enabled state: disabled while loading,
 * enabled again once loaded or failed. Each onRewarded adds one coin, writes it back to
 * preferences and posts the profile to the server through UpdateRequest, and closing an ad
 * triggers the next load.
 */
package com.ixvolix.numbermaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.json.JSONException;
import org.json.JSONObject;

public class EarnCoins extends AppCompatActivity implements RewardedVideoAdListener{

    TextView tv_keys;
    Button btn_watchVideo,btn_homePage;
    int level,chapter,key_number;
    String id,username;

    private RewardedVideoAd mAd;
    String app_id="ca-app-pub-0000000000000000~0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coins);

        // The SDK is initialized before the rewarded instance is fetched, and this activity
        // registers itself, so every ad callback below runs here.
        MobileAds.initialize(this,app_id);
        mAd= MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);

        tv_keys=findViewById(R.id.tv_keys);
        btn_watchVideo=findViewById(R.id.btn_watchVideo);
        btn_homePage=findViewById(R.id.btn_homePage);

        // Must run before the next line, because key_number is only filled from preferences here;
        // the empty-string concatenation keeps setText from treating the int as a resource id.
        bilgileriAl();
        tv_keys.setText(""+key_number);

        loadRewardedVideoAd();

        btn_watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A tap while nothing is loaded starts a new load instead, which is how the retry
                // label shown after a failure works.
                if (mAd.isLoaded()) {
                    mAd.show();
                } else {
                    loadRewardedVideoAd();
                }

            }
        });

        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });
    }

    public void bilgileriAl(){
        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        id=sharedPreferences.getString("id",null);
        username=sharedPreferences.getString("username",null);
        // Chapter and level are read only so onRewarded can send them back unchanged in the update
        // request.
        chapter=sharedPreferences.getInt("chapter",1);
        level=sharedPreferences.getInt("level",1);
        key_number=sharedPreferences.getInt("key_number",0);
    }

    /**
     * Writes only key_number; the id, username, chapter and level entries stay as they were.
     */
    public void bilgileriYaz(){
        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putInt("key_number",key_number);
        editor.apply();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        btn_watchVideo.setText("Watch a Video for 1 Coin");
        btn_watchVideo.setEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloading here is what makes the button usable again after each ad closes.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // One coin per reward; the amount in rewardItem is not consulted. The local save comes
        // before the network request, so the coin stays on the device even if the request fails.
        key_number++;
        tv_keys.setText(""+key_number);
        bilgileriYaz();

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

        UpdateRequest updateRequest = new UpdateRequest(id,username,chapter,level,key_number, responseListener);
        RequestQueue queue = Volley.newRequestQueue(EarnCoins.this);
        queue.add(updateRequest);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        btn_watchVideo.setText("Video Failed to Load, Tap to Retry");
        btn_watchVideo.setEnabled(true);
    }

    private void loadRewardedVideoAd() {
        btn_watchVideo.setText("Loading Video...");
        btn_watchVideo.setEnabled(false);
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    /**
     * Both the home button and back start HomePage and finish this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent(getApplicationContext(),HomePage.class);
        startActivity(intent);
        finish();
    }
}
