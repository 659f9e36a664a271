/*
 * Builds its own horizontal RecyclerView in the constructor and fills it from one recommendations
 * list that the inner adapter reads by position. setMovie copies the programme's recommendations
 * into that list and refreshes the adapter; loadContent empties it. expand and collapse change
 * only visibility, alpha and the expanded flag, and collapse also calls the CollapseListener. The
 * list's scroll position can be saved and restored through getLayoutState and setLayoutState.
 */
package com.selnelix.view.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.data.model.Programme;
import com.selnelix.data.model.Series;

import java.util.ArrayList;
import java.util.List;

/**
 * The "more like this" panel of a details page: a list of recommendations that opens under the
 * page's buttons and closes again. A tap on a recommendation goes to the listener.
 */
public class MoreLikeThisView extends LinearLayout {

    private final RecyclerView list;
    /**
     * Final and only ever cleared and refilled, so the adapter and getRecommendations() always
     * work on this same list object.
     */
    private final List<Recommendation> recommendations = new ArrayList<>();
    private MoreLikeThisListener moreLikeThisListener;
    private CollapseListener collapseListener;
    private Programme movie;
    private Series series;
    private boolean expanded;

    public MoreLikeThisView(Context context) {
        this(context, null);
    }

    public MoreLikeThisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(new RecommendationAdapter());
        addView(list, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnMoreLikeThisSelectedListener(MoreLikeThisListener listener) {
        this.moreLikeThisListener = listener;
    }

    public void setOnCollapseMoreLikeThisListener(CollapseListener listener) {
        this.collapseListener = listener;
    }

    public void setListContainerBackground(int color) {
        list.setBackgroundColor(color);
    }

    /** The programme whose recommendations the panel lists. */
    public void setMovie(Programme movie) {
        this.movie = movie;
        onMovieLoaded();
    }

    /**
     * Clears first, so a second call does not double the list; a null movie or null
     * recommendations leave it empty, and the adapter is then told the whole data set changed.
     */
    public void onMovieLoaded() {
        recommendations.clear();
        if (movie != null && movie.getRecommendations() != null) {
            recommendations.addAll(movie.getRecommendations());
        }
        list.getAdapter().notifyDataSetChanged();
    }

    public void setSeries(Series series) {
        this.series = series;
    }

    /** Lists what the series was set with; a series carries no recommendations of its own. */
    public void loadContent() {
        recommendations.clear();
        list.getAdapter().notifyDataSetChanged();
    }

    public List<Recommendation> getRecommendations() {
        return recommendations;
    }

    public void expand(boolean animate) {
        expanded = true;
        // Made visible before the fade, so alpha runs from 0 to 1 on screen; without animation
        // alpha is set straight to 1.
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f);
        } else {
            setAlpha(1f);
        }
    }

    /**
     * Unlike expand there is no fade: the panel goes at once, and the listener is called after it
     * is already GONE.
     */
    public void collapse() {
        expanded = false;
        setVisibility(GONE);
        if (collapseListener != null) {
            collapseListener.collapseMoreLikeThis();
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Comes from the last layout pass, so it is 0 before the panel is first laid out.
     */
    public int getMoreLikeThisViewHeight() {
        return getHeight();
    }

    /**
     * Saves the list's scroll position through its layout manager; setLayoutState ignores null, so
     * restoring when nothing was saved does nothing.
     */
    public Parcelable getLayoutState() {
        return list.getLayoutManager().onSaveInstanceState();
    }

    public void setLayoutState(Parcelable state) {
        if (state != null) {
            list.getLayoutManager().onRestoreInstanceState(state);
        }
    }

    /** A recommendation picked from the panel. */
    public interface MoreLikeThisListener {
        void onMoreLikeThisSelected(Recommendation recommendation);
    }

    /** The panel has closed. */
    public interface CollapseListener {
        void collapseMoreLikeThis();
    }

    private class RecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tile = new TextView(parent.getContext());
            tile.setPadding(24, 24, 24, 24);
            tile.setTextColor(0xFFFFFFFF);
            return new RecyclerView.ViewHolder(tile) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Captured at bind time, so a tap sends the recommendation this row was bound with.
            Recommendation recommendation = recommendations.get(position);
            ((TextView) holder.itemView).setText(recommendation.getTitle());
            holder.itemView.setOnClickListener(v -> {
                // Looked up at tap time, so a listener set after binding still gets the taps.
                if (moreLikeThisListener != null) {
                    moreLikeThisListener.onMoreLikeThisSelected(recommendation);
                }
            });
        }

        @Override
        public int getItemCount() {
            return recommendations.size();
        }
    }
}
