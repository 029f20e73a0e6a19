/*
 * Each step builds the next activity from the intent the previous one started, so the walk follows
 * the app's real navigation. Screens that load over the network are settled before they are drawn.
 * The feed server runs only while the main and exit screens need it.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as a user would (README: the start command) and saves each screen it shows as a
 * PNG under target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Serves the stub feed folder on the port given by the feed.port system property.
        HttpServer feeds = FeedServer.start(new File("stubs/feed"), Integer.getInteger("feed.port"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash, "1-splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        // A filled fifteenth tile shows the feed had loaded before the screen is drawn.
        assertEquals("Meme Maker", ((TextView) main.findViewById(R.id.app_name15)).getText().toString());
        save(main, "2-main");

        // A second launch reads the exit list the first one saved; Back shows it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        again.onBackPressed();
        settle();
        save(again, "3-exit");
        // The remaining screens need no feed, so the server stops here.
        feeds.stop(0);

        // Start, then the editor with a text and a sticker on its canvas.
        again.findViewById(R.id.cancel).performClick();
        again.findViewById(R.id.start).performClick();
        ChooseOption choose = Robolectric.buildActivity(ChooseOption.class, shadowOf(again).getNextStartedActivity()).setup().get();
        save(choose, "4-choose");
        choose.findViewById(R.id.open_editor).performClick();
        ImageEffect editor = Robolectric.buildActivity(ImageEffect.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        settle();
        editor.findViewById(R.id.back7).performClick();
        editor.findViewById(R.id.addTextButton).performClick();
        editor.findViewById(R.id.stickerButton).performClick();
        // The scroll view's single child holds the sticker rows; the next line clicks the third
        // item of the second row.
        ViewGroup stickers = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.stickerscrollview)).getChildAt(0);
        ((ViewGroup) stickers.getChildAt(1)).getChildAt(2).performClick();
        settle();
        save(editor, "5-editor");
    }

    // Lets background tasks finish and their results reach the main thread.
    static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms, about two seconds of wall time, each followed by draining the
        // main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The activity must already be set up so its decor view has a size; a zero width or height
     * would make createBitmap throw.
     */
    static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: an existing directory is fine, and any failure surfaces
        // when the file is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
