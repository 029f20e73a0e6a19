/*
 * Robolectric tests for the share screen, run with native graphics so real PNG bitmaps can be
 * encoded and decoded. Before each test a 30 by 30 PNG is written to the cache directory, and its
 * file URI goes into the launch intent that every call to share reuses. Other apps are faked by
 * adding activities and intent filters to the shadow package manager, where the screen's package
 * queries find them. The tests then read the intents the screen starts from its shadow.
 */
package com.dalladex.textOnPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    private Intent open;
    private Uri image;

    @Before
    public void writeImage() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 30 pixel width is what the wallpaper tests check on the stored bitmap.
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        image = Uri.fromFile(file);
        // Extra key the screen reads the image URI from; a test may replace it before calling
        // share.
        open = new Intent(RuntimeEnvironment.getApplication(), Share_Activity.class).putExtra("imageToShare-uri", image.toString());
    }

    private Share_Activity share() {
        Share_Activity activity = Robolectric.buildActivity(Share_Activity.class, open).setup().get();
        // Idles the main looper so work posted during setup has run before the test looks at the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    /**
     * Adding the component alone does not make intent queries match it; the filter does, here for
     * SEND of image/png or for the launcher action.
     */
    private static void installActivity(ComponentName component, IntentFilter filter) {
        packages().addActivityIfNotPresent(component);
        packages().addIntentFilterForActivity(component, filter);
    }

    @Test
    public void facebookSendsTheImageToEachFacebookActivityOnly() throws Exception {
        Share_Activity activity = share();
        activity.findViewById(R.id.facebook).performClick();
        // With no app handling the send, the click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "image/png");
        installActivity(new ComponentName("com.example.mail", "com.example.mail.Compose"), send);
        installActivity(new ComponentName("com.example.social", "com.example.social.facebook.ShareHandler"), send);
        activity.findViewById(R.id.facebook).performClick();
        // Of the two matching activities only the facebook ShareHandler receives the image, and no
        // second intent follows.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.social.facebook.ShareHandler", sent.getComponent().getClassName());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void instagramGetsTheImageWhenInstalledElseItsStorePageOpens() throws Exception {
        Share_Activity activity = share();
        activity.findViewById(R.id.instagram).performClick();
        // With the package not installed, the click opens its store page instead of sharing.
        assertEquals("market://details?id=com.instagram.android", shadowOf(activity).getNextStartedActivity().getData().toString());

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // A launcher activity in that package is enough for the screen to treat it as installed
        // and send the image straight to it.
        installActivity(new ComponentName("com.instagram.android", "com.instagram.android.Main"), launcher);
        activity.findViewById(R.id.instagram).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(image, sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(shadows = ShadowWallpaperManager.class)
    public void wallpaperIsSetFromTheImage() {
        Share_Activity activity = share();
        activity.findViewById(R.id.wallpaper).performClick();
        // A width of 30 shows the stored bitmap was decoded from the PNG written in writeImage.
        assertEquals(30, ShadowWallpaperManager.wallpaper.getWidth());
        assertEquals("Image set into WallPaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = ShadowWallpaperManager.class)
    public void wallpaperFromAnUnreadableImageIsReportedAsFailed() {
        // Points the extra at a path with no file, so decoding fails and the failure toast shows.
        open.putExtra("imageToShare-uri", Uri.fromFile(new File("/none.png")).toString());
        share().findViewById(R.id.wallpaper).performClick();
        assertEquals("Image could not be set as WallPaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareButtonOffersTheImageThroughAChooser() {
        Share_Activity activity = share();
        activity.findViewById(R.id.multiple).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(image, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void rateDialogShowsUntilRateNowSavesTheFlag() {
        // Each call to share launches a new activity in the same application, so what one launch
        // saves is seen by the next.
        Share_Activity first = share();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Closing only hides the dialog; the next launch shows a fresh one.
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());

        Share_Activity second = share();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // Suggestions opens an email chooser whose wrapped intent carries the feedback address.
        again.findViewById(R.id.suggestions).performClick();
        Intent mail = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("feedback@support.example", ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        Share_Activity third = share();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rate now opens the store page and dismisses the dialog. The launch after it shows no new
        // dialog, so the latest dialog is still this one.
        rate.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=com.dalladex.imageeffect_withtext", shadowOf(third).getNextStartedActivity().getData().toString());
        assertFalse(rate.isShowing());

        share();
        assertTrue(ShadowDialog.getLatestDialog() == rate);
        assertNotNull(first);
    }

    @Test
    public void offlineTheNativeAdCardIsHidden() {
        offline();
        Share_Activity activity = share();
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
        // Offline, the native ad card is gone and no rate dialog is shown either.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Replaces every network the ConnectivityManager reports with a disconnected info of the same
     * type; it is static so MainActivityTest can go offline the same way.
     */
    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(manager).setNetworkInfo(info.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    info.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        }
    }
}
