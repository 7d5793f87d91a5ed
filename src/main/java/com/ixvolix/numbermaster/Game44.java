/*
 * Runs one level of a number-swapping puzzle in which the values 1 to 21 are shuffled onto
 * twenty-one buttons and the player gets eight swaps to bring three row sums and three column sums
 * to 55. onCreate first loads the saved chapter, level, coins and sound setting from shared
 * preferences. It then reshuffles until the starting board is not already solved and wires every
 * button. A swap takes two taps: the first parks the tapped value in bos1 and zeroes its slot, the
 * second writes bos1 into its own slot, and a task delayed by 700 ms fills the zeroed slot with
 * the displaced value, redraws, spends a move and calls kontrol. kontrol ends the level on a win,
 * or when moves reach zero. It adjusts level and coins, saves them to preferences, queues an
 * UpdateRequest through Volley and then shows a result dialog. The back key is ignored, so the
 * activity is left only through dialog buttons that call finish and start HomePage.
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
 * Each instance covers a single attempt at a level: state such as moves, button_active and the
 * shuffled board lives only in fields, and the activity ends with finish() before HomePage is
 * started from one of the dialog buttons.
 */
public class Game44 extends AppCompatActivity {

    /**
     * level and key_number come from preferences, but moves is reset to 8 in every onCreate and
     * drops by one only after a completed two-tap swap, never after a single tap.
     */
    int level,moves;
    /**
     * Holds the board by button index, so s[i] is the value shown on button ni; after shuffling it
     * is a permutation of 1..21, which is why 0 can mark the one slot left empty between the first
     * and second tap of a swap.
     */
    int s[]= new int[21];
    /**
     * Rows read s[0..4], s[8..12] and s[16..20]; columns read indices 1/5/9/13/17, 2/6/10/14/18
     * and 3/7/11/15/19, so every one of the 21 cells counts in at least one sum and cells 1, 2, 3,
     * 9, 10, 11, 17, 18 and 19 count in two.
     */
    int r1,r2,r3,c1,c2,c3;  /*satır ve sütun toplamları*/
    /**
     * 0 means no pick is pending; the first tap raises it to 1, and the second tap sees 2 and
     * resets it to 0, so the counter never goes above 2.
     */
    int pressed=0;          /*değer atama işlemi için tıklamayı kontrol etiyor*/
    /**
     * Set on the first tap and read on the second tap, when it is written into the second slot.
     */
    int bos1;               /*yer değiştirme işlemi için kullanılan geçici bir değişken*/
    /**
     * Set on the second tap from the value being displaced; sayilariYaz later writes it into the
     * zeroed slot. Its starting value is 0, but the first call to sayilariYaz finds no zero in the
     * freshly shuffled board, so it is not written then.
     */
    int bos2;               /*0 elemanlarını kaldırmak için kullanılıyor*/
    /**
     * A field rather than a local, and it advances only when a draw is accepted, so the fill loop
     * ends after exactly 21 accepted values.
     */
    int j;                  /*sayıları diziye sırayla yerleştirmek için kullanılan indeks*/
    TextView tv_level,tv_moves,tv_coins,tv_sumTarget,tv_chapter,tv_homePage,tv_soundPlay;
    TextView tv_earnedKey,tv_lostKey;       /*oyunu kazanıp kaybedince dialog açıldığında text' leri ekrana bastırmak için*/
    TextView tv_levelPassed,tv_levelFailed; /*oyunu kazanıp kaybedince dialog açıldığında text' leri ekrana bastırmak için*/
    Button btn_close,btn_useAKey;           /*dialog kapatma ve kullanma butonları*/
    Button btn_homePage,btn_failedHome;     /*anasayfaya gitme butonları*/
    Button btn_homeCancel,btn_homeSure;     /*anasayfaya gitmekten emin misiniz dialog' unu yönetiyor*/
    /**
     * Button ni displays s[i]; n10 starts locked and only accepts swaps once button_active is
     * true.
     */
    Button n0,n1,n2,n3,n4,n5,n6,n7,n8,n9,n10,n11,n12,n13,n14,n15,n16,n17,n18,n19,n20;
    /**
     * These act as display cells: sayilariYaz writes the current sums into them and colours each
     * green when it equals target and red otherwise.
     */
    Button sum_r1,sum_r2,sum_r3,sum_c1,sum_c2,sum_c3;
    ImageView iv_homePage,iv_soundPlay;

