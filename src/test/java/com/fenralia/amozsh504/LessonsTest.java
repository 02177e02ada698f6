/*
 * Robolectric tests that start at the launcher and tap through to a lesson's word list and the
 * card screen, checking the database text each view shows. They also check speech, the star toggle
 * (including after scrolling), the Persian toggle and the lesson and word screens' menus, whose
 * items and animation depend on the system properties the Pandora stub reads.
 */
package com.fenralia.amozsh504;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.fenralia.amozsh504.activity.ActivityDetailsLesson;
import com.fenralia.amozsh504.activity.ActivityDetailsWord;
import com.fenralia.amozsh504.activity.ActivityDetailsWordRecycler;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.activity.flag;
import com.fenralia.amozsh504.adapter.AdapterDetalsword;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The launcher, a lesson's words, the word cards, speech, star, Persian meaning and the menu,
 * tapped through from the start.
 */
public class LessonsTest extends FromLauncher {

    @Test
    public void launcherListsTheLessons() {
        // The launcher's DISTINCT query gives one row per lesson in ascending order, so rows 0 to
        // 2 read 1 to 3.
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.recyclelesson)).getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("" + (i + 1), text(row(main, R.id.recyclelesson, i), R.id.lesson));
        }
    }

    @Test
    public void lessonListsItsWordsWithIdOneToTwelve() {
        assertTrue(new File(G.DIR_APP, "app.sqlite").exists());
        // An extra lesson-2 word with id 13 must not appear: the lesson screen is expected to list
        // only ids one to twelve, four of which are in lesson 2.
        G.database.execSQL("INSERT INTO words (id, lesson, word) VALUES (?, ?, ?)", new Object[]{13, 2, "extra"});

        ActivityDetailsLesson lesson = openLesson(2);
        assertEquals(2, G.selectedLesson);
        // Opening lesson 2 logs no middle splash; opening lesson 3 below does.
        assertFalse(pandoraLogged("displayMiddleSplash"));
        String[] words = {"oath", "vacant", "hardship", "gallant"};
        assertEquals(words.length, ((RecyclerView) lesson.findViewById(R.id.recycledetailslesson)).getAdapter().getItemCount());
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], text(row(lesson, R.id.recycledetailslesson, i), R.id.detailslesson));
        }

        openLesson(3);
        assertTrue(pandoraLogged("displayMiddleSplash"));
    }

    @Test
    public void wordOpensItsCard() {
        ActivityDetailsWordRecycler cards = openCard(2, 1);
        // The tapped position travels as extra "a", and the card at that position holds vacant.
        assertEquals(1, cards.getIntent().getIntExtra("a", -1));
        View card = row(cards, R.id.wordRecyceler, 1);
        assertEquals("vacant", text(card, R.id.words));
        assertEquals("/ˈveɪkənt/", text(card, R.id.pronunciation));
        assertEquals("empty; not in use", text(card, R.id.definationEng));
        assertEquals("There was one vacant seat on the bus.", text(card, R.id.examples));
        assertEquals("خالی", text(card, R.id.persindef));
    }

    @Test
    public void cardSpeaksWordExampleAndDefinition() {
        ActivityDetailsWordRecycler cards = openCard(1, 0);
        View card = row(cards, R.id.wordRecyceler, 0);
        // Each tap is expected to speak exactly the text of the view tapped, read back through the
        // adapter's tts field.
        AdapterDetalsword adapter = (AdapterDetalsword) cards.wordRecyceler.getAdapter();
        for (int id : new int[]{R.id.words, R.id.examples, R.id.definationEng}) {
            card.findViewById(id).performClick();
            assertEquals(text(card, id), shadowOf(adapter.tts).getLastSpokenText());
        }
    }

    @Test
    public void cardStarTogglesStared() {
        ActivityDetailsLesson lesson = openLesson(3);
        // Row 2 of lesson 3 is bachelor, which starts unstarred.
        row(lesson, R.id.recycledetailslesson, 2).performClick();
        View card = row(next(ActivityDetailsWordRecycler.class), R.id.wordRecyceler, 2);
        assertEquals(R.drawable.btn_fave, icon(card));
        card.findViewById(R.id.imgfav).performClick();
        assertEquals(1, stared("bachelor"));
        assertEquals(R.drawable.btn_faved, icon(card));
        // Starring leaves the lesson list at four words; the second tap opens a new card screen,
        // which reads the star back from the database.
        assertEquals(4, lesson.recycledetailslesson.getAdapter().getItemCount());

        row(lesson, R.id.recycledetailslesson, 2).performClick();
        card = row(next(ActivityDetailsWordRecycler.class), R.id.wordRecyceler, 2);
        assertEquals(R.drawable.btn_faved, icon(card));
        card.findViewById(R.id.imgfav).performClick();
        assertEquals(0, stared("bachelor"));
        assertEquals(R.drawable.btn_fave, icon(card));
    }

    @Test
    public void cardStarFollowsItsOwnWordAfterScrolling() {
        star("vacant");
        ActivityDetailsWordRecycler cards = openCard(2, 1);
        // Scrolling to 2 and back to 1, idling the looper after each so layout runs, makes the
        // list bind position 1 again, possibly into a recycled view; its star must still follow
        // vacant.
        for (int position : new int[]{2, 1}) {
            cards.wordRecyceler.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View card = row(cards, R.id.wordRecyceler, 1);
        assertEquals(R.drawable.btn_faved, icon(card));
        card.findViewById(R.id.imgfav).performClick();
        assertEquals(0, stared("vacant"));
        assertEquals(R.drawable.btn_fave, icon(card));
    }

    @Test
    public void cardArrowHidesAndShowsPersian() {
        View card = row(openCard(1, 3), R.id.wordRecyceler, 3);
        // showpersindef is the arrow; its first tap hides the Persian meaning with ">" and the
        // second restores it with "^".
        card.findViewById(R.id.showpersindef).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.persindef).getVisibility());
        assertEquals(">", text(card, R.id.guide));
        card.findViewById(R.id.showpersindef).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.persindef).getVisibility());
        assertEquals("^", text(card, R.id.guide));
    }

    @Test
    public void menuItemsStayHiddenWithoutPandora() {
        // With no pandora property set, every is_..._Ready call in the stub returns false, and the
        // apps, share and rate items are expected to stay hidden.
        Menu menu = menu(openLesson(1));
        for (int id : new int[]{R.id.apps, R.id.share, R.id.rate}) {
            assertFalse(menu.findItem(id).isVisible());
        }
    }

    @Test
    public void menuShowsAndActsOnWhatPandoraReports() {
        // applist, share and rate are set but spacialApplist is not, so the apps item shows but
        // its icon does not animate.
        System.setProperty("pandora.applist", "true");
        System.setProperty("pandora.share", "https://share.example/app");
        System.setProperty("pandora.rate", "market://details?id=com.fenralia.amozsh504");
        star("keen");
        ActivityDetailsLesson lesson = openLesson(1);
        ActivityDetailsWord word = openFavourite(0);

        // The lesson screen and the word screen must behave alike.
        for (Activity screen : new Activity[]{lesson, word}) {
            Menu menu = menu(screen);
            for (int id : new int[]{R.id.apps, R.id.share, R.id.rate}) {
                assertTrue(menu.findItem(id).isVisible());
            }
            assertFalse(((Animatable) menu.findItem(R.id.apps).getIcon()).isRunning());

            // Clearing the log first makes pandoraLogged see only this tap's displayAppList.
            ShadowLog.clear();
            menu.performIdentifierAction(R.id.apps, 0);
            assertTrue(pandoraLogged("displayAppList"));

            menu.performIdentifierAction(R.id.share, 0);
            // Share is wrapped in a chooser whose inner ACTION_SEND carries the stub's share
            // address as text and a fixed Persian subject.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("https://share.example/app", share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("من این برنامه را نصب کردم و لذت بردم...شما هم امتحان کنید..: ",
                    share.getStringExtra(Intent.EXTRA_SUBJECT));

            menu.performIdentifierAction(R.id.rate, 0);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals("market://details?id=com.fenralia.amozsh504", rate.getDataString());
            // Nothing further was queued after the share chooser and the rating view.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void lessonMenuAnimatesAppsOnlyAfterWordScreenBack() {
        System.setProperty("pandora.applist", "true");
        System.setProperty("pandora.spacialApplist", "true");
        star("oath");
        // Even with spacialApplist true, the first lesson screen does not animate, since
        // flag.flagg is still false from FromLauncher's reset.
        assertFalse(((Animatable) menu(openLesson(2)).findItem(R.id.apps).getIcon()).isRunning());

        ActivityDetailsWord word = openFavourite(0);
        // The word screen animates its apps icon at once, and its back press sets flag.flagg.
        assertTrue(((Animatable) menu(word).findItem(R.id.apps).getIcon()).isRunning());
        word.onBackPressed();
        assertTrue(flag.flagg);

        // A lesson screen opened after that back press now animates.
        assertTrue(((Animatable) menu(openLesson(2)).findItem(R.id.apps).getIcon()).isRunning());
    }
}
