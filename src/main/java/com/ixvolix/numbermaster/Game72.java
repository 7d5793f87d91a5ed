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
 * Activity for one level of a 4x4 puzzle: the numbers 1 to 16 are shuffled into the grid and the
 * player swaps pairs of cells until every row and column sums to target, within 9 moves. The four
 * corner cells n0, n3, n12 and n15 start locked and are opened by spending one key each.
 */
public class Game72 extends AppCompatActivity {
    TextView tv_level, tv_coins, tv_sumTarget, tv_moves, tv_chapter;
    Button n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15;
    Button sum_r1, sum_r2, sum_r3, sum_r4, sum_c1, sum_c2, sum_c3, sum_c4;
    Dialog dialog, dialog2, dialog_failed, dialog_home;
    Button btn_homePage, btn_close, btn_useAKey, btn_failedHome, btn_homeSure, btn_homeCancel;
    TextView tv_levelPassed, tv_earnedKey, tv_levelFailed, tv_lostKey, tv_homePage, tv_soundPlay;
    ImageView iv_homePage, iv_soundPlay;
    String id, username;
    int chapter, level, key_number;
    int j;
    int r1, r2, r3, r4, c1, c2, c3, c4;
    boolean kontrol = false;
    boolean check = true;
    /**
     * Clicks in the current swap. It is 0 before a swap starts and 1 after the first cell is
     * picked, and the second click resets it to 0.
     */
    int pressed = 0;
    /**
     * bos1 holds the value lifted from the first cell and bos2 the value lifted from the second
     * cell. The swap is only finished when sayilariYaz writes bos2 into the cell that was zeroed.
     */
    int bos1, bos2, moves;
    MediaPlayer ses1, ses2, ses3;
    boolean sound, won = false;
    Context context = this;
    /**
     * Grid in row-major order: cell (row, col) is s[row*4 + col] and button nK shows s[K]. A full
     * grid holds each of 1..16 exactly once, so 0 never appears except as the mark of a swap in
     * progress.
     */
    int[] s = new int[16];
    /**
     * Unlock flags for the corners: button_active is n0, button_active2 is n3, button_active3 is
     * n12 and button_active4 is n15.
     */
    boolean button_active = false, button_active2 = false, button_active3 = false, button_active4 = false;
    /**
     * Which locked corner opened the unlock dialog: 1 is n0, 2 is n3, 3 is n12 and 4 is n15.
     */
    int activate;
    /**
     * 1+2+...+16 = 136, and 136 / 4 = 34, so 34 is the only sum that all four rows and all four
     * columns can share at once.
     */
    int target = 34; // Target sum of every row and column.

