package com.ixvolix.numbermaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import gameserver.GameServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the game server stand-in, the player's "MyData", and waiting for replies. */
final class TestSupport {

    static {
        try {
            // The port comes from the http.proxyPort property, the same proxy the app's requests
            // go through. If the property is unset, the unboxed null throws here.
            GameServer.start(Integer.getInteger("http.proxyPort"));
        } catch (IOException alreadyRunning) {
            // started by an earlier test class in this JVM
        }
    }

    static SharedPreferences myData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyData", Context.MODE_PRIVATE);
    }

    /** A registered player, as LoginScreen and the levels leave "MyData"; all chapters unlocked up to the level. */
    static void player(String id, int level, int coins) {
        // Eight levels make a chapter, so chapter is (level + 7) / 8: level 8 gives 1, level 9
        // gives 2.
        SharedPreferences.Editor editor = myData().edit().putString("id", id).putString("username", "p" + id)
                .putBoolean("misafir", true).putInt("chapter", (level + 7) / 8).putInt("level", level).putInt("key_number", coins);
        for (int ch = 2; ch <= 16; ch++) {
            // Chapter ch opens at its first level, ch * 8 - 7. Chapter 2 needs level 9, so at
            // level 2 all of ch2 to ch16 stay locked.
            editor.putBoolean("ch" + ch + "_pass", level >= ch * 8 - 7);
        }
        editor.commit();
        // The player is also registered on the server, under the same "p" + id name.
        post("register.php", id, level, coins);
    }

    /** Runs the main looper until done holds (replies from the server arrive there). */
    static void settle(BooleanSupplier done) {
        // Makes at most 400 passes of 25 ms, about 10 s. On timeout it returns quietly and the
        // caller's assertion reports the failure. Each pass idles the main looper so posted
        // replies run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The activity that a started intent opens, created and resumed. */
    static Activity open(Activity from) {
        // Each call consumes one started intent, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The server's ranking, best first. */
    static JSONArray players() {
        try {
            return new JSONObject(call("master_all.php", null)).getJSONArray("players");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** The player as the server holds it (an empty one when it holds none). */
    static JSONObject serverPlayer(String id) {
        JSONArray players = players();
        for (int i = 0; i < players.length(); i++) {
            if (players.optJSONObject(i).optString("id").equals(id)) {
                return players.optJSONObject(i);
            }
        }
        return new JSONObject();
    }

    static void post(String script, String id, int level, int coins) {
        // Only the username is URL-encoded. An id containing &, =, + or % would corrupt the form.
        call(script, "id=" + id + "&username=" + URLEncoder.encode("p" + id, StandardCharsets.UTF_8) + "&chapter=" + ((level + 7) / 8)
                + "&level=" + level + "&key_number=" + coins);
    }

    private static String call(String script, String form) {
        try {
            // The host is never resolved itself. The request goes through the http.proxy settings
            // to the local server.
            HttpURLConnection connection = (HttpURLConnection) new URL("http://game-server.example/" + script).openConnection();
            // A null form sends a GET. setDoOutput turns the request into a POST.
            if (form != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // Any I/O failure fails the test, including a non-2xx reply, for which getInputStream
            // throws.
            throw new AssertionError(e);
        }
    }
}
