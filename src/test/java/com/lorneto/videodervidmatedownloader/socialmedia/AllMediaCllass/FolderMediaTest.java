/*
 * Plain JUnit checks of FolderMedia built from generated Model_Video lists. Its count label,
 * parent and path come from those videos, and equality depends only on folder name and parent.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.ArrayList;

public class FolderMediaTest {
    private static ArrayList<Model_Video> videos(int count, String parent) {
        ArrayList<Model_Video> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Model_Video video = new Model_Video();
            video.setStr_path(parent + "/v" + i + ".mp4");
            video.setStr_FPath(parent);
            list.add(video);
        }
        return list;
    }

    @Test
    public void countLabelAndParentComeFromTheVideos() {
        FolderMedia one = new FolderMedia("Movies", videos(1, "/sd/Movies"), 0);
        // One video gets the singular label; more videos add '(s)'.
        assertEquals("1 matedownloader", one.getNoOfVideosTxt(false));
        assertEquals("/sd/Movies", one.getParent());
        assertEquals("/sd/Movies/v0.mp4", one.getPath());

        FolderMedia three = new FolderMedia("Clips", videos(3, "/sd/Clips"), 0);
        assertEquals("3 matedownloader(s)", three.getNoOfVideosTxt(false));
        three.getVideoList().remove(0);
        // The false form keeps the count taken at construction, while true recounts the list,
        // which is now 2 after the removal.
        assertEquals("3 matedownloader(s)", three.getNoOfVideosTxt(false));
        assertEquals("2 matedownloader(s)", three.getNoOfVideosTxt(true));
    }

    @Test
    public void foldersAreEqualByNameAndParent() {
        FolderMedia movies = new FolderMedia("Movies", videos(1, "/sd/Movies"), 0);
        assertEquals(movies, new FolderMedia("Movies", videos(2, "/sd/Movies"), 5));
        assertNotEquals(movies, new FolderMedia("Movies", videos(1, "/usb/Movies"), 0));
        assertNotEquals(movies, new FolderMedia("Clips", videos(1, "/sd/Movies"), 0));
        // Video count and the third constructor argument do not affect equality, and even an empty
        // list compares equal.
        assertEquals(movies, new FolderMedia("Movies", new ArrayList<>(), 0));
    }
}
