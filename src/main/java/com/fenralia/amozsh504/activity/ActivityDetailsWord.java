/*
 * Shows one word, G.selectedword, read from G.database: its text, pronunciation, English
 * definition, examples and Persian meaning. It expects G.database to be open already, because
 * readfromdb queries it without opening it. Tapping the pronunciation or the definition reads it
 * aloud through a US-English TextToSpeech engine, and the Persian row hides or shows the Persian
 * meaning. The star button un-stars the word both in the table and in ActivityDetailsLesson's
 * shared list, calls ActivityFav.refresh and then finishes G.Currentactivity.
 */
package com.fenralia.amozsh504.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.util.MyTextView;
import com.fenralia.amozsh504.util.StructDetailsLesson;
import com.pandora.Pandora;

import java.util.ArrayList;
import java.util.Locale;

public class ActivityDetailsWord extends AppCompatActivity implements View.OnClickListener {

    /**
     * Rows for the selected word, appended by readfromdb; ActivityDetailsWordRecyclerFav pages
     * through this same static list.
     */
    public static ArrayList<StructDetailsLesson> StructDetailsWords = new ArrayList<>();
    public MyTextView guide;
    public ImageView imgfav;
    public MyTextView words;
    public MyTextView definationEng;
    public MyTextView examples;
    public MyTextView pronunciation;
    public MyTextView persianmeans;
    public LinearLayout showpersiandef;
    /**
     * Starts false, so the first tap on the Persian row takes the else branch: it hides the
     * meaning, shows ">" and sets this to true. The next tap shows the meaning again with "^".
     */
    public boolean isvisibletxt;

