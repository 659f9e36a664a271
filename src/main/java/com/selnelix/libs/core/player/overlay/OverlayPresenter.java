/*
 * Controls the overlay shown at the end of playback. attach loads the item to offer. start and
 * reset clear the show state, and updateTime, complete and resume decide when to show it. show()
 * fills the view from the model and only acts once an item has loaded and the overlay hasn't been
 * dismissed. SHOWN, DISMISSED and ITEM_SELECTED events go to the event bus, and load failures go
 * to the error bus.
 */
package com.selnelix.libs.core.player.overlay;

import android.view.View;

import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.libs.presentation.player.overlay.PlaybackOverlayContract;
import com.selnelix.libs.widget.PlaybackEndVideoOverlay;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drives the end-of-playback overlay: it offers the first item the attached repository loads, and
 * shows once the remaining time reaches the end credits (when the video has a next item) or when
 * playback completes. A tap on its play button hides it and reaches the listener; once dismissed
 * it stays hidden until the next start or reset.
 */
public class OverlayPresenter<T> implements PlaybackOverlayContract.Controller<T>, PlaybackEndVideoOverlay.PlayButtonListener {

    private final OverlayContract.Model<T> model;
    private final PlaybackEndVideoOverlay overlay;
    private final PlaybackEndVideoOverlay.PlayButtonListener listener;
    private final OverlayContract.EventBus eventBus;
    private final OverlayContract.ErrorBus errorBus;

    /**
     * This is the repository whose answers count. Replacing it in attach or reset makes answers
     * still arriving from the old one be ignored.
     */
    private DataRepository<T> repository;
    /**
     * It stays null until a load succeeds, and show() and play taps do nothing until then.
     */
    private T item;
    private boolean hasNext;
    private long endCreditsMillis;
    /**
     * True while the overlay is visible and SHOWN has been posted.
     */
    private boolean shown;
    /**
     * Set when playback ends, so an item that loads afterwards is shown at once.
     */
    private boolean completed;
    /**
     * It blocks show() until the next start() or reset().
     */
    private boolean dismissed;

    public OverlayPresenter(OverlayContract.Model<T> model, PlaybackEndVideoOverlay overlay, PlaybackEndVideoOverlay.PlayButtonListener listener,
                            OverlayContract.EventBus eventBus, OverlayContract.ErrorBus errorBus) {
        this.model = model;
        this.overlay = overlay;
        this.listener = listener;
        this.eventBus = eventBus;
        this.errorBus = errorBus;
        // Registers itself with the view, so play taps reach onPlayButtonClick first.
        overlay.setPlaybackEndOverlayListener(this);
    }

    @Override
    public void attach(DataRepository<T> repository) {
        // Cancels the previous repository's requests before switching to the new one.
        cancelRequests();
        this.repository = repository;
        item = null;
        repository.fetchData(new DataRepository.RequestListener<T>() {
            @Override
            public void onSuccess(List<T> data) {
                // The identity check drops answers from a repository replaced since this fetch
                // began. A null or empty list leaves the item unset.
                if (OverlayPresenter.this.repository == repository && data != null && !data.isEmpty()) {
                    item = data.get(0);
                    // If the overlay was already due before the data arrived, it is shown now.
                    if (shown || completed) {
                        show();
                    }
                }
            }

            @Override
            public void onError(DataRepository.RequestError error) {
                // Errors are posted without the repository check used on success.
                errorBus.post(error);
            }
        });
    }

    /**
     * @param endCreditsMillis the time before the end at which the end credits begin
     */
    @Override
    public void setBinge(boolean hasNext, int endCreditsMillis) {
        this.hasNext = hasNext;
        this.endCreditsMillis = endCreditsMillis;
    }

    @Override
    public void start() {
        shown = false;
        completed = false;
        dismissed = false;
        overlay.setVisibility(View.GONE);
    }

    @Override
    public void updateTime(long remaining, TimeUnit timeUnit) {
        // Only videos with a next item show early, and only once. For example, with
        // endCreditsMillis 30000, 25 SECONDS remaining is 25000 ms, which is at most 30000, so it
        // shows. At 40 seconds remaining, nothing happens.
        if (hasNext && !shown && timeUnit.toMillis(remaining) <= endCreditsMillis) {
            show();
        }
    }

    /**
     * Shows the overlay again over a newly bound view when it was showing.
     */
    @Override
    public void showOverlay() {
        if (shown) {
            show();
        }
    }

    @Override
    public void resume() {
        // Refills the view after a pause if the overlay was showing or playback had finished.
        if (shown || completed) {
            show();
        }
    }

    @Override
    public void complete() {
        // Completion shows the overlay whether or not there is a next item, provided it hasn't
        // been dismissed.
        completed = true;
        show();
    }

    @Override
    public void dismiss() {
        // It stays hidden for the rest of this playback. Later updateTime, resume and complete
        // calls show nothing until start().
        dismissed = true;
        shown = false;
        overlay.setVisibility(View.GONE);
        eventBus.post(OverlayContract.OverlayEvent.DISMISSED);
    }

    @Override
    public void reset() {
        cancelRequests();
        repository = null;
        item = null;
        // With hasNext false, updateTime never shows the overlay. Only complete() can show it
        // until setBinge is called again.
        hasNext = false;
        start();
    }

    @Override
    public void onPlayButtonClick() {
        // Taps before an item has loaded are ignored and don't reach the listener.
        if (item != null) {
            overlay.setVisibility(View.GONE);
            shown = false;
            eventBus.post(OverlayContract.OverlayEvent.ITEM_SELECTED);
            listener.onPlayButtonClick();
        }
    }

    private void show() {
        if (dismissed || item == null) {
            return;
        }
        overlay.setImageUrl(model.getImageUrl(item));
        overlay.showMessage(model.getMessage(item));
        overlay.setAgeRating(model.getAgeRating(item), model.getAgeRatingText(item));
        overlay.setVisibility(View.VISIBLE);
        // SHOWN is posted only when the overlay goes from hidden to visible. Refills through
        // resume or showOverlay don't repeat it.
        if (!shown) {
            shown = true;
            eventBus.post(OverlayContract.OverlayEvent.SHOWN);
        }
    }

    private void cancelRequests() {
        if (repository != null) {
            repository.cancelRequests();
        }
    }
}
