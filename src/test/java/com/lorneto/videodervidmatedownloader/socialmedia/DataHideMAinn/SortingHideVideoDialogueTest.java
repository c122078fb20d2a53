/*
 * Checks SortingHideVideoDialogue.Sorting, which orders a Model_Video list in place by name or
 * last-modified time and passes that same list to a callback. It also checks that the chosen order
 * is kept in LoginPreferenceManager. Every callback call is recorded in sorted, so the tests can
 * count calls and confirm the list instance.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass.Model_Video;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SortingHideVideoDialogueTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<ArrayList<Model_Video>> sorted = new ArrayList<>();

    /** Videos titled with a folder in front; each file's modified time follows its position here. */
    private ArrayList<Model_Video> videos(String... names) throws Exception {
        ArrayList<Model_Video> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            File file = folder.newFile(names[i]);
            // Files get times one minute apart in argument order, so in the first test b.mp4,
            // C.mp4 and a.mp4 run from oldest to newest.
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
            Model_Video video = new Model_Video();
            video.setStr_path(file.getPath());
            // Titles carry a folder prefix; titles() keeps only the file name for comparison.
            video.setStr_title("dir/" + names[i]);
            list.add(video);
        }
        return list;
    }

    private static List<String> titles(List<Model_Video> list) {
        List<String> titles = new ArrayList<>();
        for (Model_Video video : list) {
            titles.add(new File(video.getStr_title()).getName());
        }
        return titles;
    }

    private List<String> sort(ArrayList<Model_Video> list, String name, String type) {
        new SortingHideVideoDialogue(context, list, sorted::add).Sorting(name, type);
        // The callback must receive the very list that was sorted, not a copy.
        assertSame(list, sorted.get(sorted.size() - 1));
        return titles(list);
    }

    @Test
    public void eachChoiceSortsAsNamedAndReachesTheCallback() throws Exception {
        ArrayList<Model_Video> list = videos("b.mp4", "C.mp4", "a.mp4");
        // Name order ignores case, which puts C.mp4 last.
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "C.mp4"), sort(list, "Name", "Asending"));
        // Lowercase 'name' and 'desending' work too, so choices are matched without regard to
        // case.
        assertEquals(Arrays.asList("C.mp4", "b.mp4", "a.mp4"), sort(list, "name", "desending"));
        // Ascending by time gives b.mp4, then C.mp4 one minute later, then a.mp4.
        assertEquals(Arrays.asList("b.mp4", "C.mp4", "a.mp4"), sort(list, "Last modifyDate", "Asending"));
        assertEquals(Arrays.asList("a.mp4", "C.mp4", "b.mp4"), sort(list, "Last modifyDate", "Desending"));
        assertEquals(4, sorted.size());
    }

    @Test
    public void choiceIsStoredAndSeededOnlyOnce() {
        new SortingHideVideoDialogue(context, new ArrayList<>(), sorted::add);
        // Constructing the dialogue seeds Name and Asending when nothing is stored.
        assertEquals("Name", LoginPreferenceManager.GetStringData(context, SortingHideVideoDialogue.SortingName));
        assertEquals("Asending", LoginPreferenceManager.GetStringData(context, SortingHideVideoDialogue.SortingType));

        new SortingHideVideoDialogue(context, new ArrayList<>(), sorted::add).Sorting("Last modifyDate", "Desending");
        // A later construction does not overwrite the choice saved by Sorting.
        new SortingHideVideoDialogue(context, new ArrayList<>(), sorted::add);
        assertEquals("Last modifyDate", LoginPreferenceManager.GetStringData(context, SortingHideVideoDialogue.SortingName));
        assertEquals("Desending", LoginPreferenceManager.GetStringData(context, SortingHideVideoDialogue.SortingType));
        // No callback arrived, so neither construction nor sorting an empty list invokes it.
        assertEquals(0, sorted.size());
    }
}
