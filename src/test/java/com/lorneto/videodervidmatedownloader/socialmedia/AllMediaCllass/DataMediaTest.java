/*
 * Checks the SQLite store behind the DataMedia singleton. The database is at schema version 26,
 * with a full-text mirror of media_table kept by triggers, and it holds playlist names and
 * external subtitles whose missing files get pruned. The tests also cover the upgrade from version
 * 22. Each test clears the static instance so getInstance opens the current application's
 * database, and the helpers reach the private mDb handle to seed rows and inspect sqlite_master
 * directly.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataMediaTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // Each test has a new application, so the singleton must open that application's database.
        ReflectionHelpers.setStaticField(DataMedia.class, "instance", null);
    }

    private static SQLiteDatabase db() {
        // Reads the private mDb field of the singleton, so every call goes through getInstance and
        // opens the database on first use.
        return ReflectionHelpers.getField(DataMedia.getInstance(), "mDb");
    }

    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        // sqlite_master lists triggers as well as tables, which lets the schema test check that
        // the FTS triggers exist.
        try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table', 'trigger')", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
        }
        return names;
    }

    private static void addSubtitle(String path, String media) {
        // Paths are stored Uri-encoded with slashes left alone, so the space in 'movie en.srt' is
        // stored percent-encoded and must come back decoded from getSubtitles.
        db().execSQL("INSERT INTO external_subtitles_table (uri, media_name) VALUES (?, ?)", new Object[]{Uri.encode(path, "/"), media});
    }

    @Test
    public void firstOpenCreatesSchema26WithFtsMirror() {
        SQLiteDatabase db = db();
        assertEquals(26, db.getVersion());
        assertTrue(tables(db).containsAll(Arrays.asList("directories_table", "media_table", "media_table_fts", "media_insert_trigger",
                "media_delete_trigger", "playlist_table", "playlist_media_table", "searchhistory_table", "mrl_table", "fav_table",
                "history_table", "external_subtitles_table", "slaves_table", "local_secret_table")));
        // Inserting into media_table fires media_insert_trigger, which copies the row into
        // media_table_fts, so a lowercase MATCH on 'holiday' finds the 'Holiday clip' title.
        db.execSQL("INSERT INTO media_table (_id, title) VALUES (?, ?)", new Object[]{"/v/a.mp4", "Holiday clip"});
        try (Cursor found = db.rawQuery("SELECT _id FROM media_table_fts WHERE media_table_fts MATCH ?", new String[]{"holiday"})) {
            assertEquals(1, found.getCount());
        }
        // media_delete_trigger removes the mirrored row, which leaves the FTS table empty.
        db.execSQL("DELETE FROM media_table");
        try (Cursor left = db.rawQuery("SELECT _id FROM media_table_fts", null)) {
            assertEquals(0, left.getCount());
        }
    }

    @Test
    public void getPlaylistsGivesStoredNamesOrNone() {
        assertArrayEquals(new String[0], DataMedia.getInstance().getPlaylists());
        db().execSQL("INSERT INTO playlist_table (name) VALUES (?), (?)", new Object[]{"Road trip", "Gym"});
        String[] names = DataMedia.getInstance().getPlaylists();
        Arrays.sort(names);
        assertArrayEquals(new String[]{"Gym", "Road trip"}, names);
    }

    @Test
    public void getSubtitlesGivesExistingFilesAndPrunesMissingOnes() throws Exception {
        File kept = folder.newFile("movie en.srt");
        File other = folder.newFile("other.srt");
        addSubtitle(kept.getPath(), "movie.mp4");
        // This row points at a file that was never created, so getSubtitles should drop it from
        // both the result and the table.
        addSubtitle(new File(folder.getRoot(), "gone.srt").getPath(), "movie.mp4");
        addSubtitle(other.getPath(), "other.mp4");

        assertEquals(Collections.singletonList(kept.getPath()), DataMedia.getInstance().getSubtitles("movie.mp4"));
        try (Cursor rows = db().rawQuery("SELECT uri FROM external_subtitles_table", null)) {
            // Three rows were added; after the lookup only the two whose files exist remain.
            assertEquals(2, rows.getCount());
        }
        // An empty media name matches none of the rows.
        assertTrue(DataMedia.getInstance().getSubtitles("").isEmpty());

        // deleteSubtitle takes the stored, encoded form of the path.
        DataMedia.getInstance().deleteSubtitle(Uri.encode(kept.getPath(), "/"));
        assertTrue(DataMedia.getInstance().getSubtitles("movie.mp4").isEmpty());
        assertEquals(Collections.singletonList(other.getPath()), DataMedia.getInstance().getSubtitles("other.mp4"));
    }

    @Test
    public void version22IsUpgradedTo26() {
        // Builds a version-22 file at the path DataMedia opens, before the first getInstance call,
        // so that opening it runs the upgrade.
        File path = RuntimeEnvironment.getApplication().getDatabasePath("vlc_database");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE playlist_table (name VARCHAR(200) PRIMARY KEY NOT NULL)");
        old.execSQL("INSERT INTO playlist_table (name) VALUES ('Kept')");
        old.execSQL("CREATE TABLE fav_table (uri TEXT PRIMARY KEY NOT NULL)");
        old.setVersion(22);
        old.close();

        SQLiteDatabase db = db();
        assertEquals(26, db.getVersion());
        assertTrue(tables(db).containsAll(Arrays.asList("media_table", "media_table_fts", "history_table", "fav_table",
                "external_subtitles_table", "slaves_table")));
        assertArrayEquals(new String[]{"Kept"}, DataMedia.getInstance().getPlaylists());
        // Selecting title and icon_url succeeds only if the upgrade added those columns to
        // fav_table, which was created with uri alone.
        try (Cursor fav = db.rawQuery("SELECT title, icon_url FROM fav_table", null)) {
            assertEquals(2, fav.getColumnCount());
        }
    }
}
