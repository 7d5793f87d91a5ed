/*
 * Runs one level of a number puzzle in which the values 1 to 15 are dealt at random onto a grid of
 * five rows with three buttons each. The player swaps pairs of cells so that every row, plus the
 * outer columns of rows 1, 3 and 5, sums to the target within nine moves. A swap takes two taps:
 * the first parks a value in bos1 and zeroes its cell, and the second writes bos1 into its own
 * cell and keeps the old value in bos2. A delayed step then calls sayilariYaz to fill the zero
 * from bos2 and redraw the sums, and after that kontrol judges the board. The middle cells of rows
 * 1, 3 and 5 start locked and cost a coin to open. Level, coins and sound are read and written
 * through SharedPreferences by bilgileriAl and bilgileriYaz, and an UpdateRequest sends them to a
 * server on unlock, win and loss.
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
 * All game state lives in fields shared by the click listeners, the delayed runnables and the
 * helper methods; savedInstanceState is never read, so a recreated activity deals a fresh board
 * with moves back at 9 and all three locks closed again.
 */
public class Game70 extends AppCompatActivity {
    /**
     * n0 to n14 show cells[0] to cells[14] in reading order, three per row; sum_r1 to sum_r5 show
     * the row sums and sum_c1, sum_c2 the two column sums; btn_close and the buttons after it
     * belong to the dialogs and are found through them.
     */
    Button n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, sum_r1, sum_r2, sum_r3, sum_r4, sum_r5, sum_c1, sum_c2, btn_close, btn_useAKey, btn_failedHome,btn_homePage,btn_homeCancel,btn_homeSure;
    /**
     * tv_earnedKey, tv_levelPassed, tv_lostKey and tv_levelFailed sit inside the result dialogs;
     * the rest belong to the activity layout.
     */
    TextView tv_sumTarget, tv_level, tv_coins, tv_moves, tv_lostKey, tv_chapter, tv_earnedKey, tv_levelPassed,tv_homePage,tv_soundPlay,tv_levelFailed;
    ImageView iv_homePage,iv_soundPlay;
    /**
     * Board values, where index i is row i/3 + 1 and position i%3 within the row; a 0 marks the
     * cell emptied by the first tap of a swap until sayilariYaz refills it from bos2.
     */
    int[] cells;
    /**
     * pressed counts taps of the swap under way and is 0 or 1 between clicks; bos1 holds the value
     * lifted by the first tap, bos2 the value displaced by the second; moves is the swaps left and
     * key_number the coin balance.
     */
    int level, key_number, moves, pressed, bos1, bos2;
    int filled;
    /**
     * These sums are cached so kontrol can test them, which means sayilariYaz must recompute them
     * before kontrol runs; activate records which locked cell opened the unlock dialog, 1 for n1,
     * 2 for n7 and 3 for n13.
     */
    int c1, c2, r1, r2, r3, r4, r5, activate,chapter;
    /**
     * Every row and both column sums must equal this value; 24 fits because 1 + 2 + ... + 15 =
     * 120, and 120 spread over five rows of three is 24 per row.
     */
    int target;
    Context context;
    /**
     * ses1 plays on each tap, ses2 when a swap settles and ses3 on a win, each only while sound is
     * true.
     */
    MediaPlayer ses1, ses2, ses3;
    String id, username;
    /**
     * dialog is the success screen, dialog2 the unlock prompt for a locked cell, dialog_failed the
     * loss screen and dialog_home the confirmation for leaving mid-level.
     */
    Dialog dialog, dialog2, dialog_failed,dialog_home;
    /**
     * button_active, button_active2 and button_active3 mark n1, n7 and n13 as unlocked; kontrol is
     * the duplicate flag of the shuffle, check keeps the shuffle looping, and won is set once the
     * board is solved.
     */
    boolean button_active, button_active2, button_active3, sound, kontrol = false, check = true, won;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        won = false;
        // The fullscreen flag is set on the window before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game70);

