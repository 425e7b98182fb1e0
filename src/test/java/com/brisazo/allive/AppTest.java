/*
 * Robolectric tests that drive MainActivity through the Host helpers and check screen text, the
 * static maps in ChannelFragment, request codes, toasts and logs. start takes preference key and
 * value pairs, and header picks a header by index. settle is called wherever a fetch, dialog or
 * timer result must arrive before the asserts.
 */
package com.brisazo.allive;

import static com.brisazo.allive.Host.header;
import static com.brisazo.allive.Host.main;
import static com.brisazo.allive.Host.saved;
import static com.brisazo.allive.Host.settings;
import static com.brisazo.allive.Host.start;
import static com.brisazo.allive.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import live.tv.app.Channel;
import live.tv.app.ChannelFragment;
import live.tv.app.FavoriteFragment;
import live.tv.app.SiteType;
import live.tv.app.TvingFragment;
import live.tv.app.WavveFragment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Settings with both sites enabled, the saved preference most tests start from.
     */
    static final String BOTH = settings(true, "tving-pass");

    @Test
    public void browseScreenShowsTitleHeadersAndTiles() throws Exception {
        start();
        // The title, the search label and the four headers, in that order.
        assertEquals("Live TV\nSearch\nFavorites\nwavve\ntving\netc\n", text(main().J));
        for (int i = 0; i < 4; i++) {
            assertNotNull(((ImageView) main().F0.a0.getChildAt(i).findViewById(R.id.header_icon)).getDrawable());
        }
        assertTrue(main().I0.b.a()[0] instanceof b.i.s.p0);
        header(3);
        // Header 3 lists four tiles: Preferences, Help, Open source and the version.
        assertEquals("Preferences\nHelp\nOpen source\nVersion 2.8\n", text(main().G0.J));
        // Without saved settings nothing logs in, so no key is stored.
        assertTrue(ChannelFragment.authKeysBySite.isEmpty());
    }

    @Test
    public void savedSettingsHideADisabledSite() throws Exception {
        start("SETTINGS_STR", settings(false, ""));
        // A disabled site loses its header, and its entry holds FALSE rather than being absent.
        assertEquals("Favorites\nwavve\netc\n", text(main().F0.a0));
        assertEquals(Boolean.FALSE, ChannelFragment.enabledBySite.get(SiteType.Tving));
    }

    @Test
    public void fetchShowsLoadingUntilItsResult() throws Exception {
        start("SETTINGS_STR", BOTH);
        main().fetchChannels(SiteType.Wavve);
        // Idling the main looper alone leaves the loading page in place; the three fetched
        // channels replace it only after settle.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main().fragments[0].isAdded());
        Host.settle();
        assertNull(main().fragments[0]);
        assertEquals(3, ChannelFragment.channelsBySite.get(SiteType.Wavve).size());
    }

    @Test
    public void loginStoresChannelsWithSavedFavorites() throws Exception {
        start("SETTINGS_STR", BOTH, "WAVVE_CHANNELS_STR", "[\"MBC\",\"KBS1 Plus\"]", "TVING_CHANNELS_STR", "[\"Mnet\",\"tvN Story\"]");
        // Saved names mark channels by exact match, so "KBS1 Plus" marks nothing and the
        // favourites are MBC then Mnet, Wavve first.
        assertTrue(text(main().E0.getView()).matches("\u2605 MBC .*\n\u2605 Mnet .*\n"));
        header(2);
        assertTrue(main().E0 instanceof TvingFragment);
        // The tving page keeps list order, with tvN unmarked and Mnet marked.
        assertTrue(text(main().E0.getView()).matches("tvN .*\n\u2605 Mnet .*\n"));
        assertTrue(ChannelFragment.channelsBySite.get(SiteType.Tving).get(0).id.endsWith("/tving/live/tvn/fhd.m3u8"));
        // One key is stored per site after both logins.
        assertEquals(2, ChannelFragment.authKeysBySite.size());
        // tving enabled without a user id is never fetched: the favorites come with wavve's result
        start("SETTINGS_STR", settings(true, "x").replace("viewer\",\"password\":\"x", ""));
        assertTrue(text(main().E0.getView()).matches("\u2605 MBC .*\n"));
    }

    @Test
    public void wrongPasswordToastsAndLogsTheLogin() throws Exception {
        start("SETTINGS_STR", settings(true, "wrong"), "WAVVE_CHANNELS_STR", "[\"MBC\"]");
        // The failed login's toast carries the server's message, while Wavve still loads its
        // favourites.
        assertEquals("tving login failed\nwrong id or password", ShadowToast.getTextOfLatestToast());
        assertTrue(text(main().E0.getView()).matches("\u2605 MBC .*\n"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.matches("login .*site=Tving.*"));
        // A failed login stores no key.
        assertNull(ChannelFragment.authKeysBySite.get(SiteType.Tving));
    }

    @Test
    public void headersShowTheirPagesAndAClickPlays() throws Exception {
        start("SETTINGS_STR", BOTH);
        header(1);
        assertTrue(main().E0 instanceof WavveFragment);
        // Wavve's page keeps the fetched order: KBS1, MBC, YTN.
        assertTrue(text(main().E0.getView()).matches("KBS1 .*\nMBC .*\nYTN .*\n"));
        header(0);
        assertTrue(main().E0 instanceof FavoriteFragment);
        header(2);
        PlayerActivity player = Host.play(1);
        ShadowActivity.IntentForResult started = shadowOf(Host.activity).getNextStartedActivityForResult();
        // 12 is the ordinal of TvingPlay.
        assertEquals(12, started.requestCode);
        assertTrue(player.title.getText().toString().startsWith("Mnet"));
    }

    @Test
    public void playerSwitchesChannelsAndSavesAFavorite() throws Exception {
        start("SETTINGS_STR", BOTH);
        header(1);
        PlayerActivity player = Host.play(0);
        assertTrue(PlayerActivity.isActive);
        assertTrue(shadowOf(player.video).getVideoURIString().endsWith("/wavve/live/kbs1/hd.m3u8"));
        // Down from KBS1 at index 0 moves to MBC at index 1 and restarts the video with MBC's
        // address.
        player.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, null);
        assertTrue(shadowOf(player.video).getVideoURIString().endsWith("/wavve/live/mbc/hd.m3u8"));
        player.findViewById(R.id.player_favorite).performClick();
        player.onBackPressed();
        Host.back(player);
        // The favourite toggled in the player's copy comes back with the result; it is saved by
        // name and marked on the page.
        assertEquals("[\"MBC\"]", saved("WAVVE_CHANNELS_STR"));
        assertTrue(text(main().E0.getView()).contains("\u2605 MBC"));
    }

    @Test
    public void favoritesPlayerResultRebuildsTheFavorites() throws Exception {
        start("SETTINGS_STR", BOTH, "WAVVE_CHANNELS_STR", "[\"MBC\"]", "TVING_CHANNELS_STR", "[\"Mnet\"]");
        PlayerActivity player = Host.play(0);
        player.findViewById(R.id.player_favorite).performClick();
        player.onBackPressed();
        Host.back(player);
        // Index 0 of the favourites page is MBC; unmarking it saves an empty list, and the rebuilt
        // page keeps only Mnet.
        assertEquals("[]", saved("WAVVE_CHANNELS_STR"));
        assertTrue(text(main().E0.getView()).matches("\u2605 Mnet .*\n"));
    }

    private SettingsActivity openPreferences() throws Exception {
        // Tile 0 of header 3 is Preferences, and the settings screen is built from the intent the
        // main activity started.
        header(3);
        ((ViewGroup) main().G0.J).getChildAt(0).performClick();
        return Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(Host.activity).peekNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void preferencesSaveStoresFetchesAndRebuildsRows() throws Exception {
        start();
        SettingsActivity preferences = openPreferences();
        View wavve = preferences.findViewById(R.id.wavve_settings);
        ((EditText) wavve.findViewById(R.id.settings_user)).setText("viewer");
        ((EditText) wavve.findViewById(R.id.settings_password)).setText("wavve-pass");
        // Saving with an account stores the password and fetches Wavve's three channels.
        wavve.findViewById(R.id.settings_save).performClick();
        Host.back(preferences);
        assertTrue(saved("SETTINGS_STR").contains("wavve-pass"));
        assertEquals(3, ChannelFragment.channelsBySite.get(SiteType.Wavve).size());
        preferences = openPreferences();
        View tving = preferences.findViewById(R.id.tving_settings);
        // The click unchecks the tving box, so saving removes tving's header.
        tving.findViewById(R.id.settings_enabled).performClick();
        tving.findViewById(R.id.settings_save).performClick();
        Host.back(preferences);
        assertEquals("Favorites\nwavve\netc\n", text(main().F0.a0));
    }

    @Test
    public void preferencesBackChangesNothing() throws Exception {
        start();
        SettingsActivity preferences = openPreferences();
        // Back sets no result, so nothing is saved and the headers stay as they were.
        preferences.onBackPressed();
        Host.back(preferences);
        assertNull(saved("SETTINGS_STR"));
        assertEquals("Favorites\nwavve\ntving\netc\n", text(main().F0.a0));
    }

    @Test
    public void helpAndOpenSourceTilesShowDialogsAndFocusHighlights() throws Exception {
        start();
        header(3);
        ViewGroup tiles = (ViewGroup) main().G0.J;
        tiles.getChildAt(1).performClick();
        Host.settle();
        // Help opens with the remote text and Open source with the licences text, each checked by
        // its opening words.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Up and down"));
        tiles.getChildAt(2).performClick();
        Host.settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Gson"));
        // Only the focused tile takes the selected colour, and the rest keep the fastlane
        // background.
        tiles.getChildAt(2).requestFocus();
        for (int i = 0; i < 4; i++) {
            int color = Host.activity.getColor(i == 2 ? R.color.selected_background : R.color.fastlane_background);
            assertEquals(color, ((ColorDrawable) tiles.getChildAt(i).getBackground()).getColor());
        }
    }

    @Test
    public void anHourChangeRefreshesProgramsAndHandsThemToThePlayer() throws Exception {
        start("SETTINGS_STR", BOTH, "WAVVE_CHANNELS_STR", "[\"MBC\"]");
        header(1);
        PlayerActivity player = Host.play(1);
        Channel mbc = ChannelFragment.channelsBySite.get(SiteType.Wavve).get(1);
        String program = mbc.program;
        // Altering the program and lastHour gives the task a changed hour and a program to
        // restore.
        mbc.program = "over";
        main().lastHour = "-1";
        // the hourly task that MainFragment.b(Bundle) schedules, run now on a thread of its own
        for (int n = 1; ; n++) {
            // Looks up MainFragment$1, $2 and so on until a TimerTask turns up, then builds it
            // with main() as its constructor argument.
            Class<?> type = Class.forName("com.brisazo.allive.MainFragment$" + n);
            if (TimerTask.class.isAssignableFrom(type)) {
                Thread timer = new Thread((TimerTask) type.getDeclaredConstructors()[0].newInstance(main()));
                timer.start();
                timer.join();
                break;
            }
        }
        // Right after the task thread ends, lastHour is unchanged; the update lands only after
        // settle, with the program restored and the favourite kept.
        assertEquals("-1", main().lastHour);
        Host.settle();
        assertEquals(program, mbc.program);
        assertEquals(1, mbc.selected);
        assertFalse(main().lastHour.equals("-1"));
        // The first started activity is skipped, and the next one carries the refreshed list into
        // the player.
        shadowOf(Host.activity).getNextStartedActivity();
        player.onNewIntent(shadowOf(Host.activity).getNextStartedActivity());
        // The title shows the mark, "MBC", two spaces and the restored program.
        assertEquals("\u2605 MBC  " + program, player.title.getText().toString());
        java.util.Timer timer = main().refreshTimer;
        Host.activity.recreate();
        Host.settle();
        // Scheduling on the old timer throws once recreate has cancelled it.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() { public void run() { } }, 1));
    }

    @Test
    public void selectionAndFavoritesRules() throws Exception {
        start("SETTINGS_STR", BOTH, "WAVVE_CHANNELS_STR", "[\"MBC\"]", "TVING_CHANNELS_STR", "[\"tvN\"]");
        ArrayList<String> names = new ArrayList<>(List.of("MBC"));
        // The same names as those already saved change nothing, while adding KBS1 does.
        assertFalse(WavveFragment.selectionChanged(names));
        names.add("KBS1");
        assertTrue(WavveFragment.selectionChanged(names));
        ChannelFragment favorites = (ChannelFragment) main().E0;
        favorites.loadChannels();
        Host.settle();
        // Favourites follow each site's list order, Wavve first: KBS1, MBC, then tvN.
        assertTrue(text(favorites.getView()).matches("\u2605 KBS1 .*\n\u2605 MBC .*\n\u2605 tvN .*\n"));
        WavveFragment.setEnabled(Boolean.FALSE);
        favorites.loadChannels();
        Host.settle();
        // With Wavve disabled, only tvN remains.
        assertTrue(text(favorites.getView()).matches("\u2605 tvN .*\n"));
    }

    @Test
    public void fetchFailsOnTheWrongAccountKindOrAnUnknownKey() throws Exception {
        // Appending cjOneTving true inside the last object makes the tving login fail with the
        // server's message.
        start("SETTINGS_STR", BOTH.replace("}}", ",\"cjOneTving\":true}}"));
        assertEquals("tving login failed\nthis is not a CJ ONE account", ShadowToast.getTextOfLatestToast());
        ChannelFragment.authKeysBySite.put(SiteType.Wavve, "stale");
        // A refresh with a stale key fails with the server's message as well.
        main().refreshChannels(SiteType.Wavve);
        Host.settle();
        assertEquals("wavve login failed\nunknown auth key", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchPlaysTheFirstMatchOrSaysNoneFound() throws Exception {
        start("SETTINGS_STR", BOTH);
        // The empty name shows the toast, and "net" then finds Mnet.
        for (String name : new String[] {"", "net"}) {
            main().d0_2.this$0.orb.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(name);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Host.settle();
        }
        // The latest toast is still the one from the empty search, since "net" played a channel.
        assertEquals("No channel found", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult started = shadowOf(Host.activity).getNextStartedActivityForResult();
        assertEquals(12, started.requestCode);
        // Mnet is index 1 of tving's list and is played with TvingPlay, 12.
        assertEquals(1, started.intent.getIntExtra("POSITION_STR", -1));
    }
}
