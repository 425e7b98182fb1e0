/*
 * A click opens a dialog with a text field, and OK runs search on its text. Wavve is searched
 * before Tving, each in list order. A match plays with its site's whole list, so the player can
 * step through that list.
 */
package live.tv.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.brisazo.allive.MainFragment;
import com.brisazo.allive.R;

import java.util.ArrayList;

/** The search orb: asks for a channel name and plays the first loaded channel that contains it. */
public class SearchClickListener implements View.OnClickListener {
    public final MainFragment fragment;

    public SearchClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditText name = new EditText(view.getContext());
        new AlertDialog.Builder(view.getContext()).setTitle(R.string.search).setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> search(name.getText().toString()))
                .show();
    }

    public void search(String name) {
        for (SiteType site : new SiteType[] {SiteType.Wavve, SiteType.Tving}) {
            ArrayList<Channel> channels = ChannelFragment.channelsBySite.get(site);
            // An empty name never matches, so it always ends at the toast; contains is
            // case-sensitive, so "net" finds "Mnet".
            for (int i = 0; !name.isEmpty() && channels != null && i < channels.size(); i++) {
                if (channels.get(i).name.contains(name)) {
                    ChannelFragment.play(fragment.g(), site, channels, i);
                    return;
                }
            }
        }
        // Reached when no site's list had a match.
        c.c.a.b.c.n.q.b(fragment.k(), R.string.no_channel);
    }
}
