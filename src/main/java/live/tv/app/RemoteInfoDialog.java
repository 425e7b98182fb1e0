/*
 * Builds a one-button alert from two string resources, title and text, which subclasses may
 * replace.
 */
package live.tv.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.brisazo.allive.R;

/** Help: how the remote's keys work in this app. */
public class RemoteInfoDialog extends b.h.a.c {
    /**
     * These are read only when onCreateDialog runs, so a subclass constructor can change them.
     */
    public int title = R.string.help;
    public int text = R.string.remote_info;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(text)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
