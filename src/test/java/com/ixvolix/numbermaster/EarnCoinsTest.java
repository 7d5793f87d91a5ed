/*
 * Checks the coin-earning screen that a home page opens when its player has no coins. Each
 * rewarded video adds one coin on screen, in stored data and on the server. The home page opened
 * afterwards shows the new total, and the level can still be played.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnCoinsTest {

    @Test
    public void eachWatchedVideoEarnsACoinForTheHomePage() {
        TestSupport.player("earner", 6, 0);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.tv_playLevel.performClick();
        EarnCoins earn = (EarnCoins) TestSupport.open(home);
        assertEquals("0", earn.tv_keys.getText().toString());
        for (int coins = 1; coins <= 2; coins++) {
            // Idling the main looper lets pending work run, so the video button is enabled before
            // each click.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(earn.btn_watchVideo.isEnabled());
            earn.btn_watchVideo.performClick();
            assertEquals(coins + "", earn.tv_keys.getText().toString());
        }
        assertEquals(2, TestSupport.myData().getInt("key_number", 0));
        // The server copy is written asynchronously, so the test waits for it before asserting.
        TestSupport.settle(() -> "2".equals(TestSupport.serverPlayer("earner").optString("key_number")));
        assertEquals("2", TestSupport.serverPlayer("earner").optString("key_number"));

        earn.btn_homePage.performClick();
        assertTrue(earn.isFinishing());
        // Going home finishes this screen and starts a new HomePage, which shows the stored coin
        // count.
        home = (HomePage) TestSupport.open(earn);
        assertEquals("2", home.tv_keys.getText().toString());
        assertEquals("Play Level 6", home.tv_playLevel.getText().toString());
    }
}
