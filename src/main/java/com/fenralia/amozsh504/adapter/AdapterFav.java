/*
 * Lists favourite words using the same row layout and view ids as the lesson word list, one
 * StructDetailsLesson per row. A tap stores the row's word in G.selectedword and starts
 * ActivityDetailsWord from G.Currentactivity; the Intent carries no extras, so the chosen word
 * reaches that activity only through G.selectedword. The adapter keeps the caller's list by
 * reference without copying it, so changes to it need a notify call to show.
 */
package com.fenralia.amozsh504.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.activity.ActivityDetailsWord;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.util.MyTextView;
import com.fenralia.amozsh504.util.StructDetailsLesson;

import java.util.ArrayList;

public class AdapterFav extends RecyclerView.Adapter<AdapterFav.ViewHolder> {
    public ArrayList<StructDetailsLesson> structDetailsLessons;

    public AdapterFav(ArrayList<StructDetailsLesson> structDetailsLessons) {
        this.structDetailsLessons = structDetailsLessons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detailslesson, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        final StructDetailsLesson details = structDetailsLessons.get(i);

        holder.detailslesson.setText(details.wordlesson);
        Log.e("eliiii",details.wordlesson);
        holder.linearRootdetailslesson.setTag(i);
        holder.linearRootdetailslesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(G.Currentactivity, ActivityDetailsWord.class);
                // The word comes from details captured at bind time; each bind installs a fresh
                // listener, so a recycled holder sends the word it shows now.
                G.selectedword=details.wordlesson;
                G.Currentactivity.startActivity(intent);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyTextView detailslesson;
        public LinearLayout linearRootdetailslesson;

        public ViewHolder(View itemView) {
            super(itemView);
            detailslesson = itemView.findViewById(R.id.detailslesson);
            linearRootdetailslesson = itemView.findViewById(R.id.linearRootdetailslesson);

        }
    }

    @Override
    public int getItemCount() {
        return structDetailsLessons.size();
    }
}
