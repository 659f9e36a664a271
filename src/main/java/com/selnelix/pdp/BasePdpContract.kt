package com.selnelix.pdp

import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes

/**
 * The details page header that CommonPdpPresenter fills from a BasePdpUiModel (PdpHeaderView),
 * one show or hide call per field.
 */
interface BasePdpContract {

    interface Presenter {
        fun onViewStart()
        fun onViewStop()
    }

    interface View {
        /** Title. */
        fun a(title: String?)
        fun j()
        /** Subtitle (channel). */
        fun b(subtitle: String?)
        fun k()
        /** Landscape image, poster image, channel logo. */
        fun c(imageUrl: String?)
        fun d(posterUrl: String?)
        fun e(logoUrl: String?)
        /** Subtitles icon shown, hidden. */
        fun v()
        fun u()
        /** Duration in minutes. */
        fun b(minutes: Int)
        fun n()
        /** Watched progress in percent. */
        fun a(progress: Int)
        fun o()
        fun h(genres: String)
        fun p()
        fun i(synopsis: String)
        fun q()
        fun g(year: String)
        fun m()
        fun j(ageRating: String)
        fun r()
        /** HD badge hidden, shown. */
        fun s()
        fun t()
        fun f(directors: String)
        fun l()
        fun o(cast: String?)
        fun x()
        fun p(certification: String?)
        fun A()
        /** Rating and its icon. */
        fun k(rating: String?)
        fun l(ratingIconUrl: String?)
        fun w()
        /** Air date of a live event. */
        fun n(airDate: String?)
        fun z()
        /** Replay text. */
        fun m(replay: String?)
        fun y()
        /** Event message from a label array, with or without an icon. */
        fun c(@ArrayRes message: Int)
        fun a(@ArrayRes message: Int, @DrawableRes icon: Int)
        /** Event date and time: as planned (a) or changed (b, delayed or cancelled). */
        fun a(date: String?, time: String)
        fun b(date: String?, time: String)
        fun r(date: String)
        fun C()
        fun s(time: String)
        fun D()
        /** Live badge shown, hidden. */
        fun E()
        fun F()
        /** Availability text. */
        fun q(availability: String)
        fun B()
        /** Download action shown, hidden. */
        fun K()
        fun L()
        /** Watchlist action shown, hidden. */
        fun G()
        fun H()
        /** The header is complete. */
        fun I()
    }
}
