/*
 * Runs the app's start screen: a full-screen splash image with pulsing start and share buttons,
 * several ad slots, a row of tiles for other apps, and an exit panel with a grid of more apps.
 * onCreate wires the views and asks for storage permissions. When any network is connected, it
 * queues three AsyncTasks on the default serial executor: GETIMAGES fills the tiles from a JSON
 * list, ReadUrlTask fills the exit grid from a saved XML file, and DownloadurlTask then replaces
 * that file from the network. Banner, native and interstitial ads load from two SDKs, and a failed
 * com.facebook.ads native ad falls back to an AdMob app-install ad. Loaded interstitials are
 * published through static fields of MyApplicationClass and local broadcasts. The back key opens
 * the exit panel instead of closing, and onDestroy releases ads and bitmaps and deletes temp and
 * cache files.
 */
package com.dalladex.textOnPhoto;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields hold views looked up once in onCreate, the screen size in pixels, and two separate sets
 * of app data. The three ArrayLists filled by GETIMAGES drive the tiles and openStore, while the
 * three arrays filled by ReadUrlTask drive the exit grid.
 */
public class MainActivity extends AppCompatActivity{

    /**
     * Name of the SharedPreferences file that holds the first-screen flag written by
     * saveFirstScreenFlag and read by getFirstScreenFlag.
     */
    public static String prefsName = "OnBackPressed";

    /**
     * Only a granted write request sets this true.
     */
    boolean storagePermissionGranted = false;
    /**
     * Splash bitmap scaled to the screen in onCreate; onDestroy recycles it and clears this field.
     */
    Bitmap originalBitmap;
    Typeface appFont;
    ImageView frontScreenView;
    ImageButton startButton;
    ImageButton shareButton;
    /**
     * Display size in pixels, taken from the display metrics in onCreate. It bounds the splash
     * image and, divided by three, every tile icon.
     */
    int  screenWidth, screenHeight;
    float screenDensity;
    CardView cardView1,cardView2;
    AdView bannerAdTop,bannerAdBottom;
    RelativeLayout exitPanel;
    RelativeLayout gifLayout,exitLayout;
    private GifImageView gifImage;
    private NativeAdLayout nativeAdContainer;
    /**
     * Endpoint for the JSON app list read by GETIMAGES; a system property of the same name
     * replaces the default.
     */
    String firstScreenAdUrl = System.getProperty("textOnPhoto.firstScreenAdUrl", "http://203.0.113.10/FirstScreenAd.json");      // first Screen Api

    // For ExitAdd
    String exitAdUrl = System.getProperty("textOnPhoto.exitAdUrl", "http://vendor.example/ftp/exitad.xml");
    /**
     * Set true once any tile icon has been downloaded, scaled and shown on its button.
     */
    boolean imageLoaded = false;
    String [] unusedStrings =null;
    /**
     * Gates the AdMob native ad: a loaded app-install ad is shown only while this is true.
     */
    boolean admobEnabled = true;
    Button privacyPolicyButton, exitButton, cancelButton;
    /**
     * Filled by ReadUrlTask with one entry per application element, index-aligned across the three
     * arrays, and read by ImageAdapter and the grid click handler. They stay null until that parse
     * succeeds.
     */
    String [] appIds =null; String[] imageUrls =null; String[] appNames = null;
    GridView appGridView;
    ImageView logoView;
    TextView moreAppsText;
    /**
     * Set while the activity is being constructed; onCreate uses it to reach the assets for the
     * app font.
     */
    Context appContext = this;
    /**
     * GETIMAGES appends to these lists in the same order, so index i in each list describes the
     * same app. setAppItem and openStore rely on that alignment.
     */
    ArrayList<String> imageUrlList = new ArrayList<>();
    ArrayList<String> appNameList = new ArrayList<>();
    ArrayList<String>appIdList = new ArrayList<>();
    private final String logTag = MainActivity.class.getSimpleName();
    /**
     * The latest requested native ad; its onAdLoaded compares the delivered ad against this field
     * to ignore a stale one.
     */
    private NativeAd facebookNativeAd;
    private LinearLayout nativeAdView;
    private AdChoicesView adChoicesView1,adChoicesView2;
    CardView adCardView;
    /**
     * Also published as MyApplicationClass.admobInterstitialAd so that other screens can show it.
     */
    InterstitialAd admobInterstitial;

