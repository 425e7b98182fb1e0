/*
 * Builds a screen of header rows that switch between favorite and per-site channel fragments, plus
 * a small grid of menu items, and keeps the per-site channel lists current. Startup in a(Bundle)
 * loads or defaults the settings, sets up presenters and rows, and starts a fetch for each enabled
 * site that has a user id. fetchChannels and refreshChannels both send an Intent to
 * FetchChannelService that carries fetchReceiver; onReceiveResult gets the outcome, passes
 * channels to static methods of WavveFragment and TvingFragment, and reloads or relaunches
 * whatever is shown. a(int, int, Intent) takes results from the settings and play screens, saves
 * selected channel names as JSON lists and saves the settings. A Timer started in b(Bundle) checks
 * every ten minutes and starts a refresh when the clock hour changes.
 */
package com.brisazo.allive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView$a;

import b.i.s.c1;
import b.i.s.d1;
import b.i.s.g1;
import b.i.s.i0;
import b.i.s.i1;
import b.i.s.j1;
import b.i.s.o0;
import b.i.s.p0;
import b.i.s.w0;
import b.i.s.x0;
import b.i.s.y0;

import c.e.a.i;
import live.tv.app.AppSettings;
import live.tv.app.Channel;
import live.tv.app.ChannelFragment;
import live.tv.app.ChannelRowFragment;
import live.tv.app.FavoriteFragment;
import live.tv.app.FetchResultReceiver;
import live.tv.app.HeaderPresenterSelector;
import live.tv.app.LicensesDialog;
import live.tv.app.RemoteInfoDialog;
import live.tv.app.RequestCode;
import live.tv.app.RowType;
import live.tv.app.SearchClickListener;
import live.tv.app.SiteType;
import live.tv.app.TvingFragment;
import live.tv.app.WavveFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This fragment is set as fetchReceiver.listener and is assigned to X0 and W0 in a(Bundle).
 */
public class MainFragment extends b.i.n.f implements FetchResultReceiver.FetchListener, w0, x0 {
    /**
     * Created with the fragment and passed to FetchResultReceiver; the hourly task also reposts
     * itself onto this handler's looper.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the header rows added by rebuildRows, and is assigned to I0 in a(Bundle).
     */
    public b.i.s.b_2 rowsAdapter;
    /**
     * Holds the four MenuItems of the Etc row; rebuildRows replaces it, so b(...) recolors only
     * the items of the latest build.
     */
    public b.i.s.b_2 settingsAdapter;
    public FetchResultReceiver fetchReceiver;
    public AppSettings settings;
    public Gson gson;
    /**
     * One slot per SiteType, indexed by ordinal, for the loading ChannelRowFragment added while
     * that site's fetch runs; onReceiveResult removes it and clears the slot.
     */
    public ChannelRowFragment[] fragments;
    /**
     * Set in b(Bundle); the LoginFailure branch of onReceiveResult reads it, so b(Bundle) has to
     * run before a failure result arrives.
     */
    public FirebaseAnalytics analytics;

    public Timer refreshTimer;
    /**
     * The "HH" hour string of the last refresh, or of the moment the timer was scheduled; the
     * timer task compares the current hour against it.
     */
    public String lastHour;

    public MainFragment() {
        gson = new Gson();
        settings = new AppSettings();
        // Sized to the number of SiteType values, so any site ordinal is a valid index.
        fragments = new ChannelRowFragment[SiteType.values().length];
    }

    /**
     * Every extra key, saved-entry key and label in this class comes from a string resource
     * through this method, so both sides of a key must use the same resource id.
     */
    public final String getResString(int resId) {
        return q().getString(resId);
    }