    /**
     * Shown on screen as "Coins"; it is spent to unlock n10, spent on leaving early and on losing,
     * and earned by winning.
     */
    int key_number;
    int chapter;
    /**
     * Loaded from preferences with a default of true; every play helper checks it, and both sound
     * toggles write it back at once.
     */
    boolean sound;
    /**
     * Reset to true before each check in the fill loop, and cleared when the drawn value is
     * already on the board.
     */
    boolean kontrol=false;    /*random üretilen bir sayının daha önce üretilip üretilmediğini kontrol ediyor*/
    /**
     * Starts true so the shuffle loop runs at least once; it stays true only if a finished shuffle
     * already meets all six sums.
     */
    boolean check=true;       /*tüm toplamlara 55 değerinin atanıp atanmadığını kontrol ediyor*/
    /**
     * Set to true in both winning branches of kontrol.
     */
    boolean won=false;        /*oyunu kazanma durumunu kontrol ediyor*/
    /**
     * Starts false in every new instance and is never written to preferences, so an unlocked n10
     * stays unlocked only for this attempt.
     */
    boolean button_active=false;  /* kilitli n10 butonunun açılıp açılmadığını kontrol ediyor*/
    /**
     * Created once in onCreate and restarted by the play helpers: ses1 on each tap, ses2 after a
     * swap completes, ses3 on a win.
     */
    MediaPlayer ses1,ses2,ses3;

    /**
     * Read from preferences, where a missing value leaves them null; they are sent unchanged with
     * every UpdateRequest.
     */
    String id,username;
    Context context=this;
    /**
     * dialog is the win screen, dialog2 the unlock prompt for n10, dialog_failed the loss screen
     * and dialog_home the confirm-leave prompt.
     */
    Dialog dialog,dialog2,dialog_failed,dialog_home; /*4 adet dialog oluşturuluyor*/
    /**
     * All six sums are compared with this value, both to reject an already solved shuffle and to
     * decide a win in kontrol.
     */
    int target=55;       /* toplamların eşleşmesi gereken hedef sabit değer*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before super.onCreate and setContentView, so
        // the layout is inflated into a window that is already full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        // Every findViewById call that follows depends on this layout being set first.
        setContentView(R.layout.activity_game44);

        /*id'ler bağlanıyor*/
        tv_level=findViewById(R.id.tv_level);
        tv_coins=findViewById(R.id.tv_coins);
        tv_sumTarget=findViewById(R.id.tv_sumTarget);
        tv_moves=findViewById(R.id.tv_moves);
        tv_chapter=findViewById(R.id.tv_chapter);

        // The index in each button name matches the slot in s that its listener reads and writes.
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

        // These six are written only by sayilariYaz; no click listener is attached to them here.
        sum_r1=findViewById(R.id.sum_r1);
        sum_r2=findViewById(R.id.sum_r2);
        sum_r3=findViewById(R.id.sum_r3);

        sum_c1=findViewById(R.id.sum_c1);
        sum_c2=findViewById(R.id.sum_c2);
        sum_c3=findViewById(R.id.sum_c3);

        /*homepage ve sound için iki tane id atıyoruz ki ikisinede aynı görevleri verebilelim*/
        tv_homePage=findViewById(R.id.tv_homePage);
        // The icon and the text for sound, like the icon and the text for home, each get their own
        // listener that does the same work.
        tv_soundPlay=findViewById(R.id.tv_soundPlay);

        iv_homePage=findViewById(R.id.iv_homeIcon);
        iv_soundPlay=findViewById(R.id.iv_soundPlay);

        /*Ses dosyalarını bağlıyoruz*/
        ses1 = MediaPlayer.create(this, R.raw.ses1);
        // ses3 plays the level-open sound, used only when a level is won.
        ses2 = MediaPlayer.create(this, R.raw.ses2);
        ses3 = MediaPlayer.create(this, R.raw.sound_level_open);

        /*4 adet özel dialogumuza içeriklerini oluşturuyoruz*/
        dialog = new Dialog(context);
        // The title feature has to be requested before setContentView on each dialog; the window
        // is then stretched to fill the screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setContentView(R.layout.custom);

        dialog2 = new Dialog(context);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog2.setContentView(R.layout.closed_numbers);

        dialog_failed = new Dialog(context);
        dialog_failed.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_failed.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog_failed.setContentView(R.layout.failed_custom);

        dialog_home = new Dialog(context);
        dialog_home.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_home.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog_home.setContentView(R.layout.go_to_homepage);

        /*dialoglardaki id'leri bağlıyoruz*/
        btn_homePage=dialog.findViewById(R.id.btn_homePage);  /*oyunu kazanma durumunda cıkan dialog için*/
        // These views are looked up on their dialog rather than on the activity because they live
        // in the dialog layouts, so each lookup must follow that dialog's setContentView.
        tv_earnedKey=dialog.findViewById(R.id.tv_earnedKey);
        tv_lostKey=dialog_failed.findViewById(R.id.tv_lostKey);
        tv_levelPassed=dialog.findViewById(R.id.tv_levelPassed);
        btn_close=dialog2.findViewById(R.id.btn_close);
        btn_useAKey=dialog2.findViewById(R.id.btn_useAKey);
        tv_levelFailed=dialog_failed.findViewById(R.id.tv_levelFailed);
        btn_failedHome=dialog_failed.findViewById(R.id.btn_failedHome);
        btn_homeCancel=dialog_home.findViewById(R.id.btn_homeCancel);
        btn_homeSure=dialog_home.findViewById(R.id.btn_homeSure);

