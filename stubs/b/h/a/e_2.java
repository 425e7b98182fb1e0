// Stand-in for the obfuscated androidx Fragment, on the platform android.app.Fragment.
package b.h.a;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

public class e_2 extends Fragment {
    /** The manager that holds this fragment. */
    public k s;
    /** This fragment's view, once made. */
    public View J;

    public Context k() {
        return getContext();
    }

    public Resources q() {
        return getResources();
    }

    public f g() {
        return (f) getActivity();
    }

    public String c(int resId) {
        return getString(resId);
    }

    public void b(Bundle savedInstanceState) {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike androidx, which sets a fragment's manager when the fragment is added, this stub
        // sets it only in onCreate, wrapping the platform manager, so it is null before then.
        s = new k(getFragmentManager());
        b(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        J = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }
}
