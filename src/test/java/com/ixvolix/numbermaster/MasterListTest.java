/*
 * Registers three ranked players and a viewer on the game server, opens the masters screen from
 * the home page and checks each list row against the server's ranking, which puts the highest
 * level first and breaks ties by more coins.
 */
package com.ixvolix.numbermaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MasterListTest {

    @Test
    public void listsThePlayersBestFirstWithTheirPlaces() {
        TestSupport.post("register.php", "master1", 900, 5);
        TestSupport.post("register.php", "master2", 901, 1);
        // master3 ties master1 at level 900 but has 9 coins to 5, so it must rank second.
        TestSupport.post("register.php", "master3", 900, 9);
        TestSupport.player("viewer", 2, 3);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.tv_numberMasters.performClick();
        assertFalse(home.isFinishing());
        MasterList masters = (MasterList) TestSupport.open(home);
        ListView list = masters.findViewById(R.id.lv_masters);
        // Rows arrive from the server asynchronously; settle idles the main looper until the list
        // is non-empty.
        TestSupport.settle(() -> list.getCount() > 0);
        assertEquals("1. pmaster2 - Level 901", list.getItemAtPosition(0));
        assertEquals("2. pmaster3 - Level 900", list.getItemAtPosition(1));
        assertEquals("3. pmaster1 - Level 900", list.getItemAtPosition(2));
        assertEquals(TestSupport.players().length(), list.getCount());
    }
}
