/*
 * Drives the splash screen with and without a registered player in MyData, then the guest login:
 * name checks shown by toast, the values a new player is saved with, the home screen it opens and
 * the record it registers on the game server.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashAndLoginTest {

    static String afterSplash() throws InterruptedException {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = null;
        // Polls for the splash's next activity up to 100 times at 50 ms, about 5 seconds in all.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertTrue(splash.isFinishing());
        return next.getComponent().getClassName();
    }

    @Test
    public void splashSendsANewPlayerToLoginAndARegisteredOneHome() throws Exception {
        assertEquals(LoginScreen.class.getName(), afterSplash());
        // commit writes the flag synchronously, so the next splash already sees a registered
        // player.
        TestSupport.myData().edit().putBoolean("misafir", true).commit();
        assertEquals(HomePage.class.getName(), afterSplash());
    }

    @Test
    public void guestLoginChecksTheNameThenRegistersThePlayerAndGoesHome() throws Exception {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        login.btn_login.performClick();
        assertEquals("Please define a player name!", ShadowToast.getTextOfLatestToast());
        // Two letters is under the 3-character minimum; the field is then cleared and nothing is
        // started.
        login.et_username.setText("Al");
        login.btn_login.performClick();
        assertEquals("Please define a player name with min. 3 characters!", ShadowToast.getTextOfLatestToast());
        assertEquals("", login.et_username.getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());

        login.et_username.setText("Ayse");
        login.btn_login.performClick();
        SharedPreferences my = TestSupport.myData();
        String id = my.getString("id", "");
        assertTrue(id.matches("\\d{12}"));
        assertEquals("Ayse", my.getString("username", null));
        assertTrue(my.getBoolean("misafir", false));
        // A new player starts at chapter 1 and level 1 with 3 coins.
        assertEquals(1, my.getInt("chapter", 0));
        assertEquals(1, my.getInt("level", 0));
        assertEquals(3, my.getInt("key_number", 0));
        HomePage home = (HomePage) TestSupport.open(login);
        assertEquals("Ayse", home.tv_username.getText().toString());
        assertEquals("Play Level 1", home.tv_playLevel.getText().toString());

        // Registration reaches the server asynchronously; serverPlayer returns an empty object
        // until the id appears, so this waits for has("id").
        TestSupport.settle(() -> TestSupport.serverPlayer(id).has("id"));
        JSONObject player = TestSupport.serverPlayer(id);
        assertEquals("Ayse", player.getString("username"));
        // The server keeps form fields as strings, hence "1" and "3" rather than numbers.
        assertEquals("1", player.getString("level"));
        assertEquals("3", player.getString("key_number"));
    }
}
