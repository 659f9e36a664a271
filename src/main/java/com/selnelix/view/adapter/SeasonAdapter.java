/*
 * Holds one selected season index and draws each title of the list as a plain TextView row, bold
 * when it is the selected one. setSelectedPosition rebinds just the old and new rows. A row tap
 * both moves the selection and passes the tapped index to the listener, so an index in the title
 * list is also the index the listener gets.
 */
package com.selnelix.view.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The season list of the tablet series page: one row per season title, the selected one in
 * bold; a tap selects a season and asks the listener to scroll the episodes to it.
 */
public class SeasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<String> seasonTitles;
    private final SeasonSelectListener listener;
    /**
     * Starts at 0, so the first row is bold before any call.
     */
    private int selectedPosition;

    public SeasonAdapter(Context context, List<String> seasonTitles, SeasonSelectListener listener) {
        this.context = context;
        this.seasonTitles = seasonTitles;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        if (position != selectedPosition) {
            int previous = selectedPosition;
            selectedPosition = position;
            // Both rows rebind so the bold moves: going from 0 to 2, row 0 turns normal and row 2
            // bold.
            notifyItemChanged(previous);
            notifyItemChanged(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setPadding(24, 16, 24, 16);
        row.setTextColor(0xFFFFFFFF);
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(seasonTitles.get(position));
        row.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        row.setOnClickListener(v -> {
            // Read at tap time rather than from the bound position, which can be stale once rows
            // have changed.
            int clicked = holder.getAdapterPosition();
            setSelectedPosition(clicked);
            listener.scrollToSeason(clicked);
        });
    }

    @Override
    public int getItemCount() {
        return seasonTitles.size();
    }

    public interface SeasonSelectListener {
        void scrollToSeason(int position);
    }
}
