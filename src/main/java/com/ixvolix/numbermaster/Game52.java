/*
 * Runs one puzzle level: a shuffled 5x5 grid of the numbers 1 to 25 that the player must rearrange
 * by swapping pairs of cells until every row and every column sums to 65. onCreate loads the saved
 * player state with bilgileriAl, binds the views and dialogs, shuffles the array s and attaches a
 * two-tap swap listener to each of the 25 cells. Each finished swap runs a 700 ms delayed step
 * that redraws the grid through sayilariYaz, spends one of 8 moves and calls kontrol. On a win or
 * a loss, kontrol sends the new state with UpdateRequest, saves it with bilgileriYaz and opens a
 * result dialog.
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

/**
 * One activity holds all level state in fields. The click callbacks and the Handler runnables all
 * run on the main thread and read and write these same fields.
 */
public class Game52 extends AppCompatActivity {

    /**
     * Labels on the game screen: level, coins, target, moves, chapter, and the home and sound
     * controls. Also labels that are looked up inside the success and failure dialogs.
     */
    TextView tv_coins, tv_level, tv_sumTarget, tv_moves, tv_chapter, tv_lostKey, tv_levelPassed, tv_levelFailed,
    tv_earnedKey, tv_homePage, tv_soundPlay;
    /**
     * These are the image halves of the home and sound controls. Each one reacts to a click the
     * same way as its text label.
     */
    ImageView iv_homePage, iv_soundPlay;
    /**
     * n0 to n24 are the grid cells in row-major order, so button nK always displays s[K]. sum_r1
     * to sum_r5 and sum_c1 to sum_c5 display the row and column totals. The last four buttons
     * belong to the dialogs.
     */
    Button n0, n1, n2, n3, n4, n5, n6, n7, n8, n9, n10, n11, n12, n13, n14, n15, n16, n17, n18, n19, n20,
            n21, n22, n23, n24, sum_r1, sum_r2, sum_r3, sum_r4, sum_r5, sum_c1, sum_c2, sum_c3, sum_c4, sum_c5,
            btn_homePage, btn_homeCancel, btn_homeSure, btn_failedHome;
    /**
     * Account id and username are read from preferences and passed to every UpdateRequest. They
     * stay null if they were never stored.
     */
    String id, username;
    /**
     * ses1 plays on each tap, ses2 when a swap completes and ses3 on a win, each only while sound
     * is true.
     */
    MediaPlayer ses1, ses2, ses3;
    /**
     * c1 to c5 and r1 to r5 cache the column and row sums of s. j is the fill index of the
     * shuffle, and pressed counts taps in the current swap. bos1 and bos2 carry the first and
     * second tapped values through a swap. target is 65 because 1+2+...+25 = 325, and five equal
     * rows must split it as 325/5 = 65.
     */
    int c1, c2, c3, c4, c5, chapter, level, key_number,
        moves, j, r1, r2, r3, r4, r5, target = 65, pressed, bos1, bos2;
    /**
     * The grid in row-major order: the cell at 0-based row r and column c is s[r*5 + c]. It holds
     * each of 1 to 25 once, except that the first tapped cell is 0 while a swap is in progress.
     */
    final int[] s = new int[25];
    final Context context = this;
    /**
     * These are the success, failure and leave-level confirmation dialogs. Each is built in
     * onCreate full screen and without a title.
     */
    Dialog dialog, dialog_failed, dialog_home;
    /**
     * kontrol is the scratch flag for the shuffle's duplicate test. check keeps the shuffle loop
     * going and starts true, so the loop runs at least once. won is set to true on a win.
     */
    boolean sound, won, kontrol = false, check = true;


