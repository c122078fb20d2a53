/*
 * Checks the two preference wrappers. Preferences stores an ordered list of strings, and
 * SettingPreferences keeps integer counters, a passcode, a security answer and a question number.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.DataHideMAinn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepAListOfStrings() {
        Preferences preferences = new Preferences(context);
        assertTrue(preferences.getListString("hidden").isEmpty());
        preferences.putListString("hidden", new ArrayList<>(Arrays.asList("/a b.mp4", "", "/c.mp4")));
        // A fresh instance reads the list back with its order, the space and the empty entry
        // intact, so the values are stored rather than only held in the object.
        assertEquals(Arrays.asList("/a b.mp4", "", "/c.mp4"), new Preferences(context).getListString("hidden"));
    }

    @Test
    public void settingPreferencesCountersShareAKeyAndReadZeroUnset() {
        assertEquals(0, SettingPreferences.getAllVideos(context, "count"));
        SettingPreferences.saveAllVideos(context, "count", 4);
        // A counter saved by one method is read back by another under the same key, so these
        // methods share one store: 4 saved through saveAllVideos comes back from
        // getWPStatusDVideos.
        assertEquals(4, SettingPreferences.getWPStatusDVideos(context, "count"));
        SettingPreferences.saveAllFolder(context, "count", 7);
        assertEquals(7, SettingPreferences.getFolderInAllvideos(context, "count"));
        SettingPreferences.saveFolderInAllvideos(context, "other", 2);
        // Saving under 'other' leaves 'count' at 7.
        assertEquals(7, SettingPreferences.getAllfolder(context, "count"));
    }

    @Test
    public void passcodeAndSecurityAnswerComeBackAsSaved() {
        assertNull(SettingPreferences.getpasscode(context));
        // When unset, the passcode reads null and the question number defaults to 1.
        assertEquals(Integer.valueOf(1), SettingPreferences.getsecurityquestionNumber(context));
        SettingPreferences.savepasscode(context, "4711");
        SettingPreferences.savesecurityanswer(context, "Rex");
        SettingPreferences.savesecurityquestionNumber(context, 3);
        assertEquals("4711", SettingPreferences.getpasscode(context));
        assertEquals("Rex", SettingPreferences.getsecurityanswer(context));
        assertEquals(Integer.valueOf(3), SettingPreferences.getsecurityquestionNumber(context));
    }
}