    /**
     * Steps run in a fixed order: settings come first because their enabled flags decide which
     * rows rebuildRows adds and which sites get fetched; then title, colors and presenters; then
     * rows; and fetchReceiver is created before fetchChannels puts it into the Intent.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // who is enabled someting? wavve/tving/cjonetving
        i storeBuilder = c.e.a.g.a(k());
        c.e.a.g.a = new c.e.a.d_2(storeBuilder);
        // When c.e.a.g.a returns true for the SETTINGS_STR key, the stored JSON is read back into
        // AppSettings and each site fragment gets its enabled flag from it; otherwise the defaults
        // below are used.
        if (c.e.a.g.a(getResString(R.string.SETTINGS_STR))) {
            String dataString = (String) c.e.a.g.b(getResString(R.string.SETTINGS_STR));
            settings = gson.fromJson(dataString, AppSettings.class);
            WavveFragment.setEnabled(
                    settings.wavve.enabled ? Boolean.TRUE : Boolean.FALSE
            );
            TvingFragment.setEnabled(
                    settings.tving.enabled ? Boolean.TRUE : Boolean.FALSE
            );
        } else {
            // set default wavve settings
            settings.wavve.enabled = true;
            // These defaults are not passed to c.e.a.g.a here; settings go out under the
            // SETTINGS_STR key only in the settings branch of a(int, int, Intent).
            settings.wavve.userId = "";
            settings.wavve.password = "";
            settings.wavve.quality = AppSettings.StreamQuality.SD;
            WavveFragment.setEnabled(true);

            // set default tving settings
            settings.tving.enabled = true; // tving site
            // True only when the CjOneTvingId resource text is exactly "true"; any other text
            // gives false.
            settings.tving.cjOneTving = getResString(R.string.CjOneTvingId).equals("true"); // cj one tving (true/false)
            settings.tving.userId = "";
            settings.tving.password = "";
            settings.tving.quality = AppSettings.TvingQuality.HD;

            TvingFragment.setEnabled(
                    settings.tving.enabled ? Boolean.TRUE : Boolean.FALSE
            );
        }

        // initialize
        Drawable drawable = q().getDrawable(R.drawable.allivetv_badge, null);
        // The badge is replaced only when the drawable differs, and is pushed to d0_2's title view
        // only when d0_2 is non-null.
        if (b0 != drawable) {
            b0 = drawable;
            if (d0_2 != null) {
                ((TitleView$a) d0_2).this$0.setBadgeDrawable(drawable);
            }
        }
        a(getResString(R.string.browse_title));
        e(1);
        P0 = true;

        // set initial color to content background
        int bgColor = ContextCompat.getColor(k(), R.color.fastlane_background);
        // The color is kept in L0 and M0 and also copied into F0's fields, and applied to F0's a0
        // view when that view exists.
        L0 = bgColor;
        M0 = true;
        if (F0 != null) {
            b.i.n.k browseFrame = F0;
            browseFrame.l0 = bgColor;
            browseFrame.m0 = true;
            if (browseFrame.a0 != null) {
                browseFrame.a0.setBackgroundColor(bgColor);
                browseFrame.b(browseFrame.l0);
            }
        }

        // search button color
        int color = k().getColor(R.color.search_opaque);
        // The same color is passed for the first two arguments, with 0 as the third.
        e0_2 = new SearchOrbView.c_2(
                color, color, 0
        );
        f0 = true;
        if (d0_2 != null) {
            ((TitleView$a) d0_2).this$0.setSearchAffordanceColors(
                    e0_2
            );
        }

        // set header presenter selector
        HeaderPresenterSelector headerPresenterSelector = new HeaderPresenterSelector(this);
        d1 = headerPresenterSelector;
        b.i.n.a_2 headersFragment = F0;
        if (headersFragment != null) {
            headersFragment.a(headerPresenterSelector);
        }

        // wavve, tving(cj one tving)
        C0.a.put(y0.class, new RowFactory());

        // RowFactory is registered for the y0 class just above, so the y0 rows that rebuildRows
        // adds get FavoriteFragment, WavveFragment or TvingFragment.
        rowsAdapter = new b.i.s.b_2(new p0());
        I0 = rowsAdapter;
        d1 presenterSelector = rowsAdapter.b;
        if (presenterSelector == null) {
            throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
        }
        if (presenterSelector != J0) {
            J0 = presenterSelector;

            // Runs only when the selector differs from J0, so repeating this step does not stack
            // presenters. The selector's presenters are copied into an array one longer, with a
            // new i0 at the last index: with two presenters the array has length three and i0 sits
            // at index 2.
            c1[] presenters = presenterSelector.a();
            i0 extraPresenter = new i0();
            int length = presenters.length + 1;
            c1[] presentersWithExtra = new c1[length];
            System.arraycopy(presenters, 0, presentersWithExtra, 0, presenters.length);
            presentersWithExtra[length-1] = extraPresenter;
            I0.a(new b.i.n.g(this, presenterSelector, extraPresenter, presentersWithExtra));
        }

        if (J != null) {
            P();
            F0.a(I0);
        }

        // Needs settings and rowsAdapter to be ready, so it is called after both are set.
        rebuildRows();
        X0 = this;
        if (G0 != null) {
            G0.a(this);
        }
        W0 = this;

        // SearchClickListener
        SearchClickListener searchListener = new SearchClickListener(this);
        g0_2 = searchListener;
        if (d0_2 != null) {
            ((TitleView$a) d0_2).this$0.setOnSearchClickedListener(searchListener);
        }
        // Must exist before any fetchChannels call below, which puts this receiver into the
        // service Intent.
        fetchReceiver = new FetchResultReceiver(this.handler);
        fetchReceiver.listener = this;

        // fetch wavve channels
        AppSettings.SiteSettings wavve = settings.wavve;
        // A site is fetched at startup only when it is enabled and its userId is non-null and
        // non-empty; the defaults set empty ids, so a first run without saved settings fetches
        // nothing.
        if (wavve.enabled) {
            if (wavve.userId != null && wavve.userId.length() > 0) {
                fetchChannels(SiteType.Wavve);
            }
        }

        // fetch tving channels
        AppSettings.SiteSettings tving = settings.tving;
        if (tving.enabled) {
            if (tving.userId != null && tving.userId.length() > 0) {
                fetchChannels(SiteType.Tving);
            }
        }
    }

    /**
     * For a MenuItem, recolors every bound settings item: the item at index i gets
     * selected_background when i equals the chosen item's type, and fastlane_background otherwise.
     * This relies on rebuildRows adding types 0 to 3 at indexes 0 to 3. Items not yet bound have a
     * null view and are skipped; other item kinds change nothing.
     */
    @Override
    public void b(c1.a_2 itemViewHolder, Object item, j1.b_2 rowViewHolder, Object row) {
        if (item instanceof MenuItem) {
            MenuItem menuItem = (MenuItem) item;
            for (int i=0; i<settingsAdapter.c(); i++) {
                MenuItem menuItemData = (MenuItem) settingsAdapter.a(i);
                View view = menuItemData.view;
                if (view != null) {
                    view.setBackgroundColor(ContextCompat.getColor(k(),
                            i==menuItem.type ? R.color.selected_background:R.color.fastlane_background));
                }
            }
        }
    }

