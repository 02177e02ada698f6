/*
 * Opens the shared database on launch, copying it from the assets only when no file exists yet in
 * the app's files directory, so stars and other writes survive later starts. It then lists each
 * distinct lesson number once, in ascending order, and wires the favourites button. G.database is
 * left open for every later screen.
 */
package com.fenralia.amozsh504.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.adapter.Adapterlesson;
import com.fenralia.amozsh504.util.StructLesson;

import java.util.ArrayList;

/**
 * The launcher: lists the lessons of the words table and opens the favourites.
 */
public class ActivityMain extends AppCompatActivity {

    public RecyclerView recyclelesson;

    @Override
    protected void onResume() {
        super.onResume();
        G.Currentactivity = ActivityMain.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // copy_db logs and swallows an IOException, so after a failed copy openOrCreateDatabase
        // below may open an empty new file.
        if (!new java.io.File(G.DIR_APP + "/app.sqlite").exists()) {
            G.copy_db();
        }
        G.database = SQLiteDatabase.openOrCreateDatabase(G.DIR_APP + "/app.sqlite", null);

        ArrayList<StructLesson> lessons = new ArrayList<>();
        // With lessons 1, 2 and 3 in the table this yields three rows, 1 to 3, however many words
        // each lesson holds.
        Cursor cursor = G.database.rawQuery("SELECT DISTINCT lesson FROM words ORDER BY lesson", null);
        while (cursor.moveToNext()) {
            StructLesson structLesson = new StructLesson();
            structLesson.lesson = cursor.getInt(0);
            lessons.add(structLesson);
        }
        cursor.close();

        recyclelesson = findViewById(R.id.recyclelesson);
        recyclelesson.setLayoutManager(new LinearLayoutManager(this));
        recyclelesson.setAdapter(new Adapterlesson(lessons));

        findViewById(R.id.btnfav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMain.this, ActivityFav.class));
            }
        });
    }
}
