/*
 * Robolectric tests that star words, either through the word cards or straight in the database,
 * then walk from the launcher into the favourites list and the screens it opens. They check the
 * list's rows, the details screen's text, speech and Persian toggle, un-starring, and the
 * favourite cards built from an intent. Each test starts from FromLauncher's fresh launcher.
 */
package com.fenralia.amozsh504;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.amozsh504.activity.ActivityDetailsWord;
import com.fenralia.amozsh504.activity.ActivityDetailsWordRecyclerFav;
import com.fenralia.amozsh504.activity.ActivityFav;
import com.fenralia.amozsh504.activity.G;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The favourites list, a favourite's details with its speech and Persian meaning, un-starring it,
 * and the favourite cards.
 */
public class FavouritesTest extends FromLauncher {

    /**
     * Counts the adapter's items, not laid-out rows, so words beyond the screen still count.
     */
    static int count(ActivityFav fav) {
        return ((RecyclerView) fav.findViewById(R.id.recyclefav)).getAdapter().getItemCount();
    }

    @Test
    public void favouritesListTheWordsStarredOnCards() {
        // No word is starred at the start, and every openFavourites builds a new ActivityFav whose
        // onCreate re-queries the database.
        assertEquals(0, count(openFavourites()));
        row(openCard(1, 1), R.id.wordRecyceler, 1).findViewById(R.id.imgfav).performClick();
        row(openCard(3, 0), R.id.wordRecyceler, 0).findViewById(R.id.imgfav).performClick();

        ActivityFav fav = openFavourites();
        assertEquals(2, count(fav));
        // ActivityFav's query has no ORDER BY, so keen before data is the table's row order, not
        // the order of starring.
        assertEquals("keen", text(row(fav, R.id.recyclefav, 0), R.id.detailslesson));
        assertEquals("data", text(row(fav, R.id.recyclefav, 1), R.id.detailslesson));
    }

    @Test
    public void favouriteShowsSpeaksAndFoldsItsWord() {
        // star writes to the database directly; the favourites screen sees it because it
        // re-queries when created.
        star("gallant");
        ActivityDetailsWord word = openFavourite(0);
        View root = word.findViewById(R.id.linerroot);
        assertEquals("gallant", G.selectedword);
        assertEquals("gallant", text(root, R.id.words));
        assertEquals("/ˈɡælənt/", text(root, R.id.pronunciation));
        assertEquals("brave and kind", text(root, R.id.definationEng));
        assertEquals("A gallant stranger helped her carry the boxes.", text(root, R.id.examples));
        assertEquals("دلیر", text(root, R.id.persindef));

        word.pronunciation.performClick();
        assertEquals("/ˈɡælənt/", shadowOf(word.tts).getLastSpokenText());
        word.definationEng.performClick();
        assertEquals("brave and kind", shadowOf(word.tts).getLastSpokenText());

        // The arrow flips the Persian meaning: the first tap hides it and shows ">", the second
        // shows it again with "^".
        word.showpersiandef.performClick();
        assertEquals(View.GONE, word.persianmeans.getVisibility());
        assertEquals(">", text(root, R.id.guide));
        word.showpersiandef.performClick();
        assertEquals(View.VISIBLE, word.persianmeans.getVisibility());
        assertEquals("^", text(root, R.id.guide));
    }

    @Test
    public void unStarDropsTheWordAndCloses() {
        star("jealous");
        star("hardship");
        row(openFavourites(), R.id.recyclefav, 0).performClick();
        // started is used instead of next to keep the controller, so the screen can be driven to
        // destroy later.
        ActivityController<ActivityDetailsWord> screen = started(ActivityDetailsWord.class);
        ActivityDetailsWord word = screen.get();
        View root = word.findViewById(R.id.linerroot);
        assertEquals(R.drawable.btn_faved, icon(root));

        word.imgfav.performClick();
        assertEquals(R.drawable.btn_fave, icon(root));
        assertEquals(0, stared("jealous"));
        assertEquals(1, stared("hardship"));
        // Un-starring also refreshed ActivityFav's static list and adapter, so jealous is gone
        // while hardship stays.
        assertEquals(1, ActivityFav.structFavs.size());
        assertEquals("hardship", ActivityFav.structFavs.get(0).wordlesson);
        assertEquals(1, ActivityFav.adapterFav.getItemCount());
        assertTrue(word.isFinishing());
        // The text-to-speech engine is checked after pause, stop and destroy have run.
        screen.pause().stop().destroy();
        assertTrue(shadowOf(word.tts).isShutdown());
    }

    @Test
    public void favouriteCardsShowAndStarTheWordAtExtraA() {
        star("abandon");
        star("qualify");
        openFavourite(0);
        openFavourite(1);
        // Built straight from a hand-made intent rather than by a tap, so extra "a" of 1 is set
        // here and row 1 is expected to hold qualify.
        Intent intent = new Intent(main, ActivityDetailsWordRecyclerFav.class).putExtra("a", 1);
        ActivityDetailsWordRecyclerFav cards = Robolectric.buildActivity(ActivityDetailsWordRecyclerFav.class, intent).setup().get();

        View card = row(cards, R.id.wordRecyceler, 1);
        assertEquals("qualify", text(card, R.id.words));
        assertEquals("واجد شرایط شدن", text(card, R.id.persindef));
        card.findViewById(R.id.imgfav).performClick();
        assertEquals(0, stared("qualify"));
        assertEquals(1, stared("abandon"));
    }
}
