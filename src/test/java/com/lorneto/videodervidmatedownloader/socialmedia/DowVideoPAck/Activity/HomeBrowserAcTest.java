/*
 * Drives the home screen Activity under Robolectric through its tile grid, search box and home
 * button, and checks which screen each action starts by popping the next started intent. The ad
 * classes on the test classpath post their results to the main looper, so setUp drains that looper
 * first. The gated-tile tests advance the looper's clock so the interstitial can finish. Tiles 0,
 * 1, 7 and 9 wait for that ad and raise the "ads" count kept in SharedPref; the rest open at once.
 * Helpers tap and search return the intent their action caused, or null when nothing has started
 * yet.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DowVideoPAck.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.SearchView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdScrollView;
import com.lorneto.videodervidmatedownloader.AdsManager;
import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.TwitterUrl;
import com.lorneto.videodervidmatedownloader.pinterestUrl;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.ActBookMarkAccc;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.DownloadVideoActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.MainActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.ScannQRDataa;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.SearchActivityDataaa;
import com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain.SettingActivity;
import com.lorneto.videodervidmatedownloader.socialmedia.SharedPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeBrowserAcTest {
    private HomeBrowserAc home;

    @Before
    public void setUp() {
        // setup() runs create, start and resume; the idle then runs the ad loads posted to the
        // main looper, so ads and the interstitial are in place before any test.
        home = Robolectric.buildActivity(HomeBrowserAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a position, passed as the item id too; getNextStartedActivity pops the intent, so
     * each call sees only starts newer than the last one read.
     */
    private Intent tap(int position) {
        GridView grid = home.findViewById(R.id.home_screen_GridView);
        grid.performItemClick(null, position, position);
        return shadowOf(home).getNextStartedActivity();
    }

    private Intent search(String query) {
        SearchView searchView = home.findViewById(R.id.home_screen_searchView);
        // SearchView has no getter for its query listener, so the one the activity set is read
        // from the framework's private field and submitted to directly.
        SearchView.OnQueryTextListener listener = ReflectionHelpers.getField(searchView, "mOnQueryChangeListener");
        listener.onQueryTextSubmit(query);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Checks only the target class; an implicit or null intent has no component and throws here,
     * so extras and implicit intents are checked apart.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void tilesWithoutAdOpenTheirScreensAtOnce() {
        assertEquals(10, ((GridView) home.findViewById(R.id.home_screen_GridView)).getAdapter().getCount());
        String[] pages = {"https://instagram.com", "https://facebook.com", "http://www.vimeo.com"};
        for (int i = 0; i < pages.length; i++) {
            Intent browser = tap(2 + i);
            assertOpens(SearchActivityDataaa.class, browser);
            assertEquals(pages[i], browser.getStringExtra("WebSearchUrl"));
        }
        Intent moreApps = tap(5);
        // Tile 5 is an implicit VIEW intent, so its action and data are checked instead of a
        // target class.
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().contains("developer?id=Sample+Studio+Apps"));
        assertOpens(SettingActivity.class, tap(6));
        Intent bookmark = tap(8);
        assertOpens(ActBookMarkAccc.class, bookmark);
        // The -1 default tells a missing extra from tab 0; tile 9 asks for tab 1 instead.
        assertEquals(0, bookmark.getIntExtra("settab", -1));
    }

    @Test
    public void gatedTilesOpenOnlyAfterTheInterstitialClosesAndCountEachTap() {
        SharedPref sharedPref = new SharedPref(home);
        int[] tiles = {0, 1, 7, 9};
        Class<?>[] screens = {pinterestUrl.class, TwitterUrl.class, DownloadVideoActivity.class, ActBookMarkAccc.class};
        for (int i = 0; i < tiles.length; i++) {
            // The tap itself starts nothing; two seconds of clock run the interstitial's posted
            // dismissal and what the activity does after it, then the screen opens and the count
            // reads 1, 2, 3, 4 in turn.
            assertNull("the tile waits for the ad", tap(tiles[i]));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertOpens(screens[i], opened);
            assertEquals(i + 1, sharedPref.LoadInt("ads"));
        }
        // Each gated tap started exactly one screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void gatedTileOpensAtOnceWithNoInterstitialLoaded() {
        AdsManager adsManager = ReflectionHelpers.getField(home, "adsManager");
        // With no interstitial loaded the screen opens on the tap itself, and the tap is still
        // counted.
        adsManager.mInterstitialAd = null;
        Intent history = tap(9);
        assertOpens(ActBookMarkAccc.class, history);
        assertEquals(1, history.getIntExtra("settab", -1));
        assertEquals(1, new SharedPref(home).LoadInt("ads"));
    }

    @Test
    public void gatedTileOpensWhenTheInterstitialFailsToShowAndTheNextAdLoads() {
        assertNull(tap(0));
        // Now finishing, the activity makes any later interstitial show report a failure to show,
        // yet the tile's screen must still open.
        home.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertOpens(pinterestUrl.class, shadowOf(home).getNextStartedActivity());
        AdsManager adsManager = ReflectionHelpers.getField(home, "adsManager");
        // After the failure a new interstitial was requested, and its posted load ran during the
        // idle.
        assertNotNull(adsManager.mInterstitialAd);
    }

    @Test
    public void sharedAdsManagerShowsOnTheLatestScreen() {
        HomeBrowserAc next = Robolectric.buildActivity(HomeBrowserAc.class).setup().get();
        AdsManager shared = AdsManager.getInstance(next);
        shared.showDialog();
        // Dialog wraps its context in a ContextThemeWrapper; its base must be the newest activity,
        // not the one from setUp.
        assertSame(next, ((ContextWrapper) shared.dialog.getContext()).getBaseContext());
    }

    @Test
    public void searchRoutesWordsAddressesAndEmptySubmits() {
        Intent words = search("funny cats");
        assertOpens(SearchActivityDataaa.class, words);
        assertEquals("https://www.google.com/search?q=funny%20cats&source=lnms&tbm=vid&sa=", words.getStringExtra("WebSearchUrl"));
        assertEquals("www.example.com", search("www.example.com").getStringExtra("WebSearchUrl"));
        assertEquals("http://example.com/a b", search("http://example.com/a b").getStringExtra("WebSearchUrl"));
        assertEquals("https://www.google.com/search?q=example.com&source=lnms&tbm=vid&sa=",
                search("example.com").getStringExtra("WebSearchUrl"));
        assertOpens(ScannQRDataa.class, search(""));

        home.findViewById(R.id.home).performClick();
        assertOpens(MainActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void adsFillTheirPlaces() {
        NativeAdLayout container = home.findViewById(R.id.native_banner_ad_container);
        // The native ads manager's posted load, run during setUp, added this one child; the
        // template shows once an ad has been set on it.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeAdScrollView);
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.my_template).getVisibility());
        assertEquals(android.view.View.VISIBLE, home.findViewById(R.id.cta).getVisibility());
    }
}
