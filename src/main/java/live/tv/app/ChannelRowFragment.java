/*
 * Stands in for a site's page while its channels load, as a bare progress spinner.
 */
package live.tv.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** Shown while a site's channels are being fetched. */
public class ChannelRowFragment extends b.h.a.e_2 {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressBar progress = new ProgressBar(k());
        // -2 is WRAP_CONTENT for both sides, and the gravity centres the spinner in a FrameLayout
        // parent.
        progress.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return progress;
    }
}
