/*
 * Flattens a series into one list of SeriesItem rows and keeps, beside it, the row where each
 * shown season's title sits, so a season selector can scroll there. Rows are built in code: a
 * title and, on episode rows, a download button whose state comes from a map keyed by content id,
 * which setDownloadStatuses replaces and updateDownload patches. setSeries fills the rows and
 * release empties them. A tap on an episode row stores its position in the currentPosition
 * counter, which callers get through getCurrentPosition, and reports it to the index listener.
 */
package com.selnelix.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.DownloadStatus;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.corecomponents.data.model.Episode;
import com.selnelix.corecomponents.data.model.Season;
import com.selnelix.data.model.Series;
import com.selnelix.data.model.SeriesItem;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.downloads.DownloadEventHandler.DownloadProgress;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.quality.DLBitrateRetriever;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.navigation.IndexChangeListener;
import com.selnelix.util.ContextChecker;
import com.selnelix.view.adapter.episode.EpisodeCallbacks;
import com.selnelix.view.widget.download.button.DownloadButtonCallbacks;
import com.selnelix.view.widget.download.button.DownloadButtonView;

import eu.sky.atlas.prod.es.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The series page's episode list: an optional header row (the page header's height), then for
 * each season with episodes its title row and its episode rows. Episode rows (item type 0) carry
 * their season index; a tap plays the episode and its download button asks for the download,
 * both through the episode callbacks.
 */
