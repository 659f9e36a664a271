package com.selnelix.player.binge;

import com.selnelix.domain.parentalPin.usecase.ParentalPinUseCase;
import com.selnelix.libs.player.core.DataRepository;
import com.selnelix.player.extras.data.RecommendationLoader;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.overlay.model.BingeItem;
import com.selnelix.player.overlay.model.BingeModelFactory;
import com.selnelix.react.ConfigLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The binge session of one player screen. When playback reaches the end credits (or, without
 * them, the countdown's length before the end) the next episode is asked for and a countdown
 * starts, which plays it when it runs out. The next-episode repository is shared with the
 * end-of-playback overlay, so it is fetched only then (its answer is usually loaded by that time)
 * and never cancelled here. A video opened with a parental PIN hands the next one that PIN only
 * after it is checked again.
 */
public class BingeSessionImpl implements BingeContract.BingeController, BingeController.Listener {

    static final String COUNTDOWN_CONFIG_KEY = "bingeAutoPlayPopupDuration";
    static final long DEFAULT_COUNTDOWN_SECONDS = 10;

    private final BingeContract.BingeSource source;
    private final RecommendationLoader recommendationLoader;
    private final BingeModelFactory modelFactory;
    private final BingeController countdown;
    private final ConfigLoader appConfig;
    private final ParentalPinUseCase parentalPinUseCase;
    /**
     * Shortform clips have no end credits: their countdown starts its own length before the end.
     */
    private final boolean shortform;

    private DataRepository<BingeModel> nextEpisodes;
    private boolean nextEpisodesRequested;
    private BingeItem nextItem;
    private long countdownPointMillis;
    private boolean stopped;
    private boolean countdownShown;
    private Disposable pinCheck;

    public BingeSessionImpl(BingeContract.BingeSource source,
                            RecommendationLoader recommendationLoader,
                            BingeModelFactory modelFactory,
                            BingeController countdown,
                            ConfigLoader appConfig,
                            ParentalPinUseCase parentalPinUseCase,
                            boolean shortform) {
        this.source = source;
        this.recommendationLoader = recommendationLoader;
        this.modelFactory = modelFactory;
        this.countdown = countdown;
        this.appConfig = appConfig;
        this.parentalPinUseCase = parentalPinUseCase;
        this.shortform = shortform;
    }

    @Override
    public void start() {
        stop();
        nextEpisodes = null;
        nextItem = null;
        stopped = false;
    }

    @Override
    public void prepare(VideoMetaData videoMetaData, int duration, TimeUnit timeUnit) {
        long durationMillis = timeUnit.toMillis(duration);
        long creditsMillis = (long) (videoMetaData.getStartOfCredits() * 1000);
        countdownPointMillis = !shortform && creditsMillis > 0 && creditsMillis < durationMillis
                ? durationMillis - creditsMillis
                : getCountdownMillis();

        nextItem = null;
        nextEpisodes = recommendationLoader.getNextEpisodes(videoMetaData);
        nextEpisodesRequested = false;
    }

    @Override
    public void updateRemaining(int remaining, TimeUnit timeUnit) {
        long remainingMillis = timeUnit.toMillis(remaining);
        if (stopped || nextEpisodes == null || countdown.isRunning() || remainingMillis <= 0
                || remainingMillis > countdownPointMillis) {
            return;
        }
        if (nextItem == null) {
            requestNextItem();
            return;
        }
        long countdownMillis = Math.min(getCountdownMillis(), remainingMillis);
        countdown.start(countdownMillis, this);
        countdownShown = true;
        source.showCountdown(nextItem, TimeUnit.MILLISECONDS.toSeconds(countdownMillis));
    }

    @Override
    public boolean isCountingDown() {
        return countdown.isRunning();
    }

    @Override
    public void onTick(long remainingMillis) {
        if (nextItem != null && countdownShown) {
            source.showCountdown(nextItem, TimeUnit.MILLISECONDS.toSeconds(remainingMillis + 999));
        }
    }

    @Override
    public void onFinish() {
        complete();
    }

    @Override
    public void complete() {
        trigger(true);
    }

    /**
     * Does nothing without a next item, or for autoplay of an item that may not autoplay (the
     * countdown then just ends).
     */
    @Override
    public void trigger(boolean autoplay) {
        final BingeItem item = nextItem;
        if (item == null) {
            return;
        }
        stop();
        if (autoplay && !item.isAutoplay()) {
            return;
        }
        final String pin = source.getParentalPin();
        if (pin == null) {
            source.playNext(item.getVideoMetaData(), null, autoplay);
            return;
        }
        pinCheck = parentalPinUseCase.build(new ParentalPinUseCase.Params(pin))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(valid -> {
                    if (valid) {
                        source.playNext(item.getVideoMetaData(), pin, autoplay);
                    }
                }, error -> Timber.w(error, "Parental PIN not checked; the next episode does not play"));
    }

    @Override
    public void stop() {
        stopped = true;
        cancel();
        if (pinCheck != null) {
            pinCheck.dispose();
            pinCheck = null;
        }
    }

    @Override
    public void cancel() {
        countdown.cancel();
        if (countdownShown) {
            countdownShown = false;
            source.hideCountdown();
        }
    }

    /**
     * Asks once per video; the countdown starts on the remaining-time update after the answer.
     */
    private void requestNextItem() {
        if (nextEpisodesRequested) {
            return;
        }
        nextEpisodesRequested = true;
        final DataRepository<BingeModel> requested = nextEpisodes;
        requested.fetchData(new DataRepository.RequestListener<BingeModel>() {
            @Override
            public void onSuccess(List<BingeModel> data) {
                for (BingeModel model : data) {
                    BingeItem item = modelFactory.create(model);
                    if (item != null && requested == nextEpisodes) {
                        nextItem = item;
                        return;
                    }
                }
            }

            @Override
            public void onError(DataRepository.RequestError error) {
                Timber.w(error, "No next episode for binge");
            }
        });
    }

    private long getCountdownMillis() {
        Object seconds = appConfig != null ? appConfig.getValue(COUNTDOWN_CONFIG_KEY) : null;
        try {
            return TimeUnit.SECONDS.toMillis(seconds != null ? (long) Double.parseDouble(seconds.toString()) : DEFAULT_COUNTDOWN_SECONDS);
        } catch (NumberFormatException e) {
            return TimeUnit.SECONDS.toMillis(DEFAULT_COUNTDOWN_SECONDS);
        }
    }
}