        // Starting at 0 makes the first tap of the level act as the first half of a swap.
        pressed = 0;

        context = this;

        // A fresh int array is all zeros, and the shuffle's duplicate scan depends on that: empty
        // slots hold 0 and every drawn value is at least 1, so the two never match.
        cells = new int[15];

        //region Tanimlamalar
        target = 24;

        // All three locked cells start closed on every creation of the activity; unlocking is not
        // stored in preferences.
        button_active = false;
        button_active2 = false;
        button_active3 = false;

        // Activity-layout views; the dialog views come later from each dialog's own layout.
        tv_level = findViewById(R.id.tv_level);
        tv_coins = findViewById(R.id.tv_coins);
        tv_sumTarget = findViewById(R.id.tv_sumTarget);
        tv_moves = findViewById(R.id.tv_moves);
        tv_chapter = findViewById(R.id.tv_chapter);

        n0 = findViewById(R.id.n0);
        n1 = findViewById(R.id.n1);
        n2 = findViewById(R.id.n2);
        n3 = findViewById(R.id.n3);
        n4 = findViewById(R.id.n4);
        n5 = findViewById(R.id.n5);
        n6 = findViewById(R.id.n6);
        n7 = findViewById(R.id.n7);
        n8 = findViewById(R.id.n8);
        n9 = findViewById(R.id.n9);
        n10 = findViewById(R.id.n10);
        n11 = findViewById(R.id.n11);
        n12 = findViewById(R.id.n12);
        n13 = findViewById(R.id.n13);
        n14 = findViewById(R.id.n14);

        sum_r1 = findViewById(R.id.sum_r1);
        sum_r2 = findViewById(R.id.sum_r2);
        sum_r3 = findViewById(R.id.sum_r3);
        sum_r4 = findViewById(R.id.sum_r4);
        sum_r5 = findViewById(R.id.sum_r5);
        sum_c1 = findViewById(R.id.sum_c1);
        sum_c2 = findViewById(R.id.sum_c2);

        tv_homePage = findViewById(R.id.tv_homePage);
        tv_soundPlay = findViewById(R.id.tv_soundPlay);

        iv_homePage = findViewById(R.id.iv_homeIcon);
        iv_soundPlay = findViewById(R.id.iv_soundPlay);

        // One MediaPlayer per sound, created ready to start so the play helpers only need start().
        ses1 = MediaPlayer.create(this, R.raw.ses1);
        ses2 = MediaPlayer.create(this, R.raw.ses2);
        ses3 = MediaPlayer.create(this, R.raw.sound_level_open);

        // requestWindowFeature must come before setContentView, which this order keeps for all
        // four dialogs; each dialog fills the screen with no title bar.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT,android.app.ActionBar.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom);

