/*
 * Shows a lesson's words as full-screen cards with word, pronunciation, English definition,
 * example and a collapsible Persian meaning, and reads the word, example or definition aloud on a
 * tap. One TextToSpeech engine per adapter serves every card through convertTextToSpeech. The star
 * icon shows and toggles StructDetailsLesson.stared, keeping the object and the matching words
 * table row in step. imgFlag and isvisibletxt are single fields shared by all cards, so they hold
 * whatever the last bind or tap left in them.
 */
package com.fenralia.amozsh504.adapter;

import android.speech.tts.TextToSpeech;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.util.MyTextView;
import com.fenralia.amozsh504.util.StructDetailsLesson;

import java.util.ArrayList;
import java.util.Locale;

public class AdapterDetalsword extends RecyclerView.Adapter<AdapterDetalsword.ViewHolder> {
    public ArrayList<StructDetailsLesson> detailsWords;
    public boolean isvisibletxt;
    public boolean imgFlag = false;
    /**
     * onInit sets US English only when status is SUCCESS; a missing or unsupported locale is only
     * logged, and convertTextToSpeech checks neither outcome before calling speak.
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


    public AdapterDetalsword(ArrayList<StructDetailsLesson> detailslessons) {
        detailsWords = detailslessons;
    }

    @Override
    public int getItemCount() {
        return detailsWords.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activitydetailsword, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final StructDetailsLesson details = detailsWords.get(position);
         holder.words.setText(details.wordlesson);
        holder.examples.setText(details.example);
        holder.definationEng.setText(details.endef);
        holder.persianmeans.setText(details.perdef);
        // Holders are recycled, so without this reset a card collapsed at one position would stay
        // collapsed when it is reused for another word.
        holder.persianmeans.setVisibility(View.VISIBLE);
        holder.guide.setText("^");
        holder.pronunciation.setText(details.pronunciate);

holder.definationEng.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        go(holder);
    }
});
        // stared 0 picks the empty icon and 1 the filled one; any other value leaves imgFlag as
        // the previous bind set it, because the field is shared across cards.
        if (details.stared==0)
        {imgFlag=false;
        }
        if (details.stared==1){

            imgFlag = true;
        }




        if (!imgFlag) {
            holder.imgfav.setImageResource(R.drawable.btn_fave);

        } else {
            holder.imgfav.setImageResource(R.drawable.btn_faved);
        }
        // The tap flips this word's stared value and the icon, then writes 1 or 0 to the words
        // row that matches this word. The word goes in as a bound argument, so quotes in it need
        // no escaping.
        holder.imgfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any stared value other than 1 counts as unstarred here and becomes 1. Setting
                // details.stared as well as the table keeps the icon right when this card is
                // rebound after scrolling, since bind reads stared from the object, not from the
                // database.
                if (details.stared != 1) {
                    holder.imgfav.setImageResource(R.drawable.btn_faved);
                    imgFlag = true;
                    G.database.execSQL("UPDATE words SET stared=1 WHERE word=?", new Object[]{details.wordlesson});
                    details.stared=1;
                } else {
                    holder.imgfav.setImageResource(R.drawable.btn_fave);
                    imgFlag = false;
                    details.stared=0;

                    G.database.execSQL("UPDATE words SET stared=0 WHERE word=?", new Object[]{details.wordlesson});
                }
            }
        });
        holder.words.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gowords(holder);
            }
        });
        holder.examples.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goexamples(holder);
            }
        });
        holder.showpersiandef.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap hides the Persian meaning and shows ">". Each card follows its own
                // meaning's visibility, which each bind shows again.
                if (holder.persianmeans.getVisibility() == View.GONE) {
                    holder.persianmeans.setVisibility(View.VISIBLE);
                    holder.guide.setText("^");
                    isvisibletxt = false;
                } else {
                    holder.persianmeans.setVisibility(View.GONE);
                    holder.guide.setText(">");
                    isvisibletxt = true;
                }
            }
        });
    }

    /**
     * goexamples, gowords and go read the text back from the view rather than from details, so
     * they speak what the card currently shows; the three differ only in which view they read.
     */
    private void goexamples(ViewHolder holder) {
        String examplestts = holder.examples.getText().toString();
        convertTextToSpeech(examplestts);
    }

    private void gowords(ViewHolder holder) {
        String wordstts = holder.words.getText().toString();
        convertTextToSpeech(wordstts);
    }

    private void go(ViewHolder holder) {
        String speechtts = holder.definationEng.getText().toString();
        convertTextToSpeech(speechtts);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyTextView words, examples, pronunciation, persianmeans, guide, definationEng;

        public ImageView imgfav;
        public LinearLayout showpersiandef;
        public CardView linerroot;

        /**
         * Runs once per holder from the constructor, so the view lookups and the size computation
         * happen at creation, not on every bind.
         */
        public void initview(View v) {
            words = v.findViewById(R.id.words);
            persianmeans = v.findViewById(R.id.persindef);
            pronunciation = v.findViewById(R.id.pronunciation);
            definationEng = v.findViewById(R.id.definationEng);
            examples = v.findViewById(R.id.examples);
            guide = v.findViewById(R.id.guide);
            imgfav = v.findViewById(R.id.imgfav);
            showpersiandef = v.findViewById(R.id.showpersindef);
            linerroot = v.findViewById(R.id.linerroot);

            // each card takes the full screen size
            DisplayMetrics displayMetrics=G.context.getResources().getDisplayMetrics();
            // widthPixels and heightPixels give the display size in pixels at the time the holder
            // is created, so holders made before a rotation keep the old size.
            int width=displayMetrics.widthPixels;
            int height=displayMetrics.heightPixels;
            LinearLayout.LayoutParams par= new LinearLayout.LayoutParams(width,height);
            linerroot.setLayoutParams(par);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            initview(itemView);

        }

    }

    /**
     * Null or empty text is skipped. QUEUE_FLUSH drops whatever is being spoken or queued, so a
     * new tap cuts off the previous utterance instead of waiting behind it.
     */
    void convertTextToSpeech(String speechtts) {
        if (speechtts != null && !"".equalsIgnoreCase(speechtts)) {
            Log.i("logspk", speechtts);

            tts.speak(speechtts, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

}
