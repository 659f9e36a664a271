/*
 * Drives advert playback around one main content item. prepareAdvert requests advert breaks and
 * stores their slot times. After that, the player's position, state and close callbacks decide
 * when to stop content, play each advert of a break in turn, and resume content. A break is active
 * while currentBreak is set: currentSlotIndex walks its adverts from NONE, and playedOffset sums
 * the durations already played so the view can show the time left. Breaks played for persistent
 * items are recorded per cache key and are not offered again. The skip countdown and the tracking
 * calls through the ad manager follow the same flow, and clear() resets all of it.
 */
package com.sky.playerframework.player.addons.adverts.freewheel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertCallback;
import com.sky.playerframework.player.addons.adverts.core.AdvertConfigSource;
import com.sky.playerframework.player.addons.adverts.core.AdvertLoader;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.AdManager;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdErrorType;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdEventType;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdRequest;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.Advert;
import com.sky.playerframework.player.addons.adverts.freewheel.lib.model.AdvertBreak;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackController;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackParams;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.SingleSubscriber;

public class FreewheelAdvertAddOn implements AdvertAddOn<FreewheelConfig>, AdvertLoader {

	private static final String TAG = FreewheelAdvertAddOn.class.getSimpleName();
	private static FreewheelAdvertAddOn instance;

	private int adBreakCount;
	private int adBreakIndex;

	private FreewheelConfig configData;

	private AdManager adManager;

	/**
	 * Entries are lower case, and isSupportedMimeType lowercases its input before the lookup, so
	 * matching ignores case.
	 */
	private static Set<String> VIDEO_MIME_TYPES = new HashSet<>(Arrays.asList("video/dash",
			"video/hls",
			"video/mp4",
			"video/mss",
			"video/ogg",
			"video/ogv",
			"video/ts",
			"video/wmv",
			"video/mp4-h264",
			"application/x-mpegurl",
			"application/xml-ms-smoothstreaming"));

	/**
	 * Latest content or advert position in milliseconds from onPlaybackPosition. It selects the
	 * slot to play, and playAdvertBreak also uses it as the point content resumes from.
	 */
	int currentPosition;
	/**
	 * Reused for every advert of the current break: playAdvertBreak creates it anew and playAdvert
	 * overwrites its locator.
	 */
	PlaybackParams advertPlaybackParams;
	/**
	 * Non-null exactly while an advert break runs; isPlayingAds tests only this field.
	 */
	AdvertBreak currentBreak;
	/**
	 * Whichever params were last sent to the player, advert or content, and what getPlaybackParams
	 * returns; prepareAdvert compares its locator to spot a repeat request.
	 */
	private PlaybackParams currentPlaybackParams;
	/**
	 * NONE between breaks and at the start of a break, so the first playNextSlot moves it to 0
	 * without sending COMPLETE for an advert that never played.
	 */
	int currentSlotIndex = NONE;
	OttPlaybackParams ottPlaybackParams;
	/**
	 * Milliseconds of the current break's adverts that have already finished, grown as each next
	 * advert starts.
	 */
	private int playedOffset;
	/**
	 * Set when content completes outside a break. Afterwards, closing playback selects the
	 * post-roll slot and ending a break does not restart content.
	 */
	boolean mainContentCompleted;

	private SlotCalculator slotCalculator;

	private Handler handler;
	static final int NONE = -1;
	private SkipOffsetParser skipOffsetParser;
	private boolean skipOffsetStarted;
	/**
	 * Keyed by content cache key; each set holds the positions of breaks already played for that
	 * content.
	 */
	private Map<String, Set<Long>> playedSlots;
	private AdvertConfigSource advertStore;
	private String contentId;
	/**
	 * Held weakly so the add-on does not keep the controller alive; callers check get() for null
	 * before using the player.
	 */
	private WeakReference<PlaybackController> playerRef;
    /**
     * Break times from the ad request; null until a request succeeds and again after clear().
     */
    Integer[] slotTimes;
	private AdvertView advertView;