    // clearing cache
    public static void clearCacheDir(Context context) {
        // Failures are swallowed, including a false return from deleteRecursive, so callers cannot
        // tell whether the cache was emptied. The cache directory itself is removed as well,
        // because deleteRecursive deletes a directory after its children.
        try { deleteRecursive(context.getCacheDir()); } catch (Exception e) {}
    }
    /**
     * Unregisters any earlier view binding for the ad, inflates a fresh ad layout into
     * native_ad_container, then fills in the ad's text, options view and click targets.
     */
    private void populateFacebookNativeAd( NativeAd nativeAd) {

        nativeAd.unregisterView();

        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.facebook_nativead, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The container lookup just above runs on the activity after the inflated layout was
        // added, so it can also match a view inside that layout. Any earlier options view is
        // removed before the new one is placed at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // With no call to action the button is made INVISIBLE rather than GONE, so it still takes
        // its space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button register as click targets; the media and
        // icon views are passed to registerViewForInteraction as separate arguments.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Binds an AdMob app-install ad to its view. It registers the asset views by id, fills in the
     * text and icon, shows either the video MediaView or a static image while hiding the other,
     * and finally calls setNativeAd to tie the ad to these views.
     */
    private void populateAdmobAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAppInstallAd.getVideoController();

        // The callback only forwards onVideoEnd to the default implementation, so the end of a
        // video has no visible effect here.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();

            }
        });

        // The headline, body, call-to-action and icon views are registered on the ad view before
        // setNativeAd at the end, which attaches the ad to exactly these views.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

        // Set the icon (image) asset.
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        com.google.android.gms.ads.formats.MediaView mediaView =
                (com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // hasVideoContent decides the layout. Video ads use the MediaView and hide the ImageView.
        // Other ads show the first image of the ad in the ImageView and hide the MediaView.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            List<com.google.android.gms.ads.formats.NativeAd.Image> images = nativeAppInstallAd.getImages();
            if (images != null) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());

            }
        }

        // Call the NativeAppInstallAdView's setNativeAd method to register the
        // NativeAdObject.
        adView.setNativeAd(nativeAppInstallAd);

    }

    /**
     * Deletes depth first, each child before its directory. The first child that fails to delete
     * stops the walk and returns false, leaving later siblings and the directory in place. A null
     * argument, or a path that is neither a directory nor a file, returns false. Example: a
     * directory holding a.txt and sub/b.txt deletes its children in list() order, removing b.txt
     * before sub, and removes the directory last.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {


            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(fileOrDirectory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return fileOrDirectory.delete();
        } else if(fileOrDirectory!= null&& fileOrDirectory.isFile()) {
            return fileOrDirectory.delete();
        }
        else{
            return false;
        }
    }


    /**
     * Returns true when the device runs below Android 6.0, where runtime permissions do not apply,
     * or when read access is already held. Otherwise it starts the system dialog and returns
     * false, and the answer arrives later in onRequestPermissionsResult under requestCode.
     */
    private boolean requestReadStoragePermission(int requestCode) {
        boolean haspermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
            haspermission = false;
        }else {
            haspermission = true;
        }
        return haspermission;
    }



    /**
     * Follows the same pattern for write access. onCreate passes code 51, the code that
     * onRequestPermissionsResult handles.
     */
    private boolean requestWriteStoragePermission(int requestCode) {
        boolean haspermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            haspermission = false;
        }else {
            haspermission = true;
        }
        return haspermission;
    }
    /**
     * Requests a native ad from the com.facebook.ads SDK. A successful load renders it through
     * populateFacebookNativeAd, and a load error calls loadAdmobNativeAd, so the AdMob native
     * request is made only after this one fails.
     */
    private void loadFacebookNativeAd() {
        // Instantiate a NativeAd object.
        facebookNativeAd = new NativeAd(this, "YOUR_FB_NATIVE_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_1");
        facebookNativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(logTag, "Native ad impression logged!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Native ad is loaded and ready to be displayed!");
                // Drops a callback for any ad other than the current facebookNativeAd, such as one
                // left over from an earlier request.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }
                // Add native ad to the native ad view.
                   populateFacebookNativeAd(facebookNativeAd);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(logTag, "Native ad failed to load: " + adError.getErrorMessage());
                //load admob adds if facebook not laod
                loadAdmobNativeAd();
            }
        });
        // Request an ad
        facebookNativeAd.loadAd();
    }
    /**
     * Opens a chooser for an ACTION_SEND intent that carries the store link as EXTRA_TEXT plus a
     * subject line.
     */
    public void ShareApp(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=com.dalladex.textOnPhoto");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Created by Text On Photo");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Text_On_Photo"));
    }
    /**
     * Fits the bitmap inside reqWidth by reqHeight without changing its aspect ratio by using the
     * smaller of the two ratios, so it can enlarge as well as shrink. Example: a 1000x500 bitmap
     * fitted into 300x300 gives ratios 0.3 and 0.6, so it uses 0.3 and returns 300x150.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int reqWidth, int reqHeight) {

        int oWidth = bitmap.getWidth();
        int oHeight = bitmap.getHeight();

        float wRatio = (float) reqWidth / oWidth;
        float hRatio = (float) reqHeight / oHeight;

        float ratio = hRatio < wRatio ? hRatio : wRatio;

        float scaleWidth = (oWidth * ratio);
        float scaleHeight = (oHeight * ratio);

        if ((oWidth == reqWidth && oHeight == reqHeight)) {
            scaleWidth = reqWidth;
            scaleHeight = (reqHeight);
        }

        // The casts truncate the float sizes toward zero, so 333.9 becomes 333; the final true
        // turns on filtering for smoother scaling.
        return Bitmap.createScaledBitmap(bitmap, (int)scaleWidth, (int)scaleHeight, true);
    }
    /**
     * Fills one of the fixed tiles: it sets the app name in the MAIAN font, gives the tile's
     * parent layout its background shape, and starts an asynchronous icon download for the tile's
     * button.
     */
    public void setAppItem(int index, String app_id, String image_url, String app_name) {
        ImageButton button = null;
        TextView appName=null;
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/MAIAN.TTF");
        int button_id = 0;
        int appname_id = 0;
        // Indexes 0 to 14 map to the fifteen fixed tile id pairs in the layout; any other index
        // matches no case and leaves both ids at 0.
        switch (index) {
            case 0: button_id = R.id.app_id1; appname_id = R.id.app_name1;
                break;
            case 1: button_id = R.id.app_id2; appname_id = R.id.app_name2;
                break;
            case 2: button_id = R.id.app_id3; appname_id = R.id.app_name3;
                break;
            case 3: button_id = R.id.app_id4; appname_id = R.id.app_name4;
                break;
            case 4: button_id = R.id.app_id5; appname_id = R.id.app_name5;
                break;
            case 5: button_id = R.id.app_id6; appname_id = R.id.app_name6;
                break;
            case 6: button_id = R.id.app_id7; appname_id = R.id.app_name7;
                break;
            case 7: button_id = R.id.app_id8; appname_id = R.id.app_name8;
                break;
            case 8: button_id = R.id.app_id9; appname_id = R.id.app_name9;
                break;
            case 9: button_id = R.id.app_id10; appname_id = R.id.app_name10;
                break;
            case 10: button_id = R.id.app_id11; appname_id = R.id.app_name11;
                break;
            case 11: button_id = R.id.app_id12; appname_id = R.id.app_name12;
                break;
            case 12: button_id = R.id.app_id13; appname_id = R.id.app_name13;
                break;
            case 13: button_id = R.id.app_id14; appname_id = R.id.app_name14;
                break;
            case 14: button_id = R.id.app_id15; appname_id = R.id.app_name15;
                break;


        }
        button = (ImageButton) findViewById(button_id);
        appName = (TextView)findViewById(appname_id);
        appName.setText(app_name);
        appName.setTypeface(face);
        // The background goes on the button's parent, so the cast requires each tile button to sit
        // directly inside a RelativeLayout.
        RelativeLayout tileLayout=(RelativeLayout)button.getParent();

        tileLayout.setBackgroundResource(R.drawable.apps_bg_shape);
        // The icon arrives later: GetImageClass scales it to a third of the screen in each
        // direction and sets it on this button.
        new GetImageClass(image_url, button).execute();
    }
    /**
     * Stores the string under the isCommingfromPreviousActivity key in the prefsName file;
     * getFirstScreenFlag reads it back.
     */
    public void saveFirstScreenFlag(String str){
        SharedPreferences settings = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("isCommingfromPreviousActivity", str);

        // apply queues an asynchronous write, and the commit that follows writes synchronously on
        // the calling thread and returns once the value is stored.
        editor.apply();
        editor.commit();
    }

    /**
     * Initializes the AdMob SDK and requests one app-install native ad with muted video. A loaded
     * ad is bound through populateAdmobAppInstallAd and placed in fl_adplaceholder, and a failed
     * load hides the card.
     */
    public void loadAdmobNativeAd(){
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_NATIVE_AD_UNIT_ID");
        new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1");
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                // Showing the ad makes the card visible, replaces the placeholder's children with
                // the new ad view, and clears the splash bitmap from frontScreenView.
                if (admobEnabled) {
                    adCardView.setVisibility(View.VISIBLE);
                    System.out.println("!!!!!!!!!!!!!!!!!!!!!! admob");
                    FrameLayout frameLayout =
                            (FrameLayout) findViewById(R.id.fl_adplaceholder);
                    NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                            .inflate(R.layout.ad_app_install, null);
                    if (ad != null) {
                        populateAdmobAppInstallAd(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        frontScreenView.setImageBitmap(null);

                    }
                }

            }
        });
        // Video assets start muted; the options apply to every ad this loader returns.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
               // A failed load hides the card again; onCreate already hides it at start.
               adCardView.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Deletes the files directly inside the Temp_manfashionphotosuit folder on external storage,
     * without descending into subfolders, and then tries to delete the folder itself.
     */
    public void deleteTempFolder() {
        File dir = new File(Environment.getExternalStorageDirectory() + "/Temp_manfashionphotosuit");
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                new File(dir, children[i]).delete();
            }
        }

        // If a subfolder is still inside, the folder is not empty and this delete returns false, a
        // result that is ignored.
        dir.delete();
    }

    /**
     * Returns null until saveFirstScreenFlag has run at least once; onCreate writes "false" early
     * on.
     */
    public String getFirstScreenFlag(){

        SharedPreferences settings = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        String flag =  settings.getString("isCommingfromPreviousActivity", null);
        System.out.println("!!!!!!!!!!!!! checkFirst "+flag);
        return flag;
    }
    /**
     * Queues GETIMAGES; on the serial executor it runs before the two tasks that startDataLoading
     * queues right after it.
     */
    public void fetchAppData(){
        new GETIMAGES().execute();
    }
    /**
     * Replaces the default finish: back only reveals the exit panel, and leaving requires its exit
     * button, which calls finish.
     */
    @Override
    public void onBackPressed() {
        exitLayout.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, because the platform rejects it
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Installs a VM policy built with no detections, replacing whatever VM policy the process
        // had.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        gifLayout=(RelativeLayout)findViewById(R.id.gif);
        adCardView=(CardView) findViewById(R.id.card_view);
        // The AdMob native card starts hidden and becomes visible only when loadAdmobNativeAd
        // delivers an ad.
        adCardView.setVisibility(View.GONE);

        // Both permission dialogs are requested back to back; only request code 51 is acted on in
        // onRequestPermissionsResult.
        requestWriteStoragePermission(51);
        requestReadStoragePermission(1);
        logoView = (ImageView)findViewById(R.id.logo);
        moreAppsText = (TextView) findViewById(R.id.text_moreapps);
        gifImage= (GifImageView) findViewById(R.id.gifimage);
        gifImage.setImageResource(R.drawable.gif_image);

        // When online, the tile and grid tasks are queued and moreAppsText is hidden. When
        // offline, no app data loads and moreAppsText stays as the layout sets it.
        if (isNetworkConnected()){
            fetchAppData();
            startDataLoading();
            moreAppsText.setVisibility(View.INVISIBLE);
        }

        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;
        screenDensity = getResources().getDisplayMetrics().density;
        // Marks the first screen as reached; onRestart reads the flag back, but only to log it.
        saveFirstScreenFlag("false");

        appFont = Typeface.createFromAsset(appContext.getAssets(), "fonts/MAIAN.TTF");
        frontScreenView = (ImageView) findViewById(R.id.front_screen);
        // The drawable is decoded at full size, then scaled by scaleBitmap to fit the screen while
        // keeping its aspect ratio.
        originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.front_screen);
        originalBitmap = scaleBitmap(originalBitmap,screenWidth,screenHeight);
        frontScreenView.setImageBitmap(originalBitmap);
        startButton= (ImageButton) findViewById(R.id.start);
        shareButton=(ImageButton) findViewById(R.id.shareApp);
        // A single Animation instance drives both buttons, so they pulse in step.
        final Animation heartPulse = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        startButton.startAnimation(heartPulse);
        TextView appname =(TextView)findViewById(R.id.appname);
        appname.setTypeface(appFont);
        shareButton.startAnimation(heartPulse);

        // exitPanel and exitLayout look up the same id, so both fields refer to the same view and
        // both calls act on it.
        exitPanel =(RelativeLayout)findViewById(R.id.exit_layout);
        exitPanel.setVisibility(View.INVISIBLE);

        // for cardview
        cardView1 = (CardView) findViewById(R.id.card_view1);
        cardView2 = (CardView) findViewById(R.id.card_view2);
        cardView1.setVisibility(View.GONE);
        cardView2.setVisibility(View.GONE);


        // Exit Layout for more Apps
        exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
        exitLayout.setVisibility(View.INVISIBLE);
        exitButton = (Button)findViewById(R.id.exit);
        cancelButton = (Button)findViewById(R.id.cancel);
        // The exit button is the only way this screen closes from the panel; cancel just hides the
        // panel again.
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLayout.setVisibility(View.INVISIBLE);
            }
        });

        // Privacy policy
        privacyPolicyButton = (Button)findViewById(R.id.privacy_policy);
        privacyPolicyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("http://vendor.example/privacy-policy/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        // For Fetching app data from url and display it in more app
        appGridView = (GridView) findViewById(R.id.gridView1);
        // position indexes appIds from ReadUrlTask, matching the ImageAdapter cell at that
        // position. The market URI is tried first, and the https store page is used when no app
        // handles it.
        appGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + appIds[position])));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + appIds[position])));
                }
            }
        });

        // Each banner's card starts GONE and becomes VISIBLE only from that banner's own
        // onAdLoaded; onError hides it again.
        bannerAdTop = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID_1", AdSize.RECTANGLE_HEIGHT_250);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        LinearLayout adContainer1 = (LinearLayout)findViewById(R.id.banner_container1);
        LinearLayout adContainer2 = (LinearLayout)findViewById(R.id.banner_container2);

        // Add the ad view to your activity layout
        adContainer1.addView(bannerAdTop);

        // Set an ad listener to get notified when an ad is loaded
        bannerAdTop.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                cardView1.setVisibility(View.GONE);
                System.out.println("Not Show Adds,,,,,,,,,,,,,,,,,," + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cardView1.setVisibility(View.VISIBLE);
                System.out.println("Not Show Adds,,,,,,,,,,,,,,,,,, show,,,,," + ad);
            }
        });
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        // Initiate a request to load an ad
        bannerAdTop.loadAd();

        // The second banner follows the same rule with cardView2: shown when it loads, hidden on
        // error.
        bannerAdBottom = new AdView(this, "YOUR_FB_BANNER_PLACEMENT_ID_2", AdSize.RECTANGLE_HEIGHT_250);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        adContainer2.addView(bannerAdBottom);

        // Set an ad listener to get notified when an ad is loaded
        bannerAdBottom.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                cardView2.setVisibility(View.GONE);
                System.out.println("Not Show Adds"  + adError);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                cardView2.setVisibility(View.VISIBLE);
            }
        });
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        // Initiate a request to load an ad
        bannerAdBottom.loadAd();

        // load NativeAdd of facebook
        loadFacebookNativeAd();
        // load Adds
        loadFacebookInterstitial();
        // Both interstitials load in parallel. Each one stores itself in MyApplicationClass and
        // broadcasts when it loads, so receivers can be notified once per SDK.
        loadAdmobInterstitial();


    }

    @Override
    protected void onDestroy() {
        // Destroys both banners and recycles the splash bitmap. It then deletes the temp folder
        // and the cache, and asks for finalization and garbage collection before calling the
        // superclass.
        if (bannerAdTop != null) {
            bannerAdTop.destroy();
        }
       if (bannerAdBottom != null){
            bannerAdBottom.destroy();
        }
        if (originalBitmap != null) {
            // A recycled bitmap can no longer be drawn; the field is cleared so that nothing in
            // this class uses it again.
            originalBitmap.recycle();
            originalBitmap = null;
        }
        deleteTempFolder();
        clearCacheDir(this);
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        forceGarbageCollection();
        super.onDestroy();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result for request code 1 (read) falls through unhandled.
        if (requestCode == 51) {
            // A grant sets storagePermissionGranted. A denial shows an indefinite snackbar whose
            // ENABLE action opens this app's page in system settings.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Environment.getExternalStorageDirectory().canWrite();
                storagePermissionGranted = true;

            } else {
              Snackbar snackbar =  Snackbar.make(findViewById(android.R.id.content), "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE).setAction("ENABLE", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // The settings screen opens in its own task, is dropped from the back
                        // stack once left, and is kept out of recents, so finishing there returns
                        // to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        startActivity(intent);
                    }
                });
               View sbView = snackbar.getView();
                // The snackbar's message view is found through the support library's snackbar_text
                // id so that its text color can be set to white.
                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                snackbar.setActionTextColor(Color.RED);
                textView.setTextColor(Color.WHITE);
                snackbar.show();
            }
        }
    }
    @Override
    protected void onRestart() {
        // Only logs the stored first-screen flag before the normal restart.
        System.out.println("#### boolean "+getFirstScreenFlag());
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Click handler shared by the start and share buttons: start opens ChooseOption and share runs
     * ShareApp; any other view id does nothing.
     */
    public void openApps(View view){
        switch (view.getId()){
            case R.id.start:
                Intent i= new Intent(this,ChooseOption.class);
                startActivity(i);
                break;
            case R.id.shareApp:
                ShareApp(view);
        }
    }

    /**
     * Maps a tapped slot back to the appIdList entry at the position setAppItem used for it. A
     * slot past the end of the list opens the publisher search. An unmatched view id falls
     * through with this app's own package.
     */
    public void openStore(View view){
        String app_id = "com.dalladex.textOnPhoto";
        // indexOf gives 0 for app_id1 up to 14 for app_id15, and -1 for any other id. Example:
        // with four ids loaded, app_id6 gives slot 5, which is at least 4, so the publisher search
        // opens; app_id3 gives slot 2 and opens appIdList.get(2).
        int slot = Arrays.asList(R.id.app_id1, R.id.app_id2, R.id.app_id3, R.id.app_id4, R.id.app_id5,
                R.id.app_id6, R.id.app_id7, R.id.app_id8, R.id.app_id9, R.id.app_id10, R.id.app_id11,
                R.id.app_id12, R.id.app_id13, R.id.app_id14, R.id.app_id15).indexOf(view.getId());
        if(appIdList==null || appIdList.isEmpty() || slot >= appIdList.size()){
            // The market scheme is tried first; any exception, not only a missing handler,
            // switches to the web search page.
            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:"
                                + "Example Publisher")));
            } catch (Exception e_market) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/search?q=pub:"
                                + "Example Publisher")));
            }
            return;
        }
        switch (view.getId()) {
            case R.id.app_id1:
                app_id = appIdList.get(0);
                break;
            case R.id.app_id2:
                app_id = appIdList.get(1);
                break;
            case R.id.app_id3:
                app_id = appIdList.get(2);
                break;
            case R.id.app_id4:
                app_id = appIdList.get(3);
                break;
            case R.id.app_id5:
                app_id = appIdList.get(4);
                break;
            case R.id.app_id6:
                app_id = appIdList.get(5);
                break;
            case R.id.app_id7:
                app_id = appIdList.get(6);
                break;
            case R.id.app_id8:
                app_id = appIdList.get(7);
                break;
            case R.id.app_id9:
                app_id = appIdList.get(8);
                break;

            case R.id.app_id10:
                app_id =appIdList.get(9);
                break;
            case R.id.app_id11:
                app_id =appIdList.get(10);
                break;
            case R.id.app_id12:
                app_id =appIdList.get(11);
                break;
            case R.id.app_id13:
                app_id =appIdList.get(12);
                break;
            case R.id.app_id14:
                app_id =appIdList.get(13);
                break;
            case R.id.app_id15:
                app_id =appIdList.get(14);
                break;
        }
        // Falls back to the web store page only when no activity handles the market URI.
        try {
            // show market to open particular app
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=" + app_id )));
        } catch (ActivityNotFoundException anfe) {
            // show playStore to open particular app
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id="
                            + app_id)));
        }
    }
    /**
     * Asks the runtime to run pending finalizers and collect garbage; these calls are requests
     * that the VM may act on later or not at all.
     */
    public void forceGarbageCollection(){
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }
    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * A missing connectivity service or a null list gives false.
     */
    public Boolean isNetworkConnected() {
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connMgr == null)
            return false;

        NetworkInfo[] netInfo = connMgr.getAllNetworkInfo();
        if(netInfo == null)
            return false;
        for (int i = 0 ; i < netInfo.length ; i++ )
        {
            if(netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                return true;

        }
        return false;
    }
    /**
     * Creates the AdMob interstitial and starts its first load. When it loads, it is published to
     * MyApplicationClass and announced by local broadcast, and each time it is closed a new one is
     * requested.
     */
    public void loadAdmobInterstitial(){
        admobInterstitial = new InterstitialAd(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");
        admobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        admobInterstitial.loadAd(adRequest);

        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdClosed() {
                // Each closed ad triggers a new request, so another interstitial can be ready for
                // the next show.
                super.onAdClosed();
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
                admobInterstitial.loadAd(adRequest);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // On load the ad is republished and two local broadcasts fire, one for each action
                // string, both with adLoaded set to true. Receivers registered for either action
                // learn that an ad can be shown.
                MyApplicationClass.admobInterstitialAd=admobInterstitial;
                System.out.println("Admob Ad loaded ___________________________________");
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

                Intent intent1 = new Intent("AdLoadedNotification_share");
                intent1.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent1);

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        // The static field is also set right away, so it can refer to this ad before it has
        // finished loading.
        MyApplicationClass.admobInterstitialAd = admobInterstitial;
    }
    /**
     * Loads an interstitial from the com.facebook.ads SDK and publishes it to MyApplicationClass
     * at once and again when it loads. On load it sends the same two broadcasts as the AdMob path,
     * and it reloads after each dismissal; load errors are ignored.
     */
    public void loadFacebookInterstitial(){
        final com.facebook.ads.InterstitialAd facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_2");

        com.facebook.ads.InterstitialAdListener facebookadListener = new com.facebook.ads.InterstitialAdListener()  {
            @Override
            public void onAdLoaded(Ad ad) {
                MyApplicationClass.facebookInterstitialAd=facebookInterstitial;
                System.out.println("facebook Ad loaded --------------------------------");
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);

                Intent intent1 = new Intent("AdLoadedNotification_share");
                intent1.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent1);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after each dismissal keeps a fresh ad behind the shared field.
                facebookInterstitial.loadAd();

            }
        };
        facebookInterstitial.loadAd();
        facebookInterstitial.setAdListener(facebookadListener);
        MyApplicationClass.facebookInterstitialAd = facebookInterstitial;

    }
    /**
     * Queues ReadUrlTask, then DownloadurlTask. On the serial executor the parse reads the XML
     * saved by an earlier download before the new download replaces it, so a newly downloaded list
     * appears on a later launch.
     */
    public void startDataLoading() {
        System.out.println("++++++++Entered");
        new ReadUrlTask().execute();
        new DownloadurlTask().execute();

    }

    /**
     * Downloads one image from imageUrl on a worker thread. Back on the main thread, it scales the
     * image to fit a third of the screen in each direction and sets it on the given button.
     */
    public class GetImageClass extends AsyncTask<String, Void, Bitmap> {
        private String imageUrl;
        private ImageButton button;

        private GetImageClass(String imageUrl, ImageButton imageButton) {
            this.imageUrl = imageUrl;
            this.button = imageButton;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Any failure yields null, and decodeStream also returns null for data it cannot
            // decode.
            try {
                URL url = new URL(imageUrl);
                URLConnection conn = url.openConnection();
                InputStream in = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } catch (Exception ex) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The gif layout collapses to zero height as soon as any icon task finishes, whether
            // or not the download succeeded.
            gifLayout.getLayoutParams().height = 0;

            try {

                // Example: on a 1080x1920 screen the bound is 360x640, so a 512x512 icon scales by
                // 360/512 to 360x360. A null result makes scaleBitmap throw, and the empty catch
                // leaves the button's previous image.
                Bitmap resized = scaleBitmap(result,screenWidth/3,screenHeight/3);
                button.setImageBitmap(resized);
                imageLoaded = true;
            } catch (Exception ex) {
            }
        }
    }
    /**
     * Fetches the JSON app list through HttpHandler.fetch and appends each Category entry to the
     * three parallel lists. Back on the main thread, it fills one tile per entry through
     * setAppItem.
     */
    private class GETIMAGES extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            System.out.println("Hi Hello entered");
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = firstScreenAdUrl;
            HttpHandler sh = new HttpHandler();
            // Making a request to url and getting response
            String jsonStr = sh.fetch(url);

            System.out.println("Response from url: " + jsonStr);
            System.out.println("Hi Hello entered 3");
            // A null response skips parsing, and JSON that cannot be parsed returns early with the
            // lists untouched.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(jsonStr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObj == null) {
                        return null;
                    }
                    // Getting JSON Array node
                    JSONArray category = jsonObj.getJSONArray("Category");
                    // looping through all apps
                    for (int i = 0; i < category.length(); i++) {
                        // Each entry needs the keys imageurl, appname and apkid. A missing key
                        // throws a JSONException, which is caught outside the loop, so entries
                        // before the bad one stay in the lists and later ones are dropped.
                        JSONObject c = category.getJSONObject(i);

                        String imgurl = c.getString("imageurl");
                        String appname = c.getString("appname");
                        String appid = c.getString("apkid");
                        // The three adds happen together so that index i stays aligned across the
                        // lists.
                        imageUrlList.add(imgurl);
                        appNameList.add(appname);
                        appIdList.add(appid);
                        System.out.println("######### Category1 array value are2 "+appNameList.get(i));
                        System.out.println("######### Category1 array value are3 "+imageUrlList.get(i));
                        System.out.println("######### Category1 array value are4 "+appIdList.get(i));
                    }
                } catch (JSONException e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            System.out.println("Hi Hello entered 4");
            try{
                // Any exception thrown by setAppItem is caught below and ends the loop at that
                // index, so later tiles stay unset.
                if (appIdList != null && imageUrlList != null && appNameList != null){
                    for(int index=0; index<appIdList.size(); index++)
                        setAppItem(index, appIdList.get(index), imageUrlList.get(index), appNameList.get(index));

                }
            } catch (Exception ex){}

            super.onPostExecute(result);
        }

    }

    /**
     * Parses the saved exit-ad XML off the main thread and sizes the three arrays to the number of
     * application elements. Back on the main thread, it copies each element's apkid, appname and
     * imageurl text into the arrays and attaches an ImageAdapter to the grid.
     */
    public class ReadUrlTask extends AsyncTask<String, Void, NodeList> {

        @Override
        protected NodeList doInBackground(String... arg0) {
            try {
                //read the xml file
                File filesDir= getFilesDir();
                // local copy of the exit ad list written by DownloadurlTask
                File file=new File(filesDir,"2131623976exitadd.xml");

                // On a first launch the file does not exist yet; the exception is caught below and
                // null is returned.
                FileInputStream fis = new FileInputStream(file.getPath());

                InputSource is = new InputSource(fis);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // If the parser rejects that feature, entity reference expansion is switched off
                // instead.
                try {
                    // reject DOCTYPE declarations in the downloaded file
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    factory.setExpandEntityReferences(false);
                }
                Document document = factory.newDocumentBuilder().parse(is);
                fis.close();
                document.getDocumentElement().normalize();
                NodeList nodeList = document.getElementsByTagName("application");
                System.out.println("Node" + nodeList.getLength());
                // The arrays get one slot per application element here and stay null-filled until
                // onPostExecute copies values in.
                appIds = new String[nodeList.getLength()];
                appNames = new String[nodeList.getLength()];
                System.out.println("QQQQQQQQQQQQQQQQQQQ appname " + appNames);
                imageUrls = new String[nodeList.getLength()];
                return nodeList;

            } catch (Exception e) {
                System.out.println("XML Pasing Excpetion = " + e);
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(NodeList nodeList) {
            // A null nodeList from a failed parse throws at once, and the catch leaves the grid
            // without an adapter.
            try {
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Element element = (Element) nodeList.item(i);
                    // For each tag, the first matching child element is taken and the value of its
                    // first child node is read, which is the text directly inside the tag. A
                    // missing tag or an empty element throws and ends the loop before the adapter
                    // is set.
                    Element parentNode = (Element) element
                            .getElementsByTagName("apkid").item(0);
                    Node child = parentNode.getChildNodes().item(0);
                    String appId = child.getNodeValue();
                    appIds[i] = appId;
                    System.out.println("+++++value1" + appIds.length);

                    Element parentNode1 = (Element) element
                            .getElementsByTagName("appname").item(0);
                    Node child1 = parentNode1.getChildNodes().item(0);
                    String appName = child1.getNodeValue();
                    appNames[i] = appName;
                    System.out.println("++++++value2" + appNames.length);
                    System.out.println("QQQQQQQQQQQQQQQQQQQ appname[i] " + appNames[i]);
                    Element parentNode2 = (Element) element
                            .getElementsByTagName("imageurl").item(0);
                    Node child2 = parentNode2.getChildNodes().item(0);
                    String imageUrl = child2.getNodeValue();
                    imageUrls[i] = imageUrl;
                    System.out.println("+++++++++++value3" + imageUrls.length);


                }
                // All three arrays were allocated in doInBackground, so this check passes whenever
                // the loop completed.
                if(appIds != null && imageUrls != null && appNames !=null)
                    appGridView.setAdapter(new ImageAdapter(MainActivity.this));

            } catch (Exception ex){}

        }
    }
    // Download the exit ad xml file to app-private storage
    public class DownloadurlTask extends AsyncTask<String, Void, URLConnection> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Connects to exitAdUrl and deletes any earlier local copy, then streams the response into
         * the file in 1 KB chunks. Failures are only printed, and the method returns null in every
         * case.
         */
        @Override
        protected URLConnection doInBackground(String... params) {
            try {
                URL url = new URL(exitAdUrl);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();
                File filesDir= getFilesDir();
                File exitfile =  new File(filesDir,"2131623976exitadd.xml");
                // A failed delete is only logged; createNewFile then returns false for the
                // existing file, and the FileOutputStream below truncates and overwrites it.
                if(exitfile.exists()) {
                    if(exitfile.delete()) {
                        System.out.println("*******" + " file Deleted :");
                    } else {
                        System.out.println("*******"  + " file not Deleted :");
                    }
                }

                exitfile.createNewFile();
                FileOutputStream fos = new FileOutputStream(exitfile);
                InputStream is = c.getInputStream();
                c.getContentLength();

                byte[] buffer = new byte[1024];
                int len = 0;
                // read returns -1 at the end of the stream, which ends the loop; each pass writes
                // only the len bytes actually read.
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                c.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(URLConnection result) {
        }
    }

    /**
     * Backs the exit grid with the arrays ReadUrlTask filled. The count is appIds.length, and both
     * the item and the id are the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        LayoutInflater inflater = null;
        private Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return appIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new Holder is made on every call and not stored on the view, so the child views
            // are looked up again each time; a recycled convertView is reused as it is.
            Holder holder = new Holder();
            View rowView = convertView;
            if (convertView == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.gridimagelist1, null);
            }
            // Drawing any cell hides logoView, so the logo disappears once the grid shows content.
            logoView.setVisibility(View.INVISIBLE);
            holder.itemLayout = (RelativeLayout) rowView.findViewById(R.id.layout_shape);
            holder.itemImage = (ImageView) rowView.findViewById(R.id.imageView1);
            holder.itemTitle = (TextView)rowView.findViewById(R.id.textView1);
            holder.itemTitle.setText(appNames[position]);
            // The condensed font is loaded from assets again on each call.
            Typeface face = Typeface.createFromAsset(getAssets(), "fonts/MyriadPro-Cond.otf");
            holder.itemTitle.setTypeface(face);
            // Picasso shows the ad_logo placeholder until the image arrives, then fits and
            // center-crops it to the ImageView's size.
            Picasso.with(context).load(imageUrls[position]).placeholder(R.drawable.ad_logo).fit().centerCrop().into(holder.itemImage);
            return rowView;
        }

        /**
         * Holds the three child views of one grid cell for the getView call that created it.
         */
        public class Holder {
            RelativeLayout itemLayout;
            ImageView itemImage;
            TextView itemTitle;

        }
    }
}
