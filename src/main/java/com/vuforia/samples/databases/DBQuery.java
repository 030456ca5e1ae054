/*
 * Wraps read-only lookups on the chapters table of the database that ChapterHandler copies out of
 * the assets; open must be called before any getter and close after, since the getters use the
 * database field directly.
 */
package com.vuforia.samples.databases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vuforia.samples.util.ChapterHandler;

/**
 * Reads the chapters' media paths from the chapter database. A chapter without a value gives "".
 */
public class DBQuery {

    private static final String TABLE_CHAPTERS = "chapters";
    private final Context context;
    private SQLiteDatabase database;

    public DBQuery(Context context) {
        this.context = context;
    }

    public void open() {
        // Read-only mode, since nothing here writes; openDatabase throws if ChapterHandler has not
        // yet copied the file.
        database = SQLiteDatabase.openDatabase(context.getDatabasePath(ChapterHandler.DB_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    public void close() {
        // Skips the close when open never ran.
        if (database != null) {
            database.close();
        }
    }

    /** The audio file's path relative to the content server. */
    public String getAudioPath(int chapterId) {
        return getChapterColumn("audio_path", chapterId);
    }

    public String getChapterPathVimeoID(int chapterId) {
        return getChapterColumn("vimeo_id", chapterId);
    }

    /** The chapter's YouTube url. */
    public String getChapterPath(int chapterId) {
        return getChapterColumn("chapter_path", chapterId);
    }

    private String getChapterColumn(String column, int chapterId) {
        Cursor cursor = database.query(TABLE_CHAPTERS, new String[]{column}, "chapter_id = ?",
                new String[]{String.valueOf(chapterId)}, null, null, null);
        try {
            // Only the first matching row is read; no row and a NULL column both give "", so
            // callers cannot tell them apart.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }
}
