/*
 * Shows a share screen for one finished image, whose Uri comes from the launching intent's
 * "imageToShare-uri" extra. The buttons send that image to an activity whose class name contains
 * "facebook", to the Instagram app, or to the system chooser, or set it as the wallpaper. Around
 * that the screen runs a Facebook banner, a Facebook native ad that falls back to an AdMob native
 * ad, and one interstitial from either network. Interstitial instances sit in static fields of
 * MyApplicationClass, and a finished load broadcasts "AdLoadedNotification" so that
 * adLoadedReceiver retries showInterstitial. On visits with a network, a rate-us dialog comes
 * before the native ad until the user taps "rate now", and onDestroy frees the bitmap and deletes
 * cache and temp files.
 */
package com.dalladex.textOnPhoto;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Share_Activity extends AppCompatActivity {

    ImageButton facebookButton;
    ImageButton instagramButton;
    ImageButton wallpaperButton;
    ImageButton multipleButton;
    /**
     * Decoded once in onCreate from the shared Uri and used only by the wallpaper button; recycled
     * and cleared in onDestroy.
     */
    Bitmap sharedBitmap;
    InterstitialAd interstitialAd;
    /**
     * Rate-us dialog, kept in a field so each button's listener can cancel it.
     */
    Dialog dialog;
    /**
     * Set to this in onCreate before showRateUsDialog runs, which builds its Dialog from it;
     * moving that assignment after the dialog call would pass null.
     */
    Context context;
    AdView bannerAd;
    /**
     * Value written to preferences when the user taps "rate now"; onCreate compares the stored
     * value with it to skip the dialog on later visits.
     */
    String firstTimeKey = "IsFirstTimeclicked";
    CardView cardView;
    /**
     * adShown becomes true once an interstitial is shown, so adLoadedReceiver stops trying;
     * appInstallAdEnabled gates whether a loaded AdMob app-install ad is inserted.
     */
    boolean adShown = false,appInstallAdEnabled = true;
    /**
     * Latest Facebook native ad request; replaced on each loadFacebookNativeAd call, so listener
     * callbacks compare against it to drop results from older requests.
     */
    private NativeAd nativeAd;
    private final String TAG = MainActivity.class.getSimpleName();
    private LinearLayout nativeAdContainerView;
    private NativeAdLayout nativeAdLayout;

    /**
     * Deletes the app cache directory, including the directory itself, and swallows any exception
     * so teardown in onDestroy continues.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Receives "AdLoadedNotification" from either interstitial loader. Both networks may
     * broadcast, so it can fire twice; the adShown check and the unregistering in showInterstitial
     * keep it from showing a second ad.
     */
    private BroadcastReceiver adLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both senders put "adLoaded" as true, so getExtras is non-null for broadcasts coming
            // from this class.
            boolean adloaded = intent.getExtras().getBoolean("adLoaded");
           System.out.println("Ad loaded ***********************");
            if (adloaded){
                if (!adShown){
                    showInterstitial();
                }

            }
        }
    };

    /**
     * Places a loaded Facebook native ad into native_ad_container, fills its text fields and
     * registers it for clicks. Called from the native listener on load and from
     * showNativeAdOrFallback.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Detaches any earlier registration of this ad before it is bound to a newly inflated
        // view.
        nativeAd.unregisterView();
        // Add the Ad view into the ad container.

        nativeAdLayout = findViewById(R.id.native_ad_container);
        // Inflating with attachToRoot false returns the inflated LinearLayout itself, which the
        // container then adds explicitly after clearing.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        nativeAdContainerView = (LinearLayout) inflater.inflate(R.layout.facebook_nativead, nativeAdLayout, false);
        // Clearing first means a repeated call replaces the previous ad view instead of stacking.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(nativeAdContainerView);

        // Add the AdChoices icon.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options view is inserted at index 0 after clearing its container, so repeated calls
        // leave exactly one AdChoices icon.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) nativeAdContainerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) nativeAdContainerView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) nativeAdContainerView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) nativeAdContainerView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) nativeAdContainerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) nativeAdContainerView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) nativeAdContainerView.findViewById(R.id.native_ad_call_to_action);


        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action button stays in the layout as INVISIBLE rather than GONE when the ad
        // has no action, so the row keeps its size.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action button are clickable; the media and icon views are
        // passed for the SDK to fill.
        nativeAd.registerViewForInteraction(nativeAdContainerView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Binds an AdMob app-install ad to an inflated NativeAppInstallAdView: registers the asset
     * views, fills the text and icon, then picks video or a still image. setNativeAd must come
     * last, after every asset view has been registered.
     */
    private void populateAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController videoController = nativeAppInstallAd.getVideoController();

        // The callback only calls the superclass on video end, so playback end changes nothing on
        // screen.
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        // Register the views that hold the headline, body, call to action and icon.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));

        adView.setBodyView(adView.findViewById(R.id.appinstall_body));

        adView.setCallToActionView(adView.findViewById(
                R.id.appinstall_call_to_action));

        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());


        com.google.android.gms.ads.formats.MediaView nativeAppInstallAdMediaView = (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Show the media view for video content, otherwise the first image.
        if (videoController.hasVideoContent()) {
            adView.setMediaView(nativeAppInstallAdMediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            nativeAppInstallAdMediaView.setVisibility(View.GONE);

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();

            if (images != null) {
                // Only the first image of the list is displayed.
                mainImageView.setImageDrawable(images.get(0)
                        .getDrawable());
            }
        }

        // Register the ad object to the view.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Deletes a file, or a directory tree depth-first, and returns whether the final delete
     * succeeded. Example: for dir containing a.txt and sub/b.txt it deletes a.txt, then b.txt,
     * then sub, then dir. The first child that fails stops the walk and returns false. Null or
     * non-existent paths return false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // A directory can only be deleted once empty, which is why every child is removed
            // before this call.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Starts loading a Facebook native ad into the nativeAd field; on success the ad is shown, and
     * on error loading switches to the AdMob native ad.
     */
    private void loadFacebookNativeAd() {
        // Instantiate a NativeAd object.
        nativeAd = new NativeAd(this, "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID");

        AdSettings.addTestDevice("TEST_DEVICE_ID_1");


        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");

                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                showNativeAd(nativeAd);

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets.
                Log.e(TAG, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                // Any Facebook native failure falls through to the AdMob app-install format, so at
                // most one network fills the native slot per failure.
                loadAdmobNativeAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeAd.loadAd();
    }

    /**
     * Sends the image to activities whose class name contains "facebook". The intent resolves as
     * image/png, because the later setType replaces text/plain. Each matching activity is started
     * with the same intent. With no match the tap does nothing.
     */
    public void Facebook(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TITLE, "Text_on_photo");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalladex.textOnPhoto");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Add amazing texts on your photo");

        Uri bmpUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

        PackageManager pm = getApplicationContext().getPackageManager();
        // The query is for ACTION_SEND with image/png, so only activities that accept an image
        // share are listed before the name filter.
        List<ResolveInfo> activityList = pm.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo app : activityList) {
            if ((app.activityInfo.name).contains("facebook")) {
                ActivityInfo activity = app.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                shareIntent.setComponent(name);
                startActivity(shareIntent);
            }
        }
    }

    public void Instagram(View view) {
        Intent intent;
        PackageManager pm = getPackageManager();
        if (pm.getLaunchIntentForPackage("com.instagram.android") != null) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            intent.setPackage("com.instagram.android");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
        } else {
            intent =  new Intent(Intent.ACTION_VIEW);
            intent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData (Uri.parse ("market://details?id=com.instagram.android"));
        }
        startActivity(intent);
    }

    /**
     * Opens the system chooser with the image stream and read/write grants for its Uri. putExtra
     * replaces by key, so of the two EXTRA_TEXT values only the second is sent.
     */
    public void ShareImage(View view){

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            shareIntent.setType("image/png");
            shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"Text_on_photo");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalladex.textOnPhoto");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"Created by Text on photo app");
            // setFlags replaces all flags with the read grant, and the next line then adds the
            // write grant.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Text_on_photo"));

    }

    /**
     * Stores the given key under "isFirstTime" in the private "FirstTime" preferences, which
     * getFirstTime reads back.
     */
    public void saveFirstTime(String key){
        SharedPreferences sharedPreferences = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("isFirstTime",key);
        editor.apply();
        editor.commit();
    }

    /**
     * Loads one AdMob native ad of the app-install format with video starting muted. On success it
     * fills fl_adplaceholder and reveals cardView. On failure it hides cardView, so the ad card
     * only appears once an ad has actually been placed.
     */
    public void loadAdmobNativeAd() {
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");

        AdRequest.Builder requestBuilder = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_2");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                if (appInstallAdEnabled) {
                    FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeAppInstallAdView adView =
                            (NativeAppInstallAdView) getLayoutInflater()
                                    .inflate(R.layout.ad_app_install, null);

                    if (ad != null) {
                        populateAppInstallAd(ad, adView);
                        // Clearing before adding means a later load replaces the previous ad
                        // instead of stacking.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        cardView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // GONE rather than INVISIBLE, so the empty card releases its layout space.
                cardView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(requestBuilder.build());

    }

    /**
     * Builds and shows the rate-us dialog. Each of the three buttons cancels it and then calls
     * showNativeAdOrFallback, so the native ad only appears after the dialog is dismissed by one
     * of them. Only "rate now" saves firstTimeKey, which stops the dialog on later visits.
     */
    public void showRateUsDialog(){
        dialog = new Dialog(context, R.style.Theme_DialogCustom);
        dialog.setContentView(R.layout.dialogbox_rateus);
        Button suggestions = dialog.findViewById(R.id.suggestions);
        Button rateNow = dialog.findViewById(R.id.rate_now);
        ImageButton closeView = dialog.findViewById(R.id.close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                showNativeAdOrFallback();
            }
        });

        final LottieAnimationView animationView = (LottieAnimationView) dialog.findViewById(R.id.animation_view);

        // Drives the Lottie view's progress from 0 to 1 over 10000 ms, playing the animation once
        // while the dialog is open.
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f).setDuration(10000);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationView.setProgress((Float) animation.getAnimatedValue());
            }
        });

        anim.start();
        suggestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"feedback@support.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "Feedback for Text_On_Photo app");
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        " " +
                                "Your suggestion here....");
                emailIntent.putExtra(Intent.EXTRA_CC,
                        new String[]{"cc@support.example"});
                emailIntent.setType("text/html");
                // The mail intent is restricted to a single mail app package before being wrapped
                // in a chooser.
                emailIntent.setPackage("com.google.android.gm");
                startActivity(Intent.createChooser(emailIntent,
                        "Send mail"));
                dialog.cancel();
                showNativeAdOrFallback();
            }
        });
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is saved before the store opens, so the dialog is skipped next time even
                // if the store launch fails.
                saveFirstTime(firstTimeKey);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + "com.dalladex.imageeffect_withtext")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + "com.dalladex.imageeffect_withtext")));
                }
                dialog.cancel();
                showNativeAdOrFallback();
            }
        });

        // Showing a dialog on a finishing activity fails because its window token is gone, so the
        // dialog is only shown while the activity is alive.
        if (!((Activity) context).isFinishing()){
            dialog.show();
        }

    }

    /**
     * Returns the stored key, or null if "rate now" was never tapped.
     */
    public String getFirstTime(){
        SharedPreferences prefs = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("isFirstTime", null);
        return  restoredText;
    }

    /**
     * Uses the Facebook native ad if one is loaded and still valid; a missing, invalidated or
     * still-loading Facebook ad leads to a fresh AdMob native load instead.
     */
    public void showNativeAdOrFallback(){
        // Show the loaded Facebook native ad, otherwise load the AdMob native ad
        if (nativeAd != null && !nativeAd.isAdInvalidated()) {
            if (nativeAd.isAdLoaded()) {
                showNativeAd(nativeAd);
            }
            else
            {
                loadAdmobNativeAd();
            }

        }
        else{
            loadAdmobNativeAd();
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Hides the status bar for this screen; it has to be set before the content view is
       // attached.
       getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share_);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The native ad card starts INVISIBLE and becomes VISIBLE only when an AdMob native ad is
        // placed, or GONE when offline or on failure.
        cardView = (CardView) findViewById(R.id.card_view);
        cardView.setVisibility(View.INVISIBLE);

        bannerAd = new AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.bannerAd2);
        // The banner is added to its container before loading so it can render as soon as the ad
        // arrives.
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("~~~~~~~~~~ ad"+ad);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("~~~~~~~~~~ Not Show Adds"+adError);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        AdSettings.addTestDevice("TEST_DEVICE_ID_3");
        bannerAd.loadAd();

        // All native and interstitial ad work runs only when some network reports CONNECTED;
        // offline, the native card is removed from the layout.
        if (isNetworkConnected()){
            loadFacebookNativeAd();
            // Shows a cached interstitial if one is already loaded, or starts loads; the receiver
            // registered next retries when a load finishes.
            showInterstitial();
            LocalBroadcastManager.getInstance(Share_Activity.this).registerReceiver(adLoadedReceiver,new IntentFilter("AdLoadedNotification"));
        }else{
            cardView.setVisibility(View.GONE);
        }

        context = this;
        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        wallpaperButton = findViewById(R.id.wallpaper);
        multipleButton = findViewById(R.id.multiple);

        // sharedBitmap stays null when the Uri cannot be opened or decoded. The wallpaper button
        // then reports that it could not set the wallpaper.
        Uri imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (inputStream != null) {
            sharedBitmap = BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Facebook(view);
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Instagram(view);    }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperManager myWallpaperManager
                        = WallpaperManager.getInstance(getApplicationContext());
                try {
                    if (sharedBitmap == null) {
                        throw new IOException("image could not be read");
                    }
                    myWallpaperManager.setBitmap(sharedBitmap);
                    Toast.makeText(getApplicationContext(),"Image set into WallPaper",Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(),"Image could not be set as WallPaper",Toast.LENGTH_SHORT).show();
                }
            }
        });

        multipleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareImage(view);
            }
        });

        // The rate dialog keeps appearing on each visit until "rate now" saves firstTimeKey.
        if(isNetworkConnected()) {
            // The constant stands on the left, so a null preference value compares as not equal
            // and the dialog is shown.
            if (firstTimeKey.equals(getFirstTime())) {
                showNativeAdOrFallback();
            } else {
                showRateUsDialog();
            }

        }

    }

    @Override
    protected void onDestroy() {
        // Teardown order: banner first, then the receiver (unregistering a receiver that was never
        // registered, or was already removed, does nothing), then the cache, the bitmap and the
        // external Temp folder.
        bannerAd.destroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        clearCache(Share_Activity.this);
        if (sharedBitmap != null){
            // Frees the decoded pixels; the field is then nulled so nothing else uses the recycled
            // bitmap.
            sharedBitmap.recycle();
            sharedBitmap = null;
        }

        // Only direct children of Temp are deleted, so the final delete of Temp succeeds only if
        // no non-empty subdirectory remains.
        File dir = new File(Environment.getExternalStorageDirectory() + "/Temp");
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
        }
        dir.delete();
        super.onDestroy();
    }

    /**
     * Returns true as soon as any network the system reports is in the CONNECTED state, and false
     * when the service or the list is unavailable.
     */
    public Boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null)
            {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED)
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Creates an AdMob interstitial, starts its load and stores it in MyApplicationClass at once.
     * A pending load therefore counts as present, and showInterstitial does not start a second
     * one. A successful load broadcasts "AdLoadedNotification" and "AdLoadedNotification_share".
     */
    public void loadAdmobInterstitial(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdSettings.addTestDevice("TEST_DEVICE_ID_3");

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_3").build();
        interstitialAd.loadAd(adRequest);

        AdListener adListener = new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_3").build();
                // After the user closes the ad, the same instance loads again, so the static
                // holder keeps a ready ad for the next show.
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("ADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILEDADFAILED");
                // A failed instance is dropped, so the next showInterstitial loads a new one.
                MyApplicationClass.admobInterstitialAd = null;
                super.onAdFailedToLoad(i);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Re-stores the instance that finished loading into the static holder before
                // announcing it.
                MyApplicationClass.admobInterstitialAd=interstitialAd;
                System.out.println("Admob Ad loaded ___________________________________");
                    Intent intent = new Intent("AdLoadedNotification");
                    intent.putExtra("adLoaded",true);
                    LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent);
                    // The second action is not received by this activity; only
                    // "AdLoadedNotification" is registered here.
                    Intent intent1 = new Intent("AdLoadedNotification_share");
                    intent1.putExtra("adLoaded",true);
                    LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent1);



            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

            }
        };
        interstitialAd.setAdListener(adListener);
        MyApplicationClass.admobInterstitialAd=interstitialAd;

    }

    /**
     * The Facebook counterpart of loadAdmobInterstitial: it stores the instance immediately,
     * clears it on error so the next showInterstitial reloads, reloads it after dismissal, and
     * broadcasts both load actions.
     */
    public void loadFacebookInterstitial(){
        final com.facebook.ads.InterstitialAd facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("TEST_DEVICE_ID_3");
        facebookInterstitial.loadAd();
        InterstitialAdListener facebookListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                MyApplicationClass.facebookInterstitialAd=facebookInterstitial;
                System.out.println("facebook Ad loaded --------------------------------");

                    Intent intent = new Intent("AdLoadedNotification");
                    intent.putExtra("adLoaded",true);
                    LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent);
                    Intent intent1 = new Intent("AdLoadedNotification_share");
                    intent1.putExtra("adLoaded",true);
                    LocalBroadcastManager.getInstance(Share_Activity.this).sendBroadcast(intent1);

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                MyApplicationClass.facebookInterstitialAd = null;
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                facebookInterstitial.loadAd();
            }
        };
        facebookInterstitial.setAdListener(facebookListener);
        MyApplicationClass.facebookInterstitialAd=facebookInterstitial;
    }
    /**
     * Shows one interstitial, preferring Facebook over AdMob. The static instances are read before
     * any load starts, so an ad whose load begins in this call cannot be shown until a load
     * broadcast makes adLoadedReceiver call this again. Showing sets adShown and unregisters the
     * receiver, so at most one interstitial appears per visit.
     */
    public void showInterstitial(){
        System.out.println("isadshowvalue................................................"+adShown);
       com.facebook.ads.InterstitialAd facebookAd = MyApplicationClass.facebookInterstitialAd;
        if (facebookAd ==null){
            loadFacebookInterstitial();
        }
        InterstitialAd admobAd =MyApplicationClass.admobInterstitialAd;
        if (admobAd == null){
            loadAdmobInterstitial();
        }
        // Facebook wins when both are loaded. The AdMob instance is only checked when the Facebook
        // one is missing or not ready.
        if (facebookAd!=null && facebookAd.isAdLoaded()){
            adShown = true;
            LocalBroadcastManager.getInstance(Share_Activity.this).unregisterReceiver(adLoadedReceiver);
            facebookAd.show();
        }
        else if (admobAd!=null && admobAd.isLoaded()){
            adShown = true;
            LocalBroadcastManager.getInstance(Share_Activity.this).unregisterReceiver(adLoadedReceiver);
            admobAd.show();
        }else {
            // Nothing is ready yet, so adShown stays false and the receiver keeps listening for a
            // load broadcast.
            adShown = false;
            System.out.println("######################################");
        }
    }
}
