package com.selnelix.tvGuide

import android.os.Looper
import com.selnelix.domain.tvGuide.entity.TvGuideListingData
import com.selnelix.domain.tvGuide.usecase.ObserveOnTvGuideListingsUseCase
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellContract
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellPresenter
import com.selnelix.tvGuide.liveAssetCell.LiveAssetCellUIModel
import com.selnelix.tvGuide.tvGuideRow.TvGuideListingsRowContract
import com.selnelix.tvGuide.tvGuideRow.TvGuideListingsRowPresenter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvGuideRowTest {

    @Before
    fun setUp() = RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun listing(title: String, isNow: Boolean) = TvGuideListingData(
        title, isNow, "", "", if (isNow) "20 min left" else "21:00", "", "", "http://img/$title", "", "", "", "Tomorrow",
        0.0, 0.0, "", false, "", "", 40, "", "", 0, 0, 0, "", 0, 0, "", "", "", "", ""
    )

    @Test
    fun rowShowsListingsInOrderAndATapOpensPlayerOrDetails() {
        val listings = listOf(listing("News", true), listing("Film", false), listing("Late", false))
        val requests = mutableListOf<ObserveOnTvGuideListingsUseCase.TvGuideListingRequest>()
        val useCase = object : ObserveOnTvGuideListingsUseCase {
            override fun execute(request: ObserveOnTvGuideListingsUseCase.TvGuideListingRequest): Observable<Single<List<TvGuideListingData>>> {
                requests.add(request)
                return Observable.just(Single.just(listings))
            }
        }
        var shown: List<LiveAssetCellUIModel> = emptyList()
        val view = object : TvGuideListingsRowContract.View {
            override fun showError() {}
            override fun showListings(listings: List<LiveAssetCellUIModel>) { shown = listings }
        }
        val opened = mutableListOf<String>()
        val navigator = object : TvGuideNavigator {
            override fun openPlayer(data: TvGuideListingData) { opened.add("player ${data.title}") }
            override fun openDetails(data: TvGuideListingData) { opened.add("details ${data.title}") }
        }
        val presenter = TvGuideListingsRowPresenter(view, useCase, Observable.just(TvGuideChannelUiModel("/channel/1", "tvguide")), navigator)
        presenter.onViewStart()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("/channel/1", requests.single().endpoint)
        assertEquals(listOf("News", "Film", "Late"), shown.map { it.title })
        assertEquals(listOf(0, 1, 2), shown.map { it.position })
        assertEquals("20 min left", shown[0].timeLeft)
        presenter.onAssetImageClicked(0)
        presenter.onAssetImageClicked(1)
        presenter.onBottomOverlayClicked(0)
        assertEquals(listOf("player News", "details Film", "details News"), opened)

        val cell = mutableListOf<String>()
        val cellView = object : LiveAssetCellContract.View {
            override fun showTitle(title: String) { cell.add(title) }
            override fun showTime(time: String) { cell.add(time) }
            override fun showPlayIcon() { cell.add("play") }
            override fun hidePlayIcon() { cell.add("no play") }
            override fun showProgressBar(progress: Int) { cell.add("progress $progress") }
            override fun hideProgressBar() { cell.add("no progress") }
            override fun showNowLabel() { cell.add("now") }
            override fun showNextLabel() { cell.add("next") }
            override fun showLaterLabel() { cell.add("later") }
            override fun showImage(imageUrl: String) { cell.add(imageUrl) }
        }
        LiveAssetCellPresenter(cellView, Observable.just(shown[2])).apply { onViewStart(); onViewLayout(320) }
        assertEquals(listOf("Late", "Tomorrow", "no play", "no progress", "later", "http://img/Late?width=320"), cell)
    }
}
