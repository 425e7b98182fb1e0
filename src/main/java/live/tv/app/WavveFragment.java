/*
 * Fixes siteType to Wavve and offers the static helpers for Wavve's entries in the shared maps.
 */
package live.tv.app;

import java.util.ArrayList;

public class WavveFragment extends ChannelFragment {
    public WavveFragment() {
        siteType = SiteType.Wavve;
    }

    public static void setEnabled(Boolean enabled) {
        enabledBySite.put(SiteType.Wavve, enabled);
    }

    /**
     * Replaces the stored list object, and each page shows the new list at its next show.
     */
    public static void setChannels(ArrayList<Channel> channels) {
        channelsBySite.put(SiteType.Wavve, channels);
    }

    public static void updateChannels(ArrayList<Channel> channels) {
        updateChannels(SiteType.Wavve, channels);
    }

    public static boolean selectionChanged(ArrayList<String> names) {
        return selectionChanged(SiteType.Wavve, names);
    }
}
