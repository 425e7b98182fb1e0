/*
 * Plays each channel's id as a video address and keeps its own copy of the list it was given.
 * onCreate reads the start position once and then sends its intent through onNewIntent, the same
 * path a later intent takes, so a new list keeps the current position. The favourite button and
 * back both work on that copy. isActive is true only between onResume and onPause.
 */
package com.brisazo.allive;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import live.tv.app.Channel;

/**
 * Plays a channel of a list. Up and down switch the channel, the button toggles its favourite, and
 * back returns the list with its favourites.
 */
public class PlayerActivity extends Activity {
    /**
     * Static, so that code outside the activity can tell whether a player is in front.
     */
    public static boolean isActive;

    public ArrayList<Channel> channels;
    public int position;
    public VideoView video;
    public TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player);
        video = findViewById(R.id.player_video);
        title = findViewById(R.id.player_title);
        findViewById(R.id.player_favorite).setOnClickListener(view -> {
            Channel channel = channels.get(position);
            // Any positive flag counts as a favourite, so 1 and 2 both turn to 0, and show redraws
            // the title without restarting the stream.
            channel.selected = channel.selected > 0 ? 0 : 1;
            show();
        });
        position = getIntent().getIntExtra(getString(R.string.POSITION_STR), 0);
        onNewIntent(getIntent());
    }

    /** Takes the list, a refreshed one too, as its own copy (as between processes), and plays on. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Parcel parcel = Parcel.obtain();
        parcel.writeTypedList(intent.getParcelableArrayListExtra(getString(R.string.CHANNELS_STR)));
        // The read must start from the beginning of what was just written.
        parcel.setDataPosition(0);
        channels = parcel.createTypedArrayList(Channel.CREATOR);
        parcel.recycle();
        play();
    }

    public void play() {
        show();
        video.setVideoURI(Uri.parse(channels.get(position).id));
        video.start();
    }

    public void show() {
        title.setText(channels.get(position).toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            int step = keyCode == KeyEvent.KEYCODE_DPAD_UP ? -1 : 1;
            // Adding the size keeps the sum non-negative: with 3 channels, up at 0 gives (0 - 1 +
            // 3) % 3 = 2, and down at 2 gives 0.
            position = (position + step + channels.size()) % channels.size();
            play();
            // The key is consumed here, so the default key handling does not run as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, which is when the result is
        // delivered.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(getString(R.string.CHANNELS_STR), channels));
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }
}
