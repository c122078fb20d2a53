/*
 * Exercises the home screen's tile grid and search box by following the intents they start into
 * the target activities. open() clicks a grid position, waits out the interstitial shown first,
 * then builds whatever activity the home screen started. Each test then checks the URL the
 * target's WebView loaded or the title the target shows. The settings test also checks that the
 * auto-play switch persists in Settings across recreation and that the policy row leads to the
 * bundled policy page.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataActivityMain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.SearchView;

import com.lorneto.videodervidmatedownloader.Policy;
import com.lorneto.videodervidmatedownloader.R;
import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Settings;
import com.lorneto.videodervidmatedownloader.socialmedia.DowVideoPAck.Activity.HomeBrowserAc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensFromHomeTest {
    private HomeBrowserAc home;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeBrowserAc.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tile, waits out an interstitial, and opens the screen the tile asked for. */
    private <T extends Activity> ActivityController<T> open(int tile, Class<T> screen) {
        ((GridView) home.findViewById(R.id.home_screen_GridView)).performItemClick(null, tile, tile);
        // Two seconds of main-looper time let the interstitial finish, so the tile's activity has
        // actually been started before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getNextStartedActivity consumes the intent, so each open() sees only the activity
        // started by its own tap.
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static String page(Activity screen) {
        // Reads the last URL the shadow WebView was asked to load, not the page content.
        return shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void settingsSwitchIsStoredAndPolicyRowOpensThePolicyPage() throws Exception {
        ActivityController<SettingActivity> settings = open(6, SettingActivity.class);
        assertFalse(Settings.isautoplaynextvideo());
        settings.get().autoPlayNext.performClick();
        assertTrue(Settings.isautoplaynextvideo());
        // Recreating the activity shows that the switch reads its state back from the stored
        // setting.
        settings.recreate();
        assertTrue(settings.get().autoPlayNext.isChecked());
        settings.get().autoPlayNext.performClick();
        assertFalse(Settings.isautoplaynextvideo());

        settings.get().privacyPolicy.performClick();
        Intent policyIntent = shadowOf(settings.get()).getNextStartedActivity();
        Policy policy = Robolectric.buildActivity(Policy.class, policyIntent).setup().get();
        assertEquals("file:///android_asset/privacy_policy.html", page(policy));
        try (InputStream asset = policy.getAssets().open("privacy_policy.html")) {
            // Reads the bundled policy asset directly to confirm it exists and mentions ads.
            assertTrue(new String(asset.readAllBytes(), "UTF-8").contains("ads"));
        }
    }

    @Test
    public void browserOpensTheSitesAndTheSearch() {
        assertEquals("https://instagram.com", page(open(2, SearchActivityDataaa.class).get()));
        assertEquals("https://facebook.com", page(open(3, SearchActivityDataaa.class).get()));
        assertEquals("http://www.vimeo.com", page(open(4, SearchActivityDataaa.class).get()));
        ((SearchView) home.findViewById(R.id.home_screen_searchView)).setQuery("cats", true);
        SearchActivityDataaa browser = Robolectric.buildActivity(SearchActivityDataaa.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("https://www.google.com/search?q=cats&source=lnms&tbm=vid&sa=", page(browser));
        ((SearchView) home.findViewById(R.id.home_screen_searchView)).setQuery("www.vimeo.com/76979871", true);
        browser = Robolectric.buildActivity(SearchActivityDataaa.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("http://www.vimeo.com/76979871", page(browser));
    }

    @Test
    public void bookmarkAndHistoryOpenOnTheirTabs() {
        // Tiles 8 and 9 open the same activity, which takes its title from the tile used.
        assertEquals("Bookmark", open(8, ActBookMarkAccc.class).get().getTitle().toString());
        assertEquals("History", open(9, ActBookMarkAccc.class).get().getTitle().toString());
    }
}
