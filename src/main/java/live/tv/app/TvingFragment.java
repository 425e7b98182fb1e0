/*
 * The tving page: it sets siteType and binds the shared ChannelFragment maps and helpers to
 * SiteType.Tving.
 */
package live.tv.app;

import java.util.ArrayList;

public class TvingFragment extends ChannelFragment {
    public TvingFragment() {
        siteType = SiteType.Tving;
    }

    /**
     * Null is allowed, and FavoriteFragment treats it as disabled.
     */
    public static void setEnabled(Boolean enabled) {
        enabledBySite.put(SiteType.Tving, enabled);
    }

    public static void setChannels(ArrayList<Channel> channels) {
        channelsBySite.put(SiteType.Tving, channels);
    }

    public static void updateChannels(ArrayList<Channel> channels) {
        updateChannels(SiteType.Tving, channels);
    }

    public static boolean selectionChanged(ArrayList<String> names) {
        return selectionChanged(SiteType.Tving, names);
    }
}
