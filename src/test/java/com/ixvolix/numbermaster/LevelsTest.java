/*
 * Plays each of the 80 levels the way a player does, starting from the home page. Board recovers a
 * level's layout from the level's own rendering: it briefly replaces the level's number array with
 * powers of two, so each number button and each sum button reveal which array entries they show or
 * add, and then it restores the dealt numbers. The tests use that map to predict every display
 * after a swap and to search for winning swaps within the move limit. They also check passing,
 * failing, leaving and unlocking, reading coins back from stored data and the server.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    @Before
    public void sounds() {
        // Gives every data source empty media info, so each level's sound players can be prepared
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    /** A level's board as its own code computes it: the button that shows each s[i], and the s[] that each sum adds. */
    static class Board {
        final Activity game;
        final int[] s;
        final Button[] shows;
        final List<Button> sums = new ArrayList<>();
        final List<Integer> adds = new ArrayList<>();
        /**
         * The number that every sum button must reach for the board to count as solved.
         */
        final int target;

        Board(Activity game) throws Exception {
            this.game = game;
            int[] numbers = null;
            // Takes the level's int[] field by reflection; if the level declares several, the last
            // one listed wins.
            for (Field field : game.getClass().getDeclaredFields()) {
                if (field.getType() == int[].class) {
                    field.setAccessible(true);
                    numbers = (int[]) field.get(game);
                }
            }
            s = numbers;
            // sayilariYaz is the level's own method that writes the array into its views, so
            // calling it after the array changes updates every button.
            Method write = game.getClass().getDeclaredMethod("sayilariYaz");
            write.setAccessible(true);
            int[] dealt = s.clone();
            // Each index gets its own bit, s[i] = 1 << i. Then s[3] shows 8, and a sum button over
            // s[0] and s[2] shows 5, so the indices can be found without reading the layout.
            for (int i = 0; i < s.length; i++) {
                s[i] = 1 << i;
            }
            write.invoke(game);
            shows = new Button[s.length];
            List<Button> buttons = new ArrayList<>();
            collect(game.getWindow().getDecorView(), buttons);
            for (Button b : buttons) {
                String name = game.getResources().getResourceEntryName(b.getId());
                int v = number(b);
                // Hidden buttons are skipped, and so is text that is not a positive number, which
                // number returns as -1.
                if (b.getVisibility() != View.VISIBLE || v <= 0) {
                    continue;
                }
                // A number button whose value has exactly one bit set maps to the index of that
                // bit: 8 has three trailing zeros, so the button shows s[3].
                if (name.matches("n\\d+") && Integer.bitCount(v) == 1) {
                    shows[Integer.numberOfTrailingZeros(v)] = b;
                } else if (name.startsWith("sum")) {
                    sums.add(b);
                    adds.add(v);
                }
            }
            // The dealt values are copied back into the same array object the level uses and then
            // redrawn, so the game goes on with its real board.
            System.arraycopy(dealt, 0, s, 0, s.length);
            write.invoke(game);
            target = number(game.findViewById(R.id.tv_sumTarget));
        }

        static void collect(View view, List<Button> buttons) {
            // A Button is treated as a leaf. Buttons without an id are skipped because their
            // resource name cannot be looked up.
            if (view instanceof Button && view.getId() != View.NO_ID) {
                buttons.add((Button) view);
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), buttons);
                }
            }
        }

        /**
         * -1 stands for any text that is not an integer, including an empty view.
         */
        static int number(TextView view) {
            try {
                return Integer.parseInt(view.getText().toString());
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        int moves() {
            return number(game.findViewById(R.id.tv_moves));
        }

        boolean locked(int i) {
            return shadowOf(shows[i].getBackground()).getCreatedFromResId() == R.drawable.closed;
        }

        /** The s[] indices the player can touch now. */
        List<Integer> free() {
            List<Integer> free = new ArrayList<>();
            for (int i = 0; i < s.length; i++) {
                // An index counts only if a button shows it, that button is not showing the closed
                // image, and Android would deliver a click to it.
                if (shows[i] != null && !locked(i) && shows[i].isClickable() && shows[i].isEnabled()) {
                    free.add(i);
                }
            }
            return free;
        }

        boolean solved(int[] v) {
            for (int adds : this.adds) {
                int sum = 0;
                for (int i = 0; i < v.length; i++) {
                    // Bit i of the mask decides whether v[i] is added: with mask 5 and v = {2, 9,
                    // 3}, the sum is 2 + 3 = 5. Every sum must equal the target, so a board with
                    // no sum buttons counts as solved.
                    sum += (adds >> i & 1) * v[i];
                }
                if (sum != target) {
                    return false;
                }
            }
            return true;
        }

        /** Touches s[a]'s number, then s[b]'s, and lets the swap and its outcome show. */
        void swap(int a, int b) {
            shows[a].performClick();
            // After the first click the partner must still be touchable, or the second click would
            // not count.
            assertTrue("s[" + b + "] can be touched after s[" + a + "]", free().contains(b));
            shows[b].performClick();
            // Idling for 1.5 seconds lets the swap finish showing and any win or loss dialog
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }

        /** Touches s[a]'s number, then another one the player may touch that differs, one of prefer if it can; returns its index. */
        int swapWithAnother(int a, Set<Integer> prefer) {
            shows[a].performClick();
            List<Integer> free = free();
            // Indices in prefer sort first. The sort is stable, so index order is kept within each
            // group.
            free.sort((x, y) -> Boolean.compare(!prefer.contains(x), !prefer.contains(y)));
            for (int b : free) {
                // A partner holding the same value would make the swap show no change, and a zero
                // value is passed over as well.
                if (s[b] != s[a] && s[b] != 0) {
                    shows[b].performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
                    return b;
                }
            }
            throw new AssertionError("no second number to touch");
        }

        /** A finger on the number: Android clicks it only while it is clickable and enabled. */
        static void touch(View view) {
            // performClick fires whatever the view's state, but a dispatched touch only clicks
            // when the view is clickable and enabled, which the test of hasty touches relies on.
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }

        /** Swaps (pairs of s[] indices) that solve v in at most n moves, or null. */
        List<int[]> solve(int[] v, int n, List<Integer> free) {
            if (solved(v)) {
                return new ArrayList<>();
            }
            // Depth-limited search: it tries every pair of free indices, swaps them in v, recurses
            // with one move fewer and swaps back. The first path that solves is returned, with its
            // pairs in playing order. v is restored before every return, and the work grows as the
            // number of pairs raised to the power n.
            for (int x = 0; n > 0 && x < free.size(); x++) {
                for (int y = x + 1; y < free.size(); y++) {
                    int a = free.get(x), b = free.get(y), t = v[a];
                    v[a] = v[b];
                    v[b] = t;
                    List<int[]> rest = solve(v, n - 1, free);
                    v[b] = v[a];
                    v[a] = t;
                    if (rest != null) {
                        rest.add(0, new int[] {a, b});
                        return rest;
                    }
                }
            }
            return null;
        }

        void assertShows(int[] v) {
            for (int i = 0; i < v.length; i++) {
                if (shows[i] != null) {
                    assertEquals(game.getClass().getSimpleName() + " s[" + i + "]", v[i] + "", shows[i].getText().toString());
                }
            }
            for (int k = 0; k < sums.size(); k++) {
                int sum = 0;
                for (int i = 0; i < v.length; i++) {
                    // Each sum button must show the masked total of the expected values, so
                    // swapping two numbers within the same sum leaves that sum unchanged.
                    sum += (adds.get(k) >> i & 1) * v[i];
                }
                assertEquals(game.getClass().getSimpleName() + " sum", sum + "", sums.get(k).getText().toString());
            }
        }
    }

    /** Opens the player's current level from the home page, as the player does. */
    static Board play(String id, int level, int coins) throws Exception {
        TestSupport.player(id, level, coins);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.tv_playLevel.performClick();
        Activity game = TestSupport.open(home);
        // The level opened must be the seeded one, named with two digits: level 4 opens Game04.
        assertEquals(String.format("Game%02d", level), game.getClass().getSimpleName());
        return new Board(game);
    }

    @Test
    public void everyLevelOpensFromTheHomePageAndEachNumberSwaps() throws Exception {
        // For each level, boards are reopened until every index that was touchable on the first
        // board has taken part in a swap. Each reopening seeds the player again with five coins.
        for (int level = 1; level <= 80; level++) {
            Set<Integer> untouched = new HashSet<>();
            for (boolean first = true; first || !untouched.isEmpty(); first = false) {
                Board board = play("everyLevel", level, 5);
                assertFalse("Game" + level + " starts solved", board.solved(board.s));
                board.assertShows(board.s.clone());
                if (first) {
                    // Only the first board decides which indices must be covered.
                    untouched.addAll(board.free());
                }
                // A board is played until everything is covered, the moves run out, or fewer than
                // two numbers can be touched.
                while (!untouched.isEmpty() && board.moves() > 0 && board.free().size() > 1) {
                    int moves = board.moves();
                    int[] v = board.s.clone();
                    List<Integer> free = board.free();
                    // The first touch goes to an uncovered index when there is one, and
                    // swapWithAnother also prefers an uncovered partner.
                    free.sort((x, y) -> Boolean.compare(!untouched.contains(x), !untouched.contains(y)));
                    int a = free.get(0), b = board.swapWithAnother(a, untouched);
                    // The expected board is the previous one with the two values exchanged. The
                    // displays, and a move count one lower, must match it.
                    int t = v[a];
                    v[a] = v[b];
                    v[b] = t;
                    board.assertShows(v);
                    assertEquals("Game" + level + " moves", moves - 1, board.moves());
                    untouched.remove(a);
                    untouched.remove(b);
                }
                // Finishing the activity lets the next pass open a fresh level.
                board.game.finish();
            }
        }
    }

    @Test
    public void aNumberTouchedWhileASwapShowsIsLeftAlone() throws Exception {
        // After a and b are touched, a third number is touched while the swap is still showing.
        // Only the first swap may take effect, and only one move may be spent.
        for (int level = 1; level <= 80; level++) {
            Board board = play("hasty", level, 5);
            int moves = board.moves();
            int[] v = board.s.clone();
            int a = board.free().get(0), b = -1;
            Board.touch(board.shows[a]);
            List<Integer> free = board.free();
            for (int x : free) {
                // b is the first touchable index holding a value different from a's, so the swap
                // changes the display.
                if (b < 0 && v[x] != v[a]) {
                    b = x;
                }
            }
            // The cast makes remove take b as a value; without it, remove would treat b as a list
            // position.
            free.remove((Integer) b);
            Board.touch(board.shows[b]);
            Board.touch(board.shows[free.get(free.size() - 1)]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            int t = v[a];
            v[a] = v[b];
            v[b] = t;
            board.assertShows(v);
            assertEquals("Game" + level + " moves", moves - 1, board.moves());
            board.game.finish();
        }
    }

    @Test
    public void winningMovesThePlayerToTheNextLevelWithTheMovesLeftAsCoins() throws Exception {
        Board board;
        List<int[]> swaps;
        do {
            // Level 4 is reopened until its board can be solved within the moves it allows,
            // because solve returns null otherwise.
            board = play("winner", 4, 2);
            swaps = board.solve(board.s.clone(), board.moves(), board.free());
        } while (swaps == null);
        // Unused moves become coins. With 5 moves and a two-swap solution, 3 moves are left and
        // the player ends with 2 + 3 = 5 coins.
        int left = board.moves() - swaps.size();
        for (int[] swap : swaps) {
            board.swap(swap[0], swap[1]);
        }
        Dialog passed = ShadowDialog.getLatestDialog();
        assertTrue(passed.isShowing());
        assertEquals("Level 4 Passed", ((TextView) passed.findViewById(R.id.tv_levelPassed)).getText().toString());
        assertEquals(left + "", ((TextView) passed.findViewById(R.id.tv_earnedKey)).getText().toString());
        assertEquals(5, TestSupport.myData().getInt("level", 0));
        assertEquals(2 + left, TestSupport.myData().getInt("key_number", 0));
        TestSupport.settle(() -> "5".equals(TestSupport.serverPlayer("winner").optString("level")));
        assertEquals("5", TestSupport.serverPlayer("winner").optString("level"));
        passed.findViewById(R.id.btn_homePage).performClick();
        HomePage home = (HomePage) TestSupport.open(board.game);
        assertEquals("Play Level 5", home.tv_playLevel.getText().toString());
    }

    @Test
    public void runningOutOfMovesFailsTheLevelForACoin() throws Exception {
        Board board = play("loser", 2, 3);
        List<Integer> free = board.free();
        int[] v = board.s.clone();
        int a = free.get(0), b = free.get(1);
        // Picks a pair whose exchange leaves the board unsolved; the last such pair in iteration
        // order is kept.
        for (int x : free) {
            for (int y : free) {
                int[] w = v.clone();
                w[x] = v[y];
                w[y] = v[x];
                if (x != y && !board.solved(w)) {
                    a = x;
                    b = y;
                }
            }
        }
        // Swapping the same pair back and forth moves the board between its dealt state and that
        // unsolved exchange until the moves run out.
        while (board.moves() > 0) {
            board.swap(a, b);
        }
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue(failed.isShowing());
        assertEquals("Level 2 Failed", ((TextView) failed.findViewById(R.id.tv_levelFailed)).getText().toString());
        // Failing costs one of the three coins and leaves the level at 2.
        assertEquals(2, TestSupport.myData().getInt("key_number", 0));
        assertEquals(2, TestSupport.myData().getInt("level", 0));
    }

    @Test
    public void leavingMidLevelCostsACoinUnlessCancelled() throws Exception {
        Board board = play("leaver", 3, 3);
        // The label and the icon open the same leave dialog. Cancelling keeps the coins;
        // confirming takes one coin and opens the home page.
        board.game.findViewById(R.id.tv_homePage).performClick();
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave.isShowing());
        leave.findViewById(R.id.btn_homeCancel).performClick();
        assertFalse(leave.isShowing());
        assertEquals(3, TestSupport.myData().getInt("key_number", 0));
        board.game.findViewById(R.id.iv_homeIcon).performClick();
        assertTrue(leave.isShowing());
        leave.findViewById(R.id.btn_homeSure).performClick();
        assertEquals(2, TestSupport.myData().getInt("key_number", 0));
        assertTrue(TestSupport.open(board.game) instanceof HomePage);
    }

    @Test
    public void aCoinReleasesALockedNumberAndNoneIsRefused() throws Exception {
        // Level 53 is expected to deal at least two locked numbers, and the player's one coin is
        // enough to release one of them.
        Board board = play("locksmith", 53, 1);
        List<Integer> locks = new ArrayList<>();
        for (int i = 0; i < board.s.length; i++) {
            if (board.shows[i] != null && board.locked(i)) {
                locks.add(i);
            }
        }
        int a = locks.get(0);
        Button second = board.shows[locks.get(1)];
        board.shows[a].performClick();
        Dialog locked = ShadowDialog.getLatestDialog();
        assertTrue(locked.isShowing());
        locked.findViewById(R.id.btn_useAKey).performClick();
        assertFalse(locked.isShowing());
        assertEquals("Number Released", ShadowToast.getTextOfLatestToast());
        assertEquals(0, TestSupport.myData().getInt("key_number", -1));
        assertTrue(board.free().contains(a));
        int[] v = board.s.clone();
        // An empty prefer set lets any differing partner be taken. The partner then shows a's old
        // value, which proves the released number moved.
        int b = board.swapWithAnother(a, Set.of());
        assertEquals(v[a] + "", board.shows[b].getText().toString());

        // With no coins left, using a key keeps the dialog open, the coin count at 0 and the
        // second number closed; only Close dismisses the dialog.
        second.performClick();
        assertTrue(locked.isShowing());
        locked.findViewById(R.id.btn_useAKey).performClick();
        assertTrue(locked.isShowing());
        assertEquals(0, TestSupport.myData().getInt("key_number", -1));
        assertEquals(R.drawable.closed, shadowOf(second.getBackground()).getCreatedFromResId());
        locked.findViewById(R.id.btn_close).performClick();
        assertFalse(locked.isShowing());
    }
}
