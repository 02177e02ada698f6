/*
 * Application subclass whose onCreate runs before any activity, storing the application context
 * and files directory that copy_db needs. The other static fields are state the screens read and
 * write in turn: the open database and the lesson, word and position last chosen.
 */
package com.fenralia.amozsh504.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The application: what the screens share, and the database copied from the assets.
 */
public class G extends Application {

    public static Context context;
    public static Activity Currentactivity;
    public static String DIR_APP;
    public static SQLiteDatabase database;
    public static int selectedLesson;
    public static String selectedword;
    public static int selectedposition;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DIR_APP = getFilesDir().getAbsolutePath();
    }

    /**
     * Copies the assets' app.sqlite to DIR_APP/app.sqlite.
     */
    public static void copy_db() {
        // Both streams are closed by try-with-resources even when a read or write fails; read
        // returns -1 at the end of the asset, which ends the loop.
        try (InputStream in = context.getAssets().open("app.sqlite");
             OutputStream out = new FileOutputStream(DIR_APP + "/app.sqlite")) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } catch (IOException e) {
            Log.e("G", "copy_db", e);
        }
    }
}