    /**
     * Handles results by RequestCode ordinal; codes above TvingPlay's ordinal return at once. Play
     * results may save the selected names as a JSON list under the site's key and then reload the
     * shown ChannelFragment; the settings result replaces settings, fetches the saved site and
     * saves all settings before rows are rebuilt.
     */
    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        // One list is reused for each site and cleared before each collection.
        ArrayList<String> names = new ArrayList<>();
        if (requestCode > RequestCode.TvingPlay.ordinal()) {
            return;
        }
        RequestCode code = RequestCode.values()[requestCode];
        boolean changed = true;
        if (code != RequestCode.SettingsRequestCode) {
            b.h.a.e_2 fragment;
            switch (code) {
                case FavoritePlay: {
                    // Any result but RESULT_OK sets changed to false, so a shown
                    // ChannelFragment only gets reloadView, not loadChannels.
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList channels = data.getParcelableArrayListExtra(getResString(R.string.CHANNELS_STR));
                        // selected wavve channels
                        names.clear();
                        for (int i = 0; i < channels.size(); i++) {
                            Channel channel = (Channel) channels.get(i);
                            // Only channels of SiteType.Wavve with selected above zero count: a
                            // result of [Wavve A selected, Tving B selected, Wavve C unselected]
                            // gives names [A].
                            if (channel.site == SiteType.Wavve.ordinal() && channel.selected > 0) {
                                names.add(channel.name);
                            }
                        }
                        boolean wavveChanged;
                        // Names are saved only when WavveFragment.selectionChanged returns true;
                        // if c.e.a.g.a then returns false, the method ends with no reload at all.
                        if (WavveFragment.selectionChanged(names)) {
                            if (!c.e.a.g.a(getResString(R.string.WAVVE_CHANNELS_STR), gson.toJson(names))) {
                                return;
                            }
                            wavveChanged = true;
                        } else {
                            wavveChanged = false;
                        }
                        // selected tving channels
                        names.clear();
                        for (int i = 0; i < channels.size(); i++) {
                            Channel channel = (Channel) channels.get(i);
                            if (channel.site == SiteType.Tving.ordinal() && channel.selected > 0) {
                                names.add(channel.name);
                            }
                        }
                        // changed stays true when the Tving names changed and otherwise takes
                        // wavveChanged: unchanged Wavve with changed Tving gives true, and both
                        // unchanged give false.
                        if (TvingFragment.selectionChanged(names)) {
                            if (!c.e.a.g.a(getResString(R.string.TVING_CHANNELS_STR), gson.toJson(names))) {
                                return;
                            }
                        } else {
                            changed = wavveChanged;
                        }
                    } else {
                        changed = false;
                    }
                    // Only a shown ChannelFragment is touched: a change calls loadChannels and
                    // returns, no change falls through to reloadView after the switch, and any
                    // other fragment ends the method here.
                    fragment = E0;
                    if (fragment instanceof ChannelFragment) {
                        if (changed) {
                            ((ChannelFragment) fragment).loadChannels();
                            return;
                        }
                        break;
                    }
                    return;
                }
                case WavvePlay: {
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList channels = data.getParcelableArrayListExtra(getResString(R.string.CHANNELS_STR));
                        names.clear();
                        for (int i = 0; i < channels.size(); i++) {
                            Channel channel = (Channel) channels.get(i);
                            // Unlike FavoritePlay, every selected channel in the result counts,
                            // with no site check.
                            if (channel.selected > 0) {
                                names.add(channel.name);
                            }
                        }
                        if (WavveFragment.selectionChanged(names) && !c.e.a.g.a(getResString(R.string.WAVVE_CHANNELS_STR), gson.toJson(names))) {
                            return;
                        }
                    }
                    // Every result code gets here unless a save failed, so a cancelled play still
                    // refreshes the shown ChannelFragment through reloadView.
                    fragment = E0;
                    if (fragment instanceof ChannelFragment) {
                        break;
                    }
                    return;
                }
                case TvingPlay: {
                    // Same steps as WavvePlay, with TvingFragment and the TVING_CHANNELS_STR key.
                    if (resultCode == Activity.RESULT_OK) {
                        ArrayList channels = data.getParcelableArrayListExtra(getResString(R.string.CHANNELS_STR));
                        names.clear();
                        for (int i = 0; i < channels.size(); i++) {
                            Channel channel = (Channel) channels.get(i);
                            if (channel.selected > 0) {
                                names.add(channel.name);
                            }
                        }
                        if (TvingFragment.selectionChanged(names) && !c.e.a.g.a(getResString(R.string.TVING_CHANNELS_STR), gson.toJson(names))) {
                            return;
                        }
                    }
                    fragment = E0;
                    if (fragment instanceof ChannelFragment) {
                        break;
                    }
                    return;
                }
                default:
                    return;
            }
            ((ChannelFragment) fragment).reloadView();
        } else {
            // A cancelled result: nothing is read or saved.
            if (resultCode == Activity.RESULT_CANCELED) {
                return;
            }
            // The returned JSON replaces settings before any fetch, so fetchChannels puts the new
            // values into its Intent.
            String dataString = data.getStringExtra(getResString(R.string.SETTINGSDATA_STR));
            AppSettings newSettings = gson.fromJson(dataString, AppSettings.class);
            settings = newSettings;
            // resultCode tells which site was saved, by comparison with the ordinals of
            // RequestCode.WavveSave and RequestCode.TvingSave; any other non-cancel code only
            // saves and rebuilds. A site that is now disabled gets its flag cleared and is not
            // fetched.
            if (resultCode == RequestCode.WavveSave.ordinal()) {
                WavveFragment.setEnabled(newSettings.wavve.enabled ? Boolean.TRUE : Boolean.FALSE);
                if (settings.wavve.enabled) {
                    fetchChannels(SiteType.Wavve);
                }
            } else if (resultCode == RequestCode.TvingSave.ordinal()) {
                TvingFragment.setEnabled(newSettings.tving.enabled ? Boolean.TRUE : Boolean.FALSE);
                if (settings.tving.enabled) {
                    fetchChannels(SiteType.Tving);
                }
            }
            // When this returns false, c.c.a.b.c.n.q.b gets settingssave_error and the rows are
            // not rebuilt, even though settings in memory already hold the new values.
            if (!c.e.a.g.a(getResString(R.string.SETTINGS_STR), gson.toJson(settings))) {
                c.c.a.b.c.n.q.b(k(), R.string.settingssave_error);
                return;
            }
            rebuildRows();
        }
    }

    /**
     * Acts on MenuItem type: 0 opens SettingsActivity with the current settings as JSON under
     * SettingsRequestCode, the code the settings branch of a(int, int, Intent) checks; 1 and 2
     * show dialogs tagged with resource strings; type 3 and non-MenuItem items do nothing.
     */
    @Override
    public void a(c1.a_2 itemViewHolder, Object item, j1.b_2 rowViewHolder, Object row) {
        if (item instanceof MenuItem) {
            int type = ((MenuItem) item).type;
            if (type == 0) {
                Intent intent = new Intent(g(), SettingsActivity.class);
                intent.putExtra(getResString(R.string.SETTINGSDATA_STR), gson.toJson(settings));
                g().startActivityForResult(intent, RequestCode.SettingsRequestCode.ordinal());
            } else if (type == 1) {
                new RemoteInfoDialog().a(g().d(), getResString(R.string.REMOTEINFODIALOG_STR));
            } else if (type == 2) {
                new LicensesDialog().a(g().d(), getResString(R.string.LICENSESDIALOG_STR));
            }
        }
    }

    /**
     * Draws each header row as an icon and a label from icon_header_item.
     */
    public class HeaderPresenter extends i1 {
        public float unselectedAlpha;

        @Override
        public c1.a_2 a(ViewGroup parent) {
            // The fraction resource with base 1 gives the alpha that a new header view starts
            // with.
            unselectedAlpha = parent.getResources().
                    getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1); // resid, base, pbase

            View rootView = ((LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.icon_header_item, null);
            rootView.setAlpha(unselectedAlpha);
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);

            return new i1.a_2(rootView);
        }

        @Override
        public void a(c1.a_2 itemViewHolder, Object item) {
            // Covers both row kinds that rebuildRows builds: the Etc row is an o0, the others are
            // y0; anything else fails the cast.
            b.i.s.e0 header = (item instanceof o0 ? (o0) item : (y0) item).a;
            View view = itemViewHolder.a;
            view.setFocusable(true);

            ImageView iconHeader = (ImageView) view.findViewById(R.id.header_icon);
            TextView labelHeader = (TextView) view.findViewById(R.id.header_label);
            Drawable avatar = null;
            // The icon is chosen by comparing header.a with RowType ordinals; with no match, the
            // icon is set to a null drawable.
            if (header.a==RowType.Favorite.ordinal())
                avatar = view.getResources().getDrawable(R.drawable.favorite_icon_32b, null);
            else if (header.a==RowType.Tving.ordinal())
                avatar = view.getResources().getDrawable(R.drawable.tving_icon_32b, null);
            else if (header.a==RowType.Wavve.ordinal())
                avatar = view.getResources().getDrawable(R.drawable.wavve_icon_32b, null);
            else if (header.a==RowType.Etc.ordinal())
                avatar = view.getResources().getDrawable(R.drawable.setting_icon_32b, null);
            iconHeader.setImageDrawable(avatar);
            labelHeader.setText(header.b);
        }

        @Override
        public void a(c1.a_2 itemViewHolder) {
        }
    }

    /**
     * Receives the outcome of a FetchChannelService run: site and mode come back in the bundle,
     * the loading fragment is removed, and requestCode, read as a RequestCode ordinal, picks
     * failure or success handling; any other code only does the removal.
     */
    @Override
    public void onReceiveResult(int requestCode, Bundle resultData) {
        SiteType site = (SiteType) resultData.get(getResString(R.string.SITETYPE_STR));
        String mode = (String) resultData.get(getResString(R.string.FETCHMODE_STR));
        // fetchChannels sends "create" and refreshChannels sends "refresh", so bRefresh tells the
        // two apart.
        Boolean bRefresh = mode.equals("refresh");

        // remove loading fragment
        if (!PlayerActivity.isActive && fragments[site.ordinal()] != null) {
            // Skipped while PlayerActivity.isActive, which matches refreshChannels adding no
            // loading fragment then; the slot is nulled after removal, so a later result does not
            // remove it again.
            b.h.a.k manager = s;
            if (manager != null) {
                b.h.a.r trans = new b.h.a.a_2(manager);
                trans.a(fragments[site.ordinal()]);
                trans.a();
                fragments[site.ordinal()] = null;
            }
        }

        switch (RequestCode.values()[requestCode]) {
            case LoginFailure: { // 로그인에 실패 한 경우
                // Only SiteType.Wavve and SiteType.Tving show a message, which is the site's
                // failure string, a new line, then errMsg.
                String errMsg = resultData.getString(getResString(R.string.ERRMSG_STR));

                switch (site) {
                    case Wavve: {
                        c.c.a.b.c.n.q.a(k(), getResString(R.string.wavve_login_fail) + "\n" + errMsg);
                        break;
                    }
                    case Tving: {
                        c.c.a.b.c.n.q.a(k(), getResString(R.string.tving_login_fail) + "\n" + errMsg);
                        break;
                    }
                }

                // firebase analytics event
                Bundle bundle = new Bundle();
                // Logs an event named "login" with the site name and the error message.
                bundle.putString("site", site.toString());
                bundle.putString("errmsg", errMsg);
                analytics.logEvent("login", bundle);
                // The favorites that wait for the Tving result are shown without it.
                if (site == SiteType.Tving && E0 instanceof FavoriteFragment)
                    ((FavoriteFragment) E0).loadChannels();
                break;
            }

            case LoginSuccess: { // 로그인에 성공한 경우
                switch (site) {
                    case Wavve: { // 왑이 로그인에 성공해서 채널 목록을 가져온 경우
                        ArrayList channels = resultData.getParcelableArrayList(getResString(R.string.CHANNELS_STR));
                        // Saved names under WAVVE_CHANNELS_STR mark matching channels with
                        // selected = 1; the others keep the value they arrived with. With saved
                        // [A, C] and fetched [A, B, C], A and C are marked.
                        if (c.e.a.g.a(getResString(R.string.WAVVE_CHANNELS_STR))) {
                            String dataString = (String) c.e.a.g.b(getResString(R.string.WAVVE_CHANNELS_STR));
                            ArrayList<String> savedNames = gson.fromJson(dataString, new TypeToken<ArrayList<String>>(){}.getType());
                            // mark saved channels as selected
                            for (int i = 0; i < channels.size(); i++) {
                                Channel channel = (Channel)channels.get(i);
                                for (int j = 0; j < savedNames.size(); j++) {
                                    String name = savedNames.get(j);
                                    // Only a saved name equal to the channel name marks it.
                                    if (name.equals(channel.name))
                                        channel.selected = 1;
                                }
                            }
                        }
                        // A create fetch replaces the channel list and also stores the categories
                        // and the auth key, which refreshChannels later sends back; a refresh only
                        // updates the channels.
                        if (!bRefresh) {
                            WavveFragment.setChannels(channels);
                            ChannelFragment.setCategories(SiteType.Wavve, resultData.getParcelableArrayList(getResString(R.string.CATEGORY_STR)));
                            ChannelFragment.authKeysBySite.put(SiteType.Wavve, resultData.getString(getResString(R.string.AUTHKEY_STR)));
                        }
                        else {
                            WavveFragment.updateChannels(channels);
                        }
                        break;
                    }
                    case Tving: {
                        // Same steps as the Wavve case, with the Tving key and fragment.
                        ArrayList channels = resultData.getParcelableArrayList(getResString(R.string.CHANNELS_STR));
                        if (c.e.a.g.a(getResString(R.string.TVING_CHANNELS_STR))) {
                            String dataString = (String) c.e.a.g.b(getResString(R.string.TVING_CHANNELS_STR));
                            ArrayList<String> savedNames = gson.fromJson(dataString, new TypeToken<ArrayList<String>>(){}.getType());
                            // mark saved channels as selected
                            for (int i = 0; i < channels.size(); i++) {
                                Channel channel = (Channel)channels.get(i);
                                for (int j = 0; j < savedNames.size(); j++) {
                                    String name = savedNames.get(j);
                                    // Only a saved name equal to the channel name marks it.
                                    if (name.equals(channel.name))
                                        channel.selected = 1;
                                }
                            }
                        }
                        if (!bRefresh) {
                            TvingFragment.setChannels(channels);
                            ChannelFragment.setCategories(SiteType.Tving, resultData.getParcelableArrayList(getResString(R.string.CATEGORY_STR)));
                            ChannelFragment.authKeysBySite.put(SiteType.Tving, resultData.getString(getResString(R.string.AUTHKEY_STR)));
                        }
                        else{
                            TvingFragment.updateChannels(channels);
                        }
                        break;
                    }
                }
                // Only a shown fragment of the fetched site is updated. With the player active,
                // PlayerActivity is started again with FLAG_ACTIVITY_SINGLE_TOP and the site's
                // current channel list; otherwise a refresh reloads the view and a create loads
                // the channels.
                b.h.a.e_2 fragment = E0;
                if (site == SiteType.Wavve && fragment instanceof WavveFragment) {
                    // start player activity
                    if (PlayerActivity.isActive) {
                        WavveFragment wavveFragment = (WavveFragment) fragment;
                        Intent intent = new Intent(wavveFragment.g(), PlayerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putParcelableArrayListExtra(
                                wavveFragment.c(R.string.CHANNELS_STR),
                                ChannelFragment.channelsBySite.get(wavveFragment.siteType)
                        );
                        wavveFragment.g().startActivity(intent);
                    }
                    // update channels
                    else {
                        if (bRefresh)
                            ((WavveFragment)fragment).reloadView();
                        else
                            ((WavveFragment)fragment).loadChannels();
                    }
                }
                else if (site == SiteType.Tving && fragment instanceof TvingFragment) {
                    // start player activity
                    if (PlayerActivity.isActive) {
                        // Same relaunch as the Wavve branch, using the Tving fragment's site list.
                        TvingFragment tvingFragment = (TvingFragment) fragment;
                        Intent intent = new Intent(tvingFragment.g(), PlayerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putParcelableArrayListExtra(
                                tvingFragment.c(R.string.CHANNELS_STR),
                                ChannelFragment.channelsBySite.get(tvingFragment.siteType)
                        );
                        tvingFragment.g().startActivity(intent);
                    }
                    // update channels
                    else {
                        if (bRefresh)
                            ((TvingFragment)fragment).reloadView();
                        else
                            ((TvingFragment)fragment).loadChannels();
                    }
                }

                // favorite fragment update favorite channels
                if (fragment instanceof FavoriteFragment) {
                    // When the SiteType.Wavve result arrives while the Tving site is also enabled
                    // and has a user id, so it is fetched too, the favorites are left alone. They
                    // are rebuilt on the Tving result, so both sites' channels are in place first.
                    if ((site == SiteType.Wavve && settings.tving.enabled
                            && settings.tving.userId != null && settings.tving.userId.length() > 0)) {
                        // wait until tving channels are fetched as well
                    }
                    else {
                        // Reached for a SiteType.Tving result, or for a SiteType.Wavve result
                        // while the Tving site is not enabled or has no user id.
                        if (PlayerActivity.isActive) {
                            // wavve/tving uri를 바꿔준다
                            ArrayList<Channel> favorites = ChannelFragment.channelsBySite.get(((FavoriteFragment) fragment).siteType);
                            // Sources are matched by position: the selected SiteType.Wavve
                            // channels in order, then the selected SiteType.Tving ones, set
                            // favorites entries 0, 1, 2 and onward. With two selected Wavve
                            // channels and one Tving channel, entries 0 and 1 get Wavve ids and
                            // entry 2 gets the Tving id.
                            int index = 0;
                            // wavve
                            ArrayList<Channel> wavveChannels = ChannelFragment.channelsBySite.get(SiteType.Wavve);
                            // A site counts only when enabledBySite returns the Boolean.TRUE
                            // object, compared by reference, and its list is non-null; a skipped
                            // site leaves index unchanged.
                            if (ChannelFragment.enabledBySite.get(SiteType.Wavve) == Boolean.TRUE && wavveChannels!=null) {
                                for (int i = 0; i <wavveChannels.size(); i++) {
                                    Channel channel = wavveChannels.get(i);
                                    if (channel.selected > 0)
                                        favorites.get(index++).setSource(wavveChannels.get(i).id, true);
                                }
                            }
                            // tving
                            ArrayList<Channel> tvingChannels = ChannelFragment.channelsBySite.get(SiteType.Tving);
                            if (ChannelFragment.enabledBySite.get(SiteType.Tving) == Boolean.TRUE && tvingChannels!=null) {
                                for (int i = 0; i < tvingChannels.size(); i++) {
                                    Channel channel = tvingChannels.get(i);
                                    if (channel.selected > 0) {
                                        favorites.get(index++).setSource(tvingChannels.get(i).id, true);
                                    }
                                }
                            }

                            // start player activity
                            Intent intent = new Intent(((FavoriteFragment)fragment).g(), PlayerActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putParcelableArrayListExtra(
                                    ((FavoriteFragment)fragment).c(R.string.CHANNELS_STR),
                                    ChannelFragment.channelsBySite.get(((FavoriteFragment)fragment).siteType)
                            );
                            ((FavoriteFragment)fragment).g().startActivity(intent);
                        }
                        else {
                            // Without the player, the favorites follow bRefresh just as the site
                            // fragments do.
                            if (bRefresh)
                                ((FavoriteFragment)fragment).reloadView();
                            else
                                ((FavoriteFragment)fragment).loadChannels(); // 즐겨찾기 업데이트
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Starts a first fetch for a site. When s is non-null, a ChannelRowFragment is added to
     * main_browse_fragment and kept in fragments so onReceiveResult can remove it. The service
     * gets the receiver, the current settings as JSON, the site, an empty auth key and mode
     * "create".
     */
    public void fetchChannels(SiteType site) {
        b.h.a.k manager = s;
        if (manager != null) {
            fragments[site.ordinal()] = new ChannelRowFragment();
            b.h.a.r trans = new b.h.a.a_2(manager);
            trans.a(R.id.main_browse_fragment, fragments[site.ordinal()]);
            trans.a();
        }

        Intent intent = new Intent(g(), FetchChannelService.class);
        String settingsData = gson.toJson(settings);
        intent.putExtra(getResString(R.string.FETCHCHANNELRESULTRECEIVER_STR), fetchReceiver);
        intent.putExtra(getResString(R.string.SETTINGSDATA_STR), settingsData);
        intent.putExtra(getResString(R.string.SITETYPE_STR), site);
        intent.putExtra(getResString(R.string.AUTHKEY_STR), "");
        intent.putExtra(getResString(R.string.FETCHMODE_STR), "create");
        g().startService(intent);
    }

    /**
     * Like fetchChannels but for the timed refresh: while PlayerActivity.isActive no loading
     * fragment is added and the slot is cleared, so onReceiveResult has nothing to remove. The
     * Intent also carries the auth key stored by the create result and the site's current channel
     * and category lists, with mode "refresh".
     */
    public void refreshChannels(SiteType site) {
        if (PlayerActivity.isActive)
            fragments[site.ordinal()] = null;
        else {
            b.h.a.k manager = s;
            if (manager != null) {
                fragments[site.ordinal()] = new ChannelRowFragment();
                b.h.a.r trans = new b.h.a.a_2(manager);
                trans.a(R.id.main_browse_fragment, fragments[site.ordinal()]);
                trans.a();
            }
        }

        Intent intent = new Intent(g(), FetchChannelService.class);
        String settingsData = gson.toJson(settings);
        String authKey = ChannelFragment.authKeysBySite.get(site);
        intent.putExtra(getResString(R.string.FETCHCHANNELRESULTRECEIVER_STR), fetchReceiver);
        intent.putExtra(getResString(R.string.SETTINGSDATA_STR), settingsData);
        intent.putExtra(getResString(R.string.SITETYPE_STR), site);
        intent.putExtra(getResString(R.string.AUTHKEY_STR), authKey);
        intent.putExtra(getResString(R.string.FETCHMODE_STR), "refresh");
        intent.putParcelableArrayListExtra(getResString(R.string.CHANNELS_STR), ChannelFragment.channelsBySite.get(site));
        intent.putParcelableArrayListExtra(getResString(R.string.CATEGORY_STR), ChannelFragment.categoriesBySite.get(site));
        g().startService(intent);
    }

    /**
     * Chooses a fragment for a row by comparing ((g1) row).a.a with RowType ordinals; Favorite,
     * Wavve and Tving each give a new fragment, and any other value throws
     * IllegalArgumentException naming the row.
     */
    public class RowFactory extends b.i.n.f.m<b.h.a.e_2> {

        @Override
        public b.h.a.e_2 a(Object row) {
            if (((g1) row).a.a == RowType.Favorite.ordinal())
                return new FavoriteFragment();
            else if (((g1) row).a.a == RowType.Wavve.ordinal())
                return new WavveFragment();
            else if (((g1) row).a.a == RowType.Tving.ordinal())
                return new TvingFragment();
            else
                throw new IllegalArgumentException(String.format("Invalid row %s", row));
        }
    }

    /**
     * Shows the MenuItems of the Etc row as fixed-size tiles from icon_grid_item.
     */
    public class GridPresenter extends c1 {

        @Override
        public c1.a_2 a(ViewGroup parent) {
            View rootView = ((LayoutInflater) parent.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.icon_grid_item, null);
            // The size comes from the GRID_ITEM_WIDTH and GRID_ITEM_HEIGHT integer resources; the
            // starting background is fastlane_background, the same color b(...) sets on unselected
            // items.
            int width = MainFragment.this.q().getInteger(R.integer.GRID_ITEM_WIDTH);
            int height = MainFragment.this.q().getInteger(R.integer.GRID_ITEM_HEIGHT);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
            rootView.setLayoutParams(layoutParams);
            rootView.setBackgroundColor(ContextCompat.getColor(MainFragment.this.k(), R.color.fastlane_background));
            rootView.setFocusable(true);
            rootView.setFocusableInTouchMode(true);
            return new c1.a_2(rootView);
        }

        @Override
        public void a(c1.a_2 itemViewHolder, Object item) {
            MenuItem menuItem = (MenuItem) item;
            // Storing the bound view lets b(...) recolor it on selection; until the item is bound,
            // its view stays null.
            menuItem.view = itemViewHolder.a;
            View view = itemViewHolder.a;
            ImageView icon = (ImageView)view.findViewById(R.id.grid_icon);
            TextView label = (TextView)view.findViewById(R.id.grid_label);
            Drawable avatar = null;
            // Types 0 to 3 follow the order in which rebuildRows adds the items; any other type
            // gets a null icon.
            if (menuItem.type == 0)
                avatar = view.getResources().getDrawable(R.drawable.setting_icon_32b, null);
            else if (menuItem.type == 1)
                avatar = view.getResources().getDrawable(R.drawable.help_icon_32b, null);
            else if (menuItem.type == 2)
                avatar = view.getResources().getDrawable(R.drawable.license_icon_32b, null);
            else if (menuItem.type == 3)
                avatar = view.getResources().getDrawable(R.drawable.app_icon_32b, null);
            icon.setImageDrawable(avatar);
            label.setText(menuItem.label);
        }

        @Override
        public void a(c1.a_2 itemViewHolder) {
        }
    }

    /**
     * type is both the item's index in settingsAdapter and the action chosen in a(...); view is
     * filled in when GridPresenter binds the item.
     */
    public class MenuItem {
        public int type;
        public String label;
        public View view;

        public MenuItem(int type1, String label1) {
            type = type1;
            label = label1;
        }
    }

    /**
     * Adds to rowsAdapter, in order, the favorite row, a row for each of the two sites whose
     * settings flag is enabled, and the Etc row on a new settingsAdapter. It runs from a(Bundle)
     * and after settings are saved, so the site rows follow the enabled flags of the latest
     * settings.
     */
    public void rebuildRows() {
        rowsAdapter.d();

        // add my favorite row
        b.i.s.e0 favoriteHeader = new b.i.s.e0(RowType.Favorite.ordinal(), getResString(R.string.favorite));
        rowsAdapter.a(new y0(favoriteHeader));

        // add wavve row
        if (settings.wavve.enabled) {
            b.i.s.e0 wavveHeader = new b.i.s.e0(RowType.Wavve.ordinal(), getResString(R.string.wavve));
            rowsAdapter.a(new y0(wavveHeader));
        }

        // add tving row
        if (settings.tving.enabled) {
            b.i.s.e0 tvingHeader = new b.i.s.e0(RowType.Tving.ordinal(), getResString(R.string.tving));
            rowsAdapter.a(new y0(tvingHeader));
        }

        b.i.s.e0 etcHeader = new b.i.s.e0(RowType.Etc.ordinal(), getResString(R.string.etc));
        // The new settingsAdapter replaces the old one, so MenuItems and views from an earlier
        // build are no longer reachable from b(...).
        settingsAdapter = new b.i.s.b_2(new GridPresenter());
        settingsAdapter.a(new MenuItem(0, getResString(R.string.preferences)));
        settingsAdapter.a(new MenuItem(1, getResString(R.string.help)));
        settingsAdapter.a(new MenuItem(2, getResString(R.string.opensource)));
        // Type 3 only shows the version text; a(...) has no action for it.
        settingsAdapter.a(new MenuItem(3, getResString(R.string.version_str) + " 2.8"));
        rowsAdapter.a(new o0(etcHeader, settingsAdapter));
    }

    /**
     * Creates the analytics instance and starts the refresh timer. lastHour is set to the current
     * hour before scheduling, so the first refresh waits until the hour changes.
     */
    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(k());

        // check if current hour expired, or not
        final TimerTask hourlyTask = new TimerTask() {
            @Override
            public void run() {
                // The timer's thread only hands the task on: it runs on the main thread.
                if (Looper.myLooper() != handler.getLooper()) {
                    handler.post(this);
                    return;
                }
                // get current hour:HH
                SimpleDateFormat sdf = new SimpleDateFormat("HH");
                // "HH" gives a two-digit 24-hour string, and the test below only checks for
                // inequality, so the step from "23" to "00" at midnight also counts as a change.
                String currentHour = sdf.format(new Date());
                // If the hour changed but no ChannelFragment is shown, lastHour stays the same and
                // the next tick tries again. For example, with lastHour "09", a tick at 10:05 with
                // a ChannelFragment shown sets "10" and refreshes SiteType.Wavve and
                // SiteType.Tving where enabled with a user id; ticks at 10:15 and 10:25 only
                // reload.
                if (currentHour.compareTo(lastHour) != 0) {
                    b.h.a.e_2 fragment = E0;
                    if (fragment instanceof ChannelFragment) {
                        lastHour = currentHour;
                        AppSettings.SiteSettings wavve = settings.wavve;
                        if (wavve.enabled) {
                            if (wavve.userId != null && wavve.userId.length() > 0) {
                                refreshChannels(SiteType.Wavve);
                            }
                        }

                        AppSettings.SiteSettings tving = settings.tving;
                        if (tving.enabled) {
                            if (tving.userId != null && tving.userId.length() > 0) {
                                refreshChannels(SiteType.Tving);
                            }
                        }
                    }
                }
                else {
                    // Between hour changes, each tick reloads the shown ChannelFragment unless the
                    // player is active.
                    if (!PlayerActivity.isActive) {
                        b.h.a.e_2 fragment = E0;
                        if (fragment instanceof ChannelFragment) {
                            ((ChannelFragment)fragment).reloadView();
                        }
                    }
                }
            }
        };
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        lastHour = sdf.format(new Date());
        refreshTimer = new Timer(); // 10분마다 확인
        // Both the first delay and the period are 600000 ms.
        refreshTimer.schedule(hourlyTask, 10 * 60 * 1000, 10 * 60 * 1000);
    }

    @Override
    public void onDestroy() {
        // Cancels the timer created in b(Bundle), so no further ticks are scheduled after destroy.
        super.onDestroy();
        refreshTimer.cancel();
    }
}