    /**
     * Order matters here. The fullscreen flag is set before setContentView, and the saved values
     * are loaded before the header texts show them. s must be filled before sayilariYaz and the
     * cell listeners use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //Programı tam ekran yapmak için kullanılır
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // All activity views looked up below come from this layout. The dialog views are looked up
        // on each dialog instead.
        setContentView(R.layout.activity_game52);

        //Değerleri birbirine bağlar
        tv_level = findViewById(R.id.tv_level);
        tv_coins = findViewById(R.id.tv_coins);
        tv_sumTarget = findViewById(R.id.tv_sumTarget);
        tv_moves = findViewById(R.id.tv_moves);
        tv_chapter = findViewById(R.id.tv_chapter);

        //Değerleri dereceli olarak bağlar(0'dan 24'e kadar)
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
        n16 = findViewById(R.id.n16);
        n17 = findViewById(R.id.n17);
        n18 = findViewById(R.id.n18);
        n19 = findViewById(R.id.n19);
        n20 = findViewById(R.id.n20);
        n21 = findViewById(R.id.n21);
        n22 = findViewById(R.id.n22);
        n23 = findViewById(R.id.n23);
        n24 = findViewById(R.id.n24);

        //Toplamları dereceli olarak ekranda gösterir
        sum_r1 = findViewById(R.id.sum_r1);
        sum_r2 = findViewById(R.id.sum_r2);
        sum_r3 = findViewById(R.id.sum_r3);
        sum_r4 = findViewById(R.id.sum_r4);
        sum_r5 = findViewById(R.id.sum_r5);
        sum_c1 = findViewById(R.id.sum_c1);
        sum_c2 = findViewById(R.id.sum_c2);
        sum_c3 = findViewById(R.id.sum_c3);
        sum_c4 = findViewById(R.id.sum_c4);
        sum_c5 = findViewById(R.id.sum_c5);

        //Değerleri birbirine bağlar
        tv_homePage = findViewById(R.id.tv_homePage);
        tv_soundPlay = findViewById(R.id.tv_soundPlay);
        iv_homePage = findViewById(R.id.iv_homeIcon);
        iv_soundPlay = findViewById(R.id.iv_soundPlay);
        // MediaPlayer.create returns a prepared player for each clip. The same three players are
        // started again on every play call.
        ses1 = MediaPlayer.create(Game52.this, R.raw.ses1);
        ses2 = MediaPlayer.create(Game52.this, R.raw.ses2);
        ses3 = MediaPlayer.create(Game52.this, R.raw.sound_level_open);
        // The window feature is requested before setContentView, because Android rejects a feature
        // request once content has been added.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog.setContentView(R.layout.custom);
        dialog_failed = new Dialog(context);
        dialog_failed.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_failed.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog_failed.setContentView(R.layout.failed_custom);
        dialog_home = new Dialog(context);
        dialog_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_home.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog_home.setContentView(R.layout.go_to_homepage);

        //Değerleri birbirine bağlar
        btn_homePage = dialog.findViewById(R.id.btn_homePage);
        tv_earnedKey = dialog.findViewById(R.id.tv_earnedKey);
        tv_lostKey = dialog_failed.findViewById(R.id.tv_lostKey);
        tv_levelPassed = dialog.findViewById(R.id.tv_levelPassed);
        tv_levelFailed = dialog_failed.findViewById(R.id.tv_levelFailed);
        btn_failedHome = dialog_failed.findViewById(R.id.btn_failedHome);
        btn_homeCancel = dialog_home.findViewById(R.id.btn_homeCancel);
        btn_homeSure = dialog_home.findViewById(R.id.btn_homeSure);

        // This must come before the texts below, which show chapter, level, key_number and sound
        // as read from preferences.
        bilgileriAl();

        //Değerlere göre sayfadaki textleri belirler
        tv_chapter.setText("Chapter: " + chapter);
        tv_level.setText("Level: " + level);
        // The coin label shows the key_number value loaded from preferences.
        tv_coins.setText("Coins: " + key_number);
        // Each level allows 8 swaps. kontrol makes its final decision when this count reaches 0.
        moves = 8;
        tv_sumTarget.setText("" + target);
        tv_moves.setText("" + moves);

        //Sesin açık olup olmamasına göre resim değiştirir
        if(sound == true){
            iv_soundPlay.setImageResource(R.drawable.good_icon);
            tv_soundPlay.setText("Sound On");
        }else{
            iv_soundPlay.setImageResource(R.drawable.no_icon);
            tv_soundPlay.setText("Sound Off");
        }

        //Uygulamayı anasayfaya ışınlar
        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(home);
            }
        });

        //Görseldeki resme tıklanınca sesin açık yada kapalı veya tam tersi olmasına göre resmin değişmesi
        iv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sound == true){
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }else{
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        //Yazıya tıklanınca sesin açık yada kapalı veya tam tersi olmasına göre resmin değişmesi
        tv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sound == true){
                    sound = false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }else{
                    sound = true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }
            }
        });

        //Yazıya tıklanınca dialog açmasını
        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moves > 0){
                    dialog_home.show();
                }
            }
        });

        //Görseldeki resme tıklanınca dialog açmasını
        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(moves > 0){
                    dialog_home.show();
                }
            }
        });

        // This button is in the failure dialog. The key penalty for losing was already applied in
        // kontrol, so this button only leaves.
        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent home = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(home);
            }
        });

        // Cancelling closes the confirmation and leaves the grid, moves and taps exactly as they
        // were.
        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_home.dismiss();
            }
        });

        // Leaving mid-level costs one key: key_number drops by 1 and is stored locally through
        // bilgileriYaz before HomePage opens.
        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key_number = (key_number - 1);
                bilgileriYaz();
                Intent home = new Intent(getApplicationContext(), HomePage.class);
                finish();
                startActivity(home);
            }
        });


        //Sayfayı açınca çalışacak komutlar: 1-25 arası sayıları, hazır çözülmüş olmayana kadar karıştırır
        while(check){
            final Random rnd = new Random();
            // Clearing s is required because the duplicate test scans all 25 slots. Unfilled slots
            // must hold 0, which no drawn value from 1 to 25 can match.
            for(int i=0; i<25; i++){
                s[i]=0;
            }
            j = 0;
            // This is rejection sampling: a drawn value is kept only if it is not already in s.
            // For example, with s[0]=14 placed, a second draw of 14 sets kontrol false and j stays
            // 1. Draws continue until 25 distinct values fill s.
            while(j<25){
                // nextInt(25) returns 0 to 24, so adding 1 gives the range 1 to 25.
                int yedek = rnd.nextInt(25)+1;
                kontrol = true;
                for(int i=0; i<25; i++){
                    if(s[i] == yedek){
                        kontrol = false;
                    }
                }
                if(kontrol == true){
                    s[j] = yedek;
                    j++;
                }
            }

            // Column sums take every fifth index. Column 1 is s[0], s[5], s[10], s[15] and s[20].
            c1 = s[0] + s[5] + s[10] + s[15] + s[20];
            c2 = s[1] + s[6] + s[11] + s[16] + s[21];
            c3 = s[2] + s[7] + s[12] + s[17] + s[22];
            c4 = s[3] + s[8] + s[13] + s[18] + s[23];
            c5 = s[4] + s[9] + s[14] + s[19] + s[24];

            // Row sums take five consecutive indexes. Row 2 is s[5] through s[9].
            r1 = s[0] + s[1] + s[2] + s[3] + s[4];
            r2 = s[5] + s[6] + s[7] + s[8] + s[9];
            r3 = s[10] + s[11] + s[12] + s[13] + s[14];
            r4 = s[15] + s[16] + s[17] + s[18] + s[19];
            r5 = s[20] + s[21] + s[22] + s[23] + s[24];

            // The branch is empty on purpose: a grid that meets all ten sums leaves check true,
            // and the loop shuffles again. Any other grid sets check false and ends the loop.
            if((r1 == target) && (r2 == target) && (r3 == target) && (r4 == target) && (r5 == target) && (c1 == target) && (c2 == target) && (c3 == target) && (c4 == target) && (c5 == target)){

            }else{
                check = false;

            }
        }

        // This is the first drawing of the grid. bos2 is still 0 and s has no 0 cell, so the fill
        // step in sayilariYaz changes nothing here.
        sayilariYaz();

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps alternate. pressed becomes 1 on the first tap of a swap and 2 on the
                // second, which takes the else branch and resets it to 0.
                pressed = (pressed + 1);
                if(pressed == 1){
                    // The first tapped cell is made unclickable and shown pressed, so the same
                    // cell cannot also be the second tap of the swap.
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 0 is row 1, column 1. Its value is saved in bos1 and the slot is set to
                    // 0, marking the hole that the second value will fill. The button keeps
                    // showing the old number until sayilariYaz runs.
                    bos1 = s[0];
                    s[0] = 0;
                    ses1Play();
                }else{
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    // Example: tap s[7]=5 first, then this cell with s[0]=12. That gives bos1=5,
                    // s[7]=0, bos2=12 and s[0]=5, and the delayed sayilariYaz writes 12 into s[7].
                    bos2 = s[0];
                    s[0] = bos1;
                    // All cells are locked for the 700 ms before the swap completes. A third tap
                    // therefore cannot begin a new swap while s still contains the 0 hole.
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    // The runnable calls clickableReset before kontrol. On game end, kontrol's
                    // setEnabled(false) then leaves every cell inert even though they are
                    // clickable again.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            // One move is spent per completed swap. sayilariYaz must run before
                            // kontrol because kontrol compares the r and c sums that sayilariYaz
                            // recomputes.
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 1 is row 1, column 2, so a swap through it changes r1 and c2 unless the
                    // partner cell shares that row or column.
                    bos1 = s[1];
                    s[1] = 0;
                    ses1Play();
                }else{
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    // bos2 is overwritten on every second tap. It only has to survive until the
                    // delayed sayilariYaz fills the 0 hole with it.
                    bos2 = s[1];
                    s[1] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 2 is row 1, column 3.
                    bos1 = s[2];
                    s[2] = 0;
                    ses1Play();
                }else{
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[2];
                    // Between this line and the delayed step, the first cell is 0 and bos2 exists
                    // only in the field. Any sum taken from s in that window would be short by
                    // bos2.
                    s[2] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 3 is row 1, column 4.
                    bos1 = s[3];
                    s[3] = 0;
                    ses1Play();
                }else{
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[3];
                    s[3] = bos1;
                    // clickableOff also covers this cell, which was already made unclickable two
                    // lines above.
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 4 is row 1, column 5, the last cell of the first row.
                    bos1 = s[4];
                    s[4] = 0;
                    ses1Play();
                }else{
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[4];
                    s[4] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    // new Handler() binds to the looper of the calling thread. The click arrives
                    // on the main thread, so the runnable updates views there as well.
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 5 is row 2, column 1, the start of the second row.
                    bos1 = s[5];
                    s[5] = 0;
                    ses1Play();
                }else{
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[5];
                    s[5] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            // moves counts down 8, 7, ... 0. The swap that brings it to 0 is the
                            // last chance to solve the grid.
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 6 is row 2, column 2.
                    bos1 = s[6];
                    s[6] = 0;
                    ses1Play();
                }else{
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[6];
                    s[6] = bos1;
                    clickableOff();
                    // pressed returns to 0 before the delay. clickableOff keeps the next first tap
                    // from arriving until the runnable re-enables the cells.
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 7 is row 2, column 3.
                    bos1 = s[7];
                    s[7] = 0;
                    ses1Play();
                }else{
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[7];
                    s[7] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            // The move counter is redrawn here; sayilariYaz does not touch
                            // tv_moves.
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    }, 700);
                }
            }
        });

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 8 is row 2, column 4.
                    bos1 = s[8];
                    s[8] = 0;
                    ses1Play();
                }else{
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[8];
                    s[8] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // backgroundReset clears the pressed look of both tapped cells. It
                            // resets all 25 cells because the two indexes are not kept anywhere.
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 9 is row 2, column 5.
                    bos1 = s[9];
                    s[9] = 0;
                    ses1Play();
                }else{
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[9];
                    s[9] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText("" + moves);
                            sayilariYaz();
                            kontrol();
                            // ses2 plays after kontrol, so the swap sound is heard even when
                            // kontrol has just ended the level.
                            ses2Play();
                        }
                    }, 700);
                }
            }
        });

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 10 is row 3, column 1. A swap within one row keeps that row's sum and
                    // moves the difference between two columns. For example, swapping s[10]=3 with
                    // s[14]=20 leaves r3 unchanged, adds 17 to c1 and takes 17 from c5.
                    bos1 = s[10];
                    s[10] = 0;
                    ses1Play();
                }else{
                    n10.setClickable(false);
                    n10.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[10];
                    s[10] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 11 is row 3, column 2.
                    bos1 = s[11];
                    s[11] = 0;
                    ses1Play();
                }else{
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[11];
                    s[11] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 12 is the centre of the grid: row 3, column 3.
                    bos1 = s[12];
                    s[12] = 0;
                    ses1Play();
                }else{
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[12];
                    s[12] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 13 is row 3, column 4.
                    bos1 = s[13];
                    s[13] = 0;
                    ses1Play();
                }else{
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[13];
                    s[13] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 14 is row 3, column 5, the end of the middle row.
                    bos1 = s[14];
                    s[14] = 0;
                    ses1Play();
                }else{
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[14];
                    s[14] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n15.setClickable(false);
                    n15.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 15 is row 4, column 1.
                    bos1 = s[15];
                    s[15] = 0;
                    ses1Play();
                }else{
                    n15.setClickable(false);
                    n15.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[15];
                    s[15] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n16.setClickable(false);
                    n16.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 16 is row 4, column 2.
                    bos1 = s[16];
                    s[16] = 0;
                    ses1Play();
                }else{
                    n16.setClickable(false);
                    n16.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[16];
                    s[16] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n17.setClickable(false);
                    n17.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 17 is row 4, column 3.
                    bos1 = s[17];
                    s[17] = 0;
                    ses1Play();
                }else{
                    n17.setClickable(false);
                    n17.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[17];
                    s[17] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n18.setClickable(false);
                    n18.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 18 is row 4, column 4. Swapping it with a cell in another row and
                    // column changes four sums by the same difference. For example, s[18]=9
                    // swapped with s[0]=4 adds 5 to r1 and c1 and takes 5 from r4 and c4.
                    bos1 = s[18];
                    s[18] = 0;
                    ses1Play();
                }else{
                    n18.setClickable(false);
                    n18.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[18];
                    s[18] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n19.setClickable(false);
                    n19.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 19 is row 4, column 5.
                    bos1 = s[19];
                    s[19] = 0;
                    ses1Play();
                }else{
                    n19.setClickable(false);
                    n19.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[19];
                    s[19] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n20.setClickable(false);
                    n20.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 20 is row 5, column 1. A swap within one column, such as s[0] with
                    // s[20], keeps c1 and moves the difference between r1 and r5.
                    bos1 = s[20];
                    s[20] = 0;
                    ses1Play();
                }else{
                    n20.setClickable(false);
                    n20.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[20];
                    s[20] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n21.setClickable(false);
                    n21.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 21 is row 5, column 2.
                    bos1 = s[21];
                    s[21] = 0;
                    ses1Play();
                }else{
                    n21.setClickable(false);
                    n21.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[21];
                    s[21] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n22.setClickable(false);
                    n22.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 22 is row 5, column 3.
                    bos1 = s[22];
                    s[22] = 0;
                    ses1Play();
                }else{
                    n22.setClickable(false);
                    n22.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[22];
                    s[22] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n23.setClickable(false);
                    n23.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 23 is row 5, column 4.
                    bos1 = s[23];
                    s[23] = 0;
                    ses1Play();
                }else{
                    n23.setClickable(false);
                    n23.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[23];
                    s[23] = bos1;
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

        //Sayılardan sadece birine tıklanınca o sayının arkasına sıfır yerleştirmesi için kullanılır
        n24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed = (pressed + 1);;
                if(pressed == 1){
                    n24.setClickable(false);
                    n24.setBackgroundResource(R.drawable.numbers_pressed);
                    // Cell 24 is row 5, column 5, the last index of s.
                    bos1 = s[24];
                    s[24] = 0;
                    ses1Play();
                }else{
                    n24.setClickable(false);
                    n24.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[24];
                    s[24] = bos1;
                    // This lock lasts until the runnable below calls clickableReset 700 ms later.
                    clickableOff();
                    pressed = 0;
                    ses1Play();
                    final Handler handler = new Handler();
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

    }


    //Boş kalan hücreye değiştirilen sayıyı koyar, sayıları ekrana yazar ve satır/sütun toplamlarını günceller
    public void sayilariYaz(){
        // Completes a pending swap: the only 0 in s is the first tapped cell, and it receives
        // bos2. When s has no 0, as at startup, the loop changes nothing.
        for(int i=0; i<25; i++){
            if(s[i] == 0){
                s[i] = bos2;
            }
        }
        // The grid is redrawn in full on every call, so each button always matches its slot in s.
        n0.setText("" + s[0]);
        n1.setText("" + s[1]);
        n2.setText("" + s[2]);
        n3.setText("" + s[3]);
        n4.setText("" + s[4]);
        n5.setText("" + s[5]);
        n6.setText("" + s[6]);
        n7.setText("" + s[7]);
        n8.setText("" + s[8]);
        n9.setText("" + s[9]);
        n10.setText("" + s[10]);
        n11.setText("" + s[11]);
        n12.setText("" + s[12]);
        n13.setText("" + s[13]);
        n14.setText("" + s[14]);
        n15.setText("" + s[15]);
        n16.setText("" + s[16]);
        n17.setText("" + s[17]);
        n18.setText("" + s[18]);
        n19.setText("" + s[19]);
        n20.setText("" + s[20]);
        n21.setText("" + s[21]);
        n22.setText("" + s[22]);
        n23.setText("" + s[23]);
        n24.setText("" + s[24]);

        // The sums are recomputed from s on every call rather than adjusted per swap, so they can
        // never drift from the grid.
        c1 = s[0] + s[5] + s[10] + s[15] + s[20];
        c2 = s[1] + s[6] + s[11] + s[16] + s[21];
        c3 = s[2] + s[7] + s[12] + s[17] + s[22];
        c4 = s[3] + s[8] + s[13] + s[18] + s[23];
        c5 = s[4] + s[9] + s[14] + s[19] + s[24];

        r1 = s[0] + s[1] + s[2] + s[3] + s[4];
        r2 = s[5] + s[6] + s[7] + s[8] + s[9];
        r3 = s[10] + s[11] + s[12] + s[13] + s[14];
        r4 = s[15] + s[16] + s[17] + s[18] + s[19];
        r5 = s[20] + s[21] + s[22] + s[23] + s[24];

        sum_r1.setText("" + r1);
        sum_r2.setText("" + r2);
        sum_r3.setText("" + r3);
        sum_r4.setText("" + r4);
        sum_r5.setText("" + r5);
        sum_c1.setText("" + c1);
        sum_c2.setText("" + c2);
        sum_c3.setText("" + c3);
        sum_c4.setText("" + c4);
        sum_c5.setText("" + c5);

        // Each total turns green when it equals target and red otherwise. One swap can flip up to
        // four totals at once.
        if( r1 == target ){
            sum_r1.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r1.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r2 == target ){
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r3 == target ){
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r4 == target ){
            sum_r4.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r4.setBackgroundResource(R.drawable.numbers_red);
        }
        if( r5 == target ){
            sum_r5.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r5.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c1 == target ){
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c2 == target ){
            sum_c2.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c3 == target ){
            sum_c3.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c3.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c4 == target ){
            sum_c4.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c4.setBackgroundResource(R.drawable.numbers_red);
        }
        if( c5 == target ){
            sum_c5.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c5.setBackgroundResource(R.drawable.numbers_red);
        }

    }


    //Sayıların arka planlarını normale çeker
    public void backgroundReset(){
        // Restores the normal background on all 25 cells, including the two marked by the taps of
        // the last swap.
        n0.setBackgroundResource(R.drawable.numbers);
        n1.setBackgroundResource(R.drawable.numbers);
        n2.setBackgroundResource(R.drawable.numbers);
        n3.setBackgroundResource(R.drawable.numbers);
        n4.setBackgroundResource(R.drawable.numbers);
        n5.setBackgroundResource(R.drawable.numbers);
        n6.setBackgroundResource(R.drawable.numbers);
        n7.setBackgroundResource(R.drawable.numbers);
        n8.setBackgroundResource(R.drawable.numbers);
        n9.setBackgroundResource(R.drawable.numbers);
        n10.setBackgroundResource(R.drawable.numbers);
        n11.setBackgroundResource(R.drawable.numbers);
        n12.setBackgroundResource(R.drawable.numbers);
        n13.setBackgroundResource(R.drawable.numbers);
        n14.setBackgroundResource(R.drawable.numbers);
        n15.setBackgroundResource(R.drawable.numbers);
        n16.setBackgroundResource(R.drawable.numbers);
        n17.setBackgroundResource(R.drawable.numbers);
        n18.setBackgroundResource(R.drawable.numbers);
        n19.setBackgroundResource(R.drawable.numbers);
        n20.setBackgroundResource(R.drawable.numbers);
        n21.setBackgroundResource(R.drawable.numbers);
        n22.setBackgroundResource(R.drawable.numbers);
        n23.setBackgroundResource(R.drawable.numbers);
        n24.setBackgroundResource(R.drawable.numbers);
    }

    //Butonlarının kapanmasını açar
    public void clickableReset(){
        // Makes every cell tappable again after the swap delay. This only changes clickability, so
        // cells that kontrol disabled with setEnabled stay inert.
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
        n16.setClickable(true);
        n17.setClickable(true);
        n18.setClickable(true);
        n19.setClickable(true);
        n20.setClickable(true);
        n21.setClickable(true);
        n22.setClickable(true);
        n23.setClickable(true);
        n24.setClickable(true);
    }

    /**
     * Locks every cell while a swap is completing. The delayed step undoes this through
     * clickableReset.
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
        n16.setClickable(false);
        n17.setClickable(false);
        n18.setClickable(false);
        n19.setClickable(false);
        n20.setClickable(false);
        n21.setClickable(false);
        n22.setClickable(false);
        n23.setClickable(false);
        n24.setClickable(false);
    }

    //Oyun bittimi kontrol eder eğer hamleleri yanlış ise kaybettiniz ekranı açar
    public void kontrol(){
        // There are three outcomes. With moves left and all ten sums at target, the player wins.
        // At 0 moves, the player wins if the grid is solved and loses otherwise. With moves left
        // but unsolved, nothing happens and play continues.
        if(moves > 0){
            // The grid always totals 325, so four rows at 65 force the fifth to 65, and the same
            // holds for columns. The code still tests all ten sums.
            if ((r1 == target) && (r2 == target) && (r3 == target) && (r4 == target) && (r5 == target) && (c1 == target) && (c2 == target)
                    && (c3 == target) && (c4 == target) && (c5 == target)) {
                // On a win every cell is disabled, so no further swap can start behind the dialog.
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
                n16.setEnabled(false);
                n17.setEnabled(false);
                n18.setEnabled(false);
                n19.setEnabled(false);
                n20.setEnabled(false);
                n21.setEnabled(false);
                n22.setEnabled(false);
                n23.setEnabled(false);
                n24.setEnabled(false);
                // level is raised before the update and the save, so both carry the next level.
                // basardin therefore shows level - 1 for the one just passed.
                level = (level+1);
                ses3Play();
                // Unused moves become keys. Solving with 3 moves left adds 3 to key_number, and
                // the success dialog shows that same 3.
                key_number = (key_number + moves);

                // The reply is parsed as JSON. A body that is not valid JSON or lacks a boolean
                // success field throws JSONException, which is caught and printed.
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
                // The request carries id, username, chapter, the raised level and the new key
                // count. A new Volley queue is created just for this request.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game52.this);
                queue.add(updateRequest);
                // The local copy is saved immediately and does not wait for the server reply.
                bilgileriYaz();

                // The success dialog opens 700 ms later, after the final grid has been drawn.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);

            }
        }else if(moves == 0){
            // At 0 moves a solved grid still wins, but key_number + moves then adds nothing
            // because moves is 0.
            if ((r1 == target) && (r2 == target) && (r3 == target) && (r4 == target) && (r5 == target) && (c1 == target) && (c2 == target)
                    && (c3 == target) && (c4 == target) && (c5 == target)) {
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
                n16.setEnabled(false);
                n17.setEnabled(false);
                n18.setEnabled(false);
                n19.setEnabled(false);
                n20.setEnabled(false);
                n21.setEnabled(false);
                n22.setEnabled(false);
                n23.setEnabled(false);
                n24.setEnabled(false);
                level = (level+1);
                ses3Play();
                key_number = (key_number + moves);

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
                RequestQueue queue = Volley.newRequestQueue(Game52.this);
                queue.add(updateRequest);
                bilgileriYaz();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                }, 700);

            }else{
                // Loss: every cell is disabled and one key is taken. The decrement has no floor in
                // this code, so a key_number of 0 becomes -1.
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
                n16.setEnabled(false);
                n17.setEnabled(false);
                n18.setEnabled(false);
                n19.setEnabled(false);
                n20.setEnabled(false);
                n21.setEnabled(false);
                n22.setEnabled(false);
                n23.setEnabled(false);
                n24.setEnabled(false);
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
                // The request sends the unchanged level along with the reduced key count.
                UpdateRequest updateRequest = new UpdateRequest(id, username, chapter, level, key_number, responseListener);
                RequestQueue queue = Volley.newRequestQueue(Game52.this);
                queue.add(updateRequest);
                bilgileriYaz();

                // The failure dialog opens 700 ms after the last swap has been drawn.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        failed();
                    }
                }, 700);
            }
        }
    }

    //Oyunda geri tuşunu iptal eder
    @Override
    public void onBackPressed() {
    }

    //Oyun başarı ile sonuçlandığı zaman başarı ekranını açan kod
    public void basardin(){
        // The dialog is shown and then made non-cancelable, so back or an outside tap cannot close
        // it. Leaving is only through btn_homePage.
        dialog.show();
        // level was already raised in kontrol, so level - 1 is the level just solved. Solving
        // level 4 shows "Level 4 Passed".
        tv_levelPassed.setText("Level " + (level-1) + " Passed");
        // Shows the moves left at the win, which equals the keys just added.
        tv_earnedKey.setText("" + (moves));
        dialog.setCancelable(false);
    }

    //Oyundaki sesleri çalmak için kullanılır
    public void ses1Play(){
        // The sound flag is checked at play time, so a toggle takes effect on the very next tap.
        if(sound == true){
            ses1.start();
        }
    }

    //Oyundaki sesleri çalmak için kullanılır
    public void ses2Play(){
        // Plays the swap-completed clip, but only while sound is true.
        if(sound == true){
            ses2.start();
        }
    }

    //Oyundaki sesleri çalmak için kullanılır
    public void ses3Play(){
        // Plays the level-open clip on a win, gated by the same sound flag.
        if(sound == true){
            ses3.start();
        }
    }

    //Cihazdaki verileri çekmek için kullanılır(id,username,level,chapter vs...)
    public void bilgileriAl(){
        // Reads the private MyData preferences file. Defaults apply when a key is absent: sound
        // true, chapter 1, level 1, key_number 0, and id and username null.
        SharedPreferences preferences = this.getSharedPreferences("MyData",MODE_PRIVATE);
        id = preferences.getString("id",null);
        username = preferences.getString("username",null);
        sound = preferences.getBoolean("sound", true);
        chapter = preferences.getInt("chapter", 1);
        level = preferences.getInt("level", 1);
        key_number = preferences.getInt("key_number", 0);
    }

    //Cihaza bir veri yazmak için kullanılır
    public void bilgileriYaz(){
        // Writes sound, chapter, level and key_number to the same MyData file. id and username are
        // not written here.
        SharedPreferences preferences = this.getSharedPreferences("MyData",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("sound",sound);
        editor.putInt("chapter", chapter);
        editor.putInt("level", level);
        editor.putInt("key_number", key_number);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after this call sees the new values.
        editor.apply();
    }

    //Oyun başarısız ile sonuçlandığı zaman başarısızlık ekranını açan kod
    public void failed(){
        dialog_failed.show();
        // level is not raised on a loss, so the text names the level just failed.
        tv_levelFailed.setText("Level " + (level) + " Failed");
        // Non-cancelable, so the only way out is btn_failedHome.
        dialog_failed.setCancelable(false);
    }

}
