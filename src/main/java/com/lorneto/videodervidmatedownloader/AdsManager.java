package com.lorneto.videodervidmatedownloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lorneto.videodervidmatedownloader.socialmedia.SharedPref;

/**
 * Holds one banner, one pending interstitial and one progress dialog, all bound to the Context
 * given when the instance is built.
 */
public class AdsManager {
    public static int maxclick = 1;
    public InterstitialAd mInterstitialAd;
    public ProgressDialog dialog;
    public NativeAd mNativeAd;
    AdView adView;
    LayoutInflater inflater;
    NativeAdView adViewNative;
    private Context context;
    private String TAG = "ads=";
    private SharedPref sharedPref;
    ActionListener listener;

    Boolean Action = true;

    public AdsManager(Context activity) {
        context = activity;
        sharedPref = new SharedPref(context);
        dialog = new ProgressDialog(activity);
        dialog.setTitle("Ad is Loading");
        dialog.setMessage("Please Wait ...");
        dialog.setCancelable(false);

    }
    public interface ActionListener {
        void onDone();
    }

    private static AdsManager singleInstance = null;


    /**
     * The singleton is rebuilt when another Context asks for it, so its dialogs and ads use the
     * latest caller's screen. MobileAds.initialize still runs on every call.
     */
    public static AdsManager getInstance(Context context) {
        if (singleInstance == null || singleInstance.context != context)
            singleInstance = new AdsManager(context);

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        return singleInstance;
    }

    /**
     * Returns the view at once, before it loads. The container's children are replaced only after
     * a successful load, so a failed request leaves the container as it was.
     */
    public AdView loadBanner(final LinearLayout adContainer) {
        adView = new AdView(context);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId(context.getString(R.string.bannerMedia));

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
        return adView;


    }


    public void loadAdMobAd() {
        loadInterstitial();
    }


    /**
     * mInterstitialAd is non-null only between a successful load and the moment the ad is shown. A
     * failed load sets it back to null.
     */
    public void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.inter_ad), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                        // The next ad is requested as soon as this one closes, before the listener
                        // runs. The listener runs only while Action is true.
                        loadAdMobAd();
                        if(listener!=null && Action){
                            listener.onDone();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        // As on dismissal, the next ad is requested and the listener runs.
                        mInterstitialAd = null;
                        loadAdMobAd();
                        if(listener!=null && Action){
                            listener.onDone();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;

            }
        });
    }


    /**
     * Replaces the dialog built in the constructor with a new indeterminate one that is already
     * showing.
     */
    public void showDialog() {
        dialog = ProgressDialog.show(context, "", "Loading. Please wait...", true);
    }

    public boolean getPermissionCheck(String key) {
        // A key that was never stored reads as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("Permissioncheck", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * Replaces the callback set in loadInterstitial, so dismissal, or a failure to show, starts the
     * intent and neither reloads nor calls the listener. mInterstitialAd must already be loaded, or
     * this throws NullPointerException.
     */
    public void setFullScreenContentCallback(Intent intent) {
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                Log.d("dismissed", "The ad was dismissed.");
                context.startActivity(intent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                context.startActivity(intent);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * The stored "ads" count rises by one on every call. An ad is shown only when count % maxclick
     * == 0, which with maxclick 1 is every call. When no ad is shown, the listener runs at once.
     * Otherwise it runs when the ad is dismissed.
     */
    public void showAdMobAds(ActionListener listener) {
        Action = true;
        this.listener = listener;
        Log.i("AdMobNumber"," "+sharedPref.LoadInt("ads"));
        if (sharedPref.LoadInt("ads") % maxclick == 0) {
           if (mInterstitialAd != null) {
                dialog.show();
                // The dialog stays up for 2 seconds before the ad appears.
                new CountDownTimer(2000, 1000) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        Log.d("AdMob", "Hello Interstitial");
                        // Checked again because the ad may have been shown and cleared during the
                        // wait.
                        if (mInterstitialAd != null) {
                            // The Context must be an Activity, or this cast throws.
                            mInterstitialAd.show((Activity) context);
                        }
                        dialog.cancel();
                    }

                }.start();

            } else {
               if(listener!=null){
                   listener.onDone();
               }
            }
        } else {
           if(listener!=null){
               listener.onDone();
           }
        }
        // The count is raised after the decision, so this call used the value stored before it.
        sharedPref.SaveInt("ads", sharedPref.LoadInt("ads") + 1);
    }
}
