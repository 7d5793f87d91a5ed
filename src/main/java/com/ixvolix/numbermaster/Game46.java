/*
 * Runs one level of a number-swapping puzzle: nine buttons hold a shuffled set of 1 to 9, and the
 * player has seven swaps to make the three row sums and one cross sum (cells 1, 3 and 8) all equal
 * 15. onCreate reads saved progress from SharedPreferences, builds the four dialogs, draws a board
 * that is not already solved, and wires each cell so that two taps swap their values. After each
 * swap, a task delayed by 700 ms redraws the board through sayilariYaz and then judges it in
 * kontrol. A win turns the unused moves into coins and raises the level, and running out of moves
 * costs one coin; each result is saved by bilgileriYaz and sent to the server through
 * UpdateRequest. Cell n3 starts locked and can only be swapped after a coin is spent in the
 * closed-number dialog.
 */
package com.ixvolix.numbermaster;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back key is swallowed in onBackPressed, so the only ways out of this screen are the home
 * buttons in the dialogs, and each of them applies the coin rules first.
 */
public class Game46 extends AppCompatActivity {
    /**
     * pressed counts the taps in the swap under way: it is 0 before the first tap, 1 between taps,
     * and goes back to 0 on the second tap. bos1 holds the value lifted from the first cell and
     * bos2 the value pushed out of the second; sayilariYaz later places bos2 in the cell left at
     * 0. r1, r2 and r3 are the row sums and c1 the cross sum, recomputed on every redraw and read
     * by kontrol.
     */
    int pressed,level,key_number,moves,chapter,j,bos1,bos2,target,r1,r2,r3,c1;
    /**
     * sound mirrors the stored preference and gates every ses*Play call. button_active becomes
     * true only after a coin is spent on cell n3, and it stays true for the rest of this level.
     */
    boolean sound,won,button_active;
    Button n0,n1,n2,n3,n4,n5,n6,n7,n8,sum_r1,sum_r2,sum_r3,sum_c1,btn_useAKey,btn_close,btn_homeSure,btn_homeCancel,btn_failedHome,btn_homePage;
    TextView tv_level,tv_coins,tv_sumTarget,tv_moves,tv_chapter,tv_soundPlay,tv_lostKey,tv_homePage,tv_levelFailed,tv_earnedKey,tv_levelPassed;
    ImageView iv_soundPlay,iv_homePage;
    /**
     * ses1 plays on each tap, ses2 when a swap lands, and ses3 on a win; each player is created
     * once and reused.
     */
    MediaPlayer ses1,ses2,ses3;
    /**
     * dialog is the level-passed screen, dialog2 the offer to unlock n3, dialog_failed the
     * out-of-moves screen, and dialog_home the confirmation for leaving the level.
     */
    Dialog dialog,dialog2,dialog_failed,dialog_home;
    Context context = this;
    /**
     * s[i] is the value shown on button ni; during a swap, the cell tapped first holds 0 until
     * sayilariYaz fills it. The field kontrol is the generator's duplicate flag and is separate
     * from the kontrol() method; check keeps the generator looping while it draws an already
     * solved board.
     */
    int []s;String id,username;boolean kontrol=false;boolean check=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are set before the content view is built, so the activity opens
        // fullscreen.
        getWindow(). setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game46);
        pressed=0;
        won=false;
        s = new int[9];
        button_active=false;
        // Every sum on the board is compared with this target. Because the cells always hold 1 to
        // 9 once each, the three rows total 45 (three times 15) before and after every swap.
        target=15;
        tv_level = findViewById(R.id.tv_level);
        tv_coins = findViewById(R.id.tv_coins);
        tv_sumTarget=findViewById(R.id.tv_sumTarget);
        tv_moves=findViewById(R.id.tv_moves);
        tv_chapter=findViewById(R.id.tv_chapter);
        n0 = findViewById(R.id.n0);
        n1 = findViewById(R.id.n1);
        n2 = findViewById(R.id.n2);
        n3 = findViewById(R.id.n3);
        n4 = findViewById(R.id.n4);
        n5 = findViewById(R.id.n5);
        n6 = findViewById(R.id.n6);
        n7 = findViewById(R.id.n7);
        n8 = findViewById(R.id.n8);
        sum_r1=findViewById(R.id.sum_r1);
        sum_r2=findViewById(R.id.sum_r2);
        sum_r3=findViewById(R.id.sum_r3);
        sum_c1=findViewById(R.id.sum_c1);
        tv_homePage = findViewById(R.id.tv_homePage);
        tv_soundPlay = findViewById(R.id.tv_soundPlay);
        iv_homePage = findViewById(R.id.iv_homeIcon);
        iv_soundPlay = findViewById(R.id.iv_soundPlay);
        ses1=MediaPlayer.create(this,R.raw.ses1);
        ses2=MediaPlayer.create(this,R.raw.ses2);
        ses3=MediaPlayer.create(this,R.raw.sound_level_open);
        dialog = new Dialog(context);
        // requestWindowFeature has to run before setContentView, so each dialog drops its title
        // bar before its layout is attached.
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView (R.layout.custom);
        dialog2 = new Dialog(context);
        dialog2.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog2.setContentView (R.layout.closed_numbers);
        dialog_failed = new Dialog(context);
        dialog_failed.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog_failed.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_failed.setContentView (R.layout.failed_custom);
        dialog_home = new Dialog(context);
        dialog_home.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog_home.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_home.setContentView (R.layout.go_to_homepage);
        // These views belong to the dialogs' own layouts, so they are looked up on each dialog
        // rather than on the activity.
        btn_homePage = dialog.findViewById(R.id.btn_homePage);
        tv_earnedKey = dialog.findViewById(R.id.tv_earnedKey);
        tv_lostKey = dialog_failed.findViewById(R.id.tv_lostKey);
        tv_levelPassed = dialog.findViewById(R.id.tv_levelPassed);
        btn_close = dialog2.findViewById(R.id.btn_close);
        btn_useAKey = dialog2.findViewById(R.id.btn_useAKey);
        tv_levelFailed = dialog_failed.findViewById(R.id.tv_levelFailed);
        btn_failedHome = dialog_failed.findViewById(R.id.btn_failedHome);
        btn_homeCancel = dialog_home.findViewById(R.id.btn_homeCancel);
        btn_homeSure = dialog_home.findViewById(R.id.btn_homeSure);
        // Saved progress must be loaded before the labels below are filled, because they print
        // chapter, level and key_number.
        bilgileriAl();
        tv_chapter.setText("Chapter: "+chapter);
        tv_level.setText("Level: "+level);
        tv_coins.setText("Coins: "+key_number);
        // Each level allows seven swaps. Every finished swap uses one, and when the count reaches
        // 0, kontrol settles the level as passed or failed.
        moves=7;
        tv_sumTarget.setText(target+"");
        tv_moves.setText(""+moves);

        // The icon and label start out showing the stored sound setting.
        if(sound==true){
            iv_soundPlay.setImageResource(R.drawable.good_icon);
            tv_soundPlay.setText("Sound On");
        }
        else{
            iv_soundPlay.setImageResource(R.drawable.no_icon);
            tv_soundPlay.setText("Sound Off");
        }
        // The home button on the passed dialog calls finish() before starting HomePage, so this
        // finished board is not left on the back stack.
        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });
        // The icon and its label run the same toggle. Each flip updates both views and saves the
        // setting at once through bilgileriYaz, so it persists after the screen is left.
        iv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sound==true){
                    sound=false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }
                else{
                    sound=true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }

            }
        });
        // This is the same toggle as the icon's, bound to the label so that either view works.
        tv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(sound==true){
                    sound=false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }
                else{
                    sound=true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }

            }
        });
        // The leave-level confirmation only opens while moves remain. At 0 moves, kontrol has
        // already locked the board and opened a result dialog with its own home button.
        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(moves>0){
                    dialog_home.show();
                }

            }
        });
        // Same rule as the label: the home icon asks for confirmation only while moves remain.
        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(moves>0){
                    dialog_home.show();
                }

            }
        });
        // Spending a coin unlocks n3: button_active lets n3's click handler start swaps, and it
        // stops backgroundReset from redrawing the locked look. The new coin count is saved
        // locally first and then sent to the server. With 0 coins the tap does nothing, and the
        // dialog stays open until btn_close is used.
        btn_useAKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(key_number>0){
                    key_number--;
                    bilgileriYaz();
                    button_active=true;
                    tv_coins.setText("Coins: "+key_number);
                    Toast.makeText(Game46.this,"Number Released",Toast.LENGTH_SHORT).show();
                    n3.setBackgroundResource(R.drawable.numbers);
                    // The server reply is parsed and its success value is read, but nothing else
                    // depends on it; a reply without a boolean success field only prints a stack
                    // trace.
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
                    // Each update builds a fresh Volley queue and gives UpdateRequest the current
                    // id, username, chapter, level and coin count.
                    UpdateRequest updateRequest = new UpdateRequest(id,username, chapter, level,key_number, responseListener);
                    RequestQueue queue = Volley.newRequestQueue(Game46.this);
                    queue.add(updateRequest);
                    dialog2.dismiss();
                }
            }
        });
        // Closing the offer without paying leaves n3 locked, so tapping it again reopens this
        // dialog.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });
        // After a failed level, this button returns home; the coin was already taken in kontrol,
        // so nothing more is charged here.
        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });
        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_home.dismiss();
            }
        });
        // Confirming the exit mid-level costs one coin, which is stored through bilgileriYaz
        // before HomePage starts.
        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key_number--;
                bilgileriYaz();
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });

        // The board is built as a random arrangement of 1 to 9 and redrawn until it is not already
        // solved, so the player always has at least one swap to make. For example, rows 2 7 6 / 9
        // 5 1 / 4 3 8 each sum to 15, but cells 1, 3 and 8 give 7+9+8=24, so check becomes false
        // and that board is kept.
        while (check){//bulmaca oluştur//
            Random rnd = new Random();
            // All slots are cleared first, so values left from a rejected board do not count as
            // duplicates in the next draw.
            for(int i=0;i<9;i++){
                s[i]=0;
            }
            // Rejection sampling: if the drawn value is already present, j is stepped back so the
            // same slot is drawn again. Unfilled slots still hold 0 and draws run from 1 to 9, so
            // empty slots never match; each slot ends up with a distinct value.
            for (j=0;j<9;j++){
                int yedek=rnd.nextInt(9)+1;
                kontrol=true;
                for(int i=0;i<9;i++){
                    if(s[i]==yedek){
                        kontrol=false;
                    }
                }
                if(kontrol==true){
                        s[j]=yedek;
                }
                else{
                    // The loop's j++ cancels this step, so the same slot is tried again.
                    j=j-1;
                }
            }
            r1=s[0]+s[1]+s[2];
            r2=s[3]+s[4]+s[5];
            r3=s[6]+s[7]+s[8];
            c1=s[1]+s[3]+s[8];
            // A board that already meets all four sums is discarded and drawn again.
            if(r1==target && c1==target && r2==target && r3==target){
                check=true;
            }
            else{
                check=false;
            }
        }//while
        // On the first draw no cell is 0, so sayilariYaz only paints the values and the sums.
        sayilariYaz();
        // This is the two-tap swap. The first tap lifts this cell's value into bos1 and leaves 0
        // in its place, and making the cell unclickable stops it from also being the second tap.
        // The second tap, on another cell, saves that cell's value in bos2, writes bos1 there, and
        // locks every button. Example: with s[0]=4 and s[5]=9, tapping n0 then n5 gives bos1=4,
        // s[0]=0, bos2=9, s[5]=4; after 700 ms, sayilariYaz sets s[0] to 9.
        n0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[0];
                    s[0]=0;
                    ses1Play();
                }
                else{
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[0];
                    s[0]=bos1;
                    pressed=0;
                    // Locking every cell stops a third tap from starting a new swap while bos1,
                    // bos2 and the 0 cell are still waiting for the delayed task.
                    clickableOff();
                    ses1Play();
                    // After 700 ms, with both cells still highlighted, the task restores their
                    // look and clicks, charges one move, and redraws, which completes the swap.
                    // Only then does it judge the board: kontrol must run after sayilariYaz
                    // because it reads the r1, r2, r3 and c1 that sayilariYaz recomputes.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);

                }
            }//onClick//
        });
        // Same two-tap swap as n0, for cell 1, which counts in both row 1 and the cross sum.
        n1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[1];
                    s[1]=0;
                    ses1Play();
                }
                else{
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[1];
                    s[1]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Same two-tap swap, for cell 2, which counts only in row 1.
        n2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[2];
                    s[2]=0;
                    ses1Play();
                }
                else{
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[2];
                    s[2]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Cell 3 counts in row 2 and in the cross sum. Until a coin unlocks it, a tap opens the
        // unlock offer instead of swapping. pressed is left unchanged in that case, so a swap
        // already started on another cell still waits for its second tap.
        n3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(button_active==true){
                    pressed=pressed+1;
                    if(pressed ==1){
                        n3.setClickable(false);
                        n3.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1=s[3];
                        s[3]=0;
                        ses1Play();
                    }
                    else{
                        n3.setClickable(false);
                        n3.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2=s[3];
                        s[3]=bos1;
                        pressed=0;
                        clickableOff();
                        ses1Play();
                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backgroundReset();
                                clickableReset();
                                moves=moves-1;
                                tv_moves.setText(""+moves);
                                sayilariYaz();
                                kontrol();
                                ses2Play();

                            }
                        }, 700);
                    }
                }
                else{
                    // The dialog is shown and then made non-cancelable, so back presses and
                    // outside taps cannot dismiss it; only its two buttons close it.
                    dialog2.show();
                    dialog2.setCancelable(false);
                }

            }//onClick//
        });
        // Same two-tap swap, for cell 4, which counts only in row 2.
        n4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[4];
                    s[4]=0;
                    ses1Play();
                }
                else{
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[4];
                    s[4]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Same two-tap swap, for cell 5, which counts only in row 2.
        n5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[5];
                    s[5]=0;
                    ses1Play();
                }
                else{
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[5];
                    s[5]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Same two-tap swap, for cell 6, which counts only in row 3.
        n6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[6];
                    s[6]=0;
                    ses1Play();
                }
                else{
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[6];
                    s[6]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Same two-tap swap, for cell 7, which counts only in row 3.
        n7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[7];
                    s[7]=0;
                    ses1Play();
                }
                else{
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[7];
                    s[7]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }//onClick//
        });
        // Same two-tap swap, for cell 8, which counts in both row 3 and the cross sum.
        n8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                pressed=pressed+1;
                if(pressed ==1){
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1=s[8];
                    s[8]=0;
                    ses1Play();
                }
                else{
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2=s[8];
                    s[8]=bos1;
                    pressed=0;
                    clickableOff();
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves=moves-1;
                            tv_moves.setText(""+moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();

                        }
                    }, 700);
                }
            }
        });

    }//on create//
    /**
     * Completes any pending swap, then redraws the board. Cell values are 1 to 9 and a swap
     * empties only one cell, so the only 0 here is the cell lifted by the first tap; it receives
     * bos2, the value pushed out by the second tap. Each sum button turns green when its sum
     * equals target and red otherwise.
     */
    public void sayilariYaz(){//butonlardaki sayılar yerlestirme//
        for(int i=0;i<9;i++){
            if(s[i]==0){
                s[i]=bos2;
            }
        }
        n0.setText(""+s[0]);
        n1.setText(""+s[1]);
        n2.setText(""+s[2]);
        n3.setText(""+s[3]);
        n4.setText(""+s[4]);
        n5.setText(""+s[5]);
        n6.setText(""+s[6]);
        n7.setText(""+s[7]);
        n8.setText(""+s[8]);
        // The cross sum uses cells 1, 3 and 8, so it shares exactly one cell with each row; any
        // swap involving those cells changes it.
        r1=s[0]+s[1]+s[2];
        r2=s[3]+s[4]+s[5];
        r3=s[6]+s[7]+s[8];
        c1=s[1]+s[3]+s[8];
        sum_r1.setText(""+r1);
        sum_r2.setText(""+r2);
        sum_r3.setText(""+r3);
        sum_c1.setText(""+c1);
        if(r1==target){
            sum_r1.setBackgroundResource(R.drawable.numbers_green);
        }
        else{
            sum_r1.setBackgroundResource(R.drawable.numbers_red);
        }
        if(r2==target){
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
        }
        else{
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
        }
        if(r3==target){
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
        }
        else{
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
        }
        if(c1==target){
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
        }
        else{
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
        }
    }//sayilari yaz//

    /**
     * n3 keeps its closed look until it is unlocked, so the reset after each swap does not make a
     * locked cell look open.
     */
    public void backgroundReset(){
        n0.setBackgroundResource(R.drawable.numbers);
        n1.setBackgroundResource(R.drawable.numbers);
        n2.setBackgroundResource(R.drawable.numbers);
        n4.setBackgroundResource(R.drawable.numbers);
        n5.setBackgroundResource(R.drawable.numbers);
        n6.setBackgroundResource(R.drawable.numbers);
        n7.setBackgroundResource(R.drawable.numbers);
        n8.setBackgroundResource(R.drawable.numbers);
        if(button_active){
            n3.setBackgroundResource(R.drawable.numbers);
        }
        else{
            n3.setBackgroundResource(R.drawable.closed);
        }
    }
    /**
     * n3 is made clickable along with the rest. Whether its tap swaps or opens the offer is
     * decided in its handler by button_active.
     */
    public void clickableReset(){
        n0.setClickable(true);
        n1.setClickable(true);
        n2.setClickable(true);
        n3.setClickable(true);
        n4.setClickable(true);
        n5.setClickable(true);
        n6.setClickable(true);
        n7.setClickable(true);
        n8.setClickable(true);
    }
    /**
     * Used between the second tap and the delayed swap, so no tap can change pressed, bos1 or bos2
     * while a swap is pending.
     */
    private void clickableOff(){
        n0.setClickable(false);
        n1.setClickable(false);
        n2.setClickable(false);
        n3.setClickable(false);
        n4.setClickable(false);
        n5.setClickable(false);
        n6.setClickable(false);
        n7.setClickable(false);
        n8.setClickable(false);
    }
    /**
     * Runs after each swap, with moves already reduced. While moves remain, only a solved board
     * ends the level. At 0 moves the board is either passed or failed, and every cell is disabled
     * in both cases, so moves never drops below 0. Example: a board solved on the third swap
     * leaves moves=4, so key_number rises by 4.
     */
    public  void kontrol(){//oyun kontrol//
        if(moves>0){
            if(r1==target && c1==target && r2==target &&r3==target){
                won=true;
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                // level is raised here, before basardin runs, so basardin prints level-1 as the
                // level just passed.
                level=level+1;
                ses3Play();
                // The remaining moves become the coin reward.
                key_number=key_number+moves;//anahtar kazanma//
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
                // The result is sent to the server and then stored locally through bilgileriYaz.
                UpdateRequest updateRequest = new UpdateRequest(id,username, chapter, level,key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game46.this);
                queue.add(updateRequest);
                bilgileriYaz();
                final Handler handler = new Handler();
                // The passed dialog opens after 700 ms, once the final redraw and the ses3 sound
                // have begun.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();

                    }
                }, 700);

            }
        }
        else if(moves==0){
            // Solved on the last swap: this follows the same path as a win with moves left, but
            // moves is 0, so no coins are added.
            if(r1==target && c1==target && r2==target &&r3==target){
                won=true;
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                level=level+1;
                ses3Play();
                key_number=key_number+moves;//anahtar kazanma//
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
                UpdateRequest updateRequest = new UpdateRequest(id,username, chapter, level,key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game46.this);
                queue.add(updateRequest);
                bilgileriYaz();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();

                    }
                }, 700);

            }//basardin//
            else{
                // Out of moves and unsolved: the cells are locked and one coin is taken. level is
                // not raised, and the failed dialog follows after 700 ms.
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                key_number=key_number-1;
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
                UpdateRequest updateRequest = new UpdateRequest(id,username, chapter, level,key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game46.this);
                queue.add(updateRequest);
                bilgileriYaz();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        failed();

                    }
                }, 700);

            }
        }//kaybettin//
    }//check//

    /**
     * tv_earnedKey shows moves, which is the amount kontrol just added to key_number. The dialog
     * is non-cancelable, so only its home button leaves.
     */
    public void basardin(){
        dialog.show();
        tv_levelPassed.setText("Level "+(level-1)+" Passed");
        tv_earnedKey.setText(""+moves);
        dialog.setCancelable(false);
    }
    @Override
    public void onBackPressed() {
        return;
    }
    /**
     * Each player is started here only when sound is on; toggling sound takes effect on the next
     * tap.
     */
    public void ses1Play(){
        if(sound==true){
            ses1.start();//ses//
        }
    }
    public void ses2Play(){
        if(sound==true){
            ses2.start();//ses//
        }
    }
    public void ses3Play(){
        if(sound==true){
            ses3.start();//ses//
        }
    }
    /**
     * If nothing is saved yet, sound is on, chapter and level are 1, coins are 0, and id and
     * username are null.
     */
    public void bilgileriAl(){//bilgi alma//
        SharedPreferences sp = getSharedPreferences("MyData",MODE_PRIVATE);
        id = sp.getString("id",null);
        username = sp.getString("username",null);
        sound = sp.getBoolean("sound",true);
        chapter = sp.getInt("chapter",1);
        level = sp.getInt("level",1);
        key_number = sp.getInt("key_number",0);


    }
    /**
     * Writes sound, chapter, level and key_number, but not id or username. apply() returns at once
     * and writes to disk in the background.
     */
    public void bilgileriYaz(){
        SharedPreferences sp = getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor spEditor =  sp.edit();
        spEditor.putBoolean("sound",sound);
        spEditor.putInt("chapter",chapter);
        spEditor.putInt("level",level);
        spEditor.putInt("key_number",key_number);
        spEditor.apply();
    }
    /**
     * level was not raised on failure, so the message names the level just played.
     */
    public void failed(){
        dialog_failed.show();
        tv_levelFailed.setText("Level "+level+" Failed");
        dialog_failed.setCancelable(false);
    }
}//class//
