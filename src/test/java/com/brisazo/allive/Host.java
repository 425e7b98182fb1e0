/*
 * Drives the app under Robolectric for the tests. start clears the static state that outlives a
 * test, seeds the Hawk2 preferences, builds MainActivity and settles it. settle runs each started
 * FetchChannelService on the test thread, so fetched data is in place when it returns. The click
 * helpers and back all act through the shared activity field, so start must come first in each
 * test.
 */
package com.brisazo.allive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import live.tv.app.ChannelFragment;

/** The host's part, for the tests and AppRun: the site server, MainActivity, its services, the main looper. */
public class Host {
    /**
     * Set only by start and static, so it holds the previous test's activity until start runs
     * again.
     */
    public static MainActivity activity;

    /** Both sites with the accounts of stubs/site/sites.json, tving's password as given. */
    public static String settings(boolean tving, String tvingPassword) {
        // Example: settings(false, "pw") gives wavve enabled at HD and tving disabled at FHD with
        // password pw. The password is pasted into the JSON as it is, so it must hold no quote or
        // backslash.
        return "{\"wavve\":{\"enabled\":true,\"userId\":\"viewer\",\"password\":\"wavve-pass\",\"quality\":\"HD\"},"
                + "\"tving\":{\"enabled\":" + tving + ",\"userId\":\"viewer\",\"password\":\"" + tvingPassword
                + "\",\"quality\":\"FHD\"}}";
    }

    /** Starts MainActivity over these saved values (key, value, ...) and settles. */
    public static MainActivity start(String... saved) throws Exception {
        // SiteServer.start does nothing once a server runs, so all tests share the one on port
        // 8123.
        site.SiteServer.start(8123);
        // The static caches, the player flag and the server survive between tests in one JVM, so
        // they are reset here.
        ChannelFragment.channelsBySite.clear();
        ChannelFragment.authKeysBySite.clear();
        PlayerActivity.isActive = false;
        // saved is read in key, value pairs: start("a", "1", "b", "2") writes two entries. An odd
        // count throws on saved[i + 1]. commit writes at once, before the activity reads them.
        for (int i = 0; i < saved.length; i += 2) {
            RuntimeEnvironment.getApplication().getSharedPreferences("Hawk2", 0).edit().putString(saved[i], saved[i + 1]).commit();
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    public static MainFragment main() {
        return (MainFragment) activity.getFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** Runs each service that was started, and what the main looper has. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started services. Taking each intent removes it from the queue,
        // and a service started while handling another is picked up by the same loop.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // onHandleIntent is called directly on this thread, so the service's work finishes
            // before the loop goes on.
            Robolectric.buildIntentService(FetchChannelService.class, intent).create().get().onHandleIntent(intent);
            // Idling after each service handles what it posted to the main looper before the next
            // one runs.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Selects the header at this position. */
    public static void header(int position) {
        // Header views count from 0 in order. The click selects that row and commits its page, and
        // settle runs that commit and any fetch it starts.
        main().F0.a0.getChildAt(position).performClick();
        settle();
    }

    /** Clicks a channel of the shown page and opens the player that it starts. */
    public static PlayerActivity play(int position) {
        // The shown page's view must be a ListView, or this cast throws.
        ListView list = (ListView) main().E0.getView();
        list.performItemClick(null, position, position);
        // peek leaves the intent queued, so back can later take the same request and pair the
        // result with it.
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands what an activity that MainActivity started returns back to it. */
    public static void back(Activity started) {
        // This takes the request that play peeked, so it must follow a call that started an
        // activity for a result.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    public static String saved(String key) {
        // Gives null for a key that was never saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Hawk2", 0).getString(key, null);
    }

    /** The text of every TextView in the view, a line each. */
    public static String text(View view) {
        // A TextView ends the walk, so a subclass's children are not visited. A ViewGroup holding
        // TextViews "A" and "B" gives "A\nB\n".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        // Testing ViewGroup in the loop condition makes any other non-text view give "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
