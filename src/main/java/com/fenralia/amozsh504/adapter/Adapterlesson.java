/*
 * Lists lesson numbers in a RecyclerView, one row per StructLesson. Each row's root layout is
 * tagged with its lesson number. A tap starts ActivityDetailsLesson from G.Currentactivity, then
 * copies the tag into G.selectedLesson, and for lesson 3 also calls
 * Pandora.get().displayMiddleSplash(). The lesson number is not put into the Intent.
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
import com.fenralia.amozsh504.activity.ActivityDetailsLesson;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.util.MyTextView;
import com.fenralia.amozsh504.util.StructLesson;
import com.pandora.Pandora;

import java.util.ArrayList;

public class Adapterlesson extends RecyclerView.Adapter<Adapterlesson.ViewHolder> {

    public ArrayList<StructLesson> lessons;

    public Adapterlesson(ArrayList<StructLesson> lessons) {
        this.lessons = lessons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lesson, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StructLesson structLesson = lessons.get(position);

        // Concatenating with "" selects the String overload of setText; passing the number alone
        // would pick setText(int), which treats it as a string resource id.
        holder.lesson.setText("" + structLesson.lesson);

        holder.linearRootlesson.setTag(structLesson.lesson);
        holder.linearRootlesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(G.Currentactivity, ActivityDetailsLesson.class);
                G.Currentactivity.startActivity(intent);

                // The cast matches the boxed lesson number stored as the tag at bind time; a tag
                // of any other type would throw ClassCastException here.
                G.selectedLesson = (Integer) v.getTag();
                Log.i("dfsfsd", G.selectedLesson + "");
                if (G.selectedLesson == 3)
                {
                    Pandora.get().displayMiddleSplash();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyTextView lesson;
        public LinearLayout linearRootlesson;


        public ViewHolder(View itemView) {
            super(itemView);

            lesson = itemView.findViewById(R.id.lesson);
            linearRootlesson = itemView.findViewById(R.id.linearRootlesson);
        }
    }
}
