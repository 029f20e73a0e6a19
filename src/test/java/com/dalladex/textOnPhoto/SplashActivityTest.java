/*
 * Checks the splash timing and hand-off. Right after setup nothing has started; advancing the main
 * looper's clock by 2000 ms runs the delayed start of MainActivity and finishes the splash. That
 * same intent then builds a main screen with its start button, share button and front image
 * present.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainScreenAfterTwoSeconds() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());

        // idleFor moves the paused looper's clock forward, so the test does not really wait two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(main.findViewById(R.id.start));
        assertNotNull(main.findViewById(R.id.shareApp));
        ImageView front = (ImageView) main.findViewById(R.id.front_screen);
        assertNotNull(front.getDrawable());
    }
}
