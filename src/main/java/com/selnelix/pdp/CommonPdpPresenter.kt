/*
 * Subscribes to a stream of assets when the view starts. Each asset is turned into a
 * BasePdpUiModel by the injected mapper, stored, and then pushed field by field into the view.
 * After that, a page-tracking event is sent when the asset carries a show title. All subscriptions
 * share one CommonHelper and are cleared on stop, so onViewStart and onViewStop are expected to be
 * called in pairs.
 */
package com.selnelix.pdp

import com.selnelix.analytics.mapper.AnalyticsActionMapper
import com.selnelix.common.CommonHelper
import com.selnelix.corecomponents.data.model.ContentType
import com.selnelix.corecomponents.data.model.EventStatus
import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsKey
import com.selnelix.domain.analytics.entity.AnalyticsTrackingAction
import com.selnelix.domain.analytics.usecase.AnalyticsTrackUseCase
import com.selnelix.domain.common.BaseMapperToPresentation
import com.selnelix.domain.common.UseCase
import com.selnelix.util.StylesheetUtils
import eu.sky.atlas.prod.es.R
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Handles the presentation for the PDP screen.
 */
open class CommonPdpPresenter(
    private val view: BasePdpContract.View,
    private val pdpAssetObservable: Observable<Any>,
    private val showDarkLogo: Boolean,
    private val anyAssetToBasePdpUiModelConverter: BaseMapperToPresentation<Any, BasePdpUiModel>,
    private val analyticsTrackUseCase: UseCase<Completable,
            AnalyticsTrackUseCase.Params>) : BasePdpContract.Presenter {

    /**
     * Collects the asset subscription and any analytics subscriptions; onViewStop clears all of
     * them together.
     */
    private val disposableWrapper = CommonHelper()
    /**
     * Holds the latest mapped model and is null until the first emission; shouldShowAirDate reads
     * this field instead of its argument.
     */
    private var basePdpUiModel: BasePdpUiModel? = null

    override fun onViewStart() {
        // Each call adds a new subscription, so calling start twice without a stop leaves two live
        // subscriptions.
        listenForPdpAsset()
    }

    override fun onViewStop() {
        disposableWrapper.clear()
    }

    private fun listenForPdpAsset() {
        disposableWrapper.add(pdpAssetObservable.subscribe { asset ->
            basePdpUiModel = anyAssetToBasePdpUiModelConverter.mapToPresentation(asset)
            displayBasePdpUiModel(basePdpUiModel)
            // Analytics runs only after the view has been filled for this asset.
            doAnalytics(asset)
        })
    }

    open fun doAnalytics(anyAsset: Any) {
        // The cast throws ClassCastException if the mapper returns any action other than
        // TrackPage.
        val analyticsPageType = AnalyticsActionMapper().map(anyAsset) as AnalyticsTrackingAction.TrackPage
        val analyticsData: Map<AnalyticsKey, String>? = analyticsPageType.analyticsData.analyticsDataMap
        // Tracking is skipped when the data map is null or has no KEY_SHOW_TITLE entry.
        if (analyticsData != null && analyticsData[AnalyticsKey.KEY_SHOW_TITLE] != null) {
            // Runs on the io scheduler; the subscription joins the wrapper so that onViewStop
            // disposes it.
            disposableWrapper.add(analyticsTrackUseCase.buildUseCase(AnalyticsTrackUseCase.Params(analyticsPageType))
                .subscribeOn(Schedulers.io())
                .subscribe())
        }
    }

    private fun displayBasePdpUiModel(pdpUiModel: BasePdpUiModel?) {

        // A null model leaves the view untouched.
        if (pdpUiModel == null) return

        // Most blocks below follow one pattern: a blank or missing value calls the no-argument
        // view method, and otherwise the value is passed on.
        when (pdpUiModel.a().isNullOrBlank()) {
            true -> view.j()
            false -> view.a(pdpUiModel.a())
        }

        when (pdpUiModel.b().isNullOrBlank()) {
            true -> view.k()
            false -> view.b(pdpUiModel.b())
        }

        if (!pdpUiModel.c().isNullOrBlank()) {
            view.c(pdpUiModel.c())
        }

        // When e() is portrait, view.d gets d(); for any other non-blank e() it gets c(), so c()
        // may be sent to both view.c and view.d.
        if (pdpUiModel.e()?.isNotBlank() == true) {
            if (StylesheetUtils.isPdpPosterPortrait(pdpUiModel.e())) {
                if (!pdpUiModel.d().isNullOrBlank()) {
                    view.d(pdpUiModel.d())
                }
            } else {
                if (!pdpUiModel.c().isNullOrBlank()) {
                    view.d(pdpUiModel.c())
                }
            }
        }

        // showDarkLogo picks which of f() and g() reaches view.e; the other is ignored.
        if (showDarkLogo) {
            if (!pdpUiModel.f().isNullOrBlank()) {
                view.e(pdpUiModel.f())
            }
        } else {
            if (!pdpUiModel.g().isNullOrBlank()) {
                view.e(pdpUiModel.g())
            }
        }

        // A null h() is handled the same as false.
        when (pdpUiModel.h()) {
            true -> view.v()
            false -> view.u()
            else -> view.u()
        }

        when {
            // Zero counts as missing here: i() = 0 calls view.n(), while i() = 5 calls view.b(5).
            pdpUiModel.i() == null || pdpUiModel.i()!! <= 0 -> view.n()
            else -> view.b(pdpUiModel.i()!!)
        }

        when {
            // Unlike i(), zero is accepted: j() = 0 calls view.a(0), while j() = -1 calls
            // view.o().
            pdpUiModel.j() == null || pdpUiModel.j()!! < 0 -> view.o()
            else -> view.a(pdpUiModel.j()!!)
        }

        when (pdpUiModel.k().isNullOrBlank()) {
            true -> view.p()
            false -> view.h(pdpUiModel.k()!!)
        }

        // u() is non-nullable, so only blankness is checked.
        when (pdpUiModel.u().isBlank()) {
            true -> view.q()
            false -> view.i(pdpUiModel.u())
        }

        when (pdpUiModel.l().isNullOrBlank()) {
            true -> view.m()
            false -> view.g(pdpUiModel.l()!!)
        }

        when (pdpUiModel.m().isNullOrBlank()) {
            true -> view.r()
            false -> view.j(pdpUiModel.m()!!)
        }

        when {
            // Null and false both lead to view.s().
            pdpUiModel.n() == null || pdpUiModel.n() == false ->
                view.s()
            else -> view.t()
        }

        when (pdpUiModel.o().isNullOrBlank()) {
            true -> view.l()
            false -> view.f(pdpUiModel.o()!!)
        }

        when (pdpUiModel.r().isNullOrBlank()) {
            true -> view.x()
            false -> view.o(pdpUiModel.r())
        }

        when (pdpUiModel.t().isNullOrBlank()) {
            true -> view.A()
            false -> view.p(pdpUiModel.t())
        }

        when (pdpUiModel.p().isNullOrBlank()) {
            true -> view.w()
            false -> {
                // q() is passed without any check once p() is non-blank.
                view.k(pdpUiModel.p())
                view.l(pdpUiModel.q())
            }
        }

        when {
            // Taken only when w() is true, e() equals the sports content type and D() is
            // non-blank.
            shouldShowAirDate(pdpUiModel) && !pdpUiModel.D().isNullOrBlank() -> {
                view.C()
                view.F()
                view.D()
                view.y()
                view.n(pdpUiModel.D())
                when {
                    // If y() is REPLAY but s() is blank, the status checks fall through to the z()
                    // branch, so with z() set view.a(z, A or "") is called.
                    pdpUiModel.y() == EventStatus.REPLAY.value && !pdpUiModel.s().isNullOrBlank() ->
                        view.m(pdpUiModel.s())
                    pdpUiModel.y() == EventStatus.CONCLUDED.value ->
                        view.c(R.array.pdp_nbcu_replay_available_soon)
                    pdpUiModel.y() == EventStatus.EXPIRED.value ->
                        view.a(R.array.pdp_nbcu_no_replay_available, R.drawable.ic_replay_unavailable_white)
                    // When z() is null and no earlier status matched, no status call is made.
                    pdpUiModel.z() != null -> when {
                        pdpUiModel.y() == EventStatus.DELAYED.value -> view.b(pdpUiModel.z(), pdpUiModel.A()
                            ?: "")
                        pdpUiModel.y() == EventStatus.CANCELLED.value -> view.b(pdpUiModel.z(), "")
                        else -> view.a(pdpUiModel.z(), pdpUiModel.A() ?: "")
                    }
                }
            }
            else -> {
                // The non-sports path shows date and time separately and hides each one that is
                // blank.
                view.z()
                val eventDate = pdpUiModel.z()
                val eventTime = pdpUiModel.A()

                when {
                    eventDate.isNullOrBlank() -> view.C()
                    else -> view.r(eventDate)
                }

                when {
                    eventTime.isNullOrBlank() -> view.D()
                    else -> view.s(eventTime)
                }

                when {
                    // E is shown only when x() is true and at least one of date or time is
                    // non-blank.
                    pdpUiModel.x() && (!eventDate.isNullOrBlank() || !eventTime.isNullOrBlank()) ->
                        view.E()
                    else -> view.F()
                }

                when {
                    pdpUiModel.s().isNullOrBlank() -> view.y()
                    else -> view.m(pdpUiModel.s())
                }
            }
        }

        when {
            // A true w() calls view.B() whatever v() holds.
            pdpUiModel.w() -> view.B()
            else -> when (pdpUiModel.v().isNullOrBlank()) {
                true -> view.B()
                false -> view.q(pdpUiModel.v()!!)
            }
        }

        when (pdpUiModel.B()) {
            true -> view.K()
            false -> view.L()
        }

        when (pdpUiModel.C()) {
            true -> view.G()
            false -> view.H()
        }
        // Called after every other view call on each display pass.
        view.I()
    }

    private fun shouldShowAirDate(pdpUiModel: BasePdpUiModel): Boolean {
        // Reads the stored field, which is the same object as the argument because it is assigned
        // before display.
        return pdpUiModel.w() && basePdpUiModel?.e() == ContentType.SPORTS.value
    }
}
