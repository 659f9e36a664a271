package com.selnelix.view.widget.autoplay

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.selnelix.corecomponents.view.widget.ScrubbingBar
import com.selnelix.domain.carouselTrailers.entity.MainTitleInfo
import com.selnelix.domain.carouselTrailers.entity.TrailerItem
import com.selnelix.player.model.PlayState
import com.selnelix.player.proxy.ProxyPlayer
import com.selnelix.view.widget.autoplay.bottom_controls.BottomControlsContainer
import com.selnelix.view.widget.autoplay.bottom_controls.BottomControlsModule
import com.selnelix.view.widget.autoplay.seekbar.SeekBarContainer
import com.selnelix.view.widget.autoplay.top_bar.PlayerTopBar
import com.selnelix.view.widget.autoplay.top_bar.PlayerTopBarControlsModule
import com.selnelix.view.widget.autoplay.video_controls.VideoControlsContract
import com.selnelix.view.widget.autoplay.video_controls.VideoControlsModule
import eu.sky.atlas.prod.es.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AutoplayControlsTest {

    private val calls = mutableListOf<String>()
    private val player = object : ProxyPlayer {
        override fun play() { calls.add("play") }
        override fun pause() { calls.add("pause") }
        override fun seekTo(positionInMilliseconds: Int) { calls.add("seek $positionInMilliseconds") }
    }
    private lateinit var activity: Activity
    private lateinit var root: FrameLayout

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        root = FrameLayout(activity)
        activity.setContentView(root)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun topBarShowsTheTrailerTitleAndBackReachesTheCallback() {
        val trailer = TrailerItem("Dune", "", "", "", null, null, null, null, null,
            MainTitleInfo("", null, null, null, "", false), null)
        var backs = 0
        val topBar = PlayerTopBar(activity)
        topBar.setPlayerTopBarControlsModule(PlayerTopBarControlsModule({ backs++ }, BehaviorSubject.createDefault<Any>(trailer)))
        root.addView(topBar)
        idle()
        assertEquals("Dune", topBar.findViewById<TextView>(R.id.player_title).text.toString())
        topBar.findViewById<ImageButton>(R.id.player_back).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun seekBarShowsProgressSeeksOnReleaseAndReportsChanges() {
        val listener = ReactiveProxyPlayerListener()
        val reported = BehaviorSubject.create<Int>()
        val controls = BottomControlsContainer(activity)
        root.addView(controls)
        controls.setBottomControlsModule(BottomControlsModule(player, listener, reported))
        val seekBar = controls.findViewById<SeekBarContainer>(R.id.autoplayer_seekbar_container)
        controls.visibility = View.INVISIBLE
        controls.visibility = View.VISIBLE
        listener.onProgress(65_000, 125_000)
        idle()
        assertEquals("01:05", seekBar.findViewById<TextView>(R.id.player_current_time).text.toString())
        assertEquals("-01:00", seekBar.findViewById<TextView>(R.id.player_time_remaining).text.toString())

        val presenter = seekBar.presenter!!
        presenter.onStartTrackingTouch(65_000)
        presenter.onProgressChanged(90_000, true)
        listener.onProgress(70_000, 125_000)
        idle()
        assertEquals("01:05", seekBar.findViewById<TextView>(R.id.player_current_time).text.toString())
        presenter.onStopTrackingTouch(90_000)
        assertEquals(listOf("seek 90000"), calls)
        assertEquals(90_000, reported.value)
    }

    @Test
    fun aKeyPressOnTheSeekBarKeepsThePlayersDuration() {
        val listener = ReactiveProxyPlayerListener()
        val controls = BottomControlsContainer(activity)
        root.addView(controls)
        controls.setBottomControlsModule(BottomControlsModule(player, listener, BehaviorSubject.create<Int>()))
        val seekBar = controls.findViewById<SeekBarContainer>(R.id.autoplayer_seekbar_container)
        controls.visibility = View.INVISIBLE
        controls.visibility = View.VISIBLE
        listener.onProgress(65_000, 125_000)
        idle()

        val bar = seekBar.findViewById<ScrubbingBar>(R.id.seekbar)
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertEquals(125_000, bar.max)
        assertEquals("01:11", seekBar.findViewById<TextView>(R.id.player_current_time).text.toString())
        assertEquals("-00:53", seekBar.findViewById<TextView>(R.id.player_time_remaining).text.toString())
    }

    @Test
    fun videoControlsFollowThePlayStateAndClampSkips() {
        val listener = ReactiveProxyPlayerListener()
        val progress = BehaviorSubject.create<Int>()
        val shown = mutableListOf<String>()
        val view = object : VideoControlsContract.View {
            override fun showLoading() { shown.add("loading") }
            override fun hideLoading() {}
            override fun hidePlayPauseButton() {}
            override fun showPlayButton() { shown.add("play") }
            override fun showPauseButton() { shown.add("pause") }
        }
        val presenter = VideoControlsModule(player, listener, progress, 10_000).getVideoControlsPresenter(view)
        presenter.onViewVisible()
        listener.onVideoOpened(60_000)
        listener.onPlayStateChanged(PlayState.PLAYING)
        progress.onNext(55_000)
        idle()
        assertEquals(listOf("pause"), shown)
        presenter.onPlayPauseClicked()
        presenter.onPlayForwardClicked()
        progress.onNext(4_000)
        idle()
        presenter.onPlayBackwardClicked()
        listener.onPlayStateChanged(PlayState.SEEKING)
        idle()
        assertEquals(listOf("pause", "seek 60000", "seek 0"), calls)
        assertEquals("loading", shown.last())
        presenter.onPlayPauseClicked()
        assertEquals("play", calls.last())
    }
}
