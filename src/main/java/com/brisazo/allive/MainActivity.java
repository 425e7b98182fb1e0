/*
 * Hosts the browse screen laid out in activity_main and passes every activity result on to the
 * MainFragment in R.id.main_fragment.
 */
package com.brisazo.allive;

import android.content.Intent;
import android.os.Bundle;

/** The start: the browse screen, MainFragment, which gets the results of what it starts. */
public class MainActivity extends b.h.a.f {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The default handling runs first; then every result, whatever its request code, reaches
        // the fragment.
        super.onActivityResult(requestCode, resultCode, data);
        ((MainFragment) getFragmentManager().findFragmentById(R.id.main_fragment)).a(requestCode, resultCode, data);
    }
}
