/*
 * Shows a full-screen splash layout for two seconds, then opens MainActivity and finishes, trying
 * meanwhile to display an interstitial ad. showAd takes the ad shared in
 * MyApplicationClass.admobInterstitialAd and shows it if it is loaded; when that field is null it
 * calls loadAd instead. When an ad finishes loading, its listener stores it in that static field
 * and sends a local "AdLoadedNotification" broadcast, and adLoadedReceiver answers by calling
 * showAd again unless adShown is already true.
 */
package com.dalladex.textOnPhoto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {

    InterstitialAd interstitialAd;

    /**
     * Set to true once showAd has displayed an ad; adLoadedReceiver checks it so a later load
     * broadcast does not trigger a second show.
     */
    boolean adShown =false;
    /**
     * The listener is attached after loadAd is called; its onAdClosed reuses the interstitialAd
     * field to request the next ad.
     */
    public void loadAd(){
        interstitialAd = new InterstitialAd(this);
        AdSettings.addTestDevice("YOUR_AUDIENCE_NETWORK_TEST_DEVICE_HASH");

        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID_1")
                .build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Load the next interstitial once the current one is dismissed
                AdRequest adRequest  = new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID_2")
                        .build();
                interstitialAd.loadAd(adRequest);

            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Ad loaded admob !!!!!!!!!!!!!!");

                MyApplicationClass.admobInterstitialAd =  interstitialAd;

                // The action string and the "adLoaded" extra must match the IntentFilter
                // registered in onCreate and the key read in adLoadedReceiver.
                Intent intent = new Intent("AdLoadedNotification");
                intent.putExtra("adLoaded", true);
                LocalBroadcastManager.getInstance(SplashActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        });
        // The ad is published before loading finishes, so a later showAd finds a non-null ad and
        // relies on isLoaded alone to decide.
        MyApplicationClass.admobInterstitialAd = interstitialAd;
    }
    public void showAd(){
        System.out.println("isadshowvalue"+adShown);
        // When the field is null, loadAd runs but this local variable stays null, so nothing is
        // shown in this call; the load broadcast brings control back here.
        InterstitialAd interstitialAdToDisplay = MyApplicationClass.admobInterstitialAd;
        if(interstitialAdToDisplay == null){
           loadAd();
        }
        if(interstitialAdToDisplay !=null && interstitialAdToDisplay.isLoaded()){
            adShown = true;
            // Unregistering before show means later load broadcasts, such as the one after the
            // onAdClosed reload, no longer reach showAd.
            LocalBroadcastManager.getInstance(SplashActivity.this).unregisterReceiver(adLoadedReceiver);
            interstitialAdToDisplay.show();
        }
        else {
            adShown = false;
            System.out.println("######################################");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // showAd runs before the receiver is registered; if no ad was ready, the receiver
        // registered next waits for the load broadcast.
        showAd();
        LocalBroadcastManager.getInstance(SplashActivity.this).registerReceiver(adLoadedReceiver,
                new IntentFilter("AdLoadedNotification"));

        // After 2000 ms MainActivity starts and the splash finishes, whether or not an ad was
        // shown.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();

            }
        }, 2000);

    }
    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adLoadedReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver adLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads extras without a null check; broadcasts sent by onAdLoaded always carry the
            // "adLoaded" extra.
            boolean adloaded = intent.getExtras().getBoolean("adLoaded");


            System.out.println("Ad loaded  !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            if(adloaded){
                if(!adShown){
                    showAd();
                }
            }
        }
    };
}