	/**
	 * Takes its collaborators directly; the played-slot map starts empty.
	 */
	FreewheelAdvertAddOn(AdManager adManager, SlotCalculator
			slotCalculator, SkipOffsetParser skipOffsetParser, Handler handler) {

		this.adManager = adManager;
		this.slotCalculator = slotCalculator;
		this.skipOffsetParser = skipOffsetParser;
		playedSlots = new HashMap<>();
		this.handler = handler;
	}

	/**
	 * Lazily creates one shared instance with default collaborators and a main-looper handler,
	 * then returns that same instance on later calls.
	 */
	public static FreewheelAdvertAddOn getInstance() {
		return instance == null ? instance = new FreewheelAdvertAddOn() : instance;
	}

	private FreewheelAdvertAddOn() {
		this(new AdManager(), new SlotCalculator(), new SkipOffsetParser(), new Handler(
				Looper.getMainLooper()));
	}

	@Override
	public void initialise(FreewheelConfig configData,
						   PlaybackController playbackController,
						   AdvertView advertView,
						   long currentPosition,
						   String contentId,
						   AdvertConfigSource advertStore) {

		playerRef = new WeakReference<>(playbackController);
		this.configData = configData;
		this.currentPosition = (int) currentPosition;
		this.advertView = advertView;
		// Registers this add-on as the click listener so clicks reach onAdvertClicked.
		this.advertView.setOnClickAdvertListener(this);
		this.advertView.setConfigData(this.configData);
		this.advertStore = advertStore;
		this.contentId = contentId;
	}

	@Override
	public void prepareAdvert(final OttPlaybackParams playbackParams, final AdvertCallback
			advertCallback) {
		// No request is made when a break is already running, the same media locator is already
		// loaded, or the params ask to skip adverts; the callback then gets the params at once.
		if (isAlreadyPlaying(playbackParams)) {
			advertCallback.onAdvertsResolved(playbackParams);
			return;
		}
		ottPlaybackParams = playbackParams;
		String cacheKey = this.ottPlaybackParams.getCacheKey();
		// Creates the empty played-break set for this cache key, so endAdBreak has a set to add
		// to.
		ensurePlayedSlotSet(cacheKey);
		AdRequest request = FreewheelRequestFactory.createRequest(configData, playbackParams,
				contentId);
		// clear() nulls the ad manager and handler, so a reused instance rebuilds them here before
		// requesting.
		if (adManager == null) {
			adManager = new AdManager();
		}
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		// Reset so the first advert of the next break starts a fresh skip countdown.
		skipOffsetStarted = false;
		adManager.requestAdverts(request, new SingleSubscriber<Integer[]>() {
			@Override
			public void onSuccess(Integer[] slots) {
				slotTimes = slots;
				advertCallback.onAdvertsResolved(playbackParams);
			}

			@Override
			public void onError(Throwable error) {
				Log.e(TAG, "Advert request failed", error);
				advertCallback.onAdvertsResolved(playbackParams);
			}
		});
	}

	private void ensurePlayedSlotSet(String cacheKey) {
		if (playedSlots.get(cacheKey) == null) {
			playedSlots.put(cacheKey, new HashSet<Long>());
		}
	}

	private boolean isAlreadyPlaying(OttPlaybackParams playbackParams) {

		// Null params make only the isPlayingAds test decide.
		return isPlayingAds() || (playbackParams != null && currentPlaybackParams != null //NOPMD
				&& currentPlaybackParams.getMediaLocator().equals(playbackParams.getMediaLocator())) //NOPMD
				|| (playbackParams != null && playbackParams.shouldSkipAdverts());
	}