        dialog2 = new Dialog(context);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT,android.app.ActionBar.LayoutParams.MATCH_PARENT);
        dialog2.setContentView(R.layout.closed_numbers);

        dialog_failed = new Dialog(context);
        dialog_failed.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_failed.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT,android.app.ActionBar.LayoutParams.MATCH_PARENT);
        dialog_failed.setContentView(R.layout.failed_custom);

        dialog_home = new Dialog(context);
        dialog_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_home.getWindow().setLayout(android.app.ActionBar.LayoutParams.MATCH_PARENT,android.app.ActionBar.LayoutParams.MATCH_PARENT);
        dialog_home.setContentView(R.layout.go_to_homepage);

        // These views live in the dialog layouts, so they must be looked up on the dialog and not
        // on the activity.
        btn_homePage = dialog.findViewById(R.id.btn_homePage);
        tv_earnedKey = dialog.findViewById(R.id.tv_earnedKey);
        tv_lostKey = dialog_failed.findViewById(R.id.tv_lostKey);
        tv_levelPassed = dialog.findViewById(R.id.tv_levelPassed);

        btn_close = dialog2.findViewById(R.id.btn_close);
        btn_useAKey = dialog2.findViewById(R.id.btn_useAKey);

        tv_levelFailed = dialog_failed.findViewById(R.id.tv_levelFailed);
        btn_failedHome = dialog_failed.findViewById(R.id.btn_failedHome);

        btn_homeSure = dialog_home.findViewById(R.id.btn_homeSure);
        btn_homeCancel = dialog_home.findViewById(R.id.btn_homeCancel);

        // Loads the saved progress first, because the header texts and the sound icon below depend
        // on chapter, level, key_number and sound.
        bilgileriAl();

        tv_chapter.setText("Chapter: " + chapter);
        tv_level.setText("Level: " + level);
        tv_coins.setText("Coins: " + key_number);
        // Every level starts with nine moves, and each completed swap spends one.
        moves = 9;
        tv_sumTarget.setText("" + target);
        tv_moves.setText("" + moves);
        // The icon and label reflect the saved sound setting before the player can toggle it.
        if(sound){
            iv_soundPlay.setImageResource(R.drawable.good_icon);
            tv_soundPlay.setText("Sound On");
        }
        else{
            iv_soundPlay.setImageResource(R.drawable.no_icon);
            tv_soundPlay.setText("Sound Off");
        }
        //endregion

        //region IconClicks
        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the success dialog the player goes home with no coin charged, because
                // kontrol already saved and sent the new level and coins; finish() removes this
                // level from the back stack.
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });

        iv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips sound and saves it at once through bilgileriYaz, so the play helpers and
                // the next screen both see the new value.
                if(sound){
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }
                else{
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        tv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the icon above, so a tap on either the label or the icon switches
                // the sound.
                if(sound){
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }
                else{
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The leave confirmation appears only while moves remain; once moves reach 0 this
                // tap does nothing and the result dialog is the way out.
                if(moves > 0){
                    dialog_home.show();
                }
            }
        });

        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the label above, so a tap on either view behaves the same.
                if(moves > 0){
                    dialog_home.show();
                }
            }
        });

        //endregion

        //region DialogClicks
        btn_useAKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no coins the tap does nothing, and because dialog2 is not cancelable it
                // stays open until btn_close is tapped.
                if(key_number > 0){
                    // One coin buys one unlock; the new balance is saved locally, shown on the
                    // header and then sent to the server.
                    key_number -= 1;
                    bilgileriYaz();
                    tv_coins.setText("Coins: " + key_number);

                    Toast.makeText(Game70.this, "Number Released", Toast.LENGTH_SHORT).show();

                    // activate was set by the locked cell's own tap, so only that cell opens; its
                    // flag lets later taps swap, and its background leaves the closed image.
                    if(activate == 1){
                        button_active = true;
                        n1.setBackgroundResource(R.drawable.numbers);
                    }
                    else if(activate == 2){
                        button_active2 = true;
                        n7.setBackgroundResource(R.drawable.numbers);
                    }
                    else if(activate == 3){
                        button_active3 = true;
                        n13.setBackgroundResource(R.drawable.numbers);
                    }

                    // The reply is parsed only for its success flag, and the result does not
                    // change local state; a body that is not JSON or lacks the key is only logged.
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

                    // Sends the reduced balance together with the id and username read in
                    // bilgileriAl and the current chapter and level.
                    UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                    // Volley sends the request on its own worker threads and calls the listener
                    // back on the main thread, so the dialog closes without waiting for the reply.
                    RequestQueue queue = Volley.newRequestQueue(Game70.this);
                    queue.add(updateRequest);


                    // Closing only happens after a successful spend; with zero coins the dialog
                    // remains open.
                    dialog2.dismiss();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the prompt without spending anything, so the cell stays locked and a
                // later tap asks again.
                dialog2.dismiss();
            }
        });

        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves the loss screen for home; the coin for the loss was already taken and
                // saved in kontrol.
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });

        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling returns to the board with moves and the swap in progress unchanged.
                dialog_home.dismiss();
            }
        });

        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving mid-level through the confirmation costs one coin, saved locally before
                // the switch; there is no balance check, so a balance of 0 is saved as -1.
                key_number -= 1;
                bilgileriYaz();
                Intent intent = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(intent);
            }
        });
        //endregion

        // Deal the numbers 1..15 in random order until the board does not start out solved
        while (check){
            // A new Random is made on each pass of the loop, and a pass only repeats when the
            // previous deal came out already solved.
            Random rnd = new Random();
            int yedek;

            // Clearing matters on a repeat pass: the duplicate scan reads all 15 slots, so values
            // left from a rejected deal would reject every draw and the loop would never end.
            for(int i=0; i<15; i++){
                cells[i] = 0;
            }

            filled = 0;

            while(filled < 15){
                // Rejection sampling draws 1 to 15 and keeps a value only if no slot holds it yet;
                // with 14 slots filled, only one value is accepted, a 1 in 15 chance per draw.
                yedek = rnd.nextInt(15) + 1;
                kontrol = true;
                for(int i=0; i<15; i++){
                    if(cells[i] == yedek){
                        kontrol = false;
                    }
                }

                // An accepted value goes into the next free slot, so the slots fill in order from
                // 0 to 14.
                if(kontrol){
                    cells[filled] = yedek;
                    filled++;
                }
            }

            // Same cell groups as sayilariYaz: each row is three consecutive indices, c1 is the
            // left cells of rows 1, 3 and 5 (0, 6, 12) and c2 their right cells (2, 8, 14).
            c1 = cells[0] + cells[6] + cells[12];
            c2 = cells[2] + cells[8] + cells[14];
            r1 = cells[0] + cells[1] + cells[2];
            r2 = cells[3] + cells[4] + cells[5];
            r3 = cells[6] + cells[7] + cells[8];
            r4 = cells[9] + cells[10] + cells[11];
            r5 = cells[12] + cells[13] + cells[14];

            // The deal is kept as soon as any single sum misses the target; only a fully solved
            // deal is drawn again.
            if(!(r1 == target && r2 == target && r3 == target && r4 == target && r5 == target && c1 == target && c2 == target)){
                check = false;
            }
        }

        // Shows the deal and colors the sums; at this point bos2 is still 0 and no cell holds 0,
        // so the refill loop in sayilariYaz changes nothing.
        sayilariYaz();

        //region Clicks
        n0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pressed becomes 1 on the first tap of a swap and 2 on the second, and any value
                // other than 1 takes the second-tap branch; n0 is the left cell of row 1 and feeds
                // r1 and c1.
                pressed++;

                if (pressed == 1) {
                    // Making the tapped cell unclickable keeps the same cell from being picked as
                    // both ends of one swap.
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    // Lifts the value into bos1 and leaves 0 in the cell, the hole that
                    // sayilariYaz later fills.
                    bos1 = cells[0];
                    cells[0] = 0;
                    ses1Play();
                }
                else {
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);

                    // Example: a first tap on a cell holding 5 and then a tap on n0 holding 9
                    // gives bos1 = 5, bos2 = 9 and cells[0] = 5, with a 0 left in the first cell
                    // for sayilariYaz to turn into 9.
                    bos2 = cells[0];
                    cells[0] = bos1;
                    // Every cell is frozen during the 700 ms pause so no new swap can begin before
                    // the board is redrawn; pressed resets now for the next swap.
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    // The Handler is built on the UI thread, so the runnable runs there. Its order
                    // matters: restore looks and clickability, spend a move, refill and re-sum
                    // through sayilariYaz, then let kontrol read those fresh sums.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            // moves can reach 0 here, and kontrol then settles a win or a loss.
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n1 is the locked middle cell of row 1; while locked, a tap opens the unlock
                // prompt and does not touch pressed, so a first tap made elsewhere stays pending.
                if(button_active){
                    pressed++;

                    if (pressed == 1) {
                        n1.setClickable(false);
                        n1.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = cells[1];
                        cells[1] = 0;
                        ses1Play();
                    }
                    else {
                        n1.setClickable(false);
                        n1.setBackgroundResource(R.drawable.numbers_pressed);

                        bos2 = cells[1];
                        cells[1] = bos1;
                        clickableOff();
                        pressed = 0;

                        ses1Play();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backgroundReset();
                                clickableReset();
                                moves--;
                                tv_moves.setText("" + moves);
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }
                        }, 700);
                    }
                }
                else{
                    // The prompt is made non-cancelable so it closes only through btn_useAKey or
                    // btn_close; activate = 1 tells btn_useAKey to open n1.
                    dialog2.show();
                    dialog2.setCancelable(false);
                    activate = 1;
                }
            }
        });

        n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n2 is the right cell of row 1 and feeds r1 and c2; apart from the index, this
                // handler works like n0's.
                pressed++;

                if (pressed == 1) {
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[2];
                    cells[2] = 0;
                    ses1Play();
                }
                else {
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[2];
                    cells[2] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n3 is the left cell of row 2, and it feeds only r2, because no column sum
                // includes row 2.
                pressed++;

                if (pressed == 1) {
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[3];
                    cells[3] = 0;
                    ses1Play();
                }
                else {
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[3];
                    cells[3] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n4 is the middle of row 2 and feeds only r2.
                pressed++;

                if (pressed == 1) {
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[4];
                    cells[4] = 0;
                    ses1Play();
                }
                else {
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[4];
                    cells[4] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n5 is the right cell of row 2 and feeds only r2.
                pressed++;

                if (pressed == 1) {
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[5];
                    cells[5] = 0;
                    ses1Play();
                }
                else {
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[5];
                    cells[5] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n6 is the left cell of row 3 and feeds r3 and c1.
                pressed++;

                if (pressed == 1) {
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[6];
                    cells[6] = 0;
                    ses1Play();
                }
                else {
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[6];
                    cells[6] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n7 is the locked middle cell of row 3 and feeds only r3; it follows the same
                // lock rules as n1.
                if(button_active2){
                    pressed++;

                    if (pressed == 1) {
                        n7.setClickable(false);
                        n7.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = cells[7];
                        cells[7] = 0;
                        ses1Play();
                    }
                    else {
                        n7.setClickable(false);
                        n7.setBackgroundResource(R.drawable.numbers_pressed);

                        bos2 = cells[7];
                        cells[7] = bos1;
                        clickableOff();
                        pressed = 0;

                        ses1Play();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backgroundReset();
                                clickableReset();
                                moves--;
                                tv_moves.setText("" + moves);
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }
                        }, 700);
                    }
                }
                else{
                    dialog2.show();
                    dialog2.setCancelable(false);
                    // activate = 2 tells btn_useAKey to open n7.
                    activate = 2;
                }
            }
        });

        n8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n8 is the right cell of row 3 and feeds r3 and c2.
                pressed++;

                if (pressed == 1) {
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[8];
                    cells[8] = 0;
                    ses1Play();
                }
                else {
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[8];
                    cells[8] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n9 is the left cell of row 4 and feeds only r4.
                pressed++;

                if (pressed == 1) {
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[9];
                    cells[9] = 0;
                    ses1Play();
                }
                else {
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[9];
                    cells[9] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n10 is the middle of row 4 and feeds only r4.
                pressed++;

                if (pressed == 1) {
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[10];
                    cells[10] = 0;
                    ses1Play();
                }
                else {
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[10];
                    cells[10] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n11 is the right cell of row 4 and feeds only r4.
                pressed++;

                if (pressed == 1) {
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[11];
                    cells[11] = 0;
                    ses1Play();
                }
                else {
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[11];
                    cells[11] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n12 is the left cell of row 5 and feeds r5 and c1.
                pressed++;

                if (pressed == 1) {
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[12];
                    cells[12] = 0;
                    ses1Play();
                }
                else {
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[12];
                    cells[12] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        n13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n13 is the locked middle cell of row 5 and feeds only r5; it follows the same
                // lock rules as n1.
                if(button_active3){
                    pressed++;

                    if (pressed == 1) {
                        n13.setClickable(false);
                        n13.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = cells[13];
                        cells[13] = 0;
                        ses1Play();
                    }
                    else {
                        n13.setClickable(false);
                        n13.setBackgroundResource(R.drawable.numbers_pressed);

                        bos2 = cells[13];
                        cells[13] = bos1;
                        clickableOff();
                        pressed = 0;

                        ses1Play();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backgroundReset();
                                clickableReset();
                                moves--;
                                tv_moves.setText("" + moves);
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }
                        }, 700);
                    }
                }
                else{
                    dialog2.show();
                    dialog2.setCancelable(false);
                    // activate = 3 tells btn_useAKey to open n13.
                    activate = 3;
                }
            }
        });

        n14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // n14 is the right cell of row 5 and feeds r5 and c2.
                pressed++;

                if (pressed == 1) {
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = cells[14];
                    cells[14] = 0;
                    ses1Play();
                }
                else {
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);

                    bos2 = cells[14];
                    cells[14] = bos1;
                    clickableOff();
                    pressed = 0;

                    ses1Play();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }

            }

        });

        //endregion
    }

    /**
     * The back key is swallowed, so the level can only be left through the home confirmation or
     * the buttons of the result dialogs.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Fills the swap's hole, writes all fifteen numbers, recomputes the seven sums into the fields
     * kontrol reads, and colors each sum green when it hits the target and red otherwise.
     */
    public void sayilariYaz () {
        //region SayiYazdirma

        for(int i=0; i<15; i++){
            // After a finished swap exactly one cell holds 0, and it takes bos2, the value
            // displaced by the second tap, which completes the exchange.
            if(cells[i] == 0){
                cells[i] = bos2;
            }
        }

        n0.setText("" + cells[0]);
        n1.setText("" + cells[1]);
        n2.setText("" + cells[2]);
        n3.setText("" + cells[3]);
        n4.setText("" + cells[4]);
        n5.setText("" + cells[5]);
        n6.setText("" + cells[6]);
        n7.setText("" + cells[7]);
        n8.setText("" + cells[8]);
        n9.setText("" + cells[9]);
        n10.setText("" + cells[10]);
        n11.setText("" + cells[11]);
        n12.setText("" + cells[12]);
        n13.setText("" + cells[13]);
        n14.setText("" + cells[14]);

        // Recomputed from the refilled cells, so the sum buttons and kontrol both see the board
        // after the swap.
        c1 = cells[0] + cells[6] + cells[12];
        c2 = cells[2] + cells[8] + cells[14];
        r1 = cells[0] + cells[1] + cells[2];
        r2 = cells[3] + cells[4] + cells[5];
        r3 = cells[6] + cells[7] + cells[8];
        r4 = cells[9] + cells[10] + cells[11];
        r5 = cells[12] + cells[13] + cells[14];

        sum_r1.setText("" + r1);
        sum_r2.setText("" + r2);
        sum_r3.setText("" + r3);
        sum_r4.setText("" + r4);
        sum_r5.setText("" + r5);
        sum_c1.setText("" + c1);
        sum_c2.setText("" + c2);

        // Green marks a row or column already at the target, and red marks one still off.
        if (r1 == target) {
            sum_r1.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_r1.setBackgroundResource(R.drawable.numbers_red);
        }

        if (r2 == target) {
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
        }

        if (r3 == target) {
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
        }

        if (r4 == target) {
            sum_r4.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_r4.setBackgroundResource(R.drawable.numbers_red);
        }

        if (r5 == target) {
            sum_r5.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_r5.setBackgroundResource(R.drawable.numbers_red);
        }

        if (c1 == target) {
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
        }

        if (c2 == target) {
            sum_c2.setBackgroundResource(R.drawable.numbers_green);
        } else {
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
        }
        //endregion
    }

    /**
     * Clears the pressed look of both swapped cells by resetting every cell; n1, n7 and n13 go
     * back to the closed image unless their flag is set, which keeps a lock visible after each
     * swap.
     */
    public void backgroundReset () {
        //region ArkaplanReset
        n0.setBackgroundResource(R.drawable.numbers);
        n2.setBackgroundResource(R.drawable.numbers);
        n3.setBackgroundResource(R.drawable.numbers);
        n4.setBackgroundResource(R.drawable.numbers);
        n5.setBackgroundResource(R.drawable.numbers);
        n6.setBackgroundResource(R.drawable.numbers);
        n8.setBackgroundResource(R.drawable.numbers);
        n9.setBackgroundResource(R.drawable.numbers);
        n10.setBackgroundResource(R.drawable.numbers);
        n11.setBackgroundResource(R.drawable.numbers);
        n12.setBackgroundResource(R.drawable.numbers);
        n14.setBackgroundResource(R.drawable.numbers);

        if(button_active)
            n1.setBackgroundResource(R.drawable.numbers);
        else
            n1.setBackgroundResource(R.drawable.closed);

        if(button_active2)
            n7.setBackgroundResource(R.drawable.numbers);
        else
            n7.setBackgroundResource(R.drawable.closed);

        if(button_active3)
            n13.setBackgroundResource(R.drawable.numbers);
        else
            n13.setBackgroundResource(R.drawable.closed);
        //endregion
    }

    /**
     * Makes every cell tappable again, locked ones included, because a locked cell's handler shows
     * the unlock prompt instead of swapping.
     */
    public void clickableReset () {
        //region KlikEtBasmayaResetle
        n0.setClickable(true);
        n1.setClickable(true);
        n2.setClickable(true);
        n3.setClickable(true);
        n4.setClickable(true);
        n5.setClickable(true);
        n6.setClickable(true);
        n7.setClickable(true);
        n8.setClickable(true);
        n9.setClickable(true);
        n10.setClickable(true);
        n11.setClickable(true);
        n12.setClickable(true);
        n13.setClickable(true);
        n14.setClickable(true);
        //endregion
    }

    /**
     * Used only during the 700 ms pause after a second tap, and the delayed runnable undoes it
     * through clickableReset.
     */
    private void clickableOff () {
        n0.setClickable(false);
        n1.setClickable(false);
        n2.setClickable(false);
        n3.setClickable(false);
        n4.setClickable(false);
        n5.setClickable(false);
        n6.setClickable(false);
        n7.setClickable(false);
        n8.setClickable(false);
        n9.setClickable(false);
        n10.setClickable(false);
        n11.setClickable(false);
        n12.setClickable(false);
        n13.setClickable(false);
        n14.setClickable(false);
    }

    /**
     * Judges the board from the cached sums, so it must run after sayilariYaz. A solved board wins
     * whether moves are left or not; an unsolved board loses only at zero moves and otherwise
     * nothing happens.
     */
    public void kontrol () {
        if(moves > 0) {
            if(r1 == target && r2 == target && r3 == target && r4 == target && r5 == target && c1 == target && c2 == target){
                won = true;
                // setEnabled is used here and not setClickable, so a later clickableReset would
                // not bring the cells back.
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                n9.setEnabled(false);
                n10.setEnabled(false);
                n11.setEnabled(false);
                n12.setEnabled(false);
                n13.setEnabled(false);
                n14.setEnabled(false);

                // level advances before saving and sending, so both store the next level; basardin
                // therefore shows level - 1 as the one passed.
                level += 1;
                ses3Play();
                // Moves left over become coins: solving with 3 moves left adds 3.
                key_number += moves;

                // Response received from the server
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

                // Sends the advanced level and new balance; the listener only parses the reply,
                // and the local copy is written just after, whatever the reply says.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game70.this);
                queue.add(updateRequest);

                // Saves locally so the next screen's bilgileriAl reads the advanced level and
                // balance.
                bilgileriYaz();

                Handler handler = new Handler();
                // The success dialog appears after the same 700 ms pause used between the taps and
                // the refresh of a swap.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);
            }
        }
        else if(moves == 0) {
            // The swap that used the last move also solves the board, so the path matches a normal
            // win.
            if(r1 == target && r2 == target && r3 == target && r4 == target && r5 == target && c1 == target && c2 == target){
                won = true;
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                n9.setEnabled(false);
                n10.setEnabled(false);
                n11.setEnabled(false);
                n12.setEnabled(false);
                n13.setEnabled(false);
                n14.setEnabled(false);

                level += 1;
                ses3Play();
                // moves is 0 on this path, so a win on the last move adds no coins.
                key_number += moves;

                // Response received from the server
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

                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game70.this);
                queue.add(updateRequest);

                bilgileriYaz();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);
            }
            else{
                // Unsolved with no moves left: every cell is disabled and the level ends as a
                // loss.
                n0.setEnabled(false);
                n1.setEnabled(false);
                n2.setEnabled(false);
                n3.setEnabled(false);
                n4.setEnabled(false);
                n5.setEnabled(false);
                n6.setEnabled(false);
                n7.setEnabled(false);
                n8.setEnabled(false);
                n9.setEnabled(false);
                n10.setEnabled(false);
                n11.setEnabled(false);
                n12.setEnabled(false);
                n13.setEnabled(false);
                n14.setEnabled(false);

                // A loss costs one coin, and there is no floor, so a balance of 0 becomes -1.
                key_number -= 1;

                // Response received from the server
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

                // Sends the unchanged level and the reduced balance, so the level is not advanced
                // on a loss.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game70.this);
                queue.add(updateRequest);

                bilgileriYaz();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        failed();
                    }
                }, 700);
            }
        }
    }

    /**
     * Shows the non-cancelable success dialog; for example, a saved level of 5 is already 6 after
     * kontrol, so the text reads "Level 5 Passed", and tv_earnedKey shows moves, the count kontrol
     * added to key_number.
     */
    public void basardin () {
        dialog.show();
        tv_levelPassed.setText("Level " + (level-1) + " Passed");
        tv_earnedKey.setText("" + moves);
        dialog.setCancelable(false);
    }

    /**
     * sound is checked when the clip plays, not when the player is made, so a toggle takes effect
     * on the next tap.
     */
    public void ses1Play() {
        if(sound){
            ses1.start();
        }
    }

    public void ses2Play() {
        if(sound){
            ses2.start();
        }
    }

    public void ses3Play() {
        if(sound){
            ses3.start();
        }
    }

    /**
     * Reads the progress stored under "MyData"; if nothing was saved yet, id and username come
     * back null, sound on, chapter 1, level 1 and 0 coins.
     */
    public void bilgileriAl() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        id = sharedPreferences.getString("id", null);
        username = sharedPreferences.getString("username", null);
        sound = sharedPreferences.getBoolean("sound", true);
        chapter = sharedPreferences.getInt("chapter", 1);
        level = sharedPreferences.getInt("level", 1);
        key_number = sharedPreferences.getInt("key_number", 0);
    }

    /**
     * Writes back only sound, chapter, level and key_number, the values this screen can change,
     * and leaves id and username as they are; apply() updates the in-memory preferences at once
     * and writes to disk in the background.
     */
    public void bilgileriYaz(){
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sound", sound);
        editor.putInt("chapter", chapter);
        editor.putInt("level", level);
        editor.putInt("key_number", key_number);
        editor.apply();
    }

    /**
     * Unlike basardin, this shows level unchanged, because a loss never advances it; the dialog
     * cannot be cancelled, so btn_failedHome is the only way out.
     */
    public void failed() {
        dialog_failed.show();
        tv_levelFailed.setText("Level " + level + " Failed");
        dialog_failed.setCancelable(false);
    }
}
