/*
 * Drives the TwitterUrl screen end to end against a local TweetService that serves video files
 * from a temporary folder. setUp starts the service and publishes its address under
 * TwitterVideoDownloader.SERVICE_SETTING before the activity is built, so the screen reaches that
 * service. tearDown stops the service and clears the property. Tests place files on the service
 * with tweet() and submit links with download(), which returns the outcome toast. They then
 * compare the saved bytes in the downloads directory.
 */
package com.lorneto.videodervidmatedownloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import tweetservice.TweetService;

@RunWith(RobolectricTestRunner.class)
public class TwitterUrlTest {
    @Rule
    public TemporaryFolder tweets = new TemporaryFolder();
    private TweetService service;
    private TwitterUrl screen;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        service = new TweetService(tweets.getRoot(), 0);
        System.setProperty(TwitterVideoDownloader.SERVICE_SETTING, service.address());
        screen = Robolectric.buildActivity(TwitterUrl.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Uses the same directory-creation call as the downloader, so the test reads exactly the
        // files the screen saved.
        downloads = new File(new TwitterVideoDownloader(screen, "").createDirectory());
    }

    @After
    public void tearDown() {
        service.stop();
        System.clearProperty(TwitterVideoDownloader.SERVICE_SETTING);
    }

    private byte[] tweet(String name, int size) throws Exception {
        byte[] video = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte depends on the name's hash and the index, so files with different names or
            // lengths differ and assertArrayEquals can tell which one was saved; for size 3 the
            // bytes are h, h+1 and h+2, each cut to its low eight bits.
            video[i] = (byte) (name.hashCode() + i);
        }
        // Writing into the served temporary folder makes the file available from the service under
        // that name.
        Files.write(new File(tweets.getRoot(), name).toPath(), video);
        return video;
    }

    /** Taps Download with the link and waits for the toast that tells the outcome. */
    private String download(String link) throws Exception {
        // Clearing earlier toasts keeps a previous outcome from being read as this one's.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_text)).setText(link);
        screen.findViewById(R.id.login_btn1).performClick();
        // Polls at most 200 times 25 ms, about five seconds, and idles the main looper each round
        // so a toast posted from background work gets shown.
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void downloadsEachTweetsBestVideoThenShowsTheInterstitial() throws Exception {
        byte[] first = tweet("1111.mp4", 3000);
        // A lower-quality variant sits next to 2222.mp4; the assertions below expect only the
        // larger file's bytes to be saved and no third file in downloads.
        tweet("2222_low.mp4", 1000);
        byte[] second = tweet("2222.mp4", 5000);

        assertTrue(download("https://twitter.com/someone/status/1111?s=20").startsWith("Video saved"));
        assertArrayEquals(first, Files.readAllBytes(new File(downloads, "1111.mp4").toPath()));
        // Advancing the clock three seconds lets the interstitial that follows a saved video
        // appear, which the screen logs under tag TAG.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ShadowLog.getLogsForTag("TAG").isEmpty());
        assertEquals("The ad was shown.", ShadowLog.getLogsForTag("TAG").get(0).msg);

        // The link sits inside other text and uses the mobile host and a statuses path, yet id
        // 2222 is still found.
        assertTrue(download("Look: https://mobile.twitter.com/other/statuses/2222").startsWith("Video saved"));
        assertArrayEquals(second, Files.readAllBytes(new File(downloads, "2222.mp4").toPath()));
        assertEquals(2, downloads.list().length);
    }

    @Test
    public void failedDownloadLeavesNoFileAndKeepsAnEarlierOne() throws Exception {
        byte[] saved = tweet("1111.mp4", 10);
        // The service has no file 3333, and a failed download must leave nothing behind in
        // downloads.
        assertTrue(download("https://twitter.com/someone/status/3333").startsWith("Download failed"));
        assertEquals(0, downloads.list().length);

        assertTrue(download("https://twitter.com/someone/status/1111").startsWith("Video saved"));
        // With the service stopped the retry fails, and the file saved by the earlier success must
        // stay byte for byte as it was.
        service.stop();
        assertTrue(download("https://twitter.com/someone/status/1111").startsWith("Download failed"));
        assertArrayEquals(saved, Files.readAllBytes(new File(downloads, "1111.mp4").toPath()));
    }

    @Test
    public void linkWithoutTweetIsRejected() throws Exception {
        // A host without a tweet path is refused with this exact toast, and nothing is written.
        assertEquals("Your URL is invalid. please try to put correct URL to begin Search.", download("https://example.com/status/1111"));
        assertEquals(0, downloads.list().length);
    }

    @Test
    public void pasteFillsTheFieldFromTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        EditText field = screen.findViewById(R.id.et_text);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://twitter.com/a/status/1"));
        screen.findViewById(R.id.tv_paste).performClick();
        assertEquals("https://twitter.com/a/status/1", field.getText().toString());
        clipboard.clearPrimaryClip();
        screen.findViewById(R.id.tv_paste).performClick();
        assertEquals("", field.getText().toString());
    }

    @Test
    public void getVideoIdReadsTheStatusId() {
        VideoDownloader downloader = new TwitterVideoDownloader(screen, "");
        // The id is the digits after status or statuses and ends before any query; a link with no
        // status part gives an empty string.
        assertEquals("1234567890", downloader.getVideoId("https://twitter.com/someone/status/1234567890?s=20"));
        assertEquals("1234567890", downloader.getVideoId("https://mobile.twitter.com/someone/statuses/1234567890"));
        assertEquals("", downloader.getVideoId("https://twitter.com/someone"));
    }

    @Test
    public void bannerLoadsIntoItsPlace() {
        LinearLayout banner = screen.findViewById(R.id.Layoutads);
        // The banner ad view is expected as the first child of the Layoutads container.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
