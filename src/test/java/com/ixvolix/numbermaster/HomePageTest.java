/*
 * Drives the home page under Robolectric after TestSupport seeds a player with an id, a level and
 * a coin count. Each test builds a fresh HomePage so that it reads the seeded data on creation. It
 * then clicks views and checks the text shown, the stored preferences read through
 * TestSupport.myData, the server copy where one is written, and the activity started next. Dialogs
 * are found as ShadowDialog's latest dialog.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void sounds() {
        // Robolectric's MediaPlayer shadow needs media info for a data source before a player can
        // use it. Answering every source with empty info lets the pages that play sounds be
        // created.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    static HomePage home() {
        return Robolectric.buildActivity(HomePage.class).setup().get();
    }

    static int box(HomePage home, int id) {
        // Returns the drawable resource that a view's background was created from, so a chapter
        // box can be compared with the framework checkbox images.
        return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheFiguresTheChapterBoxesAndThePlaceInTheRanking() {
        TestSupport.player("figures", 11, 4);
        HomePage home = home();
        assertEquals("pfigures", home.tv_username.getText().toString());
        assertEquals("4", home.tv_keys.getText().toString());
        assertEquals("Chapter 2", home.tv_chapter.getText().toString());
        assertEquals("Play Level 11", home.tv_playLevel.getText().toString());
        assertEquals("9", home.ch1.getText().toString());
        assertEquals("16", home.ch8.getText().toString());
        assertEquals(android.R.drawable.checkbox_on_background, box(home, R.id.ch2));
        assertEquals(android.R.drawable.checkbox_off_background, box(home, R.id.ch3));

        // The ranking position arrives from the server after the page is shown, so the test waits
        // until the view has text.
        TestSupport.settle(() -> home.tv_position.length() > 0);
        JSONArray players = TestSupport.players();
        int place = 0;
        // The place is the index of this player's id in the server's ordered player list, shown
        // one-based: index 3 is shown as "4". The loop relies on the seeded player being in that
        // list.
        while (!players.optJSONObject(place).optString("id").equals("figures")) {
            place++;
        }
        assertEquals((place + 1) + "", home.tv_position.getText().toString());
    }

    @Test
    public void playOpensTheCurrentLevelARandomOnePast80AndEarnCoinsWithoutCoins() {
        TestSupport.player("dispatch", 12, 1);
        HomePage home = home();
        home.linear_playLevel.performClick();
        // A player who has coins at level 12 goes straight to Game12, and the home page finishes.
        assertEquals(Game12.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());

        TestSupport.player("dispatch", 81, 1);
        home = home();
        home.iv_playLevel.performClick();
        // Past level 80 a level is picked from Game01 to Game80. The pattern accepts exactly those
        // two-digit names, so Game00 or Game81 would fail.
        assertTrue(shadowOf(home).getNextStartedActivity().getComponent().getShortClassName().matches("\\.Game(0[1-9]|[1-7][0-9]|80)"));

        // With no coins the play label changes, and the click leads to EarnCoins instead of a
        // level.
        TestSupport.player("dispatch", 12, 0);
        home = home();
        assertEquals("Not Enough Coins", home.tv_playLevel.getText().toString());
        home.tv_playLevel.performClick();
        assertEquals(EarnCoins.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRewardedVideoStartsTheNextChapter() {
        TestSupport.player("unlock", 9, 2);
        // Clearing ch2_pass for a player at level 9 puts the page between chapters.
        TestSupport.myData().edit().putBoolean("ch2_pass", false).commit();
        HomePage home = home();
        assertEquals("Chapter 1 Completed", home.tv_chapter.getText().toString());
        // The looper is idled so that the rewarded video is ready and the label switches to
        // offering the next chapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Start Chapter 2", home.tv_playLevel.getText().toString());
        home.tv_playLevel.performClick();
        assertEquals("Play Level 9", home.tv_playLevel.getText().toString());
        assertEquals("Chapter 2", home.tv_chapter.getText().toString());
        assertTrue(TestSupport.myData().getBoolean("ch2_pass", false));
        assertEquals(2, TestSupport.myData().getInt("chapter", 0));
        TestSupport.settle(() -> "2".equals(TestSupport.serverPlayer("unlock").optString("chapter")));
        assertEquals("2", TestSupport.serverPlayer("unlock").optString("chapter"));
        // Once the chapter is unlocked, the same button opens the current level.
        home.tv_playLevel.performClick();
        assertEquals(Game09.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundIsSwitchedOnTheHomePageAndInALevelAndKept() {
        TestSupport.player("sound", 7, 2);
        HomePage home = home();
        assertEquals("Sound: On", home.tv_sound.getText().toString());
        home.tv_sound.performClick();
        assertEquals("Sound Off", home.tv_sound.getText().toString());
        assertFalse(TestSupport.myData().getBoolean("sound", true));

        // The sound setting is shared through stored data. Switching it off here makes the level
        // open with Sound Off, and switching it on inside the level writes true back.
        home.tv_playLevel.performClick();
        Activity level = TestSupport.open(home);
        TextView inLevel = level.findViewById(R.id.tv_soundPlay);
        assertEquals("Sound Off", inLevel.getText().toString());
        level.findViewById(R.id.iv_soundPlay).performClick();
        assertEquals("Sound On", inLevel.getText().toString());
        assertTrue(TestSupport.myData().getBoolean("sound", false));
    }

    @Test
    public void logoutAsksThenResetsEverythingAndGoesToLogin() {
        TestSupport.player("logout", 20, 6);
        HomePage home = home();
        home.tv_logout.performClick();
        Dialog logout = ShadowDialog.getLatestDialog();
        assertTrue(logout.isShowing());
        assertEquals("Are you sure to logout from plogout", home.tv_logout1.getText().toString());
        // Cancel only closes the dialog and leaves the stored level untouched.
        home.btn_logoutCancel.performClick();
        assertFalse(logout.isShowing());
        assertEquals(20, TestSupport.myData().getInt("level", 0));

        // The dialog opens from the row as well as from the label. Confirming clears the id,
        // resets the level, coins and chapter flags, and opens LoginScreen.
        home.linear_logout.performClick();
        home.btn_logoutSure.performClick();
        assertFalse(TestSupport.myData().getBoolean("misafir", true));
        assertNull(TestSupport.myData().getString("id", null));
        assertEquals(1, TestSupport.myData().getInt("level", 0));
        assertEquals(0, TestSupport.myData().getInt("key_number", -1));
        assertFalse(TestSupport.myData().getBoolean("ch3_pass", true));
        assertEquals(LoginScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeTheGameIsLeft() {
        TestSupport.player("exit", 3, 2);
        HomePage home = home();
        // Back opens the exit dialog instead of finishing; only the exit button finishes the
        // activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        home.btn_exitCancel.performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        home.btn_exit.performClick();
        assertTrue(home.isFinishing());
    }
}
