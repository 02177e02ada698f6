/*
 * Shows every word whose stared column is 1 in a vertical list, keeping the list and its adapter
 * in static fields so refresh can be called without an instance. onCreate builds the adapter first
 * and only then calls refresh, which clears the list, refills it from G.database and notifies the
 * adapter. G.database must already have been opened by ActivityMain.
 */
package com.fenralia.amozsh504.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.adapter.AdapterFav;
import com.fenralia.amozsh504.util.StructDetailsLesson;

import java.util.ArrayList;

/**
 * Lists the starred words. A tap opens ActivityDetailsWord for that word.
 */
public class ActivityFav extends AppCompatActivity {

    public static ArrayList<StructDetailsLesson> structFavs = new ArrayList<>();
    public static AdapterFav adapterFav;
    public RecyclerView recyclefav;

    @Override
    protected void onResume() {
        super.onResume();
        // started() in the tests reads the next launched intent through G.Currentactivity, so each
        // screen records itself here when it comes to the front.
        G.Currentactivity = ActivityFav.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav);

        recyclefav = findViewById(R.id.recyclefav);
        recyclefav.setLayoutManager(new LinearLayoutManager(this));
        adapterFav = new AdapterFav(structFavs);
        recyclefav.setAdapter(adapterFav);
        refresh();
    }

    /**
     * Reads the starred words again and shows them.
     */
    public static void refresh() {
        structFavs.clear();
        Cursor cursor = G.database.rawQuery("SELECT word FROM words WHERE stared=?", new String[]{"1"});
        while (cursor.moveToNext()) {
            StructDetailsLesson fav = new StructDetailsLesson();
            fav.wordlesson = cursor.getString(0);
            structFavs.add(fav);
        }
        cursor.close();
        adapterFav.notifyDataSetChanged();
    }
}
