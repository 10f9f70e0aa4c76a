/*
 * Starts AppActivity under Robolectric and drives it by text commands, typed on standard input
 * through the console test or passed by other tests to run. start must come first, as every other
 * method uses the controller it sets. run sends each line to a lifecycle call, to answer for a
 * waiting screen, or to call for a static extension method, and then settles. settle runs posted
 * work, keeps the last screen started for a result in resultScreen, which answer consumes, and
 * prints every started screen.
 */
package com.talvalin;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** The host (see README); the tests drive the program through it too. */
@RunWith(RobolectricTestRunner.class)
public class Console {
    ActivityController<AppActivity> app;
    Intent resultScreen; // the screen waiting for a result

    @Test
    public void console() throws Exception {
        System.out.print(start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; )
            System.out.print(run(line));
    }

    public String start() {
        app = Robolectric.buildActivity(AppActivity.class).setup();
        return settle("");
    }

    /** Runs the lines; returns what they print. */
    public String run(String... lines) {
        String said = "";
        for (String line : lines) {
            // Runs of whitespace separate words. An empty line gives one empty word, which falls
            // through to call, fails there and is reported.
            String[] words = line.trim().split("\\s+");
            try {
                switch (words[0]) {
                    case "pause": app.pause(); break;
                    case "resume": app.resume(); break;
                    case "destroy": app.destroy(); break;
                    case "result": answer(words); break;
                    default: said += call(words);
                }
            } catch (Exception e) {
                // invoke wraps what the called method throws, so its cause is shown when there is
                // one. The loop then goes on with the next line.
                said += "cannot run '" + line + "': " + (e.getCause() != null ? e.getCause() : e) + "\n";
            }
            said = settle(said);
        }
        return said;
    }

    /** Calls Ext<name>.<method> as the game would. */
    String call(String[] words) throws Exception {
        Class<?>[] types = new Class<?>[words.length - 1];
        Arrays.fill(types, String.class);
        // Without a dot, dot is 0: "fbLogin" looks up the class com.talvalin.extensions. with the
        // method bLogin, fails with ClassNotFoundException, and run reports it.
        int dot = Math.max(words[0].indexOf('.'), 0);
        // Only public methods match, and only when their parameters are all Strings, one per
        // remaining word: "ExtSocial.vkJoinGroup 42" needs vkJoinGroup(String).
        Method method = Class.forName("com.talvalin.extensions." + words[0].substring(0, dot)).getMethod(words[0].substring(dot + 1), types);
        // The null receiver means only static methods can be called this way.
        Object value = method.invoke(null, (Object[]) Arrays.copyOfRange(words, 1, words.length));
        return method.getReturnType() == void.class ? "" : "returned \"" + value + "\"\n";
    }

    void answer(String[] words) {
        if (resultScreen == null || words.length < 2 || !words[1].matches("ok|cancel"))
            throw new IllegalArgumentException("no screen waits, or not ok|cancel");
        Intent data = new Intent();
        for (int i = 2; i < words.length; i++)
            data.putExtra(words[i].split("=", 2)[0], words[i].replaceFirst("^[^=]*=?", ""));
        // Robolectric hands this to the activity's onActivityResult with the request code that the
        // screen was started with.
        shadowOf(app.get()).receiveResult(resultScreen, words[1].equals("ok") ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        resultScreen = null;
    }

    /** Runs what was posted, then tells each screen started. */
    String settle(String said) {
        // Posted work, such as queued VK requests and the ad availability callback, runs here
        // before the screens are read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder(said);
        ShadowActivity shadow = shadowOf(app.get());
        for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; )
            resultScreen = started.intent;
        for (Intent screen; (screen = shadow.getNextStartedActivity()) != null; out.append('\n')) {
            out.append("screen: ").append(screen.getAction());
            for (String key : screen.getExtras().keySet())
                out.append(' ').append(key).append('=').append(screen.getExtras().get(key));
        }
        return out.toString();
    }

    /** What was logged under the tag, a line each. */
    public static String log(String tag) {
        StringBuilder lines = new StringBuilder();
        // Holds every message under the tag since the last ShadowLog.clear, one per line, and is
        // empty when there is none.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            lines.append(item.msg).append('\n');
        return lines.toString();
    }
}