    @Override
    protected void onCreate(Bundle savedInstanceState) { // The activity is starting.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); // Making the app full screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game72); // Set the content.

        // Creating some TextView.
        tv_level = findViewById(R.id.tv_level);
        tv_coins = findViewById(R.id.tv_coins);
        tv_sumTarget = findViewById(R.id.tv_sumTarget);
        tv_moves = findViewById(R.id.tv_moves);
        tv_chapter = findViewById(R.id.tv_chapter);

        // Creating some Button.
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
        n15 = findViewById(R.id.n15);

        // Creating some Button for the sums.
        sum_r1 = findViewById(R.id.sum_r1);
        sum_r2 = findViewById(R.id.sum_r2);
        sum_r3 = findViewById(R.id.sum_r3);
        sum_r4 = findViewById(R.id.sum_r4);
        sum_c1 = findViewById(R.id.sum_c1);
        sum_c2 = findViewById(R.id.sum_c2);
        sum_c3 = findViewById(R.id.sum_c3);
        sum_c4 = findViewById(R.id.sum_c4);

        // Creating some TextView, ImageView.
        tv_homePage = findViewById(R.id.tv_homePage);
        tv_soundPlay = findViewById(R.id.tv_soundPlay);
        iv_homePage = findViewById(R.id.iv_homeIcon);
        iv_soundPlay = findViewById(R.id.iv_soundPlay);

        // Defining sounds.
        ses1 = MediaPlayer.create(this, R.raw.ses1);
        ses2 = MediaPlayer.create(this, R.raw.ses2);
        ses3 = MediaPlayer.create(this, R.raw.sound_level_open);

        // Creating some Dialog.
        dialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView on a Dialog, so each dialog keeps
        // this order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom);

        dialog2 = new Dialog(context);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog2.setContentView(R.layout.closed_numbers);

        dialog_failed = new Dialog(context);
        dialog_failed.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_failed.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_failed.setContentView(R.layout.failed_custom);

        dialog_home = new Dialog(context);
        dialog_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_home.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_home.setContentView(R.layout.go_to_homepage);

        // Creating some Button, TextView.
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

        // Must run before the texts below are set and before anything is saved, because they read
        // chapter, level, key_number and sound loaded here.
        bilgileriAl();
        tv_chapter.setText("Chapter: " + chapter);
        tv_level.setText("Level: " + level);
        tv_coins.setText("Coins: " + key_number); // It sets the number of keys the player has.
        // Each completed swap costs one move; the result is judged in kontrol once moves reach 0.
        moves = 9; // The player starts with 9 moves.
        tv_sumTarget.setText("" + target);
        tv_moves.setText("" + moves);

        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ilkEkran = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(ilkEkran); // Home page is opened.
            }
        });

        /**********************************************/

        iv_soundPlay.setOnClickListener(new View.OnClickListener() { // Sound icon is pushed.
            @Override
            public void onClick(View view) {
                // The new setting is written to preferences at once, so it survives leaving this
                // screen.
                if (sound){ // If the sound is open,
                    sound = false; // sound is closed.
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz(); // Sound setting is saved.
                } else { // If the sound is closed,
                    sound = true; // sound is open.
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz(); // Sound setting is saved.
                }
            }
        });

        tv_soundPlay.setOnClickListener(new View.OnClickListener() { // Sound text is pushed.
            @Override
            public void onClick(View view) {
                if (sound){ // If the sound is open,
                    sound = false; // sound is closed.
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz(); // Sound setting is saved.
                } else { // If the sound is closed,
                    sound = true; // sound is open.
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz(); // Sound setting is saved.
                }
            }
        });

        /**********************************************/

        // Dialog is opening if the player want to returning the home page without finished the level.
        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm dialog is only offered while moves remain; once moves reach 0 the
                // passed or failed dialog gives the way home.
                if( moves > 0 ){
                    dialog_home.show();
                }
            }
        });

        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( moves > 0 ){
                    dialog_home.show();
                }
            }
        });

        /**********************************************/

        // If the player want to use coin to open it, a function works according to the activate value.
        btn_useAKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no keys nothing happens and the dialog stays open; it is not cancelable, so
                // btn_close is the only other way out.
                if( key_number > 0 ){
                    key_number--;
                    bilgileriYaz();
                    tv_coins.setText( "Coins: " + key_number );

                    Toast.makeText(Game72.this,"Number Released", Toast.LENGTH_SHORT ).show();
                    // activate was set by the locked corner that opened this dialog, so only that
                    // corner is unlocked.
                    if( activate == 1 ){
                        button_active = true;
                        n0.setBackgroundResource(R.drawable.numbers); // Button is opened.
                    } else if( activate == 2 ){
                        button_active2 = true;
                        n3.setBackgroundResource(R.drawable.numbers); // Button is opened.
                    } else if( activate == 3 ){
                        button_active3 = true;
                        n12.setBackgroundResource(R.drawable.numbers); // Button is opened.
                    } else if( activate == 4 ){
                        button_active4 = true;
                        n15.setBackgroundResource(R.drawable.numbers); // Button is opened.
                    }

                    Response.Listener<String> responseListener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                jsonResponse.getBoolean("success");
                            } catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    };
                    // Sends the lowered key count to the server. The reply is only parsed, and a
                    // parse error is printed and otherwise ignored.
                    UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                    RequestQueue queue = Volley.newRequestQueue(Game72.this);
                    queue.add(updateRequest);

                    dialog2.dismiss(); // Dialog is closing.
                }
            }
        });

        // Closing the dialog.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog2.dismiss();
            }
        });

        /**********************************************/

        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ilkEkran = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(ilkEkran); // Home page is opened.
            }
        });

        /**********************************************/

        // Closing the dialog.
        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_home.dismiss();
            }
        });

        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving mid-level costs one key. It is saved to preferences only; no server
                // request is sent from this handler.
                key_number--;
                bilgileriYaz();
                Intent ilkEkran = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(ilkEkran); // Home page is opened.
            }
        });

        /**********************************************/

        while (check) { // A matrix is filled with 1-16 numbers randomly.
            Random rnd = new Random(); // Defining random.
            // The grid has to be cleared on every pass. Values left from a rejected grid would
            // count as duplicates and no draw could ever be accepted.
            for (int i = 0; i < 16; i++) s[i] = 0; // Replace all elements with the value '0'.

            // j advances only when a draw is accepted, so the loop ends after 16 distinct values
            // are placed.
            for (j = 0; j < 16; ) {
                int yedek = rnd.nextInt(16) + 1; // Produces a random number between 1 and 16.
                kontrol = true;
                // Unfilled cells still hold 0, and a draw is never 0, so only the values already
                // placed can reject it.
                for (int i = 0; i < 16; i++) {
                    if (s[i] == yedek) { // If there are the same numbers,
                        kontrol = false; // kontrol is false.
                    }
                }
                if (kontrol == true) { // If there are no the same numbers,
                    s[j] = yedek; // A matrix contains random number.
                    j++;
                }
            }

            r1 = s[0] + s[1] + s[2] + s[3];
            r2 = s[4] + s[5] + s[6] + s[7];
            r3 = s[8] + s[9] + s[10] + s[11];
            r4 = s[12] + s[13] + s[14] + s[15];
            c1 = s[0] + s[4] + s[8] + s[12];
            c2 = s[1] + s[5] + s[9] + s[13];
            c3 = s[2] + s[6] + s[10] + s[14];
            c4 = s[3] + s[7] + s[11] + s[15];

            // Leaving check true sends the loop round again for a fresh grid.
            if (r1 == target && c1 == target && r2 == target && c2 == target && r3 == target && c3 == target && r4 == target && c4 == target) { // If all sums are correct, it's repeated.

            } else { // If not,
                check = false; // check is false.
            }
        }

        // At start no cell is 0 and bos2 is still 0, so this call only writes the numbers and
        // colours the sums.
        sayilariYaz(); // It's calling a function that writes numbers.

        /**********************************************/

        n0.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 0 is pushed.
            @Override
            public void onClick(View arg0) {
                // A locked corner does not take part in swaps; a click on it opens the unlock
                // dialog instead.
                if( button_active ){ // According to the open or close state of the button, function works.
                    pressed++;

                    if (pressed == 1) { // This is the first button click.
                        // The picked cell stops taking clicks, so the second click of the swap has
                        // to land on another cell.
                        n0.setClickable(false);
                        n0.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[0];
                        // 0 marks the cell that is waiting for the partner value. It works as a
                        // mark because a full grid never holds 0.
                        s[0] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                        ses1Play(); // The sound about pushing is played.
                    } else { // This is the second button click which makes replacement.
                        n0.setClickable(false);
                        n0.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[0];
                        // Example: s[0]=5 and s[6]=9. The first click on n6 sets bos1=9 and
                        // s[6]=0. This click sets bos2=5 and s[0]=9, and sayilariYaz later puts 5
                        // into s[6].
                        s[0] = bos1; // i value is recorded again, position value is recorded again.
                        // All cells are blocked for the 700 ms delay. A new first click now would
                        // zero a second cell, and sayilariYaz would then write bos2 into both.
                        clickableOff();
                        pressed = 0;
                        ses1Play(); // The sound about pushing is played.
                        final Handler handler = new Handler(); // The handler is created.
                        handler.postDelayed(new Runnable() { // Runnable is started.
                            @Override
                            public void run() {
                                backgroundReset(); // Background pictures are replaced.
                                clickableReset(); // The buttons can be clickable again.
                                // The move is counted before kontrol runs, so a swap that solves
                                // the grid on the last move is judged at moves == 0.
                                moves--; // The number of movement is reduced.
                                tv_moves.setText("" + moves);
                                // Must run before kontrol: it fills the zeroed cell and recomputes
                                // r1..c4, which kontrol reads.
                                sayilariYaz(); // It's calling a function that writes numbers.
                                kontrol(); // It's calling a function that controls all row and column sums.
                                ses2Play(); // The sound about remove from background is played.
                            }
                        }, 700); // Runnable works in 0.70 seconds later.
                    }
                } else { // If the button is closed,
                    // dialog2 cannot be cancelled, so the player leaves it only through
                    // btn_useAKey or btn_close.
                    dialog2.show(); // dialog is open.
                    dialog2.setCancelable(false);
                    activate = 1; // activate value is '1' because of the button is pushed.
                }
            }
        });

        /**********************************************/

        n1.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 1 is pushed.
            @Override
            public void onClick(View arg0) {
                // Same two-click swap as n0, but this cell is never locked.
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[1];
                    s[1] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[1];
                    s[1] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n2.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 2 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[2];
                    s[2] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[2];
                    s[2] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n3.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 3 is pushed.
            @Override
            public void onClick(View arg0) {
                // Same locked-corner swap as n0, guarded by button_active2.
                if( button_active2 ){ // According to the open or close state of the button, function works.
                    pressed++;

                    if (pressed == 1) { // This is the first button click.
                        n3.setClickable(false);
                        n3.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[3];
                        s[3] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                        ses1Play(); // The sound about pushing is played.
                    } else { // This is the second button click which makes replacement.
                        n3.setClickable(false);
                        n3.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[3];
                        s[3] = bos1; // i value is recorded again, position value is recorded again.
                        clickableOff();
                        pressed = 0;
                        ses1Play(); // The sound about pushing is played.
                        final Handler handler = new Handler(); // The handler is created.
                        handler.postDelayed(new Runnable() { // Runnable is started.
                            @Override
                            public void run() {
                                backgroundReset(); // Background pictures are replaced.
                                clickableReset(); // The buttons can be clickable again.
                                moves--; // The number of movement is reduced.
                                tv_moves.setText("" + moves);
                                sayilariYaz(); // It's calling a function that writes numbers.
                                kontrol(); // It's calling a function that controls all row and column sums.
                                ses2Play(); // The sound about remove from background is played.
                            }
                        }, 700); // Runnable works in 0.70 seconds later.
                    }
                } else { // If the button is closed,
                    dialog2.show(); // dialog is open.
                    dialog2.setCancelable(false);
                    activate = 2; // activate value is '2' because of the button is pushed.
                }
            }
        });

        /**********************************************/

        n4.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 4 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[4];
                    s[4] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[4];
                    s[4] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n5.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 5 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;

                if (pressed == 1) { // This is the first button click.
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[5];
                    s[5] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[5];
                    s[5] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n6.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 6 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;

                if (pressed == 1) { // This is the first button click.
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[6];
                    s[6] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[6];
                    s[6] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n7.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 7 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[7];
                    s[7] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[7];
                    s[7] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n8.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 8 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;

                if (pressed == 1) { // This is the first button click.
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[8];
                    s[8] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[8];
                    s[8] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n9.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 9 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;

                if (pressed == 1) { // This is the first button click.
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[9];
                    s[9] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[9];
                    s[9] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n10.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 10 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[10];
                    s[10] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[10];
                    s[10] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n11.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 11 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[11];
                    s[11] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[11];
                    s[11] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n12.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 12 is pushed.
            @Override
            public void onClick(View arg0) {
                // Same locked-corner swap as n0, guarded by button_active3.
                if( button_active3 ){ // According to the open or close state of the button, function works.
                    pressed++;

                    if (pressed == 1) { // This is the first button click.
                        n12.setClickable(false);
                        n12.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[12];
                        s[12] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                        ses1Play(); // The sound about pushing is played.
                    } else { // This is the second button click which makes replacement.
                        n12.setClickable(false);
                        n12.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[12];
                        s[12] = bos1; // i value is recorded again, position value is recorded again.
                        clickableOff();
                        pressed = 0;
                        ses1Play(); // The sound about pushing is played.
                        final Handler handler = new Handler(); // The handler is created.
                        handler.postDelayed(new Runnable() { // Runnable is started.
                            @Override
                            public void run() {
                                backgroundReset(); // Background pictures are replaced.
                                clickableReset(); // The buttons can be clickable again.
                                moves--; // The number of movement is reduced.
                                tv_moves.setText("" + moves);
                                sayilariYaz(); // It's calling a function that writes numbers.
                                kontrol(); // It's calling a function that controls all row and column sums.
                                ses2Play(); // The sound about remove from background is played.
                            }
                        }, 700); // Runnable works in 0.70 seconds later.
                    }
                } else { // If the button is closed,
                    dialog2.show(); // dialog is open.
                    dialog2.setCancelable(false);
                    activate = 3; // activate value is '3' because of the button is pushed.
                }
            }
        });

        /**********************************************/

        n13.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 13 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[13];
                    s[13] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[13];
                    s[13] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n14.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 14 is pushed.
            @Override
            public void onClick(View arg0) {
                pressed++;
                if (pressed == 1) { // This is the first button click.
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[14];
                    s[14] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                    ses1Play(); // The sound about pushing is played.
                } else { // This is the second button click which makes replacement.
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[14];
                    s[14] = bos1; // i value is recorded again, position value is recorded again.
                    clickableOff();
                    pressed = 0;
                    ses1Play(); // The sound about pushing is played.
                    final Handler handler = new Handler(); // The handler is created.
                    handler.postDelayed(new Runnable() { // Runnable is started.
                        @Override
                        public void run() {
                            backgroundReset(); // Background pictures are replaced.
                            clickableReset(); // The buttons can be clickable again.
                            moves--; // The number of movement is reduced.
                            tv_moves.setText("" + moves);
                            sayilariYaz(); // It's calling a function that writes numbers.
                            kontrol(); // It's calling a function that controls all row and column sums.
                            ses2Play(); // The sound about remove from background is played.
                        }
                    }, 700); // Runnable works in 0.70 seconds later.
                }
            }
        });

        /**********************************************/

        n15.setOnClickListener(new View.OnClickListener() { // Button which has the numbers 15 is pushed.
            @Override
            public void onClick(View arg0) {
                // Same locked-corner swap as n0, guarded by button_active4.
                if( button_active4 ){ // According to the open or close state of the button, function works.
                    pressed++;
                    if (pressed == 1) { // This is the first button click.
                        n15.setClickable(false);
                        n15.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[15];
                        s[15] = 0; // The position value of the button that's pushed is recorded and i value is recorded '0'.
                        ses1Play(); // The sound about pushing is played.
                    } else { // This is the second button click which makes replacement.
                        n15.setClickable(false);
                        n15.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[15];
                        s[15] = bos1; // i value is recorded again, position value is recorded again.
                        clickableOff();
                        pressed = 0;
                        ses1Play(); // The sound about pushing is played.
                        final Handler handler = new Handler(); // The handler is created.
                        handler.postDelayed(new Runnable() { // Runnable is started.
                            @Override
                            public void run() {
                                backgroundReset(); // Background pictures are replaced.
                                clickableReset(); // The buttons can be clickable again.
                                moves--; // The number of movement is reduced.
                                tv_moves.setText("" + moves);
                                sayilariYaz(); // It's calling a function that writes numbers.
                                kontrol(); // It's calling a function that controls all row and column sums.
                                ses2Play(); // The sound about remove from background is played.
                            }
                        }, 700); // Runnable works in 0.70 seconds later.
                    }
                } else { // If the button is closed,
                    dialog2.show(); // dialog is open.
                    dialog2.setCancelable(false);
                    activate = 4; // activate value is '4' because of the button is pushed.
                }
            }
        });
    }

    /**
     * Finishes a pending swap, shows all 16 numbers, then recomputes the eight sums and colours
     * each one green when it equals target and red when it does not.
     */
    public void sayilariYaz(){ // It's the numbers that are filled into buttons from the matrix.
        for(int i=0; i<16; i++) {
            // At most one cell is 0 here: the first cell of the swap that just ended. It receives
            // the value taken from the second cell.
            if( s[i] == 0 ){ // If the number is '0',
                s[i] = bos2; // The second touched number is written.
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
        n9.setText(""+s[9]);
        n10.setText(""+s[10]);
        n11.setText(""+s[11]);
        n12.setText(""+s[12]);
        n13.setText(""+s[13]);
        n14.setText(""+s[14]);
        n15.setText(""+s[15]);

        // These sums are kept in fields because kontrol reads them after this method returns.
        r1 = s[0]+s[1]+s[2]+s[3]; // Sum of first row.
        r2 = s[4]+s[5]+s[6]+s[7]; // Sum of second row.
        r3 = s[8]+s[9]+s[10]+s[11]; // Sum of third row.
        r4 = s[12]+s[13]+s[14]+s[15]; // The sum of the fourth row.
        c1 = s[0]+s[4]+s[8]+s[12]; // The sum of the first column.
        c2 = s[1]+s[5]+s[9]+s[13]; // The sum of the second column.
        c3 = s[2]+s[6]+s[10]+s[14]; // Sum of third column.
        c4 = s[3]+s[7]+s[11]+s[15]; // The sum of the fourth column.

        sum_r1.setText(""+r1);
        sum_r2.setText(""+r2);
        sum_r3.setText(""+r3);
        sum_r4.setText(""+r4);
        sum_c1.setText(""+c1);
        sum_c2.setText(""+c2);
        sum_c3.setText(""+c3);
        sum_c4.setText(""+c4);

        if( r1 == target ){ // If the sum of the first row is certainly, color of button becomes green, if not
            sum_r1.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_r1.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r2 == target ){ // If the sum of the second row is certainly, color of button becomes green, if not
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r3 == target ){ // If the sum of the third row is certainly, color of button becomes green, if not
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r4 == target ){ // If the sum of the fourth row is certainly, color of button becomes green, if not
            sum_r4.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_r4.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c1 == target ){ // If the sum of the first column is certainly, color of button becomes green, if not
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c2 == target ){ // If the sum of the second column is certainly, color of button becomes green, if not
            sum_c2.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c3 == target ){ // If the sum of the third column is certainly, color of button becomes green, if not
            sum_c3.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_c3.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c4 == target ){ // If the sum of the fourth column is certainly, color of button becomes green, if not
            sum_c4.setBackgroundResource(R.drawable.numbers_green);
        } else{
            sum_c4.setBackgroundResource(R.drawable.numbers_red);
        }
    }

    /**
     * The always-open cells come first. Each corner keeps the closed picture until its unlock flag
     * is set.
     */
    public void backgroundReset(){ // Reset all background pictures.
        n1.setBackgroundResource(R.drawable.numbers);
        n2.setBackgroundResource(R.drawable.numbers);
        n4.setBackgroundResource(R.drawable.numbers);
        n5.setBackgroundResource(R.drawable.numbers);
        n6.setBackgroundResource(R.drawable.numbers);
        n7.setBackgroundResource(R.drawable.numbers);
        n8.setBackgroundResource(R.drawable.numbers);
        n9.setBackgroundResource(R.drawable.numbers);
        n10.setBackgroundResource(R.drawable.numbers);
        n11.setBackgroundResource(R.drawable.numbers);
        n13.setBackgroundResource(R.drawable.numbers);
        n14.setBackgroundResource(R.drawable.numbers);
        if( button_active ){ // According to the opening and closing states of the buttons,
            n0.setBackgroundResource(R.drawable.numbers); // the background pictures' states are changed.
        } else {
            n0.setBackgroundResource(R.drawable.closed);
        }
        if( button_active2 ){
            n3.setBackgroundResource(R.drawable.numbers);
        } else{
            n3.setBackgroundResource(R.drawable.closed);
        }
        if( button_active3 ){
            n12.setBackgroundResource(R.drawable.numbers);
        } else{
            n12.setBackgroundResource(R.drawable.closed);
        }
        if( button_active4 ){
            n15.setBackgroundResource(R.drawable.numbers);
        } else{
            n15.setBackgroundResource(R.drawable.closed);
        }
    }

    /**
     * Locked corners become clickable again as well. Their handlers check the unlock flags and
     * open the unlock dialog rather than swapping.
     */
    public void clickableReset(){ // The buttons are clickable again.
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
        n15.setClickable(true);
    }

    /**
     * Used between the second click of a swap and the delayed runnable that completes it.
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
        n9.setClickable(false);
        n10.setClickable(false);
        n11.setClickable(false);
        n12.setClickable(false);
        n13.setClickable(false);
        n14.setClickable(false);
        n15.setClickable(false);
    }

    /**
     * Judges the grid after each completed swap. With moves left, only a win ends the level; at 0
     * moves the level ends either way.
     */
    public void kontrol(){
        if( moves > 0 ){ // If moves remain,
            if( r1 == target && r2 == target && r3 == target && r4 == target && c1 == target && c2 == target && c3 == target && c4 == target ){ // and all sums are certainly,
                won = true;
                // All cells are disabled so that no further swap can change the grid or the counts
                // after the result.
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
                n15.setEnabled(false);
                // The level is raised before the server request and the local save, so the next
                // start loads the following level. basardin shows level-1 as the one passed.
                level++;
                ses3Play(); // The success sound is played.
                // The reward is the moves left. Example: a level solved with 3 moves left adds 3
                // keys.
                key_number = key_number+moves;
                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            jsonResponse.getBoolean("success");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game72.this);
                queue.add(updateRequest);
                bilgileriYaz();
                // The 700 ms delay lets the last swap show and the success sound start before the
                // dialog covers the grid.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);
            }
        } else if( moves == 0 ){ // If moves are run out,
            // Solved on the final move: the win path is the same, but key_number + moves adds
            // nothing because moves is 0.
            if( r1 == target && r2 == target && r3 == target && r4 == target && c1 == target && c2 == target && c3 == target && c4 == target ){ // and all sums are certainly,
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
                n15.setEnabled(false);
                level++;
                ses3Play(); // The success sound is played.
                key_number = key_number+moves;
                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            jsonResponse.getBoolean("success");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game72.this);
                queue.add(updateRequest);
                bilgileriYaz();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);
            } else { // If not,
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
                n15.setEnabled(false);
                // A failed level costs one key. It is sent to the server and saved locally, and
                // level is not raised.
                key_number--;
                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            jsonResponse.getBoolean("success");
                        } catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game72.this);
                queue.add(updateRequest);
                bilgileriYaz();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        failed(); // Level failed dialog is opened.
                    }
                }, 700);
            }
        }
    }

    /**
     * Called after level was raised in kontrol, so level-1 is the level just finished. Example:
     * level becomes 6, and the text reads "Level 5 Passed".
     */
    public void basardin(){ // The dialog is opened in the case of level success.
        dialog.show();
        tv_levelPassed.setText("Level " + (level-1) + " Passed" );
        // moves at this point equals the keys added in kontrol.
        tv_earnedKey.setText(""+moves);
        dialog.setCancelable(false);
    }

    public void ses1Play(){ // Playing the '1' sound.
        if( sound ){ // If sound is open, playing the sound.
            ses1.start();
        }
    }

    public void ses2Play(){ // Playing the '2' sound.
        if( sound ){ // If sound is open, playing the sound.
            ses2.start();
        }
    }

    public void ses3Play(){ // Playing the '3' sound.
        if( sound ){ // If sound is open, playing the sound.
            ses3.start();
        }
    }

    /**
     * Reads from the same "MyData" preferences that bilgileriYaz writes. id and username are null
     * if they were never stored.
     */
    public void bilgileriAl(){ // It gets chapter, level, key_number and sound.
        SharedPreferences myPref = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        id = myPref.getString("id",null);
        username = myPref.getString("username",null);
        sound = myPref.getBoolean("sound",true);
        chapter = myPref.getInt("chapter",1); // If there is no chapter number, 1 will be given.
        level = myPref.getInt("level",1); // If there is no level number, 1 will be given.
        key_number = myPref.getInt("key_number",0); // If there is no key_number, 0 will be given.
    }

    /**
     * apply() writes in the background. id and username are not written here, only read in
     * bilgileriAl.
     */
    public void bilgileriYaz(){ // It writes chapter, level, key_number and sound.
        SharedPreferences bilgi = this.getSharedPreferences("MyData", context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = bilgi.edit();
        myEdit.putBoolean("sound", sound);
        myEdit.putInt("chapter", chapter);
        myEdit.putInt("level", level);
        myEdit.putInt("key_number", key_number);
        myEdit.apply();
    }

    public void failed(){ // The dialog is opened in the case of failing.
        dialog_failed.show();
        // level was not raised on the failing path, so this shows the level that was played.
        tv_levelFailed.setText("Level " + level  + " Failed" );
        dialog_failed.setCancelable(false);
    }

    /**
     * Left empty so the back key does not close the level. The player leaves only through the home
     * dialog, which costs a key, or through the passed or failed dialogs.
     */
    @Override
    public void onBackPressed() {
        // The back button is disabled.
    }
}
