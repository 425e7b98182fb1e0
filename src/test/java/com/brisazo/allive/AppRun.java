/*
 * Starts MainActivity under Robolectric with both sites' settings and selects the header given by
 * the header system property, 0 by default. It prints the window's text and the latest toast, then
 * draws the decor view into a bitmap saved as PNG.
 */
package com.brisazo.allive;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start example: MainActivity on a TV screen, with both sites' accounts saved, the header
 * -Dheader=N selected. Prints the screen's text and any toast, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class AppRun {
    @Test
    public void run() throws Exception {
        // The decor view is the window's root, so drawing it captures the whole screen.
        View screen = Host.start("SETTINGS_STR", Host.settings(true, "tving-pass")).getWindow().getDecorView();
        Host.header(Integer.getInteger("header", 0));
        System.out.println(Host.text(screen) + "toast: " + ShadowToast.getTextOfLatestToast());
        // The native graphics mode makes this draw real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality 100 has no effect, and the target directory must
            // already exist.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
