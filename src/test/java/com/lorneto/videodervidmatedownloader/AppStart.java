/*
 * Robolectric test that brings the app up as a user would. It starts a TweetService that serves
 * the target/tweets folder, points TwitterVideoDownloader at it through the system property, then
 * finds the launcher activity in the manifest and starts it. After the main looper has run its
 * pending work, print walks the visible view tree and writes out each labelled view. The test then
 * stops the service.
 */
package com.lorneto.videodervidmatedownloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SearchView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import tweetservice.TweetService;

/**
 * The app's start (README): launches the manifest's launcher activity in Robolectric, with the
 * tweet service stand-in running, and prints what the screen shows. Run it with
 * mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        File tweets = new File("target/tweets");
        tweets.mkdirs();
        TweetService service = new TweetService(tweets, 0);
        // Set before the activity starts, since DownloadVideo reads the property at each download.
        System.setProperty(TwitterVideoDownloader.SERVICE_SETTING, service.address());
        System.out.println("Tweet service stand-in: " + service.address() + " serving " + tweets.getAbsolutePath());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first matching activity; if there is none, get(0) throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume, and makes its window
        // visible.
        Activity screen = Robolectric.buildActivity(activity, launcher).setup().get();
        // Runs any work the activity posted to the main thread, so the tree printed next is
        // settled.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launcher activity: " + info.activityInfo.name);
        print(screen.getWindow().getDecorView(), "");
        service.stop();
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof SearchView ? " hint \"" + ((SearchView) view).getQueryHint() + "\"" : "";
        // Views without text still have their children visited; AdapterViews are listed even
        // without text, so the grid shows up.
        if (!text.isEmpty() || view instanceof AdapterView) {
            System.out.println(indent + view.getClass().getSimpleName() + text);
        }
        // SearchView's inner views are not walked, so only its hint line appears.
        if (view instanceof ViewGroup && !(view instanceof SearchView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The indent grows only below a view that printed text. For example, a TextView
                // inside an unprinted LinearLayout keeps its parent's indent.
                print(((ViewGroup) view).getChildAt(i), indent + (text.isEmpty() ? "" : "  "));
            }
        }
    }
}
