/*
 * Rebuilds the favourites list from the Wavve and Tving lists on every load, then shows it through
 * the shared path.
 */
package live.tv.app;

import java.util.ArrayList;

/** The favourites page: the selected channels of the enabled sites, wavve first. */
public class FavoriteFragment extends ChannelFragment {
    public FavoriteFragment() {
        siteType = SiteType.Favorite;
    }

    @Override
    public void loadChannels() {
        ArrayList<Channel> favorites = new ArrayList<>();
        for (SiteType site : new SiteType[] {SiteType.Wavve, SiteType.Tving}) {
            ArrayList<Channel> channels = channelsBySite.get(site);
            // A site whose enabled entry is missing or FALSE adds nothing.
            for (int i = 0; enabledBySite.get(site) == Boolean.TRUE && channels != null && i < channels.size(); i++) {
                if (channels.get(i).selected > 0) {
                    favorites.add(channels.get(i));
                }
            }
        }
        // Stored under Favorite so that a click indexes this same list.
        channelsBySite.put(SiteType.Favorite, favorites);
        show();
    }
}
