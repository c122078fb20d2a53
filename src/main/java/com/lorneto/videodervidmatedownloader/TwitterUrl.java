package com.lorneto.videodervidmatedownloader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorneto.videodervidmatedownloader.socialmedia.AppTempFacebook;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TwitterUrl extends AppCompatActivity {
    TextView login_btn1,tv_paste;
    EditText et_text;
    String targetUrl;
    private LinearLayout adLayout;
    private ClipboardManager clipBoard;
    private AdsManager adsManager;
    private Context context;

    public static String builderURL(String text) {
        String url = getRegexBack(text, "(http(s)?:\\/\\/[^\\s\"']+)");
        if (!url.isEmpty())
            return url;

        // No scheme given: look for a bare host with a path
        url = getRegexBack(text, "([^\\s]+\\.[a-zA-Z]{2,9}/[^\\s]+)");
        if (!url.isEmpty())
            return "http://" + url;

        return "";
    }

    /**
     * regex must define capture group 1. Only the first match is used, and no match gives "".
     * The pattern is compiled on each call.
     */
    public static String getRegexBack(String text, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);

        if (matcher.find())
            return matcher.group(1);

        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twitter_url);
        context = TwitterUrl.this;
        clipBoard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        login_btn1 = findViewById(R.id.login_btn1);
        tv_paste = findViewById(R.id.tv_paste);
        et_text =  findViewById(R.id.et_text);
        adLayout = findViewById(R.id.Layoutads);
        // This screen builds its own AdsManager instead of calling getInstance; the interstitial
        // starts loading now, and the banner is put into adLayout only once it has loaded.
        adsManager = new AdsManager(this);
        adsManager.loadInterstitial();
        adsManager.loadBanner(adLayout);

        // When the native ad arrives, the TemplateView's call-to-action button and second row are
        // made visible before the ad is bound to the template.
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativeMedia))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeTemplateStyle styles = new
                                NativeTemplateStyle.Builder().build();
                        TemplateView template =findViewById(R.id.my_template);
                        AppCompatButton btn=template.findViewById(R.id.cta);
                        LinearLayout rowLinear=template.findViewById(R.id.row_two);
                        btn.setVisibility(View.VISIBLE);
                        rowLinear.setVisibility(View.VISIBLE);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }
                })
                .build();

        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        AppTempFacebook.loadFbNative(this, nativeAdLayout, getString(R.string.fbNative));


        tv_paste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pasteText();
            }
        });
        login_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetUrl = builderURL(et_text.getText().toString());
                if (!targetUrl.isEmpty() && targetUrl.contains("twi") && targetUrl.contains("statu")){
                    try {
                        // With an interstitial loaded, a dialog shows now and the ad opens after
                        // 3000 ms, after which the reference is cleared so that ad is not shown
                        // again. The download on the next statement starts right away in either
                        // case and does not wait for the ad.
                        if (adsManager != null && adsManager.mInterstitialAd != null) {
                            adsManager.showDialog();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    adsManager.dialog.dismiss();
                                    adsManager.mInterstitialAd.show((Activity) context);
                                    adsManager.mInterstitialAd = null;
                                }
                            }, 3000);
                        }
                        new TwitterVideoDownloader(TwitterUrl.this, targetUrl).DownloadVideo();
                    }catch (Exception e){}
                }
                else{
                    Toast.makeText(TwitterUrl.this, "Your URL is invalid. please try to put correct URL to begin Search.", Toast.LENGTH_LONG).show();

                }
            }
        });

    }
    /**
     * Clears the field, then fills it with the text of the first clipboard item. A null clip, an
     * empty clip or an item with no text throws; the catch logs it and the field stays empty.
     */
    private void pasteText() {
        try {
            Log.i("pastt","true");
            et_text.setText("");
            ClipData item = clipBoard.getPrimaryClip();
            ClipData.Item clipItem = item.getItemAt(0);
            String text = clipItem.getText().toString();
            et_text.setText(text);
        } catch (Exception e) {
            Log.i("pastt","false");
            e.printStackTrace();
        }
    }


}
