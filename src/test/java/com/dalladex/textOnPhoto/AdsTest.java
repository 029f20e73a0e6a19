/*
 * Robolectric tests of how the screens load and show ads. Each test switches fill on or off with
 * the setTestFill calls of both ad libraries, builds screens and runs the main looper.
 * Interstitial displays are counted as log entries under the tags AdMobStandIn and
 * AudienceNetworkStandIn. The @Before hook clears what outlives a screen: broadcast receivers, the
 * interstitials kept in MyApplicationClass, and the log. @After turns fill off again.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void noAdsYet() throws Exception {
        // Screens of earlier tests in this JVM are still registered with the process-wide
        // broadcast manager; a new process starts without them.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // A null static makes the next getInstance build a new manager with no receivers.
        instance.set(null, null);
        // Drops interstitials an earlier MainActivity stored, which later screens would otherwise
        // find already loaded.
        MyApplicationClass.admobInterstitialAd = null;
        MyApplicationClass.facebookInterstitialAd = null;
        // shown() counts from an empty log in every test.
        ShadowLog.clear();
    }

    @After
    public void noFill() {
        // Without this, the fill a test switched on would stay on for the next test.
        com.google.android.gms.ads.Ads.setTestFill(false);
        com.facebook.ads.Ads.setTestFill(false);
    }

    private static void idle() {
        // Runs every task already due on the main looper, so ad callbacks posted there finish
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shown(String tag) {
        // Each log entry under the tag counts as one interstitial shown.
        return ShadowLog.getLogsForTag(tag).size();
    }

    private static MainActivity main() {
        // setup() drives the activity through create, start and resume before idling.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static Share_Activity share() {
        // Share_Activity reads this extra; the file it names need not exist for the ad checks.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Share_Activity.class).putExtra("imageToShare-uri", "file:///none.png");
        Share_Activity activity = Robolectric.buildActivity(Share_Activity.class, open).setup().get();
        idle();
        return activity;
    }

    @Test
    public void withoutFillTheScreensComeUpAndTheAdCardsHide() {
        MainActivity activity = main();
        assertEquals(View.GONE, activity.findViewById(R.id.card_view1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_view2).getVisibility());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        // Share_Activity hides its card only when the AdMob fallback fails too.
        assertEquals(View.GONE, share().findViewById(R.id.card_view).getVisibility());
        // The editor is built only for its log entries, which must also be none.
        Robolectric.buildActivity(ImageEffect.class).setup();
        idle();
        assertEquals(0, shown("AdMobStandIn") + shown("AudienceNetworkStandIn"));
    }

    @Test
    public void splashShowsTheLoadedInterstitialOnce() {
        // Only AdMob fills here, so the one interstitial shown must be the AdMob one.
        com.google.android.gms.ads.Ads.setTestFill(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(1, shown("AdMobStandIn"));
        // Sends the same broadcast MainActivity's loads send; the splash must not show a second
        // interstitial for it.
        LocalBroadcastManager.getInstance(splash).sendBroadcast(new Intent("AdLoadedNotification").putExtra("adLoaded", true));
        // Advances the clock 2000 ms so delayed tasks due by then run, among them the move on to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, shown("AdMobStandIn"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closedSplashAndEditorShowNoInterstitialWhenOneLoadsLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<ImageEffect> editor = Robolectric.buildActivity(ImageEffect.class).setup();
        // Lets any work the two screens post within 2000 ms run while nothing can fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        splash.pause().stop().destroy();
        editor.pause().stop().destroy();
        com.google.android.gms.ads.Ads.setTestFill(true);
        com.facebook.ads.Ads.setTestFill(true);
        main(); // its interstitial loads broadcast "AdLoadedNotification"
        assertEquals(0, shown("AudienceNetworkStandIn") + shown("AdMobStandIn"));
    }

    @Test
    public void mainScreenBindsTheFacebookAdsAndStoresTheInterstitials() {
        com.google.android.gms.ads.Ads.setTestFill(true);
        com.facebook.ads.Ads.setTestFill(true);
        MainActivity activity = main();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view1).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view2).getVisibility());
        // The title the Facebook native ad carries under test fill, bound into the main screen's
        // card.
        assertEquals("Test advertiser", ((TextView) activity.findViewById(R.id.native_ad_title)).getText().toString());
        // Same object, not an equal one: the interstitial the activity built is the one stored for
        // other screens.
        assertSame(activity.admobInterstitial, MyApplicationClass.admobInterstitialAd);
        assertTrue(MyApplicationClass.admobInterstitialAd.isLoaded());
        assertTrue(MyApplicationClass.facebookInterstitialAd.isAdLoaded());
    }

    @Test
    public void failedFacebookNativeAdIsReplacedByTheAdmobOne() {
        com.google.android.gms.ads.Ads.setTestFill(true);
        MainActivity activity = main();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_view).getVisibility());
        ViewGroup placeholder = (ViewGroup) activity.findViewById(R.id.fl_adplaceholder);
        assertTrue(placeholder.getChildAt(0) instanceof NativeAppInstallAdView);
        assertEquals("Test app", ((TextView) placeholder.findViewById(R.id.appinstall_headline)).getText().toString());
    }

    @Test
    public void editorShowsOneInterstitialFacebookFirst() {
        com.google.android.gms.ads.Ads.setTestFill(true);
        com.facebook.ads.Ads.setTestFill(true);
        Robolectric.buildActivity(ImageEffect.class).setup();
        idle();
        assertEquals(1, shown("AudienceNetworkStandIn"));
        assertEquals(0, shown("AdMobStandIn"));
    }

    @Test
    public void shareScreenShowsOneInterstitialAndNoneOffline() {
        com.google.android.gms.ads.Ads.setTestFill(true);
        com.facebook.ads.Ads.setTestFill(true);
        main(); // leaves both interstitials loaded
        // Clears the main screen's entries so only the share screen's are counted.
        ShadowLog.clear();
        share();
        // The sum checks that exactly one was shown, whichever network it came from.
        assertEquals(1, shown("AudienceNetworkStandIn") + shown("AdMobStandIn"));

        ShadowLog.clear();
        ShareActivityTest.offline();
        // After ShareActivityTest.offline(), opening the share screen must show no interstitial at
        // all.
        share();
        assertEquals(0, shown("AudienceNetworkStandIn") + shown("AdMobStandIn"));
    }
}
