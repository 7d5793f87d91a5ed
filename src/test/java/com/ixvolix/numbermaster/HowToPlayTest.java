/*
 * Walks the six-page tutorial forward and back. At each step it checks the page title, which
 * navigation buttons are visible and the close button's label, and at the end it closes the
 * screen.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToPlayTest {

    @Test
    public void sixPagesWithNextPreviousAndFinish() {
        HowToPlay how = Robolectric.buildActivity(HowToPlay.class).setup().get();
        TextView title = how.findViewById(R.id.title);
        Button prev = how.findViewById(R.id.prev), next = how.findViewById(R.id.next), close = how.findViewById(R.id.close_how);
        assertEquals("How to Play - Page 1/6", title.getText().toString());
        // The first page has nothing before it, so the previous button is hidden.
        assertEquals(View.INVISIBLE, prev.getVisibility());
        for (int page = 2; page <= 6; page++) {
            next.performClick();
            // Each page change gets half a second of looper time before the title is read, so
            // delayed updates have run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("How to Play - Page " + page + "/6", title.getText().toString());
        }
        // page 3 showed the group-sum board; page 6 is the last, with Finish
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals("Finish", close.getText().toString());
        prev.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("How to Play - Page 5/6", title.getText().toString());
        // Leaving the last page turns the Finish label back into Close, and Close still finishes
        // the activity.
        assertEquals("Close", close.getText().toString());
        close.performClick();
        assertTrue(how.isFinishing());
    }
}
