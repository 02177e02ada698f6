/*
 * Lists a lesson's words in a RecyclerView, one text row per StructDetailsLesson showing its
 * wordlesson. Each row's root layout carries its adapter position as a tag. A tap copies that
 * position into G.selectedposition and also sends it as the int extra "a" when
 * ActivityDetailsWordRecycler is started from G.Currentactivity. The adapter keeps the caller's
 * list by reference, so whoever changes structDetailsLessons must also notify the adapter.
 */
package com.fenralia.amozsh504.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenralia.amozsh504.R;
import com.fenralia.amozsh504.activity.ActivityDetailsWordRecycler;
import com.fenralia.amozsh504.activity.G;
import com.fenralia.amozsh504.util.MyTextView;
import com.fenralia.amozsh504.util.StructDetailsLesson;

import java.util.ArrayList;

public class AdapterDetailsLesson extends RecyclerView.Adapter<AdapterDetailsLesson.ViewHolder> {

    public ArrayList<StructDetailsLesson> structDetailsLessons;

    public AdapterDetailsLesson(ArrayList<StructDetailsLesson> structDetailsLessons) {
        this.structDetailsLessons = structDetailsLessons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout parameters be resolved against the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_detailslesson, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final StructDetailsLesson detailsLesson = structDetailsLessons.get(position);
        holder.detailslesson.setText(detailsLesson.wordlesson);

        // تنظیم تگ موقعیت برای استفاده در کلیک
        holder.linearRootdetailslesson.setTag(position);

        // تنظیم listener برای کلیک
        holder.linearRootdetailslesson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ایجاد Intent برای باز کردن ActivityDetailsWordRecycler
                Intent intent = new Intent(G.Currentactivity, ActivityDetailsWordRecycler.class);
                // ارسال موقعیت مورد کلیک شده به ActivityDetailsWordRecycler
                G.selectedposition = (int) v.getTag();
                intent.putExtra("a", G.selectedposition);
                // شروع Activity
                G.Currentactivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return structDetailsLessons.size();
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
}
