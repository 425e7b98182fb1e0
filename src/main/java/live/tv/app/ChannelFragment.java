/*
 * Static maps keyed by SiteType hold every site's channels, enabled flag, auth key and categories
 * for the whole process, so all pages and the static helpers share them. A subclass sets siteType
 * in its constructor. onCreateView builds a ListView whose rows are the channels' toString lines
 * and fills it through loadChannels. The helpers change the stored Channel objects in place, so
 * the next show redraws with the new values.
 */
package live.tv.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brisazo.allive.PlayerActivity;
import com.brisazo.allive.R;

import java.util.ArrayList;
import java.util.HashMap;

/** A site's page: its channels with the programme on air, favourites marked. A click plays one. */
public class ChannelFragment extends b.h.a.e_2 {
    public static final HashMap<SiteType, ArrayList<Channel>> channelsBySite = new HashMap<>();
    public static final HashMap<SiteType, Boolean> enabledBySite = new HashMap<>();
    public static final HashMap<SiteType, String> authKeysBySite = new HashMap<>();
    public static final HashMap<SiteType, ArrayList<Category>> categoriesBySite = new HashMap<>();

    public SiteType siteType;
    /**
     * Null until onCreateView runs, which show relies on.
     */
    public ArrayAdapter<Channel> lines;

    public static void setCategories(SiteType site, ArrayList<Category> categories) {
        categoriesBySite.put(site, categories);
    }

    /** Copies each fresh channel's address and programme into the stored one of the same name. */
    public static void updateChannels(SiteType site, ArrayList<Channel> fresh) {
        for (Channel channel : fresh) {
            for (Channel stored : channelsBySite.get(site)) {
                if (stored.name.equals(channel.name)) {
                    stored.id = channel.id;
                    stored.program = channel.program;
                }
            }
        }
    }

    /** Makes exactly the named channels the site's favourites; true when any flag changed. */
    public static boolean selectionChanged(SiteType site, ArrayList<String> names) {
        boolean changed = false;
        ArrayList<Channel> channels = channelsBySite.get(site);
        // A site with no list yet reports no change.
        for (int i = 0; channels != null && i < channels.size(); i++) {
            // Names must match exactly: with stored KBS1, MBC and YTN and names [MBC], the flags
            // become 0, 1 and 0.
            int selected = names.contains(channels.get(i).name) ? 1 : 0;
            // Once true it stays true, and the loop still goes on to set every flag.
            changed |= channels.get(i).selected != selected;
            channels.get(i).selected = selected;
        }
        return changed;
    }

    /** Plays a channel of the list; the player's result comes back to MainFragment. */
    public static void play(b.h.a.f activity, SiteType site, ArrayList<Channel> channels, int position) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putParcelableArrayListExtra(activity.getString(R.string.CHANNELS_STR), channels);
        intent.putExtra(activity.getString(R.string.POSITION_STR), position);
        // Favorite, and any other site, falls to FavoritePlay: WavvePlay is 11, TvingPlay is 12
        // and FavoritePlay is 10.
        RequestCode code = site == SiteType.Wavve ? RequestCode.WavvePlay
                : site == SiteType.Tving ? RequestCode.TvingPlay : RequestCode.FavoritePlay;
        activity.startActivityForResult(intent, code.ordinal());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(k());
        lines = new ArrayAdapter<>(k(), android.R.layout.simple_list_item_1);
        list.setAdapter(lines);
        // The position indexes the stored list that show copied into the adapter, in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) ->
                play(g(), siteType, channelsBySite.get(siteType), position));
        loadChannels();
        return list;
    }

    /** Rebuilds the list. */
    public void loadChannels() {
        show();
    }

    /** Redraws the list; its callers, the hourly task too, run on the main thread. */
    public void reloadView() {
        show();
    }

    /** Shows the site's channels, once the list is made. */
    public void show() {
        // Before onCreateView there is no adapter and nothing to draw into.
        if (lines == null) {
            return;
        }
        lines.clear();
        if (channelsBySite.get(siteType) != null) {
            lines.addAll(channelsBySite.get(siteType));
        }
    }
}