        /*bilgileri shared preferences dosyasından çekiyoruz*/
        bilgileriAl();
        /*eğer daha önceden alınmış bilgi varsa kullanıcıya oyun için gereken bilgileri gösteriyoruz*/
        tv_chapter.setText("Chapter: "+ chapter);
        // These labels show the values bilgileriAl has just loaded, so with empty preferences the
        // screen shows Chapter 1, Level 1 and Coins 0.
        tv_level.setText("Level: "+ level);
        tv_coins.setText("Coins: "+ key_number);
        // Every attempt starts with eight swaps, whatever the level.
        moves=8;
        tv_sumTarget.setText(""+target);  /*olacağı istenen sayı bilgisini veriyoruz*/
        tv_moves.setText(""+ moves);

        // The icon and text start from the saved sound preference so they match what the play
        // helpers will do.
        if(sound){
            iv_soundPlay.setImageResource(R.drawable.good_icon);
            tv_soundPlay.setText("Sound On");
        }else{
            iv_soundPlay.setImageResource(R.drawable.no_icon);
            tv_soundPlay.setText("Sound Off");
        }

        /*dialoglarda işlevlerini belirlediğimiz butonlarımıza tıklandıklarında ne yapacılacağını belirtiyoruz*/

        /*bölüm geçildikten sonra anasayfaya dönmek tıklandığında*/
        btn_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*homepage activity'e gitme işlemi*/
                Intent intent = new Intent(getApplicationContext(),HomePage.class);
                finish();
                startActivity(intent);
            }
        });

        /*ses açma kapama iconuna tıklandığında*/
        iv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips the flag, updates both icon and label, then saves right away so the
                // setting survives leaving the level.
                if(sound){
                    sound=false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }else{
                    sound=true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }

            }
        });

        /*ses açma kapama yazısına tıklandığında*/
        tv_soundPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the icon listener, so tapping either the icon or the label gives
                // the same result.
                if(sound){
                    sound=false;
                    iv_soundPlay.setImageResource(R.drawable.no_icon);
                    tv_soundPlay.setText("Sound Off");
                    bilgileriYaz();
                }else{
                    sound=true;
                    iv_soundPlay.setImageResource(R.drawable.good_icon);
                    tv_soundPlay.setText("Sound On");
                    bilgileriYaz();
                }

            }
        });

        /*anasayfaya gitme yazısına tıklandığında*/
        tv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no moves left the level has already been decided and a non-cancelable
                // result dialog is on screen, so the leave prompt is not shown.
                if(moves>0){
                    dialog_home.show();
                }

            }
        });

        /*anasayfaya gitme iconuna tıklandığında*/
        iv_homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard as the text link: the leave prompt appears only while moves remain.
                if(moves>0){
                    dialog_home.show();
                }
            }
        });

        /*use a key butonuna tıklandığında butonun aktif edilme işlemi*/
        btn_useAKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no coins the tap does nothing and dialog2 stays open; only btn_close
                // dismisses it then.
                if(key_number>0){
                    // The coin is deducted and saved to preferences before the unlock takes
                    // effect, so the new total is kept even if the request below fails.
                    key_number--;
                    bilgileriYaz();
                    // From now on the n10 listener takes its swap branch and backgroundReset keeps
                    // n10 on the normal background instead of the closed one.
                    button_active=true;
                    tv_coins.setText("Coins: "+ key_number);
                    Toast.makeText(Game44.this,"Number Released",Toast.LENGTH_SHORT).show();
                    // Changing the background here shows the unlock at once, without waiting for
                    // the next swap to call backgroundReset.
                    n10.setBackgroundResource(R.drawable.numbers);
                    // The reply is parsed for a "success" flag that is not acted on; malformed
                    // JSON only prints a stack trace, and the local unlock stands either way.
                    Response.Listener<String> responseListener=new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try{
                                JSONObject jsonResponse = new JSONObject(response);
                                boolean success = jsonResponse.getBoolean("success");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    };
                    // Sends the current chapter, level and the reduced coin count together with
                    // the stored id and username.
                    UpdateRequest updateRequest= new UpdateRequest(id,username,chapter,level,key_number,responseListener);
                    // A new Volley queue is built for every request rather than one being shared
                    // across the activity.
                    RequestQueue queue= Volley.newRequestQueue(Game44.this);
                    queue.add(updateRequest);
                    // Closed only after a successful unlock, because dialog2 is made
                    // non-cancelable when it is shown.
                    dialog2.dismiss();
                }
            }
        });

        /*use a key dialog'unu kapat butonuna tıklandığında dialog kapatılıyor*/
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves n10 locked and does not change pressed, so any first tap already made
                // stays pending.
                dialog2.dismiss();
            }
        });

        /*oyunu kaybettikten sonra game over dialog' unda ana sayfa butonuna tıklandığında*/
        btn_failedHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*homepage activity'e gitme işlemi*/
                Intent intent = new Intent(getApplicationContext(),HomePage.class);
                // Reached from the loss dialog; kontrol has already taken the coin and saved it,
                // so nothing is charged again here.
                finish();
                startActivity(intent);
            }
        });

        /*anasayfaya gitmekten emin misiniz dialog'unda vazgeç butonuna tıklandığında*/
        btn_homeCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling keeps the board, moves and any pending first tap as they were.
                dialog_home.dismiss();
            }
        });

        /*anasayfaya gitmekten emin misiniz dialog'unda onay butonuna tıklandığında*/
        btn_homeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*Eğer kişi anasayfaya gitmekten emin ise 1 adet key düşecek ve da kaydedilecektir*/
                key_number--;
                bilgileriYaz();
                // finish() is called before startActivity, as in the other home buttons, so this
                // level is not left behind the home screen.
                Intent intent = new Intent(getApplicationContext(), com.ixvolix.numbermaster.HomePage.class);
                finish();
                startActivity(intent);
            }
        });

        /* Sayıları random yerleştiriyor
                *tüm satır ve sütun toplamları baştan 55 çıkarsa check değişkeni sayesinde yeniden karıştırılıyor*/
            while (check){

                // A new Random is created for each shuffle attempt.
                Random rnd= new Random();
                // Clearing every slot to 0 lets the duplicate test below see only the values
                // placed in this attempt.
                for (int i=0;i<21;i++){
                    s[i]=0;
                }

                // Rejection sampling: a draw that is already on the board is thrown away and j
                // stays put, so later slots need more draws, about 76 draws on average for all 21.
                for(j=0;j<21;){
                    /* 1 den 21 e kadar sayıları random ve kontrollü bir şekilde yerleştirir*/
                    int yedek=rnd.nextInt(21)+1;
                    kontrol=true;
                    // The scan covers all 21 slots, including the still-empty ones, which is
                    // harmless because a draw is never 0.
                    for (int i=0;i<21;i++){
                        if(s[i]==yedek){
                            kontrol=false;
                        }
                    }
                    // Example: if s[0..2] already hold 5, 12 and 3 and the draw is 12, the draw is
                    // discarded; if it is 7, then s[3]=7 and j becomes 4.
                    if(kontrol==true){
                        s[j]=yedek;
                        j++;
                    }
                }

        /*satırların toplamları ve diğer sayların tutulması için değişkenler oluşturuyoruz*/
                r1 = s[0] + s[1] + s[2] + s[3] + s[4];
                r2 = s[8] + s[9]+ s[10] +s[11]+s[12];
                r3 = s[16] + s[17] + s[18] + s[19] + s[20];

                c1 = s[1] + s[5] + s[9] + s[13]+s[17];
                c2 = s[2] + s[6] + s[10] + s[14] + s[18];
                c3 = s[3]+ s[7] + s[11] +s[15]+s[19];

                // Only a board on which all six sums already equal target is rejected; a board
                // with some sums at 55 is kept, because the player still has sums to fix.
                if(r1==target && c1==target && r2==target && c2==target
                        && r3==target && c3==target){
                    check=true;                         /*tüm toplamlar 55 ise yeniden karıştır*/
                }else{
                    check=false;
                }
            }

            // Nothing is zero after the shuffle, so this call only draws the values, sums and
            // colours.
            sayilariYaz();  /*sayıları random yerleştirdikten sonra butonlara yazdırıyoruz*/

        /*kullanıcı numara butonlarına tıklayınca ne yapılacağını belirliyoruz*/
        /*numaralara tıklayınca toplayıcı metot çağırılıyor*/
        n0.setOnClickListener(new View.OnClickListener() {
            // Index 0 lies only in the first row (s[0..4]); the two-tap flow here is the pattern
            // that every number button repeats for its own index.
            @Override
            public void onClick(View view) {
                // The counter is shared by all buttons, so the first tap can be on any button and
                // the second on any other.
                pressed++;
                if (pressed == 1) {
                    // The tapped button becomes unclickable at once, so the same cell cannot also
                    // be used as the second half of its own swap.
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    // The picked value is held in bos1 while its slot is zeroed; until the second
                    // tap the board contains exactly one 0.
                    bos1 = s[0];
                    s[0] = 0;
                    ses1Play();
                } else {
                    // Second tap: this slot takes the first value now, and the first slot is
                    // filled only when sayilariYaz runs after the delay.
                    n0.setClickable(false);
                    n0.setBackgroundResource(R.drawable.numbers_pressed);
                    // Example: first tap on n3 holding 7, then this tap on n0 holding 15: bos1=7
                    // and s[3]=0, then bos2=15 and s[0]=7; after the delay sayilariYaz finds
                    // s[3]==0 and sets it to 15.
                    bos2 = s[0];
                    s[0] = bos1;
                    // Every button is made unclickable for the 700 ms wait so that no third tap
                    // can start a new swap while one slot is still 0.
                    clickableOff();
                    pressed = 0;
                    ses1Play();

                    // The Handler is created on the UI thread, so the delayed task also runs there
                    // and may touch the views directly.
                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Backgrounds and clickability are restored before kontrol runs, which
                            // may then disable all buttons with setEnabled if the level ends.
                            backgroundReset();          /*buton backgroundlerini alma metoduna yolluyoruz*/
                            clickableReset();           /*buton clickableleri alma metoduna yolluyoruz*/
                            // The move is counted only once the swap completes; the new count is
                            // shown before kontrol decides whether this was the last move.
                            moves--;                    /*her yerleştirme sonrası hamle sayısı azaltılıyor*/
                            tv_moves.setText(""+ moves);/*kalan hamle sayısı yazdırılıyor*/
                            // sayilariYaz must run before kontrol because it fills the zeroed slot
                            // and recomputes r1..c3, which kontrol reads.
                            sayilariYaz();              /*değer değişince butona yeni değerlerini yazdırıyoruz*/
                            kontrol();                  /*oyuncunun oyunu kazanıp kazanmadığını kontrol ettiriyoruz*/
                            ses2Play();
                        }
                    },700);
                    }
                }//işlemlerin tamamlanması için gerekli gecikme yapılıyor
        });

        // Index 1 sits in the first row and the first column, so a swap here can change r1 and c1
        // at once; the tap logic matches n0.
        n1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[1];
                    s[1] = 0;
                    ses1Play();
                }
                else
                {
                    n1.setClickable(false);
                    n1.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[1];
                    s[1] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 2 belongs to the first row and the second column (r1 and c2); same two-tap flow as
        // n0.
        n2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[2];
                    s[2] = 0;
                    ses1Play();
                }
                else
                {
                    n2.setClickable(false);
                    n2.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[2];
                    s[2] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });


        // Index 3 belongs to the first row and the third column (r1 and c3).
        n3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[3];
                    s[3] = 0;
                    ses1Play();
                }
                else
                {
                    n3.setClickable(false);
                    n3.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[3];
                    s[3] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 4 counts only in the first row, like index 0, so swapping n0 with n4 leaves all
        // six sums unchanged but still costs a move.
        n4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[4];
                    s[4] = 0;
                    ses1Play();
                }
                else
                {
                    n4.setClickable(false);
                    n4.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[4];
                    s[4] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 5 counts only in the first column (c1); it is in none of the three rows.
        n5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[5];
                    s[5] = 0;
                    ses1Play();
                }
                else
                {
                    n5.setClickable(false);
                    n5.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[5];
                    s[5] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 6 counts only in the second column (c2).
        n6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[6];
                    s[6] = 0;
                    ses1Play();
                }
                else
                {
                    n6.setClickable(false);
                    n6.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[6];
                    s[6] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 7 counts only in the third column (c3).
        n7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[7];
                    s[7] = 0;
                    ses1Play();
                }
                else
                {
                    n7.setClickable(false);
                    n7.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[7];
                    s[7] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 8 counts only in the second row (s[8..12]).
        n8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[8];
                    s[8] = 0;
                    ses1Play();
                }
                else
                {
                    n8.setClickable(false);
                    n8.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[8];
                    s[8] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 9 lies in the second row and the first column (r2 and c1).
        n9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[9];
                    s[9] = 0;
                    ses1Play();
                }
                else
                {
                    n9.setClickable(false);
                    n9.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[9];
                    s[9] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 10 lies in the second row and the second column (r2 and c2), but it can take part
        // in a swap only after a coin has set button_active.
        n10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While locked, a tap does not touch pressed, so a first tap already made on
                // another button stays pending after the unlock dialog closes.
                if(button_active){
                    pressed++;
                    if(pressed==1){
                        n10.setClickable(false);
                        n10.setBackgroundResource(R.drawable.numbers_pressed);
                        bos1 = s[10];
                        s[10] = 0;
                        ses1Play();
                    }
                    else
                    {
                        n10.setClickable(false);
                        n10.setBackgroundResource(R.drawable.numbers_pressed);
                        bos2 = s[10];
                        s[10] = bos1;
                        clickableOff();
                        pressed=0;
                        ses1Play();

                        Handler handler= new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                backgroundReset();
                                clickableReset();
                                moves--;
                                tv_moves.setText(""+ moves);
                                sayilariYaz();
                                kontrol();
                                ses2Play();
                            }
                        },700);
                    }
                }else{
                    /*Keye basıldığında açılan dialog'umuzu açıyoruz*/
                    dialog2.show();
                    // Made non-cancelable so that the dialog closes only through btn_close or a
                    // successful unlock via btn_useAKey.
                    dialog2.setCancelable(false);
                }


            }
        });

        // Index 11 lies in the second row and the third column (r2 and c3).
        n11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[11];
                    s[11] = 0;
                    ses1Play();
                }
                else
                {
                    n11.setClickable(false);
                    n11.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[11];
                    s[11] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 12 counts only in the second row.
        n12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[12];
                    s[12] = 0;
                    ses1Play();
                }
                else
                {
                    n12.setClickable(false);
                    n12.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[12];
                    s[12] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 13 counts only in the first column.
        n13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[13];
                    s[13] = 0;
                    ses1Play();
                }
                else
                {
                    n13.setClickable(false);
                    n13.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[13];
                    s[13] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 14 counts only in the second column.
        n14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[14];
                    s[14] = 0;
                    ses1Play();
                }
                else
                {
                    n14.setClickable(false);
                    n14.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[14];
                    s[14] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 15 counts only in the third column.
        n15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n15.setClickable(false);
                    n15.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[15];
                    s[15] = 0;
                    ses1Play();
                }
                else
                {
                    n15.setClickable(false);
                    n15.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[15];
                    s[15] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 16 counts only in the third row (s[16..20]).
        n16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n16.setClickable(false);
                    n16.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[16];
                    s[16] = 0;
                    ses1Play();
                }
                else
                {
                    n16.setClickable(false);
                    n16.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[16];
                    s[16] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 17 lies in the third row and the first column (r3 and c1).
        n17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n17.setClickable(false);
                    n17.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[17];
                    s[17] = 0;
                    ses1Play();
                }
                else
                {
                    n17.setClickable(false);
                    n17.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[17];
                    s[17] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 18 lies in the third row and the second column (r3 and c2).
        n18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n18.setClickable(false);
                    n18.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[18];
                    s[18] = 0;
                    ses1Play();
                }
                else
                {
                    n18.setClickable(false);
                    n18.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[18];
                    s[18] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 19 lies in the third row and the third column (r3 and c3).
        n19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n19.setClickable(false);
                    n19.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[19];
                    s[19] = 0;
                    ses1Play();
                }
                else
                {
                    n19.setClickable(false);
                    n19.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[19];
                    s[19] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

        // Index 20 counts only in the third row, like index 16.
        n20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressed++;
                if(pressed==1){
                    n20.setClickable(false);
                    n20.setBackgroundResource(R.drawable.numbers_pressed);
                    bos1 = s[20];
                    s[20] = 0;
                    ses1Play();
                }
                else
                {
                    n20.setClickable(false);
                    n20.setBackgroundResource(R.drawable.numbers_pressed);
                    bos2 = s[20];
                    s[20] = bos1;
                    clickableOff();
                    pressed=0;
                    ses1Play();

                    Handler handler= new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backgroundReset();
                            clickableReset();
                            moves--;
                            tv_moves.setText(""+ moves);
                            sayilariYaz();
                            kontrol();
                            ses2Play();
                        }
                    },700);
                }
            }
        });

    }//on create bitiş

       /*yer değiştirme sonrası sayıları ve toplamları butonlara yazan metot*/
    public void sayilariYaz(){

        /*yerleştirme sonrası boş alan değer alması için*/
        for(int i=0;i<21;i++){
            // Completes a pending swap: the single slot zeroed by the first tap gets bos2. Since
            // every value is 1..21, a 0 can only be that vacated slot.
            if(s[i]==0){
                s[i]=bos2;
            }
        }

        /*diziden numarayı alıp buton yazısı veren fonksiyon*/
        n0.setText(""+s[0]);
        // Each button shows its slot of s as text, so the display always reflects the array after
        // the fill above.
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
        n16.setText(""+s[16]);
        n17.setText(""+s[17]);
        n18.setText(""+s[18]);
        n19.setText(""+s[19]);
        n20.setText(""+s[20]);

        /*numaralar değiştikçe ekrandaki toplamların da güncel kalması için*/
        r1= s[0] + s[1] + s[2] + s[3] + s[4];
        r2= s[8] + s[9]+ s[10] +s[11]+s[12];
        r3= s[16] + s[17] + s[18] + s[19] + s[20];

        // Example: with s[1]=4, s[5]=9, s[9]=20, s[13]=11 and s[17]=11, c1 is 55 and sum_c1 turns
        // green.
        c1= s[1] + s[5] + s[9] + s[13]+s[17];
        c2= s[2] + s[6] + s[10] + s[14] + s[18];
        c3= s[3]+ s[7] + s[11] +s[15]+s[19];

        // The sums are shown as numbers, so the player can see how far each one is from 55.
        sum_r1.setText(""+r1);
        sum_r2.setText(""+r2);
        sum_r3.setText(""+r3);

        sum_c1.setText(""+c1);
        sum_c2.setText(""+c2);
        sum_c3.setText(""+c3);

        /*eğer toplamlar 55 ise arka planlarının yeşil olması için kontrol*/
        if(r1==target){
            // Green marks a sum that already equals target; the colour is set afresh on every
            // call, so a sum that leaves 55 turns red again.
            sum_r1.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r1.setBackgroundResource(R.drawable.numbers_red);
        }

        if(r2==target){
            sum_r2.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r2.setBackgroundResource(R.drawable.numbers_red);
        }

        if(r3==target){
            sum_r3.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_r3.setBackgroundResource(R.drawable.numbers_red);
        }

        if(c1==target){
            sum_c1.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c1.setBackgroundResource(R.drawable.numbers_red);
        }

        if(c2==target){
            sum_c2.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c2.setBackgroundResource(R.drawable.numbers_red);
        }

        if(c3==target){
            sum_c3.setBackgroundResource(R.drawable.numbers_green);
        }else{
            sum_c3.setBackgroundResource(R.drawable.numbers_red);
        }
    }//sayilariYaz fonksiyonu bitiş

    /*tıklanamaz hale gelen butonların arka planlarını yeniden ayarlayan metot
            * buton 10' ye tıklanma durumu atandıktan sonra ekrana gelmeli*/
    public void backgroundReset(){
        // n10 is left out of the uniform reset because its background depends on whether it has
        // been unlocked.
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

        /*Eğer daha önce use key butonu kullanılmış ise özellikler geri gelebilmeli*/
        if(button_active){
            n10.setBackgroundResource(R.drawable.numbers);
        }else{
            n10.setBackgroundResource(R.drawable.closed);
        }
    }//backgroundReset fonksiyonu bitiş

    /*clickable ayarları güncelleyen metot*/
    public void clickableReset(){
        // n10 is made clickable even while locked; its listener then opens the unlock dialog
        // instead of swapping.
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
    }//clickableReset fonksiyonu bitiş

    /*yer değiştirme sonrası gecikme süresince butonları tıklanamaz yapan metot*/
    private void clickableOff(){
        // Used only during the 700 ms swap delay; clickableReset undoes it in the delayed task.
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
    }

    /*tüm toplamlar eşit ise oyunun bittiğini anlayacak ve bir dialog açacak*/
    public void kontrol(){

        /*eğer hala hareket hakkı var ise*/
        if(moves>0){

            /*toplamlar hedef değerini tutuyorsa*/
            if(r1==target && c1==target && r2==target && c2==target && r3==target && c3==target){

                // Win with moves to spare. setEnabled(false) is used here instead of setClickable,
                // so the later clickableReset calls do not bring the buttons back.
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

                // The level is raised before saving and before the win dialog, which is why
                // basardin shows level-1.
                level = level + 1;
                ses3Play();
                // Example: winning with 3 moves left and 10 coins gives 13 coins, and the win
                // dialog shows 3 as the coins earned.
                key_number = key_number + moves; /*Kalan hamlelerin sayısı kadar coin kazansın*/

                /*kullanıcı için gerekli güncellemeler veri tabanına yapılıyor*/
                Response.Listener<String> responseListener=new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                // Sends the raised level and the new coin total together with the stored id,
                // username and chapter.
                UpdateRequest updateRequest= new UpdateRequest(id,username,chapter,level,key_number,responseListener);
                RequestQueue queue= Volley.newRequestQueue(Game44.this);
                queue.add(updateRequest);

                // The same values are also saved locally, so HomePage and the next level can read
                // them from preferences whatever happens to the request.
                bilgileriYaz(); /*her şeyi shared preferences' a yazıyor*/

                // The 700 ms delay lets the board and the win sound show before the non-cancelable
                // win dialog covers the screen.
                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                },700);

            }
        }/*eğer hamle hakkı bitmiş ise*/
        else if(moves==0){
            /*toplamlar hedef değerini tutuyorsa*/
            if(r1==target && c1==target && r2==target && c2==target && r3==target && c3==target){

                // A win on the very last move takes the same steps as the branch above.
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

                level = level + 1;
                ses3Play();
                // Here moves is 0, so no coins are added; the win dialog shows 0 as the coins
                // earned.
                key_number = key_number + moves; /*Kalan hamlelerin sayısı kadar coin kazansın*/

                /*kullanıcı için gerekli güncellemeler veri tabanına yapılıyor*/
                Response.Listener<String> responseListener=new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                UpdateRequest updateRequest= new UpdateRequest(id,username,chapter,level,key_number,responseListener);
                RequestQueue queue= Volley.newRequestQueue(Game44.this);
                queue.add(updateRequest);

                bilgileriYaz(); /*her şeyi shared preferences' a yazıyor*/

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        basardin();
                    }
                },700);
                /*toplamlar kazanma değerini tutmuyorsa*/
            }else{

                // Loss: no moves are left and at least one sum differs from target, so every
                // button is disabled and the level stays as it is.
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

                // One coin is taken for the loss with no lower bound, so 0 coins becomes -1.
                key_number=key_number-1;

                /*kullanıcı için gerekli güncellemeler veri tabanına yapılıyor*/
                Response.Listener<String> responseListener=new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            JSONObject jsonResponse = new JSONObject(response);
                            boolean success = jsonResponse.getBoolean("success");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }
                };
                // The request carries the unchanged level and the reduced coin total.
                UpdateRequest updateRequest= new UpdateRequest(id,username,chapter,level,key_number,responseListener);
                RequestQueue queue= Volley.newRequestQueue(Game44.this);
                queue.add(updateRequest);

                bilgileriYaz(); /*her şeyi shared preferences' a yazıyor*/

                Handler handler=new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the same 700 ms delay the non-cancelable loss dialog is shown.
                        failed();
                    }
                },700);
            }
        }
    }//kontrol fonksiyonu bitiş

    /*kazanma hali gerçekleştiğinde çağırılacak dialog kodları*/
    public void basardin(){
        // Shown only from kontrol's winning branches, after level has already been raised.
        dialog.show();

        // Example: a player who starts on level 5 has level 6 by now, so the text reads "Level 5
        // Passed".
        tv_levelPassed.setText("Level "+(level-1)+" Passed");
        // moves still holds the moves left at the win, which is exactly the number of coins
        // kontrol added.
        tv_earnedKey.setText(""+moves);
        // Made non-cancelable so the only way out is btn_homePage, which goes to HomePage.
        dialog.setCancelable(false);
    }

    /*ses açıksa ilgili sesi çalan metotlar*/
    public void ses1Play(){
        // start() is called on a player created once in onCreate, and only while sound is on.
        if(sound){
            ses1.start();
        }
    }
    /**
     * Played by the delayed task once a swap has been applied.
     */
    public void ses2Play(){
        if(sound){
            ses2.start();
        }
    }
    /**
     * Played only when kontrol detects a win.
     */
    public void ses3Play(){
        if(sound){
            ses3.start();
        }
    }

    /**
     * Reads the private "MyData" preferences; this must run before the labels are set and before
     * any UpdateRequest is built.
     */
    public void bilgileriAl(){
        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        // id and username default to null; sound defaults to on, chapter and level to 1, and coins
        // to 0.
        id=sharedPreferences.getString("id",null);
        username=sharedPreferences.getString("username",null);
        sound=sharedPreferences.getBoolean("sound",true);
        chapter=sharedPreferences.getInt("chapter",1);
        level=sharedPreferences.getInt("level",1);
        key_number=sharedPreferences.getInt("key_number",0);
    }
    /**
     * Writes back only sound, chapter, level and key_number; id and username are read here but
     * never written.
     */
    public void bilgileriYaz(){
        SharedPreferences sharedPreferences=getSharedPreferences("MyData",MODE_PRIVATE);
        // The editor gathers every change so that a single apply() stores them together.
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("sound",sound);
        editor.putInt("chapter",chapter);
        editor.putInt("level",level);
        editor.putInt("key_number",key_number);

        // apply() saves in the background without blocking the UI thread, which matters because
        // finish() often follows right after.
        editor.apply();
    }

    /*oyunu kaybetme durumuna dialog koduna ait metot*/
    public void failed(){
        // Shown only from kontrol's losing branch, after the coin has been taken and saved.
        dialog_failed.show();

        // level was not changed on a loss, so the current level number is shown.
        tv_levelFailed.setText("Level "+ level+" Failed");
        // Made non-cancelable so the only way out is btn_failedHome, which goes to HomePage.
        dialog_failed.setCancelable(false);
    }

    /*geri tuşunu devre dışı bırakan metot*/
    @Override
    public void onBackPressed() {

    }
}
