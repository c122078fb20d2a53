/*
 * Home screen of the in-app browser: a grid of ten tiles built from nameScreen, a search box, a
 * home button and two native ad slots. A tile tap starts a screen chosen by its grid position.
 * Some taps first go through AdsManager.showAdMobAds and start the next activity only from its
 * onDone callback. Submitted search text becomes a URL, either as typed or as a Google search, and
 * goes to SearchActivityDataaa in the "WebSearchUrl" extra. The bookmark and history tiles both
 * open ActBookMarkAccc, choose its tab with the "settab" extra and set the static checkbookhistory
 * flag.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DowVideoPAck.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.lorneto.videodervidmatedownloader.AdsManager;
import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.TwitterUrl;
import com.lorneto.videodervidmatedownloader.pinterestUrl;
import com.lorneto.videodervidmatedownloader.socialmedia.AppTempFacebook;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.ActBookMarkAccc;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.DownloadVideoActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.MainActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.ScannQRDataa;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.SearchActivityDataaa;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.SettingActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DowVideoPAck.Adapter.ScreenGridAdapter;
import com.lorneto.videodervidmatedownloader.socialmedia.SharedPref;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeBrowserAc extends AppCompatActivity {


    /**
     * Set to true whenever the bookmark or history screen is opened from this grid; it is static,
     * and nothing in this class sets it back to false.
     */
    public static boolean checkbookhistory;
    private Context context;
    private SearchView searchView;
    private GridView homescreenGridview;
    private ScreenGridAdapter customGridScreen;
    private Toolbar toolbar;
    private LinearLayout bannerContainer;
    private Intent intent;
    /**
     * deviceHeight and screenwidth stay 0 until defineScreenSize fills them with the display's
     * pixel size at the end of onCreate.
     */
    private int deviceHeight = 0;
    private int screenwidth = 0;
    private AdsManager adsManager;
    SharedPref sharedPref;
    int adsNumber;
    final int  adFrameLayoutSize=400;
    /**
     * The order here fixes which grid position opens what: onItemClick branches on the position, so
     * reordering this array changes where each tile leads.
     */
    private String[] nameScreen = {
            "Pinterest","Twitter","Instagram", "Facebook","Vimeo","More Apps", "Settings", "Downloads", "Bookmark", "History"
            };
    /**
     * A modifiable copy of nameScreen. It is what the grid adapter receives, so its order is the
     * order of the tiles.
     */
    private ArrayList<String> textListNameScreen;

    ImageView home;
    FrameLayout frameLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_home_screen);


        adsManager = AdsManager.getInstance(this);
        adsManager = new AdsManager(this);
        // Interstitial loading starts at creation, before any tile tap calls showAdMobAds on this
        // same instance.
        adsManager.loadInterstitial();

        sharedPref = new SharedPref(this);
        // Logs the integer stored under "ads" in SharedPref.
        Log.i("Adss", " numbre is " + sharedPref.LoadInt("ads"));

        toolbar = findViewById(R.id.home_screen_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        // NumbreShowAds is a string resource. Integer.parseInt throws NumberFormatException if it
        // does not hold a plain integer, and onCreate does not catch that.
        adsNumber = Integer.parseInt(getString(R.string.NumbreShowAds));


        sharedPref = new SharedPref(this);

        Log.i("Adss", " numbre is " + sharedPref.LoadInt("ads"));

        toolbar = findViewById(R.id.home_screen_toolbar);
        toolbar.setTitle("");




        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);
        // Loads a Facebook native ad into its own container, separate from the AdMob template
        // below.
        AppTempFacebook.loadFbNative(this, nativeAdLayout, getString(R.string.fbNative));

        // The AdMob native ad arrives asynchronously, after onCreate has returned. Only then is
        // the template looked up, its call-to-action button and second row made visible, and the
        // ad bound to it.
        new AdLoader.Builder(this, getString(R.string.nativeMedia))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                        TemplateView template = findViewById(R.id.my_template);
                        AppCompatButton btn=  template.findViewById(R.id.cta);
                        LinearLayout rowLinear=  template.findViewById(R.id.row_two);
                        btn.setVisibility(View.VISIBLE);
                        rowLinear.setVisibility(View.VISIBLE);

                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);

                    }
                }).build().loadAd(new AdRequest.Builder().build());




        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        searchView = findViewById(R.id.home_screen_searchView);

        home = findViewById(R.id.home);
        // Starts MainActivity on top without finishing this screen.
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                startActivity(new Intent(HomeBrowserAc.this, MainActivity.class));
            }
        });
        homescreenGridview = findViewById(R.id.home_screen_GridView);


        textListNameScreen = new ArrayList<>(Arrays.asList(nameScreen));
        customGridScreen = new ScreenGridAdapter(HomeBrowserAc.this, textListNameScreen);
        homescreenGridview.setAdapter(customGridScreen);
        homescreenGridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {



            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow nameScreen. Tiles 0 Pinterest, 1 Twitter, 7 Downloads and 9
                // History wait for an ad through showAdMobAds, while tiles 2 to 6 and 8 open their
                // screen at once. Instagram, Facebook and Vimeo all open SearchActivityDataaa and
                // differ only in the WebSearchUrl extra.
                if (position == 0) {

                    // The next activity is started only inside onDone, so nothing opens until the
                    // ad manager calls it back.
                    adsManager.showAdMobAds(new AdsManager.ActionListener() {
                        @Override
                        public void onDone() {

                            Intent intent = new Intent(HomeBrowserAc.this, pinterestUrl.class);
                            startActivity(intent);
                        }


                    });

                } else if (position == 1) {

                    adsManager.showAdMobAds(new AdsManager.ActionListener() {
                        @Override
                        public void onDone() {

                            Intent intent = new Intent(HomeBrowserAc.this, TwitterUrl.class);
                            startActivity(intent);
                        }


                    });

                } else if (position == 2) {


                    Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                    // Site tiles pass a fixed address in WebSearchUrl, the same extra the search
                    // box fills with typed or built URLs.
                    intent.putExtra("WebSearchUrl","https://instagram.com");
                    startActivity(intent);

                }

                else if (position == 3) {


                    Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                    intent.putExtra("WebSearchUrl","https://facebook.com");
                    startActivity(intent);

                } else if (position == 4) {


                    Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                    intent.putExtra("WebSearchUrl","http://www.vimeo.com");
                    startActivity(intent);

                }
                else if (position == 5) {

                    // Opens the developer page in the Play Store app, or in the browser if it is missing
                    try {
                        // The market URI and the web fallback use the same developer id string.
                        Uri uri = Uri.parse("market://developer?id=" + "Sample+Studio+Apps");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=" + "Sample+Studio+Apps")));
                    }

                }

                else if (position == 6) {
                    startActivity(new Intent(HomeBrowserAc.this, SettingActivity.class));
                }

                else if (position == 7) {

                    adsManager.showAdMobAds(new AdsManager.ActionListener() {
                        @Override
                        public void onDone() {

                            startActivity(new Intent(HomeBrowserAc.this, DownloadVideoActivity.class));

                        }


                    });
                } else if (position == 8) {

                    Intent intent = new Intent(HomeBrowserAc.this, ActBookMarkAccc.class);
                    // settab 0 picks the bookmark tab here; History below passes 1.
                    intent.putExtra("settab",0);
                    checkbookhistory=true;
                    startActivity(intent);


                } else if (position == 9) {

                    adsManager.showAdMobAds(new AdsManager.ActionListener() {
                        @Override
                        public void onDone() {

                            Intent intent = new Intent(HomeBrowserAc.this, ActBookMarkAccc.class);
                            intent.putExtra("settab",1);
                            checkbookhistory=true;
                            startActivity(intent);

                        }


                    });





                }
            }


        });

        // Submitted text is routed in three ways. An empty query opens ScannQRDataa. Text
        // containing "www" or "http" is used as the URL as typed. Anything else becomes a Google
        // search URL.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {



                if (query.isEmpty()) {

                    startActivity(new Intent(HomeBrowserAc.this, ScannQRDataa.class));

                    getPackageManager().getLaunchIntentForPackage(query);

                } else {

                    // Both outcomes of the WEB_URL match route text the same way, so only the
                    // "www"/"http" substring test decides. For example, "example.com" matches
                    // WEB_URL but contains neither, so it becomes a search URL with q=example.com.
                    if (Patterns.WEB_URL.matcher(query).matches()) {

                        // This is a plain substring test anywhere in the text, so "http tutorial"
                        // is passed on unchanged as if it were an address.
                        if (query.contains("www") || query.contains("http")) {
                            Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                            intent.putExtra("WebSearchUrl",query);
                            startActivity(intent);
                            getPackageManager().getLaunchIntentForPackage(query);
                        } else {

                            // Uri.encode escapes the query, so "funny cats" becomes q=funny%20cats
                            // in the search URL.
                            String str = "https://www.google.com/search?q=" + Uri.encode(query) + "&source=lnms&tbm=vid&sa=";

                            Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                            intent.putExtra("WebSearchUrl",str);
                            startActivity(intent);
                            getPackageManager().getLaunchIntentForPackage(str);

                        }


                    } else {

                        if (query.contains("www") || query.contains("http")) {
                            Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                            // Same routing as in the WEB_URL branch above.
                            intent.putExtra("WebSearchUrl",query);
                            startActivity(intent);
                            getPackageManager().getLaunchIntentForPackage(query);

                        } else {
                            String str = "https://www.google.com/search?q=" + Uri.encode(query) + "&source=lnms&tbm=vid&sa=";

                            Intent intent = new Intent(HomeBrowserAc.this, SearchActivityDataaa.class);

                            intent.putExtra("WebSearchUrl",str);
                            startActivity(intent);
                            getPackageManager().getLaunchIntentForPackage(str);
                        }

                    }
                    // Returning false tells SearchView the listener did not consume the submit, so
                    // its default action still runs.
                    return false;

                }
                return false;
            }



            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone does nothing; only a submit routes the text.
                return false;
            }
        });

        // Runs last, after all views and listeners are set up.
        defineScreenSize();


    }

    @Override
    public void onBackPressed() {
        // Lets the base class handle back, then calls finish so this activity closes.
        super.onBackPressed();
        finish();
    }

    private void defineScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills metrics with the default display's size in pixels, which is then copied
        // to the two fields.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenwidth = metrics.widthPixels;
        deviceHeight = metrics.heightPixels;
    }


}
