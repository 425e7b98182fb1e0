/*
 * Reuses the help dialog and only swaps its title and text resources in the constructor, before
 * the dialog is built.
 */
package live.tv.app;

import com.brisazo.allive.R;

/** The open source libraries the app uses and their licences, shown as the help text is. */
public class LicensesDialog extends RemoteInfoDialog {
    public LicensesDialog() {
        title = R.string.opensource;
        text = R.string.licenses;
    }
}
