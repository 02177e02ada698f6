/*
 * Base for the screen tests: before each test it resets shared static state and builds the
 * launcher through create, start and resume, which copies and opens the database. The helpers tap
 * a row or button, take the intent that tap recorded and build the target screen from it, so
 * extras arrive as on a device. Database helpers read and write the stared column directly.
 */
package com.fenralia.amozsh504;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenralia.amozsh504.activity.ActivityDetailsLesson;
import com.fenralia.amozsh504.activity.ActivityDetailsWord;
import com.fenralia.amozsh504.activity.ActivityDetailsWordRecycler;
import com.fenralia.amozsh504.activity.ActivityFav;
import com.fenralia.amozsh504.activity.ActivityMain;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.activity.flag;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Starts each test at the launcher, as the app starts, with the helpers that tap through it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FromLauncher {

    /**
     * System properties outlive a single test in the JVM, so every one the Pandora stub reads is
     * listed here for clearing after each test.
     */
    static final String[] PANDORA = {"pandora.applist", "pandora.spacialApplist", "pandora.share", "pandora.rate"};

    ActivityMain main;

    @Before
    public void start() {
        flag.flagg = false;
        ActivityDetailsWord.StructDetailsWords.clear();
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
    }

    @After
    public void clearPandora() {
        for (String name : PANDORA) {
            System.clearProperty(name);
        }
    }

    /**
     * getNextStartedActivity takes the recorded intent off the queue, so two calls give two
     * different screens; the class check fails the test if the tap launched something else.
     */
    static <T extends Activity> ActivityController<T> started(Class<T> type) {
        Intent intent = shadowOf(G.Currentactivity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Class<T> type) {
        return started(type).get();
    }

    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        // findViewByPosition gives null for a position that is not laid out, so a far-off row must
        // be scrolled into view first.
        return recycler.getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int icon(View parent) {
        // Returns the resource id the drawable was created from, to compare with
        // R.drawable.btn_fave or btn_faved.
        return shadowOf(((ImageView) parent.findViewById(R.id.imgfav)).getDrawable()).getCreatedFromResId();
    }

    static void star(String word) {
        G.database.execSQL("UPDATE words SET stared=1 WHERE word=?", new Object[]{word});
    }

    /**
     * Reads the first column of the first row; a word not in the table makes longForQuery throw.
     */
    static long stared(String word) {
        return DatabaseUtils.longForQuery(G.database, "SELECT stared FROM words WHERE word=?", new String[]{word});
    }

    static boolean pandoraLogged(String message) {
        return ShadowLog.getLogsForTag("Pandora").stream().anyMatch(log -> log.msg.equals(message));
    }

    ActivityDetailsLesson openLesson(int lesson) {
        // Lessons are listed from 1 upwards, so lesson 2 sits at row 1.
        row(main, R.id.recyclelesson, lesson - 1).performClick();
        return next(ActivityDetailsLesson.class);
    }

    ActivityDetailsWordRecycler openCard(int lesson, int position) {
        row(openLesson(lesson), R.id.recycledetailslesson, position).performClick();
        return next(ActivityDetailsWordRecycler.class);
    }

    ActivityFav openFavourites() {
        main.findViewById(R.id.btnfav).performClick();
        return next(ActivityFav.class);
    }

    ActivityDetailsWord openFavourite(int position) {
        row(openFavourites(), R.id.recyclefav, position).performClick();
        return next(ActivityDetailsWord.class);
    }

    /** Lets the menu be built, then runs its reveal a second later. */
    static Menu menu(Activity activity) {
        // Two seconds of fake time runs everything posted within it; the field named menu is read
        // by reflection, so renaming it in the screens breaks this helper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ReflectionHelpers.getField(activity, "menu");
    }
}