public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The values of SeriesItem.getItemType that getItemViewType returns, and thus the view types
     * of onCreateViewHolder.
     */
    public static final int TYPE_EPISODE = 0;
    public static final int TYPE_SEASON = 1;
    public static final int TYPE_HEADER = 2;

    private final Context context;
    private final int color;
    private final DownloadActionHandler downloadActionHandler;
    private final EpisodeCallbacks episodeCallbacks;
    private final IndexChangeListener indexChangeListener;
    private final ContextChecker contextChecker;
    private final AgeRatingModel ageRatingModel;
    private final DLBitrateRetriever bitrateRetriever;
    private final DownloadButtonCallbacks downloadColors;
    private final List<SeriesItem> rows = new ArrayList<>();
    /**
     * One entry per season that has episodes, in selector order, each the row index of that
     * season's title row.
     */
    private final List<Integer> seasonStarts = new ArrayList<>();
    /**
     * Entries are replaced whole by setDownloadStatuses and changed one at a time by
     * updateDownload.
     */
    private final Map<String, DownloadStatus> downloadStatuses = new HashMap<>();
    private final AtomicInteger selectedSeason = new AtomicInteger();
    /**
     * Set to the tapped row's position; getCurrentPosition hands out this same object, so callers
     * see later taps.
     */
    private final AtomicInteger currentPosition = new AtomicInteger();
    /**
     * Used only when a header row is bound; the value sets the header row's height in pixels.
     */
    private int headerHeight;

    public EpisodeAdapter(Context context, int color, DownloadActionHandler downloadActionHandler,
                          EpisodeCallbacks episodeCallbacks, IndexChangeListener indexChangeListener,
                          ContextChecker contextChecker, AgeRatingModel ageRatingModel,
                          DLBitrateRetriever bitrateRetriever, DownloadButtonCallbacks downloadColors) {
        this.context = context;
        this.color = color;
        this.downloadActionHandler = downloadActionHandler;
        this.episodeCallbacks = episodeCallbacks;
        this.indexChangeListener = indexChangeListener;
        this.contextChecker = contextChecker;
        this.ageRatingModel = ageRatingModel;
        this.bitrateRetriever = bitrateRetriever;
        this.downloadColors = downloadColors;
    }

    /**
     * Lays the series out in rows. A header height above 0 puts a header row of that height
     * first.
     */
    public void setSeries(Series series, int headerHeight) {
        this.headerHeight = headerHeight;
        rows.clear();
        seasonStarts.clear();
        // A header height of 0 or less leaves out the header row, so season rows start at position
        // 0.
        if (headerHeight > 0) {
            // The header row's title is never shown, since binding clears it.
            rows.add(row(series.getTitle(), 0, TYPE_HEADER, null));
        }
        List<Season> seasons = series.getSeasons();
        for (int seasonIndex = 0; seasonIndex < seasons.size(); seasonIndex++) {
            Season season = seasons.get(seasonIndex);
            // An empty season gets no row and no selector position, so selector positions can
            // differ from indices into series.getSeasons().
            if (season.getEpisodes().isEmpty()) {
                continue;
            }
            // Example: header height 300, with seasons A (two episodes), B (empty) and C (one
            // episode), gives rows header 0, A 1, episodes 2 and 3, C 4 and episode 5;
            // seasonStarts is [1, 4], and C has selector position 1.
            int seasonPosition = seasonStarts.size();
            seasonStarts.add(rows.size());
            rows.add(row(season.getTitle(), seasonPosition, TYPE_SEASON, null));
            for (Episode episode : season.getEpisodes()) {
                rows.add(toSeriesItem(episode, series, seasonPosition));
            }
        }
        notifyDataSetChanged();
    }

    public void setHeaderHeight(int headerHeight) {
        // Only stored; the header row takes the new height at its next bind.
        this.headerHeight = headerHeight;
    }

    public SeriesItem getItem(int position) {
        return rows.get(position);
    }

    /** The row of the title of the season at that selector position. */
    public int getSeasonStartPosition(int seasonPosition) {
        // A selector position outside the seasons shown throws IndexOutOfBoundsException.
        return seasonStarts.get(seasonPosition);
    }

    public AtomicInteger getSelectedSeason() {
        // Returns the live counter, not a copy.
        return selectedSeason;
    }

    public AtomicInteger getCurrentPosition() {
        return currentPosition;
    }

    public void setDownloadStatuses(HashMap<String, DownloadStatus> statuses) {
        // The statuses are copied, so later changes to the caller's map are not seen; null just
        // clears them.
        downloadStatuses.clear();
        if (statuses != null) {
            downloadStatuses.putAll(statuses);
        }
        notifyDataSetChanged();
    }

    public DownloadStatus getDownloadStatus(String contentId) {
        return downloadStatuses.get(contentId);
    }

    /** A download's progress for one episode, shown on its row. */
    public void updateDownload(DownloadProgress progress, SeriesItem item, int seasonIndex) {
        if (progress == null || item == null) {
            return;
        }
        // Example: 50 of 200 downloaded gives 25 and DOWNLOADING; 200 of 200 gives 100 and
        // COMPLETED; a total of 0 or less gives 0.
        int percent = progress.getTotal() > 0 ? (int) (progress.getDownloaded() * 100 / progress.getTotal()) : 0;
        DownloadState state = percent >= 100 ? DownloadState.COMPLETED : DownloadState.DOWNLOADING;
        downloadStatuses.put(item.getContentId(), new DownloadStatus(state, percent));
        // Every episode row with that content id is redrawn; season and header rows are skipped.
        for (int position = 0; position < rows.size(); position++) {
            if (rows.get(position).getItemType() == TYPE_EPISODE
                    && item.getContentId().equals(rows.get(position).getContentId())) {
                notifyItemChanged(position);
            }
        }
    }

    /** Drops the rows and statuses. */
    public void release() {
        // seasonStarts is cleared with the rows, so getSeasonStartPosition fails until setSeries
        // runs again.
        rows.clear();
        seasonStarts.clear();
        downloadStatuses.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Always one of the three TYPE_ values, since rows are built only through row() and
        // toSeriesItem().
        return rows.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child 0 is always the title and child 1, on episode rows only, the download button;
        // onBindViewHolder reads the children by these indexes.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is given in pixels.
        row.setPadding(24, 16, 24, 16);
        TextView title = new TextView(parent.getContext());
        // Season titles take the section colour and all other rows take opaque white.
        title.setTextColor(viewType == TYPE_SEASON ? color : 0xFFFFFFFF);
        // A width of 0 with weight 1 lets the title fill the space the button leaves.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (viewType == TYPE_EPISODE) {
            row.setId(R.id.episode_row);
            DownloadButtonView downloadButton = new DownloadButtonView(parent.getContext());
            row.addView(downloadButton, new LinearLayout.LayoutParams(120, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SeriesItem item = rows.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        TextView title = (TextView) row.getChildAt(0);
        if (item.getItemType() == TYPE_HEADER) {
            title.setText(null);
            // The header row's height is set on each bind, so it follows the current headerHeight.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) row.getLayoutParams();
            params.height = headerHeight;
            row.setLayoutParams(params);
            return;
        }
        title.setText(item.getTitle());
        // Season rows stop here, after their title.
        if (item.getItemType() != TYPE_EPISODE) {
            return;
        }
        DownloadButtonView downloadButton = (DownloadButtonView) row.getChildAt(1);
        DownloadStatus status = downloadStatuses.get(item.getContentId());
        // The button is hidden for episodes that cannot be downloaded, but its state and listener
        // are still set.
        downloadButton.setViewVisibility(item.isDownloadable() ? View.VISIBLE : View.GONE);
        downloadButton.setState(buttonState(status), false);
        // Progress is pushed only while downloading; other states rely on the button state alone.
        if (status != null && status.getState() == DownloadState.DOWNLOADING) {
            downloadButton.setProgress(status.getProgress());
        }
        if (downloadColors != null) {
            downloadButton.setProgressTintList(android.content.res.ColorStateList.valueOf(downloadColors.getProgressColor()));
        }
        // The episode's own number, not its position in the list, is passed as the index.
        int episodeIndex = item.getEpisodeNumber();
        // Both listeners are set again on each bind because holders are reused for other episodes.
        downloadButton.setOnClickListener(v -> episodeCallbacks.requestDownload(null, item, episodeIndex));
        row.setOnClickListener(v -> {
            // The position is read at tap time, so it reflects the row's current place even after
            // earlier rows change.
            currentPosition.set(holder.getAdapterPosition());
            if (indexChangeListener != null) {
                indexChangeListener.onIndexChanged(holder.getAdapterPosition());
            }
            episodeCallbacks.requestItemAction(item, null);
        });
    }

    /** The download button state (DownloadButtonView) of a download status. */
    static int buttonState(DownloadStatus status) {
        if (status == null || status.getState() == null) {
            // No status and a status without a state both map to 0, the same as the default case.
            return 0;
        }
        switch (status.getState()) {
            // QUEUED and BOOKING share one button state.
            case QUEUED:
            case BOOKING:
                return 1;
            case DOWNLOADING:
                return 3;
            case COMPLETED:
                return 4;
            case FAILED:
                return 5;
            case PAUSED:
                return 7;
            default:
                return 0;
        }
    }

    private static SeriesItem toSeriesItem(Episode episode, Series series, int seasonIndex) {
        // Starts from the defaults in base() and overrides them with the episode's fields; the
        // nullable strings go through orEmpty so the item never holds null there.
        return base(episode.getTitle(), seasonIndex, TYPE_EPISODE, episode.getColorPalette())
                .setContentId(episode.getContentId())
                .setEndpoint(episode.getEndpoint())
                .setProviderVariantId(orEmpty(episode.getProviderVariantId()))
                .setEpisodeNumber(episode.getNumber())
                .setSeasonNumber(episode.getSeasonNumber())
                .setSeriesName(series.getTitle())
                .setChannelName(episode.getChannelName())
                .setDescription(orEmpty(episode.getSynopsisBrief()))
                .setDescriptionLong(orEmpty(episode.getSynopsisLong()))
                .setDurationSeconds(episode.getDurationSeconds())
                .setDurationAsString(episode.getDuration())
                .setAvailabilityAsString(episode.getAvailability())
                .setSubtitlesAvailable(episode.getSubtitlesAvailable())
                .setStartOfCredits(episode.getStartOfCredits())
                .setIsAvailable(episode.isAvailable())
                .setIsNextAvailableEntertainmentItem(episode.isNextAvailableEpisode())
                .setProgress(episode.getProgress())
                .setStreamPosition(episode.getStreamPosition())
                .setIdentifier(orEmpty(episode.getIdentifier()))
                .setClassification(orEmpty(episode.getClassification()))
                .setCertificate(episode.getCertification())
                .setIsDownloadable(episode.isDownloadable())
                .build();
    }

    private static SeriesItem row(String title, int seasonIndex, int itemType, ColorPalette palette) {
        // Header and season rows keep every default of base().
        return base(title, seasonIndex, itemType, palette).build();
    }

    private static SeriesItem.Builder base(String title, int seasonIndex, int itemType, ColorPalette palette) {
        return SeriesItem.builder()
                .setTitle(title)
                .setSeasonIndex(seasonIndex)
                .setItemType(itemType)
                .setColorPalette(palette != null ? palette : ColorPalette.builder().build())
                .setProviderVariantId("")
                .setDuration(0)
                .setEpisodeNumber(0)
                .setSeasonNumber(0)
                .setStartTime(0)
                .setDescription("")
                .setSubtitlesAvailable(false)
                .setStartOfCredits(0)
                .setIsAvailable(true)
                .setIsNextAvailableEntertainmentItem(false)
                .setProgress(0)
                .setStreamPosition(0)
                .setDurationSeconds(0)
                .setIdentifier("")
                .setClassification("")
                .setIsDownloadable(false)
                .setGenres("")
                .setDescriptionLong("");
    }

    private static String orEmpty(String value) {
        // Turns null into "" and leaves any other string as it is.
        return value == null ? "" : value;
    }
}