    /**
     * Created during field initialisation, before onCreate, and built with G.context rather than
     * this activity. The language is set to US English only after the engine reports SUCCESS, and
     * a missing or unsupported language is only logged. The engine is shut down in onDestroy.
     */
    public TextToSpeech tts = new TextToSpeech(G.context, new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                int result = tts.setLanguage(Locale.US);
                if (result == TextToSpeech.LANG_MISSING_DATA
                        || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("error", "This Language is not supported");
                }
            }
        }
    });
    private Menu menu;
    public boolean imgFlag = false;
    @Override
    protected void onResume() {
        super.onResume();
        // The star handler finishes G.Currentactivity, which is this screen because this runs
        // whenever it comes to the front.
        G.Currentactivity = ActivityDetailsWord.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitydetailsword);

        // Order matters: the views must be bound before listeners are attached and before
        // assignTocomponent writes into them, and rows must be read before they are displayed.
        intitview();
        setOnclick();
        readfromdb();
        assignTocomponent();

        // The icon is always set to the starred image here, without reading the row's stared
        // value; a tap only un-stars the word.
        imgfav.setImageResource(R.drawable.btn_faved);
        imgfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgfav.setImageResource(R.drawable.btn_fave);
                // Resets stared on every in-memory lesson row with the same word, so screens built
                // on that static list see the change without querying again.
                for (StructDetailsLesson detailsLesson : ActivityDetailsLesson.structDetailsLessons) {
                    if (G.selectedword.equals(detailsLesson.wordlesson)) {
                        detailsLesson.stared = 0;
                    }
                }
                // Saves the un-star for all rows with this word; refresh is called after the write
                // so it runs against the updated table.
                G.database.execSQL("UPDATE words SET stared=0 WHERE word=? ", new Object[]{String.valueOf(G.selectedword)});
                ActivityFav.refresh();

                G.Currentactivity.finish();

            }
        });
    }


    /**
     * Must run first in onCreate, because every other method reads these fields.
     */
    public void intitview() {
        words = findViewById(R.id.words);
        persianmeans = findViewById(R.id.persindef);

        pronunciation = findViewById(R.id.pronunciation);
        definationEng = findViewById(R.id.definationEng);
        examples = findViewById(R.id.examples);
        guide = findViewById(R.id.guide);
        imgfav = findViewById(R.id.imgfav);

        showpersiandef = findViewById(R.id.showpersindef);


    }

    /**
     * Uses a bound parameter for the word, and all matching rows are added, one
     * StructDetailsLesson each.
     */
    public void readfromdb() {
        Cursor cursor = G.database.rawQuery("SELECT * FROM words where word=?  ", new String[]{String.valueOf(G.selectedword)});
        while (cursor.moveToNext()) {
            StructDetailsLesson detailsWord = new StructDetailsLesson();
            detailsWord.wordlesson = cursor.getString(cursor.getColumnIndex("word"));
            detailsWord.endef = cursor.getString(cursor.getColumnIndex("definition"));
            detailsWord.perdef = cursor.getString(cursor.getColumnIndex("persian"));
            detailsWord.example = cursor.getString(cursor.getColumnIndex("examples"));
            detailsWord.pronunciate = cursor.getString(cursor.getColumnIndex("pronunciation"));
            detailsWord.stared = cursor.getInt(cursor.getColumnIndex("stared"));
            detailsWord.view = cursor.getInt(cursor.getColumnIndex("viewd"));
            StructDetailsWords.add(detailsWord);

        }
        cursor.close();
    }


    /**
     * Each loop pass overwrites the same four views, so the last row in the list is what stays on
     * screen. For example, with two rows the second row's texts win. An empty list leaves the
     * views as the layout set them.
     */
    public void assignTocomponent() {
        words.setText(G.selectedword);

        for (int i = 0; i < StructDetailsWords.size(); i++) {
            pronunciation.setText(StructDetailsWords.get(i).pronunciate);
            definationEng.setText(StructDetailsWords.get(i).endef);
            persianmeans.setText(StructDetailsWords.get(i).perdef);
            examples.setText(StructDetailsWords.get(i).example);
        }
    }

    /**
     * Sends taps on the Persian row, the pronunciation and the English definition to onClick
     * below.
     */
    public void setOnclick() {
        showpersiandef.setOnClickListener(this);
        pronunciation.setOnClickListener(this);
        definationEng.setOnClickListener(this);

    }

    /**
     * Skips null or empty text. QUEUE_FLUSH drops anything still being spoken, so the latest tap
     * is heard at once.
     */
    void convertTextToSpeech(String s) {

        if (null != s && !"".equalsIgnoreCase(s)) {
            Log.i("logspk", s);
            tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        }

    }

    /**
     * Chooses the action from the tapped view's id: speak its text, or toggle the Persian meaning.
     */
    @Override
    public void onClick(View v) {

        int item_id = v.getId();

        switch (item_id) {
            case R.id.words:
                convertTextToSpeech(G.selectedword);
                break;
            case R.id.pronunciation:
                convertTextToSpeech(pronunciation.getText().toString());
                break;
            case R.id.definationEng:
                convertTextToSpeech(definationEng.getText().toString());
                break;
            case R.id.showpersindef:
                if (isvisibletxt) {
                    persianmeans.setVisibility(View.VISIBLE);
                    guide.setText("^");
                    isvisibletxt = false;
                } else {
                    persianmeans.setVisibility(View.GONE);
                    guide.setText(">");
                    isvisibletxt = true;
                }
                break;
            case R.id.examples:
                convertTextToSpeech(examples.getText().toString());
                break;
        }
    }


    /**
     * Same delayed visibility logic as ActivityDetailsLesson, except that animated icons start
     * without checking flag.flagg, whenever the special app list is ready and set.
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
                    if (  Pandora.get().is_SpacialApplist_Ready()&& Pandora.get().get_spacialApplist()) {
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

    /**
     * Releases the speech engine before the activity is torn down, so the engine is not kept after
     * the screen ends.
     */
    @Override
    protected void onDestroy() {
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Sets flag.flagg before going back; ActivityDetailsLesson's menu checks it before
        // starting animated icons.
        flag.flagg = true;
        super.onBackPressed();
    }
}
