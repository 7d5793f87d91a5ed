/*
 * Splash screen: reads the misafir flag that LoginScreen saves and waits 3 seconds on a background
 * thread. It then opens HomePage if a guest profile exists, otherwise LoginScreen, and finishes
 * itself in both cases.
 */
package com.ixvolix.numbermaster;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class MainActivity extends AppCompatActivity
{
    boolean misafir;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        //tam ekran
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must run before the thread starts so misafir is already set when the wait ends. A
        // missing key reads as false, which sends a first launch to LoginScreen.
        bilgileriAl();

        Thread timerThread = new Thread()
        {
            public void run()
            {
                try
                {
                    sleep(3000);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    // This is in finally, so the next screen still opens if the sleep is
                    // interrupted.
                    if (misafir)
                    {
                        Intent basla = new Intent(getApplicationContext(),HomePage.class);
                        startActivity(basla);
                        MainActivity.this.finish();
                    }
                    else
                    {
                        Intent basla = new Intent(getApplicationContext(),LoginScreen.class);
                        startActivity(basla);
                        MainActivity.this.finish();
                    }

                }
            }
        };
        timerThread.start();
    }

    /**
     * Empty override, so the back key cannot close the splash before the timer picks the next
     * screen.
     */
    @Override
    public void onBackPressed() {

    }

    public void bilgileriAl()
    {
        SharedPreferences sp = getSharedPreferences("MyData",0);
        misafir = sp.getBoolean("misafir",false);
    }
}
