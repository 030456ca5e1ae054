/*
 * Runs a database operation on an AsyncTask against a SQLCipher database and hands the outcome to
 * a ServiceInterface callback. doInBackground first checks that the database exists and is open,
 * then calls the subclass's runQuery, which is expected to fill dbResponse. A result code below 1
 * becomes -1, the two cursor modes return 2, and any other mode defers to setResult. onPostExecute
 * then closes the cursor when there is no callback, passes the error object to the callback on -1,
 * or hands the code to updateView; subclasses supply those three hooks.
 */
package com.selmeria.registration;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.util.Log;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class BaseAsyncDBOperation extends AsyncTask<String, Integer, Integer> {
    /**
     * Result codes a subclass may return from setResult; doInBackground itself only produces -1
     * and 2 directly.
     */
    static final int ARRAY_CODE = 1;
    static final int CURSOR_CODE = 2;
    static final int ERROR_CODE = -1;
    static final int FAILURE_CODE = 0;
    static final int NO_RESULT = 4;
    static final int SUCCESS_CODE = 3;
    protected Cursor dbCursor;
    protected DBResponse dbResponse;
    /**
     * Chooses how doInBackground finishes: "cursor" in any letter case or exactly
     * "conditionalCursor" keep the query's cursor, anything else goes through setResult.
     */
    protected String mode;
    protected ServiceInterface serviceInterface;
    protected SQLiteDatabase database;
    protected Context context;
    protected QueryCreator queryCreator;


    public BaseAsyncDBOperation(Context context2, String mode2, ServiceInterface serviceInterface2, SQLiteDatabase sqLiteDatabase) {


        this.context = context2;
        this.mode = mode2;
        this.serviceInterface = serviceInterface2;
        this.database = sqLiteDatabase;


    }


    @Override
    protected Integer doInBackground(String... mode2) {
        // Built before the database checks, on the same database handle, so runQuery
        // implementations can use it.
        this.queryCreator = new QueryCreator(this.context, this.database);

        try {

            // A missing or closed database stores an ElearningExceptions with code 4 in dbResponse
            // and returns -1, so runQuery never runs.
            if (this.database == null) {
                this.dbResponse = new DBResponse(new ElearningExceptions(this.context, 4));
                return -1;
            } else if (!this.database.isOpen()) {
                this.dbResponse = new DBResponse(new ElearningExceptions(this.context, 4));
                return -1;
            }
        } catch (Exception e) {
            // An exception from isOpen is reported as an ElearningExceptions with code 1 carrying
            // its message.
            Log.e("DB", "mode dbResponse.ElearningException.description");
            this.dbResponse = new DBResponse(new ElearningExceptions(this.context, 1, e.getMessage()));
            return -1;
        }
        runQuery();
        // Any resultCode of 0 or less counts as failure.
        if (this.dbResponse != null && this.dbResponse.resultCode < 1L) {
            return -1;
        }
        // In both cursor modes the cursor stays open here, to be consumed by updateView.
        if (this.mode.equalsIgnoreCase("cursor")) {
            this.dbCursor = this.dbResponse.cursor;
            return 2;
        } else if (this.mode.equals("conditionalCursor")) {
            this.dbCursor = this.dbResponse.cursor;
            return 2;
        } else {
            return setResult();
        }
    }


    /**
     * Must fill dbResponse; its resultCode decides success or failure in doInBackground.
     */
    abstract void runQuery();

    /**
     * Called only for modes other than the two cursor modes; its return value becomes the code
     * given to onPostExecute.
     */
    abstract Integer setResult();


    @Override
    protected void onPostExecute(Integer mode2) {


        if (this.serviceInterface == null) {

            // With no callback nothing will consume the cursor, so it is closed to release it.
            if (this.dbResponse != null && this.dbResponse.cursor != null) {
                this.dbResponse.cursor.close();

            }

        } else if (mode2 == -1) {


            if (this.dbResponse != null && this.dbResponse.cursor != null) {
                this.dbResponse.cursor.close();

            }

            // Each -1 path inside doInBackground sets dbResponse before returning, so the error
            // object is available here.
            this.serviceInterface.onComplete(this.dbResponse.ElearningException);

        } else {

            // Any other code, including 2 from the cursor modes, goes to the subclass, which then
            // owns the cursor.
            updateView(mode2);
        }

    }

    abstract void updateView(Integer mode2);
}
