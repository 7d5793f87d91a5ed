/*
 * Runs one level of a number-swap puzzle. Twelve distinct values from 1 to 12 are shuffled into
 * the array s, and the player swaps pairs of cells until two four-cell rows and two four-cell
 * columns each add up to target within nine moves. onCreate wires the views and dialogs, loads
 * player state through bilgileriAl, shuffles the grid and attaches one click listener per cell.
 * Each swap takes two presses; after a 700 ms delay a runnable redraws through sayilariYaz and
 * then kontrol decides between win, loss and continuing. A win or a loss changes level and
 * key_number, saves them locally through bilgileriYaz and sends them with an UpdateRequest on
 * Volley before a result dialog opens, while cells n4 and n7 stay locked until a key is spent in
 * dialog2.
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

public class Game55 extends AppCompatActivity {
    TextView tv_sumTarget, tv_moves, tv_level, tv_coins, tv_chapter, tv_homePage, tv_soundPlay, tv_levelPassed, tv_earnedKey, tv_lostKey, tv_levelFailed;
    ImageView iv_homePage, iv_soundPlay;
    /**
     * Button nK shows s[K] for every K from 0 to 11, so the index in each name matches the array
     * slot it reads and writes.
     */
    Button n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11;
    /**
     * Display the four sums r1, r2, c1 and c2; sayilariYaz colours each one green when it equals
     * target and red otherwise.
     */
    Button sum_r1, sum_r2, sum_c1, sum_c2;
    Button btn_homePage, btn_close, btn_useAKey, btn_failedHome, btn_homeCancel, btn_homeSure;
    /**
     * dialog reports a passed level, dialog2 offers to unlock a closed cell, dialog_failed reports
     * a lost level, and dialog_home asks before leaving mid-level.
     */
    Dialog dialog, dialog2, dialog_failed, dialog_home;
    /**
     * Grid values, each 1 to 12 and all distinct after the shuffle; a 0 marks the slot emptied by
     * the first press of a swap that has not been resolved yet.
     */
    int[] s = new int[12];
    /**
     * Swaps left, set to 9 in onCreate and lowered once per completed swap inside the delayed
     * runnable.
     */
    int moves;
    /**
     * Key or coin balance loaded from preferences; it is spent to unlock a cell or to leave early,
     * lost on failure, and raised by the leftover moves on a win.
     */
    int key_number;
    /**
     * Cached sums written by sayilariYaz and read by kontrol, so kontrol is only correct after
     * sayilariYaz has run for the current grid.
     */
    int r1, r2, c1, c2;
    String id, username;
    int level, chapter;
    boolean sound;
    /**
     * kontrol is the duplicate flag of the shuffle loop, not the method of the same name; check
     * keeps the shuffle repeating while it is true.
     */
    boolean kontrol = false, check = true;
    /**
     * bos1 holds the value lifted by the first press, and bos2 holds the value pushed out by the
     * second press, which sayilariYaz later writes into the zeroed slot.
     */
    int bos1, bos2;
    /**
     * Counts presses within the current swap: it is 1 after the first press and is reset to 0 by
     * the second.
     */
    int pressed = 0;
    int j;
    int target = 25;
    boolean won = false;
    MediaPlayer ses1, ses2, ses3;
    /**
     * The activity itself, used as the context when building the four dialogs.
     */
    Context context = this;
    /**
     * Records which locked cell opened dialog2, 1 for n4 and 2 for n7, so btn_useAKey knows which
     * cell to unlock.
     */
    int activate;
    /**
     * Unlock flags for n4 and n7; while one is false a tap on that cell opens dialog2 instead of
     * joining a swap, and backgroundReset draws it closed.
     */
    boolean button_active = false;
    boolean button_active2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag goes on the window before setContentView, so the layout is inflated
        // into a window that already has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game55);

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
        sum_r1 = findViewById(R.id.sum_r1);
        sum_r2 = findViewById(R.id.sum_r2);
        sum_c1 = findViewById(R.id.sum_c1);
        sum_c2 = findViewById(R.id.sum_c2);

        tv_homePage = findViewById(R.id.tv_homePage);
        tv_soundPlay = findViewById(R.id.tv_soundPlay);
        iv_homePage = findViewById(R.id.iv_homeIcon);
        iv_soundPlay = findViewById(R.id.iv_soundPlay);
        // ses1 plays on every press, ses2 once a swap resolves and ses3 on a win, each only while
        // sound is true.
        ses1 = MediaPlayer.create(this, R.raw.ses1);
        ses2 = MediaPlayer.create(this, R.raw.ses2);
        ses3 = MediaPlayer.create(this, R.raw.sound_level_open);

        // Each dialog fills the screen with no title bar; setContentView has to come before the
        // findViewById calls below, which look inside the dialog's own layout.
        dialog = new Dialog(context);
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

        // Must run before the header text and sound icon below, which read chapter, level,
        // key_number and sound from the values it loads.
        bilgileriAl();

        tv_chapter.setText("Chapter: " + chapter);
        tv_level.setText("Level: " + level);
        tv_coins.setText("Coins: " + key_number);

        // Nine swaps per level; kontrol treats reaching 0 as the last chance to match the sums.
        moves = 9;

        tv_sumTarget.setText(target + "");
        tv_moves.setText(moves + "");

        if (sound == true) {
            iv_soundPlay.setImageResource(R.drawable.good_icon);
            tv_soundPlay.setText("Sound On");
        } else {
            iv_soundPlay.setImageResource(R.drawable.no_icon);
            tv_soundPlay.setText("Sound Off");
        }

        // Exit from the win dialog; level and key_number were already saved in kontrol, so this
        // only finishes the activity and starts HomePage.
        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homePage = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(homePage);
            }
        });

        // Toggling sound is saved right away through bilgileriYaz, so the choice carries over to
        // other screens that read the same preferences.
        iv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sound) {
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                } else {
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        // Same toggle as the icon, attached to the label so either one works.
        tv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sound) {
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                } else {
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        // Leaving early is offered only while moves remain; at 0 moves kontrol has already opened
        // a result dialog with its own exit.
        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moves > 0)
                    dialog_home.show();
            }
        });

        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moves > 0)
                    dialog_home.show();
            }
        });

        // Unlocks a closed cell for one key; with a balance of 0 nothing happens and dialog2 stays
        // open until btn_close is pressed.
        btn_useAKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (key_number > 0) {
                    key_number--;
                    bilgileriYaz();
                    tv_coins.setText("Coins: " + key_number);
                    Toast.makeText(Game55.this, "Number Released", Toast.LENGTH_SHORT).show();

                    // activate was set by the locked cell's listener just before dialog2 opened,
                    // which is how this shared dialog knows which cell to release.
                    if (activate == 1) {
                        button_active = true;
                        // The cell's closed background is replaced at once, and button_active
                        // keeps backgroundReset from drawing it closed again later.
                        n4.setBackgroundResource(R.drawable.numbers);
                    } else if (activate == 2) {
                        button_active2 = true;
                        n7.setBackgroundResource(R.drawable.numbers);
                    }

                    // The body is parsed for a success flag; a body that is not JSON or lacks the
                    // flag throws JSONException, which is printed and otherwise ignored.
                    Response.Listener<String> responseListener = new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonResponse = new JSONObject(response);
                                boolean success = jsonResponse.getBoolean("success");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // Sends the lowered balance along with id, username, chapter and level, the
                    // same values bilgileriYaz just saved locally.
                    UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                    RequestQueue queue = Volley.newRequestQueue(Game55.this);
                    queue.add(updateRequest);

                    dialog2.dismiss();
                }
            }
        });

        // Closing leaves the cell locked; activate keeps its value until the next tap on a locked
        // cell overwrites it.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog2.dismiss();
            }
        });

        // The failure dialog's only exit; the lost key was saved in kontrol before this dialog
        // opened.
        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homePage = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(homePage);
            }
        });

        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_home.dismiss();
            }
        });

        // Leaving mid-level costs one key, taken without checking the balance and written only to
        // preferences through bilgileriYaz, with no UpdateRequest sent here.
        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key_number--;
                bilgileriYaz();
                Intent homePage = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(homePage);
            }
        });

        // Shuffle 1..12 into the grid until the start position is not already solved
        while (check) {
            Random rnd = new Random();
            for (int i = 0; i < 12; i++) {
                s[i] = 0;
            }
            // Rejection sampling: a draw is kept only if no slot already holds it, and since s was
            // zeroed and draws are at least 1, empty slots never cause a rejection, so the loop
            // ends with each of 1 to 12 exactly once.
            for (j = 0; j < 12; ) {
                int yedek = rnd.nextInt(12) + 1;
                kontrol = true;
                for (int i = 0; i < 12; i++) {
                    if (s[i] == yedek) {
                        kontrol = false;
                    }
                }
                if (kontrol) {
                    s[j] = yedek;
                    j++;
                }
            }
            // Sums used only to test whether the fresh layout is already solved; for example a top
            // row of 1, 12, 5, 7 gives r1 = 25.
            r1 = s[0] + s[1] + s[2] + s[3];
            r2 = s[8] + s[9] + s[10] + s[11];

            c1 = s[1] + s[4] + s[6] + s[9];
            c2 = s[2] + s[5] + s[7] + s[10];
            // The empty branch repeats the shuffle only when all four sums already equal target;
            // any other layout ends the loop.
            if(r1==target && c1==target && r2==target && c2==target){}
            else{
                check=false;
            }
        }
        // At this point s holds no 0, so the fill step in sayilariYaz leaves the grid unchanged
        // and only draws the numbers and sums.
        sayilariYaz();

        // First press lifts the value into bos1, zeroes the slot and makes this button
        // unclickable, so the second press has to land on another cell. Second press saves the old
        // value in bos2, writes bos1 in its place and locks the grid. Example: with s[0]=7 and
        // s[5]=2, pressing n0 then n5 gives s[5]=7, and the delayed redraw puts 2 into s[0].
        n0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[0];
                    s[0] = 0;
                    ses1Play();
                } else {
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[0];
                    s[0] = bos1;
                    // Blocks every cell for the 700 ms delay so a third press cannot start a new
                    // swap before the grid and sums are updated.
                    clickableOff();
                    pressed = 0;
                    ses1Play();

                    // Runs on the main thread after 700 ms. The order matters: sayilariYaz fills
                    // the zeroed slot with bos2 and recomputes r1, r2, c1 and c2, and only then
                    // can kontrol judge them, with moves already lowered for this swap.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[1].
        n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[1];
                    s[1] = 0;
                    ses1Play();
                } else {
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[1];
                    s[1] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[2].
        n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[2];
                    s[2] = 0;
                    ses1Play();
                } else {
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[2];
                    s[2] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[3].
        n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[3];
                    s[3] = 0;
                    ses1Play();
                } else {
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[3];
                    s[3] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Locked until button_active is true. While it is locked, the tap opens dialog2 and sets
        // activate to 1 without touching pressed, so a swap whose first press was already made
        // stays pending.
        n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button_active == true) {
                    pressed++;
                    if (pressed == 1) {
                        n4.setClickable(false);
                        n4.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[4];
                        s[4] = 0;
                        ses1Play();
                    } else {
                        n4.setClickable(false);
                        n4.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[4];
                        s[4] = bos1;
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
                                tv_moves.setText(moves + "");
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }

                        }, 700);
                    }
                } else {
                    // setCancelable(false) keeps back taps and outside touches from closing
                    // dialog2, so the player must choose btn_useAKey or btn_close.
                    dialog2.show();
                    dialog2.setCancelable(false);
                    activate = 1;
                }
            }
        });

        // Same two-press swap as n0, applied to s[5].
        n5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[5];
                    s[5] = 0;
                    ses1Play();
                } else {
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[5];
                    s[5] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[6].
        n6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[6];
                    s[6] = 0;
                    ses1Play();
                } else {
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[6];
                    s[6] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same lock rule as n4, guarded by button_active2 and setting activate to 2 so btn_useAKey
        // releases this cell.
        n7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (button_active2 == true) {
                    pressed++;
                    if (pressed == 1) {
                        n7.setClickable(false);
                        n7.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[7];
                        s[7] = 0;
                        ses1Play();
                    } else {
                        n7.setClickable(false);
                        n7.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[7];
                        s[7] = bos1;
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
                                tv_moves.setText(moves + "");
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }

                        }, 700);
                    }
                } else {
                    dialog2.show();
                    dialog2.setCancelable(false);
                    activate = 2;
                }
            }
        });

        // Same two-press swap as n0, applied to s[8].
        n8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[8];
                    s[8] = 0;
                    ses1Play();
                } else {
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[8];
                    s[8] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[9].
        n9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[9];
                    s[9] = 0;
                    ses1Play();
                } else {
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[9];
                    s[9] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[10].
        n10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[10];
                    s[10] = 0;
                    ses1Play();
                } else {
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[10];
                    s[10] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });

        // Same two-press swap as n0, applied to s[11].
        n11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if (pressed == 1) {
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[11];
                    s[11] = 0;
                    ses1Play();
                } else {
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[11];
                    s[11] = bos1;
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
                            tv_moves.setText(moves + "");
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }

                    }, 700);
                }
            }
        });
    }

    /**
     * The back press is swallowed, so the level can be left only through the home controls and the
     * result dialogs.
     */
    @Override
    public void onBackPressed() {

    }

    public void sayilariYaz() {
        // The slot emptied by the first press of a swap takes the second pressed value
        for (int i = 0; i < 12; i++) {
            // After a completed swap exactly one slot holds 0, the one emptied by the first press,
            // so this finishes the swap in a single pass.
            if (s[i] == 0) {
                s[i] = bos2;
            }
        }
        n0.setText(s[0] + "");
        n1.setText(s[1] + "");
        n2.setText(s[2] + "");
        n3.setText(s[3] + "");
        n4.setText(s[4] + "");
        n5.setText(s[5] + "");
        n6.setText(s[6] + "");
        n7.setText(s[7] + "");
        n8.setText(s[8] + "");
        n9.setText(s[9] + "");
        n10.setText(s[10] + "");
        n11.setText(s[11] + "");

        // Rows are s[0..3] and s[8..11]; columns are s[1],s[4],s[6],s[9] and s[2],s[5],s[7],s[10].
        // So s[1], s[2], s[9] and s[10] each count toward one row and one column, the four corner
        // slots only toward a row, and s[4] to s[7] only toward a column.
        r1 = s[0] + s[1] + s[2] + s[3];
        r2 = s[8] + s[9] + s[10] + s[11];

        c1 = s[1] + s[4] + s[6] + s[9];
        c2 = s[2] + s[5] + s[7] + s[10];

        sum_r1.setText(r1 + "");
        sum_r2.setText(r2 + "");
        sum_c1.setText(c1 + "");
        sum_c2.setText(c2 + "");

        // Each sum is coloured on its own, so partial progress shows before all four match.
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
    }

    /**
     * Clears the pressed highlight from every cell; n4 and n7 are drawn normal or closed according
     * to their unlock flags, since a plain reset would hide that they are locked.
     */
    public void backgroundReset() {
        n0.setBackgroundResource(R.drawable.numbers);
        n1.setBackgroundResource(R.drawable.numbers);
        n2.setBackgroundResource(R.drawable.numbers);
        n3.setBackgroundResource(R.drawable.numbers);
        n5.setBackgroundResource(R.drawable.numbers);
        n6.setBackgroundResource(R.drawable.numbers);
        n8.setBackgroundResource(R.drawable.numbers);
        n9.setBackgroundResource(R.drawable.numbers);
        n10.setBackgroundResource(R.drawable.numbers);
        n11.setBackgroundResource(R.drawable.numbers);

        if (button_active == true) {
            n4.setBackgroundResource(R.drawable.numbers);
        } else {
            n4.setBackgroundResource(R.drawable.closed);
        }
        if (button_active2 == true) {
            n7.setBackgroundResource(R.drawable.numbers);
        } else {
            n7.setBackgroundResource(R.drawable.closed);
        }

    }

    /**
     * Makes all twelve cells clickable again, locked ones included; their lock is enforced inside
     * their listeners through button_active, not through clickability.
     */
    public void clickableReset() {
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
    }

    /**
     * Only clickability is turned off here, so clickableReset can undo it; the setEnabled(false)
     * calls in kontrol are not reversed by it.
     */
    private void clickableOff() {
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
    }

    /**
     * Four outcomes: moves left and solved is a win rewarded with the leftover moves; moves left
     * and unsolved does nothing; 0 moves and solved is a win with no reward; 0 moves and unsolved
     * is a failure costing one key. Example: solving with 3 moves left at level 4 with 5 keys
     * gives level 5 and 8 keys.
     */
    public void kontrol() {
        if (moves > 0) {
            if (r1 == target && r2 == target && c1 == target && c2 == target) {
                won = true;
                level++;
                // setEnabled(false) is used instead of setClickable because the delayed runnable
                // calls clickableReset before kontrol, and enabled state is not restored by it.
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

                ses3Play();
                // The reward equals the unused moves, the same number basardin later shows as the
                // keys earned.
                key_number += moves;

                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Reports the raised level and balance to the server; bilgileriYaz below saves the
                // same values locally without waiting for the response.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(this);
                queue.add(updateRequest);

                bilgileriYaz();
                Handler handler = new Handler();
                // The win dialog opens 700 ms later, after the final sums and the win sound have
                // been shown.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }

                }, 700);
            }
        } else if (moves == 0) {
            // A match made on the very last swap still counts as a win.
            if (r1 == target && r2 == target && c1 == target && c2 == target) {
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

                level++;
                ses3Play();
                // moves is 0 in this branch, so the balance is unchanged.
                key_number += moves;

                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };


                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(this);
                queue.add(updateRequest);

                bilgileriYaz();

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }

                }, 700);
            } else {
                // On failure the grid is disabled for good; level is not increased, so failed()
                // shows the level that was just attempted.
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

                // Failure costs one key, taken without checking the balance.
                key_number--;

                Response.Listener<String> responseListener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                // Sends the unchanged level and the lowered balance, which bilgileriYaz also saves
                // locally.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(this);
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
     * kontrol increases level before this runs, so level - 1 is the level just passed, and moves
     * is still the leftover count that was added to the balance.
     */
    public void basardin() {
        dialog.show();
        tv_levelPassed.setText("Level " + (level - 1) + " Passed");
        tv_earnedKey.setText(moves + "");
        // Non-cancelable, so btn_homePage is the only way out of the win dialog.
        dialog.setCancelable(false);
    }

    /**
     * ses1, ses2 and ses3 are gated on the current sound flag, so toggling sound takes effect on
     * the next press.
     */
    public void ses1Play() {
        if (sound) {
            ses1.start();
        }
    }

    public void ses2Play() {
        if (sound) {
            ses2.start();
        }
    }

    public void ses3Play() {
        if (sound) {
            ses3.start();
        }
    }

    /**
     * Reads the shared MyData preferences with defaults of sound on, chapter 1, level 1 and 0
     * keys; id and username are null when absent and are then passed as-is to UpdateRequest.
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
     * Writes sound, chapter, level and key_number back to MyData; apply commits asynchronously,
     * and id and username are left as they were.
     */
    public void bilgileriYaz() {
        SharedPreferences sharedPreferences = getSharedPreferences("MyData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sound", sound);
        editor.putInt("chapter", chapter);
        editor.putInt("level", level);
        editor.putInt("key_number", key_number);
        editor.apply();
    }

    /**
     * The level was not increased on this path, so the text names the level the player failed.
     */
    public void failed() {
        dialog_failed.show();
        tv_levelFailed.setText("Level " + level + " Failed");
        dialog_failed.setCancelable(false);
    }
}
