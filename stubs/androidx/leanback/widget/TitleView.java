// Stand-in for the androidx leanback TitleView: badge, title and search orb in a line.
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleView extends LinearLayout {
    public final ImageView badge;
    public final TextView title;
    public final TextView orb;

    public TitleView(Context context) {
        super(context);
        badge = new ImageView(context);
        title = new TextView(context);
        orb = new TextView(context);
        orb.setText("Search");
        orb.setTextColor(0xFF000000);
        orb.setPadding(16, 8, 16, 8);
        addView(badge);
        addView(title, new LayoutParams(0, -2, 1));
        addView(orb);
    }

    /**
     * Badge and title both stay shown here. Leanback's TitleView hides the title while a badge
     * drawable is set.
     */
    public void setBadgeDrawable(Drawable drawable) {
        badge.setImageDrawable(drawable);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setSearchAffordanceColors(SearchOrbView.c_2 colors) {
        orb.setBackgroundColor(colors.a);
    }

    public void setOnSearchClickedListener(View.OnClickListener listener) {
        orb.setOnClickListener(listener);
    }
}
