/*
 * Keeps one process-wide connection to an SQLite database named vlc_database and answers two
 * queries from it: the stored playlist names and the external subtitle paths linked to a media
 * name. getInstance builds the single instance on its first call, opening the database through the
 * nested helper, which creates every table at schema version 26 or walks an older schema up to it.
 * The query and delete methods synchronise on that instance, so they run one at a time against the
 * shared connection. getSubtitles also prunes rows whose subtitle file is gone from disk, calling
 * deleteSubtitle while it iterates.
 */
package com.lorneto.videodervidmatedownloader.socialmedia.AllMediaCllass;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataMedia {
    public static final String TAG = "VLC/DataMedia";

    /**
     * Used both by the helper's constructor and by its fallback open path, so both reach the same
     * database file.
     */
    private static final String DB_NAME = "vlc_database";

    // Playlist table

    private static final String PLAYLIST_TABLE_NAME = "playlist_table";


    /**
     * Column read by getPlaylists; it must match the name column created in
     * createPlaylistTablesQuery.
     */
    private static final String PLAYLIST_NAME = "name";

    // External subtitles table

    private static final String EXTERNAL_SUBTITLES_TABLE_NAME = "external_subtitles_table";

    /**
     * Column matched in getSubtitles' where clause; createExtSubsTableQuery spells it out
     * literally as media_name, so the two must change together.
     */
    private static final String EXTERNAL_SUBTITLES_MEDIA_NAME = "media_name";


    /**
     * Created lazily under the class lock in getInstance and then kept for the life of the
     * process.
     */
    private static DataMedia instance;

    /**
     * Comes from the helper's overridden getWritableDatabase, whose null return on an unexpected
     * error would be stored here as is.
     */
    private SQLiteDatabase mDb;

    private DataMedia(Context context) {
        DatabaseHelper dh = new DatabaseHelper(context);
        mDb = dh.getWritableDatabase();
    }

    /**
     * Locks on the class object, so two first calls cannot both build the helper; the context
     * comes from MyApp.getContext() at that moment.
     */
    public static DataMedia getInstance() {
        synchronized (DataMedia.class) {
            if (instance == null)
                instance = new DataMedia(MyApp.getContext());
            return instance;
        }
    }

    /**
     * Returns every name in playlist_table in whatever order SQLite yields them, since no ordering
     * is requested; an empty table gives a zero-length array rather than null.
     */
    public synchronized String[] getPlaylists() {
        ArrayList<String> playlists = new ArrayList<String>();
        Cursor cursor = mDb.query(PLAYLIST_TABLE_NAME, new String[]{PLAYLIST_NAME}, null, null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The projection holds only this column, so the index lookup resolves to 0 on each
                // row.
                String pl = cursor.getString(cursor.getColumnIndex(PLAYLIST_NAME));
                playlists.add(pl);
            }
            cursor.close();
        }
        return playlists.toArray(new String[playlists.size()]);
    }



    /**
     * An empty or null media name returns a new empty list without touching the database.
     * Otherwise only rows whose files still exist are returned, as decoded paths, and the rest are
     * deleted as a side effect.
     */
    public synchronized List<String> getSubtitles(String media) {
        ArrayList<String> subtitles;
        if (TextUtils.isEmpty(media)) {
            subtitles = new ArrayList<String>();
        } else {
            // Matches media_name through a bound argument; only column 1, the uri, is read below.
            Cursor cursor = mDb.query(EXTERNAL_SUBTITLES_TABLE_NAME, new String[]{EXTERNAL_SUBTITLES_MEDIA_NAME, "uri"}, EXTERNAL_SUBTITLES_MEDIA_NAME + "=?", new String[]{media}, null, null, null);
            subtitles = new ArrayList<String>(cursor.getCount());
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String uri = cursor.getString(1);
                    if (!TextUtils.isEmpty(uri)) {
                        // Stored uris are percent-encoded, so decoding gives the filesystem path;
                        // for example a stored %20 becomes a space in the path.
                        String path = Uri.decode(uri);
                        if (!new File(path).exists()) {
                            // The row is removed by its original encoded uri, since that is the
                            // stored primary key; the call re-enters this instance's lock, which
                            // Java allows, and the path is left out of the result.
                            deleteSubtitle(uri);
                            continue;
                        }
                        subtitles.add(path);
                    }
                }
                cursor.close();
            }
        }
        return subtitles;
    }

    /**
     * Deletes by exact uri match; a uri with no row deletes nothing.
     */
    public synchronized void deleteSubtitle(String mrl) {
        mDb.delete(EXTERNAL_SUBTITLES_TABLE_NAME, "uri=?", new String[]{mrl});
    }


    /**
     * Opens the database at schema version 26, with onCreate building all tables and onUpgrade
     * stepping up from an older version, and overrides getWritableDatabase to fall back when the
     * normal open fails.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Never assigned here, so the fallback opens pass null and get SQLite's default cursors.
         */
        private SQLiteDatabase.CursorFactory cursorFactory;

        public DatabaseHelper(Context context) {
            // 26 is the target schema version; getWritableDatabase repeats it in its fallback
            // path, so both places must change together.
            super(context, DB_NAME, null, 26);
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            SQLiteDatabase result;
            try {
                result = super.getWritableDatabase();
            } catch (SQLiteException e) {
                try {
                    result = SQLiteDatabase.openOrCreateDatabase(MyApp.getContext().getDatabasePath(DB_NAME), cursorFactory);
                } catch (SQLiteException e2) {
                    Log.w(TAG, "SQLite database could not be created! Media library cannot be saved.");
                    // An in-memory database keeps nothing once it is closed.
                    result = SQLiteDatabase.create(cursorFactory);
                }
                // A new or in-memory database reports version 0 and gets the full schema; a file
                // already at 26 is returned untouched.
                int oldVersion = result.getVersion();
                if (oldVersion == 26)
                    return result;
                // Wraps the schema work and the version stamp in one transaction so they commit
                // together.
                result.beginTransaction();
                if (oldVersion == 0) {
                    onCreate(result);
                } else {
                    onUpgrade(result, oldVersion, 26);
                }
                result.setVersion(26);
                result.setTransactionSuccessful();
                result.endTransaction();

            } catch (Throwable e) {
                return null;
            }
            return result;
        }


        //region Media Table Queries

        public void dropMediaTableQuery(SQLiteDatabase db) {
            // If the first DROP fails the second is skipped, and the failure is only logged.
            try {
                db.execSQL("DROP TABLE media_table;");
                db.execSQL("DROP TABLE media_table_fts;");
            } catch (SQLiteException e) {
                Log.w(TAG, "SQLite tables could not be dropped! Maybe they were missing...");
            }
        }

        /**
         * The table and triggers use IF NOT EXISTS but the FTS3 table does not, so this throws
         * while media_table_fts still exists; onUpgrade drops both tables first.
         */
        public void createMediaTableQuery(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS media_table (" +
                    "_id TEXT PRIMARY KEY NOT NULL, " +
                    "time INTEGER, " +
                    "length INTEGER, " +
                    "type INTEGER, " +
                    "picture BLOB, " +
                    "title TEXT, " +
                    "artist TEXT, " +
                    "genre TEXT, " +
                    "album TEXT, " +
                    "albumartist TEXT, " +
                    "width INTEGER, " +
                    "height INTEGER, " +
                    "artwork_url TEXT, " +
                    "audio_track INTEGER, " +
                    "spu_track INTEGER, " +
                    "track_number INTEGER, " +
                    "disc_number INTEGER, " +
                    "last_modified INTEGER" +
                    ");");
            // Lets triggers fire from statements run inside other triggers on this connection.
            db.execSQL("PRAGMA recursive_triggers='ON'");
            /* full-text search table mirrored by the triggers below */
            db.execSQL("CREATE VIRTUAL TABLE media_table_fts USING FTS3 (" + "_id, title, artist, genre, album, albumartist" + ");");
            // The insert and delete triggers keep media_table_fts keyed by the same _id as
            // media_table, so a full-text hit can be joined back to its row.
            db.execSQL(" CREATE TRIGGER IF NOT EXISTS media_insert_trigger AFTER INSERT ON media_table BEGIN " +
                    "INSERT INTO media_table_fts (_id, title, artist, genre, album, albumartist ) " +
                    "VALUES (new._id, new.title, new.artist, new.genre, new.album, new.albumartist); END;");
            db.execSQL(" CREATE TRIGGER IF NOT EXISTS media_delete_trigger AFTER DELETE ON media_table BEGIN " +
                    "DELETE FROM media_table_fts WHERE _id = old._id; END;");
        }

        //endregion

        //region Playlist Tables Queries
        private void createPlaylistTablesQuery(SQLiteDatabase db) {
            // Playlist names are the primary key, so a duplicate name fails to insert; rows in
            // playlist_media_table refer to a playlist by that name and keep their place through
            // playlist_order.
            db.execSQL("CREATE TABLE IF NOT EXISTS playlist_table (" + "name VARCHAR(200) PRIMARY KEY NOT NULL" + ");");
            db.execSQL("CREATE TABLE IF NOT EXISTS playlist_media_table (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, " + "playlist_name VARCHAR(200) NOT NULL," + "media_location TEXT NOT NULL," + "playlist_order INTEGER NOT NULL" + ");");
        }
        //endregion

        //region Network Stream table

        private void createMRLTableQuery(SQLiteDatabase db) {
            // uri is unique, and after every insert the trigger deletes all rows outside the 100
            // newest by date, so the 101st insert removes the oldest entry.
            db.execSQL("CREATE TABLE IF NOT EXISTS mrl_table (" + "uri TEXT PRIMARY KEY NOT NULL," + "date DATETIME NOT NULL" + ");");
            /* limit the number of entries to 100 */
            db.execSQL(" CREATE TRIGGER IF NOT EXISTS mrl_history_trigger AFTER INSERT ON mrl_table BEGIN " + " DELETE FROM mrl_table where uri NOT IN (SELECT uri from mrl_table ORDER BY date DESC LIMIT 100); END");
        }

        /**
         * The failure is logged and swallowed, so an upgrade step can go on to recreate the table
         * even if it never existed.
         */
        public void dropMRLTableQuery(SQLiteDatabase db) {
            try {
                db.execSQL("DROP TABLE mrl_table;");
            } catch (SQLiteException e) {
                Log.w(TAG, "SQLite tables could not be dropped! Maybe they were missing...");
            }
        }

        //endregion

        //region History Table Queries
        private void createHistoryTableQuery(SQLiteDatabase db) {
            // Same 100-row cap as mrl_table, but ordered by last_modified: the trigger keeps the
            // 100 newest _id values after each insert.
            db.execSQL("CREATE TABLE IF NOT EXISTS history_table (" + "_id TEXT PRIMARY KEY NOT NULL," + "title TEXT NOT NULL," + "artist TEXT," + "type INTEGER NOT NULL," + "last_modified DATETIME NOT NULL" + ");");
            /*limit the number of entries to 100 */
            db.execSQL(" CREATE TRIGGER IF NOT EXISTS history_trigger AFTER INSERT ON history_table BEGIN " + " DELETE FROM history_table where _id NOT IN (SELECT _id from history_table ORDER BY last_modified DESC LIMIT 100); END");
        }

        public void dropHistoryTableQuery(SQLiteDatabase db) {
            try {
                db.execSQL("DROP TABLE history_table;");
            } catch (SQLiteException e) {
                Log.w(TAG, "SQLite tables could not be dropped! Maybe they were missing...");
            }
        }
        //endregion

        //region Network Stream Fav table

        private void createNetworkFavTableQuery(SQLiteDatabase db) {
            // uri is the key, so each stream appears at most once among the favourites; title is
            // required and icon_url may be null.
            db.execSQL("CREATE TABLE IF NOT EXISTS fav_table (" + "uri TEXT PRIMARY KEY NOT NULL, " + "title TEXT NOT NULL, " + "icon_url TEXT" + ");");
        }

        public void dropNetworkFavTableQuery(SQLiteDatabase db) {
            try {
                db.execSQL("DROP TABLE fav_table;");
            } catch (SQLiteException e) {
                Log.w(TAG, "SQLite tables could not be dropped! Maybe they were missing...");
            }
        }

        //endregion

        //region External subtitles

        private void createExtSubsTableQuery(SQLiteDatabase db) {
            // The uri primary key lets each subtitle file link to just one media_name;
            // getSubtitles reads these rows and deleteSubtitle removes them by uri.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + EXTERNAL_SUBTITLES_TABLE_NAME + " (" + "uri TEXT PRIMARY KEY NOT NULL, " + "media_name TEXT NOT NULL" + ");");
        }


        private void createSlavesTableQuery(SQLiteDatabase db) {
            // slave_media_mrl is the primary key, so there is at most one row per value of it.
            db.execSQL("CREATE TABLE IF NOT EXISTS slaves_table (" +
                    "slave_media_mrl TEXT PRIMARY KEY NOT NULL, " +
                    "slave_type INTEGER NOT NULL, " +
                    "slave_priority INTEGER, " +
                    "slave_uri TEXT NOT NULL" +
                    ");");
        }


        private void createLocalSecretTableQuery(SQLiteDatabase db) {
            // origin_path is the key; now_path and thumb must be set for every row.
            db.execSQL("CREATE TABLE IF NOT EXISTS local_secret_table (" +
                    "origin_path TEXT PRIMARY KEY NOT NULL, " +
                    "now_path TEXT NOT NULL, " +
                    "thumb TEXT NOT NULL" +
                    ");");
        }

        //endregion

        /***
         * Initial database creation
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Builds the whole current schema; the IF NOT EXISTS clauses let it run over tables
            // that already exist, apart from the FTS3 table.
            synchronized (this) {
                db.execSQL("CREATE TABLE IF NOT EXISTS directories_table (" + "path TEXT PRIMARY KEY NOT NULL" + ");");
                createMediaTableQuery(db);
                createPlaylistTablesQuery(db);
                db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory_table (" + "key VARCHAR(200) PRIMARY KEY NOT NULL, " + "date DATETIME NOT NULL" + ");");
                createMRLTableQuery(db);
                createNetworkFavTableQuery(db);
                createHistoryTableQuery(db);
                createExtSubsTableQuery(db);
                createSlavesTableQuery(db);
                createLocalSecretTableQuery(db);

            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Always drops and rebuilds the media tables, discarding their rows, then applies each
            // version step above oldVersion in order. For example 22 to 26 runs steps 23, 24, 25
            // and 26: it creates the history table, rebuilds the favourites table, and adds the
            // subtitle and slave tables. Versions with no case, such as 10 or 12, change nothing.
            synchronized (this) {
                dropMediaTableQuery(db);
                createMediaTableQuery(db);
                for (int i = oldVersion + 1; i <= newVersion; ++i) {
                    switch (i) {
                        case 9:
                            // These DROPs have no IF EXISTS, so this step throws if either
                            // playlist table is absent.
                            db.execSQL("DROP TABLE playlist_media_table;");
                            db.execSQL("DROP TABLE playlist_table;");
                            createPlaylistTablesQuery(db);


                            break;
                        case 11:
                            createMRLTableQuery(db);

                            break;

                        case 13:
                            createNetworkFavTableQuery(db);
                            break;

                        case 17:
                            dropMRLTableQuery(db);
                            createMRLTableQuery(db);
                            break;
                        case 18:
                            dropNetworkFavTableQuery(db);
                            createNetworkFavTableQuery(db);
                            break;

                        case 23:
                            createHistoryTableQuery(db);
                            break;

                        case 24:
                            dropNetworkFavTableQuery(db);
                            createNetworkFavTableQuery(db);
                            break;

                        case 25:
                            createExtSubsTableQuery(db);
                            break;

                        case 26:
                            createSlavesTableQuery(db);
                            break;
                    }
                }
            }
        }
    }

}
