/*
 * Pages horizontally through ActivityDetailsWord's static StructDetailsWords list with
 * AdapterDetalsword, starting at the "a" extra, which defaults to 0. It mirrors
 * ActivityDetailsWordRecycler except for the source list, and also shuts down the adapter's tts
 * engine on destroy.
 */
package com.fenralia.amozsh504.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.adapter.AdapterDetalsword;

public class ActivityDetailsWordRecyclerFav extends AppCompatActivity {
    public RecyclerView wordRecyceler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_word);


        wordRecyceler = findViewById(R.id.wordRecyceler);
        wordRecyceler.setHasFixedSize(true);

        AdapterDetalsword adapterDetalsword = new AdapterDetalsword(ActivityDetailsWord.StructDetailsWords);
        wordRecyceler.setAdapter(adapterDetalsword);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int pos = getIntent().getIntExtra("a", 0);
        // Requested before setLayoutManager, so the first layout opens at pos instead of the first
        // item.
        layoutManager.scrollToPosition(pos);
        wordRecyceler.setLayoutManager(layoutManager);

    }

    /**
     * Releases the adapter's speech engine before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        ((AdapterDetalsword) wordRecyceler.getAdapter()).tts.shutdown();
        super.onDestroy();
    }
}
