/*
 * Shows the words of the lesson numbered G.selectedLesson as a vertical list. onCreate first makes
 * sure app.sqlite exists under G.DIR_APP, calling G.copy_db when it is missing. It then reopens
 * the shared G.database connection and loads that lesson's rows with id 1 to 12 into the static
 * structDetailsLessons list, which it hands to AdapterDetailsLesson. The options menu logic is
 * shared with ActivityDetailsWord: apps, rate and share items are shown one second after
 * inflation, depending on Pandora flags. The selected item opens the app list, a share chooser or
 * the rate address.
 */
package com.fenralia.amozsh504.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.adapter.AdapterDetailsLesson;
import com.fenralia.amozsh504.util.StructDetailsLesson;
import com.pandora.Pandora;

import java.util.ArrayList;

public class ActivityDetailsLesson extends AppCompatActivity {

    /**
     * Static, so other screens read this same list. It is cleared and refilled on each onCreate,
     * so it holds the last opened lesson. ActivityDetailsWord sets stared=0 on the rows of the word
     * that it un-stars.
     */
    public static ArrayList<StructDetailsLesson> structDetailsLessons = new ArrayList<>();
    public RecyclerView recycledetailslesson;
    private Menu menu;

    /**
     * Records this screen as G.Currentactivity every time it returns to the front, so code that
     * acts on G.Currentactivity targets it while it is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        G.Currentactivity = ActivityDetailsLesson.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivitydetailslesson);


        recycledetailslesson = findViewById(R.id.recycledetailslesson);
        // Lets RecyclerView skip measuring itself again when the adapter's contents change.
        recycledetailslesson.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycledetailslesson.setLayoutManager(layoutManager);


        // Empties the list before reloading, so opening a second lesson does not append its rows
        // to the first lesson's rows.
        structDetailsLessons.clear();
        // The database file is copied only when it is absent; once it exists, later starts reuse
        // it with whatever stared and viewd values it already holds.
        if (!new java.io.File(G.DIR_APP + "/app.sqlite").exists()) {
            G.copy_db();
        }


        // Closes any connection still open before opening a new one, so repeated onCreate calls do
        // not pile up handles; the other screens read G.database and get this new connection.
        if (G.database != null) {
            G.database.close();
        }
        G.database = SQLiteDatabase.openOrCreateDatabase(G.DIR_APP + "/app.sqlite", null);
        // Keeps only rows of the chosen lesson whose id is between 1 and 12 inclusive; with no
        // ORDER BY, rows come in the order SQLite returns them.
        Cursor cursor = G.database.rawQuery(" SELECT * FROM words WHERE lesson=" + G.selectedLesson + " AND id>=1 AND id<=12 ", null);

        // Each row becomes one StructDetailsLesson; a lesson with no matching rows leaves the
        // list, and so the RecyclerView, empty.
        while (cursor.moveToNext()) {
            StructDetailsLesson detailsLesson = new StructDetailsLesson();
            detailsLesson.wordlesson = cursor.getString(cursor.getColumnIndex("word"));
            detailsLesson.endef = cursor.getString(cursor.getColumnIndex("definition"));
            detailsLesson.pronunciate = cursor.getString(cursor.getColumnIndex("pronunciation"));
            detailsLesson.example = cursor.getString(cursor.getColumnIndex("examples"));
            detailsLesson.stared = cursor.getInt(cursor.getColumnIndex("stared"));
            detailsLesson.view = cursor.getInt(cursor.getColumnIndex("viewd"));
            detailsLesson.perdef = cursor.getString(cursor.getColumnIndex("persian"));
            detailsLesson.stared = cursor.getInt(cursor.getColumnIndex("stared"));
            structDetailsLessons.add(detailsLesson);
        }
        cursor.close();


        // Logs the word, English definition and pronunciation of each loaded row under one tag,
        // for diagnostics only.
        for (int j = 0; j < structDetailsLessons.size(); j++) {

            Log.i("etgertyrey", "j is    " + j);
            Log.i("etgertyrey", "word   " + structDetailsLessons.get(j).wordlesson);
            Log.i("etgertyrey", "eng   " + structDetailsLessons.get(j).endef);
            Log.i("etgertyrey", "pro   " + structDetailsLessons.get(j).pronunciate);
        }


        // ActivityDetailsWordRecycler later builds its pager from this same static list.
        AdapterDetailsLesson detailsLesson = new AdapterDetailsLesson(structDetailsLessons);
        recycledetailslesson.setAdapter(detailsLesson);

    }


    /**
     * Returns true so the inflated common menu is shown. The visibility of apps, rate and share is
     * set by a Runnable posted on a Handler and run one second later on the main thread, so
     * Pandora has time to become ready. An item whose flag is not ready by then keeps its inflated
     * state.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.common, menu);
        this.menu = menu;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                if (Pandora.get().is_ApplistStatus_Ready() && Pandora.get().get_ApplistStatus()) {
                    MenuItem item = menu.findItem(R.id.apps);
                    item.setVisible(true);
                    // Animated icons start only when flag.flagg is also true and the special app
                    // list is ready and set. Every menu icon that is Animatable is started, not
                    // only the apps icon.
                    if (flag.flagg && Pandora.get().is_SpacialApplist_Ready()&& Pandora.get().get_spacialApplist()) {
                            MenuItem item2 = menu.findItem(R.id.apps);
                            item2.setVisible(true);
                            for (int i = 0; i < menu.size(); i++) {
                                MenuItem item3 = menu.getItem(i);
                                Drawable drawable = item3.getIcon();
                                if (drawable instanceof Animatable) {
                                    ((Animatable) drawable).start();

                            }
                        }
                    }
                }
                if (Pandora.get().is_RateAddress_Ready() && !Pandora.get().get_RateAddress().equals(null)) {
                    MenuItem item2 = menu.findItem(R.id.rate);
                    item2.setVisible(true);
                }
                if (Pandora.get().is_ShareAddress_Ready() && !Pandora.get().get_ShareAddress().equals(null)) {
                    MenuItem item3 = menu.findItem(R.id.share);
                    item3.setVisible(true);
                }


            }
        }, 1000);
        return true;
    }

    /**
     * apps opens Pandora's app list, share sends the share address as plain text through a
     * chooser, and rate opens the rate address with ACTION_VIEW. Every case falls through to
     * super, so the result returned is the base class's.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.apps:
                Pandora.get().displayAppList();
                break;
            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = Pandora.get().get_ShareAddress();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "من این برنامه را نصب کردم و لذت بردم...شما هم امتحان کنید..: ");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
                break;
            case R.id.rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Pandora.get().get_RateAddress())));
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