	@Override
	public void clear() {
		Log.d(TAG, "Clearing addOn");
		if (adManager != null) {
			adManager.release();
			adManager = null;
		}
		currentBreak = null;
		resetSlotIndex();
		currentPosition = 0;
		currentPlaybackParams = null;
		ottPlaybackParams = null;
		advertPlaybackParams = null;
		playedOffset = 0;
		advertStore = null;
		if (advertView != null) {
			advertView.clear();
			advertView = null;
		}
		configData = null;
		slotTimes = null;
		playerRef = null;
		if (handler != null) {
			// Drops any pending skip countdown step, so it cannot run after the view is released.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		mainContentCompleted = false;
		playedSlots.clear();
	}

	private void resetSlotIndex() {
		currentSlotIndex = NONE;
	}

	@Override
	public void onPlaybackStateChanged(PlaybackState playerState) {

		Log.d(TAG, "PlaybackStateChanged -> " + playerState.name());

		// PLAYING during a break shows the overlay, sets the click-through URL and starts the skip
		// countdown. COMPLETE outside a break marks content complete and tries the post-roll.
		// COMPLETE inside a break only ends a pending post-roll.
		switch (playerState) {
			case PLAYING:
				if (isPlayingAds()) {
					Advert advert = getCurrentAdvert();
					if (advert != null) {
						advertView.showAdvertOverlay(true);
						advertView.setClickThroughUrl(advert.getClickThroughUrl());
						startSkipOffset(advert.getSkipOffset());
					}
				}
				break;
			case COMPLETE:
				if (!isPlayingAds()) {
					Log.d(TAG, "Setting main content as completed");
					mainContentCompleted = true;
					playPostRoll();
				} else {
					onAdBreakEnded();
				}
			default:
		}
	}

	private void onAdBreakEnded() {
		// The break ends here only if it is the post-roll (position Integer.MAX_VALUE) after
		// content completed and no advert follows. playNextSlot then finds no next advert and
		// calls endAdBreak, which leaves content stopped.
		if (isPostRollPending() && getAdvertAt(currentBreak, currentSlotIndex + 1) == null) {
			// Last advert of the post-roll break has finished
			playNextSlot();
		}
	}

	private boolean isPostRollPending() {
		return currentBreak != null && currentBreak.getPosition() == Integer.MAX_VALUE && mainContentCompleted;
	}

	private void playPostRoll() {
		// Integer.MAX_VALUE marks the end of content, matching the post-roll position tested in
		// isPostRollPending.
		if (shouldPlaySlot(Integer.MAX_VALUE)) {
			playSlotAt(Integer.MAX_VALUE);
		}
	}

	@Override
	public void onPlayerError(PlaybackErrorCode playerError) {
		Log.e(TAG, "AddOn Received an error for " + currentPlaybackParams);
		// Reports only while an advert is current. Each player error code maps to an advert error
		// type, and unlisted codes map to UNKNOWN.
		if (isPlayingAds() && currentSlotIndex >= 0 && getCurrentAdvert() != null) {
			AdErrorType errorType;
			switch (playerError) {
				case PLAYBACK_AUDIO_CODEC_NOT_SUPPORTED:
				case PLAYBACK_GENERAL_ERROR:
				case PLAYBACK_CODEC_DECODING_ERROR:
				case PLAYBACK_INVALID_MEDIA:
				case PLAYBACK_MEDIA_NOT_SUPPORTED:
				case PLAYBACK_VIDEO_CODEC_NOT_SUPPORTED:
				case PLAYBACK_VIDEO_RESOLUTION_NOT_SUPPORTED:
					errorType = AdErrorType.UNSUPPORTED_THIRD_PARTY_FEATURE;
					break;
				case PLAYBACK_MEDIA_NOT_FOUND:
				case PLAYBACK_PROTOCOL_ERROR:
				case PLAYBACK_INACTIVITY_ERROR_OTT:
				case PLAYBACK_INACTIVITY_ERROR_STB:
					errorType = AdErrorType.IO;
					break;
				case PLAYBACK_SOURCE_OPEN_TIMEOUT_OTT:
				case PLAYBACK_SOURCE_OPEN_TIMEOUT_STB:
					errorType = AdErrorType.TIMEOUT;
					break;
				default:
					errorType = AdErrorType.UNKNOWN;
			}
			adManager.reportError(getCurrentAdvert(), errorType);
		}
	}

	@Override
	public void onPlaybackClosed() {
		Log.d(TAG, "onPlaybackClosed(). Processing End Of Stream");
		// Without slots from the ad request there is nothing to play.
		if (!hasSlots()) {
			return;
		}
		if (!isPlayingAds()) {
			// Example: content closed at 120000 ms selects the slot for 120000; after content
			// completes, the post-roll at Integer.MAX_VALUE is selected instead.
			int playFrom = mainContentCompleted ? Integer.MAX_VALUE : currentPosition;
			if (shouldPlaySlot(playFrom)) {
				Log.d(TAG, "onPlaybackClosed. About to select a new slot at " + playFrom);
				playSlotAt(playFrom);
			}
		}
		// Checked again because playSlotAt may have just started a break with index NONE, whose
		// first advert playNextSlot now plays. During a break, each closed advert arrives here to
		// advance.
		if (isPlayingAds()) {
			playNextSlot();
		}
		Log.d(TAG, "onPlaybackClosed. Method done");
	}

	private void playNextSlot() {
		Log.d(TAG, "onPlaybackClosed. isPlayingAds is true");
		// Sends COMPLETE for the advert that just closed; skipped at NONE.
		if (currentSlotIndex >= 0) {
			sendCompleteEvent();
		}
		// Pre-increment, so NONE becomes 0 for the first advert.
		Advert advert = getAdvertAt(currentBreak, ++currentSlotIndex);
		if (advert != null) {
			Advert previousAdvert = getAdvertAt(currentBreak, currentSlotIndex - 1);
			if (previousAdvert != null) {
				// Example: after a 15000 ms first advert, playedOffset becomes 15000 as the second
				// starts, whose positions count from zero again.
				playedOffset += previousAdvert.getDuration();
			}
			playAdvert(advert);
		} else {
			Log.d(TAG, "onPlaybackClosed. Advert slot was finished. Resume main content");
			endAdBreak();
		}
	}

	public void startSkipOffset(String skipOffset) {
		Log.d(TAG, "startSkipOffsetIfNeeded: mSkipOffsetStarted=" + skipOffsetStarted
				+ ", skipOffset=" + skipOffset);

		// One countdown per break; skipOffsetStarted is reset in prepareAdvert and endAdBreak. A
		// missing or unparsable offset hides the skip button.
		if (!skipOffsetStarted) {
			Long skipOffsetInMillis = skipOffsetParser.parseSkipOffset(skipOffset);
			if (skipOffsetInMillis != null) {
				skipOffsetStarted = true;
				countDownSkipOffset(skipOffsetInMillis);
			} else {
				advertView.hideSkipButton();
			}
		}
	}

	private void countDownSkipOffset(final Long skipOffsetInMillis) {
		Log.d(TAG, "countDownSkipOffsetRecursively: skipOffsetInMillis=" + skipOffsetInMillis);
		// Each step shows the whole seconds left; at zero it shows the skip button instead.
		// Example: 5000 ms shows 5, 4, 3, 2, 1 a second apart, then the button, and the step
		// posted after zero does nothing more.
		long time = TimeUnit.MILLISECONDS.toSeconds(skipOffsetInMillis);
		if (time == 0) {
			advertView.showSkipButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read before endAdBreak clears currentBreak, since isPostRollPending is false
					// afterwards.
					boolean postRollPending = isPostRollPending();
					skipAdvert();
					endAdBreak();
					if (postRollPending) {
						advertView.onPostRollSkipped();
					}
				}
			});
		} else {
			advertView.setSkipCountdown(time);
		}

		Log.d(TAG, "countDownSkipOffsetRecursively: postDelayed");
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (skipOffsetInMillis > 0) {
					long newSkipOffsetInMillis = skipOffsetInMillis - TimeUnit.SECONDS.toMillis(1);
					countDownSkipOffset(newSkipOffsetInMillis);
				}
			}
		}, TimeUnit.SECONDS.toMillis(1));
	}

	private void skipAdvert() {
		if (currentBreak != null) {
			Advert advert = getCurrentAdvert();
			if (advert != null) {
				adManager.trackInteraction(AdEventType.ADVERT_SKIPPED, advert, false);
			}
		}
	}

	private void sendCompleteEvent() {
		Log.d(TAG, "Sending tracking event to client COMPLETE");
		// The cast selects the String overload of setClickThroughUrl for the null argument.
		advertView.setClickThroughUrl((String) null);
		adManager.trackAdvertEvent(AdEventType.COMPLETE, getCurrentAdvert());
	}

	@Override
	public void onPlaybackPosition(int currentContentPosition) {
		currentPosition = currentContentPosition;
		// Outside a break, reaching a position whose slot should play stops content;
		// onPlaybackClosed then plays the slot at the position stored just above.
		if (shouldStopPlayer(currentContentPosition)) {
			Log.d(TAG, "Stopping player");
			playerRef.get().stop();
		}
		if (isPlayingAds() && currentSlotIndex >= 0) {
			// Example: a 30000 ms break, a 10000 ms first advert done, 4000 ms into the second:
			// 30000 − 10000 − 4000 = 16000, shown as 16 s. Negative values clamp to 0.
			int timeRemaining = currentBreak.getDuration() - playedOffset - currentContentPosition;
			int millsRemainingAds = Math.max(timeRemaining, 0);
			advertView.setRemainingTime(millsRemainingAds / 1000);
			trackProgress(currentContentPosition, getCurrentAdvert());
		}
	}

	private boolean shouldStopPlayer(int currentPosition) {
		return !isPlayingAds() && shouldPlaySlot(currentPosition) && playerRef.get() != null;
	}

	@Override
	public boolean isPlayingAds() {
		return currentBreak != null;
	}

	private boolean hasSlots() {
		return slotTimes != null && slotTimes.length > 0;
	}

	@Override
	public PlaybackParams getPlaybackParams() {
		return currentPlaybackParams;
	}

	public int getAdBreakCount() {
		return adBreakCount;
	}

	public int getAdBreakIndex() {
		return adBreakIndex;
	}

	public int getNextSlotTime() {
		return slotCalculator.getNextSlotTime(slotTimes, currentPosition);
	}

	/**
	 * During a break the end comes from the break itself; otherwise from the slot around the
	 * current position.
	 */
	public int getSlotEndTime() {
		return isPlayingAds() ? slotCalculator
				.getBreakEndTime(slotTimes, currentBreak) : slotCalculator
				.getSlotEndTime(slotTimes, currentPosition);
	}

	public int getCurrentBreakDuration() {
		int slotDuration;
		if (isPlayingAds()) {
			slotDuration = slotCalculator.getBreakDuration(currentBreak);
		} else {
			// Content duration counts as 0 once the player is gone.
			int currentContentDuration = playerRef.get() == null ? 0 : (int) playerRef.get()
					.getCurrentContentDurationInMilliseconds();
			slotDuration = slotCalculator.getSlotDuration(slotTimes, currentPosition, currentContentDuration);
		}
		return slotDuration;
	}

	public long getBreakDuration() {
		return currentBreak.getStartTime();
	}

	public int getBreakLength() {
		return currentBreak.getDuration();
	}

	private void resumeContent() {
		advertView.showAdvertOverlay(false);
		currentPlaybackParams = ottPlaybackParams;
		if (playerRef.get() != null) {
			playerRef.get().play(ottPlaybackParams);
		}
	}

	private void endAdBreak() {
		if (isPlayingAds()) {
			// Only persistent item types record the break, both in memory under the cache key and
			// in the advert store.
			if (ottPlaybackParams.getItemType().isPersistent()) {
				// Save slot as played
				Set<Long> playedSlotsForURL = playedSlots.get(ottPlaybackParams.getCacheKey());
				if (playedSlotsForURL != null) {
					playedSlotsForURL.add(currentBreak.getPosition());
					Log.d(TAG, "#### Saving advert in permanent store");
					advertStore.savePlayedAdverts(ottPlaybackParams.getCacheKey(), currentBreak.getStoreEntry());
				}
			}
			// Tracking and cleanup must run before currentBreak is nulled, since both take the
			// break.
			adManager.trackBreakEvent(AdEventType.BREAK_END, currentBreak);
			adManager.onBreakEnded(currentBreak);
			skipOffsetStarted = false;
			currentBreak = null;
			resetSlotIndex();
		}
		// After main content has completed (the post-roll case), the player is not restarted.
		if (!mainContentCompleted) {
			resumeContent();
		}
	}

	private Advert getAdvertAt(AdvertBreak adBreak, int slotIndex) {
		// Returns null when no break is active or the index is out of range, NONE included.
		if (currentBreak != null && slotIndex >= 0 && adBreak.getAdverts().size() > slotIndex) {
			return adBreak.getAdverts().get(slotIndex);
		}
		return null;
	}

	/**
	 * Requires an active break and an index within it; otherwise the call throws.
	 */
	private Advert getCurrentAdvert() {
		return currentBreak.getAdverts().get(currentSlotIndex);
	}

	/**
	 * Runs on each position update during a break. It sends a quartile event when the position is
	 * within a second of that quartile, and ADVERT_START when the position is exactly 0.
	 */
	void trackProgress(int currentTimeInMillisecond, Advert advert) {
		AdEventType advertTrackingEvent = null;
		long duration = advert.getDuration();
		long currentTime = currentTimeInMillisecond;

		if (isNearQuartile(1, duration, currentTime)) {
			advertTrackingEvent = AdEventType.FIRST_QUARTILE;
		} else if (isNearQuartile(2, duration, currentTime)) {
			advertTrackingEvent = AdEventType.MID_POINT;
		} else if (isNearQuartile(3, duration, currentTime)) {
			advertTrackingEvent = AdEventType.THIRD_QUARTILE;
		}
		if (advertTrackingEvent != null) {
			Log.d(TAG, "Sending tracking event to client (currentTimeInMilliseconds / duration) "
					+ currentTimeInMillisecond + " / " + duration + " => " + advertTrackingEvent);
			adManager.trackAdvertEvent(advertTrackingEvent, advert);
		}
		trackAdStart(currentTimeInMillisecond, advert);
	}

	private void trackAdStart(int currentTimeInMillisecond, Advert advert) {
		if (currentTimeInMillisecond == 0) {
			adManager.trackAdvertEvent(AdEventType.ADVERT_START, advert);
		}
	}

	private boolean isNearQuartile(int quartile, long duration, long currentTime) {
		double toleranceMilliseconds = 1000;
		// Example: duration 20000 ms, quartile 2 gives 10000, so positions 9000 to 11000 inclusive
		// count as the mid point.
		double timeCode = quartile * duration / 4.0D;
		return timeCode - toleranceMilliseconds <= currentTime && currentTime <= timeCode
				+ toleranceMilliseconds;
	}

	private boolean shouldPlaySlot(int position) {
		// A slot plays only if no break is active, slots exist, the calculator finds an index with
		// a break in the ad manager, and that break's position is not in this content's played
		// set.
		int slotIndex = slotCalculator.getSlotIndex(slotTimes, position);
		AdvertBreak slot = null;
		if (slotIndex >= 0) {
			slot = adManager.getAdvertBreak(slotIndex);
		}
		Set<Long> playedSlots = getPlayedSlots();
		boolean slotHasAlreadyPlayed = playedSlots != null && slot != null && playedSlots
				.contains(slot.getPosition());
		return currentBreak == null && slotTimes != null && slotTimes.length > 0
				&& slot != null && !slotHasAlreadyPlayed;
	}

	private Set<Long> getPlayedSlots() {
		Set<Long> playedSlotsForREL = ottPlaybackParams == null ? null
				: playedSlots.get(ottPlaybackParams.getCacheKey());
		// A missing set and an empty set both give a new empty set, so callers never get null.
		return isNonEmpty(playedSlotsForREL) ? playedSlotsForREL : (new HashSet<Long>());
	}

	private boolean isNonEmpty(Set<Long> playedSlots) {
		return playedSlots != null && !playedSlots.isEmpty();
	}

	void playSlotAt(int position) {
		int slotIndex = slotCalculator.getSlotIndex(slotTimes, position);
		// A negative index means no slot at this position; a missing break also leaves content
		// untouched.
		if (slotIndex >= 0) {
			AdvertBreak adBreak = adManager.getAdvertBreak(slotIndex);
			if (adBreak == null) {
				return;
			}
			Log.d(TAG, "Submitting new Slot to play at " + position);
			playAdvertBreak(adBreak);
		}
	}

	void playAdvertBreak(AdvertBreak adBreak) {
		// Starts a break without playing anything: fresh advert params, playedOffset 0, start time
		// stamped, index back to NONE. The caller's next playNextSlot plays its first advert.
		advertPlaybackParams = new PlaybackParams();
		playedOffset = 0;
		currentBreak = adBreak;
		currentBreak.setStartTime(new Date().getTime());
		// Content resumes after the break from where it was stopped for it.
		ottPlaybackParams.setStartPointInSecs(TimeUnit.MILLISECONDS.toSeconds(currentPosition));
		// Shown in whole seconds, e.g. 45000 ms as 45.
		advertView.setRemainingTime(currentBreak.getDuration() / 1000);
		Log.d(TAG, "Playing advertBreak at position " + currentBreak.getPosition());
		adManager.trackBreakEvent(AdEventType.BREAK_START, currentBreak);
		resetSlotIndex();
	}

	void playAdvert(Advert advert) {
		// The position shown counts from 1, e.g. index 0 of 3 adverts shows 1 of 3.
		advertView.setAdvertPosition(currentSlotIndex + 1, currentBreak.getAdverts().size());
		// The config's keyValues string serves as the preferred MIME type.
		String selectedAdvertUrl = advert.getMediaFileUrls() != null ? selectMediaUrl(advert.getMediaFileUrls(),
				configData.getKeyValues()) : null;
		if (selectedAdvertUrl != null) {
			Log.d(TAG, "Playing advert " + selectedAdvertUrl);
			advertPlaybackParams.setMediaLocator(selectedAdvertUrl);
			advertPlaybackParams.setItemType(ItemType.VOD_OTT);
			advertPlaybackParams.setAdvertsEnabled(false);
			currentPlaybackParams = advertPlaybackParams;
			if (playerRef.get() != null) {
				playerRef.get().play(advertPlaybackParams);
			}
			adManager.onAdvertStarted(advert);
		} else {
			// An advert with URLs but no supported type is reported; one with no URLs is passed
			// over silently.
			if (advert.getMediaFileUrls() != null && advert.getMediaFileUrls().size() > 0) {
				adManager.reportError(advert, AdErrorType.UNSUPPORTED_MEDIA_FORMAT);
			}
			// playNextSlot sends COMPLETE for this advert, then moves on or ends the break.
			playNextSlot();
        }
	}

	/**
	 * Tries the preferred type first, ignoring case, then any supported type. Example:
	 * {"video/MP4": [a]} with preferred "VIDEO/mp4" gives a; with preferred "video/webm", it falls
	 * back to a too.
	 */
	String selectMediaUrl(Map<String, List<String>> mediaFileUrls, String mimeTypeName) {
		String selectedUrl = mimeTypeName != null && isSupportedMimeType(mimeTypeName)
				? getFirstItemInMediaUrls(mediaFileUrls, mimeTypeName)
				: null;

		if (selectedUrl == null) {
			for (String mimeType : mediaFileUrls.keySet()) {
				if (mimeType != null && isSupportedMimeType(mimeType)) {
					// Takes the first URL of the first supported type in the map's iteration
					// order; that list must not be empty.
					selectedUrl = mediaFileUrls.get(mimeType).get(0);
					break;
				}
			}
		}
		return selectedUrl;
	}

	private String getFirstItemInMediaUrls(Map<String, List<String>> mediaFileUrls,
										   String mimeTypeName) {
		// Keys are copied in lower case so the lookup ignores case; keys differing only by case
		// collapse into one entry.
		Map<String, List<String>> map = new HashMap<String, List<String>>();
		for (String key : mediaFileUrls.keySet()) {
			map.put(key.toLowerCase(), mediaFileUrls.get(key));
		}

		List<String> urls = map.get(mimeTypeName.toLowerCase());
		return urls == null || urls.isEmpty() ? null : urls.get(0);
}

	boolean isSupportedMimeType(String mimeTypeName) {
		return VIDEO_MIME_TYPES.contains(mimeTypeName.toLowerCase());
	}

	@Override
	public void onAdvertClicked() {
		// Tracks a click only while an advert of a break is current.
		if (currentSlotIndex >= 0 && currentBreak != null) {
			adManager.trackClick(currentBreak.getAdverts().get(currentSlotIndex));
		}
	}

	@Override
	public void onPlayerEvent(PlayerEvent event) {

	}
}
