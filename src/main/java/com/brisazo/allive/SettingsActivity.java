/*
 * Reads the settings JSON from its intent and binds the wavve and tving sections through one
 * generic show method. A section's save button copies only that section's fields into the shared
 * settings object. It then returns all the settings as JSON with WavveSave (2) or TvingSave (3) as
 * the result code and finishes. Leaving by back sets no result, so the caller gets
 * RESULT_CANCELED.
 */
package com.brisazo.allive;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;

import java.util.Arrays;

import live.tv.app.AppSettings;
import live.tv.app.RequestCode;

/** Each site's settings, with a save button a site; back changes nothing. */
public class SettingsActivity extends Activity {
    /**
     * Both sections write into this one object, and edits in a section whose save button is not
     * pressed are never copied in.
     */
    public AppSettings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        settings = new Gson().fromJson(getIntent().getStringExtra(getString(R.string.SETTINGSDATA_STR)), AppSettings.class);
        show(R.id.wavve_settings, R.string.wavve, settings.wavve, AppSettings.StreamQuality.values(), RequestCode.WavveSave);
        show(R.id.tving_settings, R.string.tving, settings.tving, AppSettings.TvingQuality.values(), RequestCode.TvingSave);
    }

    /** Fills a site's fields; its save button returns the settings with them. */
    public <Q> void show(int sectionId, int name, AppSettings.SiteSettings<Q> site, Q[] qualities, RequestCode code) {
        View section = findViewById(sectionId);
        CheckBox enabled = section.findViewById(R.id.settings_enabled);
        CheckBox cjOne = section.findViewById(R.id.settings_cjone);
        EditText userId = section.findViewById(R.id.settings_user);
        EditText password = section.findViewById(R.id.settings_password);
        Spinner quality = section.findViewById(R.id.settings_quality);
        enabled.setText(name);
        enabled.setChecked(site.enabled);
        // Only the tving section, found by identity, shows the cjOne box.
        cjOne.setVisibility(site == settings.tving ? View.VISIBLE : View.GONE);
        cjOne.setChecked(settings.tving.cjOneTving);
        userId.setText(site.userId);
        password.setText(site.password);
        quality.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, qualities));
        // The spinner starts on the saved quality, found by equality in the same array the adapter
        // shows.
        quality.setSelection(Arrays.asList(qualities).indexOf(site.quality));
        section.findViewById(R.id.settings_save).setOnClickListener(view -> {
            site.enabled = enabled.isChecked();
            site.userId = userId.getText().toString();
            site.password = password.getText().toString();
            // The spinner position indexes qualities directly, because the adapter lists that
            // array in order.
            site.quality = qualities[quality.getSelectedItemPosition()];
            if (site == settings.tving) {
                settings.tving.cjOneTving = cjOne.isChecked();
            }
            setResult(code.ordinal(), new Intent().putExtra(getString(R.string.SETTINGSDATA_STR), new Gson().toJson(settings)));
            finish();
        });
    }
}
