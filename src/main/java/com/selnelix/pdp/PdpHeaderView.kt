/*
 * Fills the details header inside one root view. Each contract call looks up a view id under root
 * and then sets its text and shows it, hides it, shows it, or loads an image into it. Every lookup
 * is null-safe, so an id missing from the layout makes the call do nothing. Several calls share a
 * view: the replay text and both event-message calls write txt_header_replay, and a(date, time),
 * b(date, time) and r(date) all write txt_header_event_date, so the last call wins. I() reveals
 * the whole pdp_header container.
 */
package com.selnelix.pdp

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.selnelix.corecomponents.view.widget.NowTvImageView
import com.selnelix.provider.ReactServices
import eu.sky.atlas.prod.es.R

/**
 * The details page header as CommonPdpPresenter fills it: title, channel, images, metadata,
 * live-event date and time, availability and the download and watchlist actions. Views the page's
 * layout does not hold are skipped.
 */
class PdpHeaderView(private val root: View) : BasePdpContract.View {

    /**
     * Setting text also forces the view VISIBLE, so a hidden field reappears on its next set. A
     * null value leaves an empty TextView that is still visible.
     */
    private fun text(id: Int, value: CharSequence?) {
        root.findViewById<TextView>(id)?.apply {
            text = value
            visibility = View.VISIBLE
        }
    }

    private fun hide(id: Int) {
        root.findViewById<View>(id)?.visibility = View.GONE
    }

    private fun show(id: Int) {
        root.findViewById<View>(id)?.visibility = View.VISIBLE
    }

    /**
     * Only a NowTvImageView loads the URL. Any other ImageView just gets the URL as its content
     * description, and no image is shown.
     */
    private fun image(id: Int, url: String?) {
        val view = root.findViewById<ImageView>(id) ?: return
        if (view is NowTvImageView) view.setImageURI(url) else view.contentDescription = url
    }

    /**
     * Resolves a label array resource to one string through the app localiser.
     */
    private fun label(arrayId: Int): String = ReactServices.getLocaliser().getLabelFromArray(root.resources, arrayId)

    override fun a(title: String?) = text(R.id.txt_title, title)
    override fun j() = hide(R.id.txt_title)
    override fun b(subtitle: String?) = text(R.id.txt_header_subtitle, subtitle)
    override fun k() = hide(R.id.txt_header_subtitle)
    override fun c(imageUrl: String?) = image(R.id.img_pdp, imageUrl)
    override fun d(posterUrl: String?) = image(R.id.img_pdp_packshot, posterUrl)
    override fun e(logoUrl: String?) = image(R.id.img_channel_logo, logoUrl)
    override fun v() = show(R.id.img_subtitles_available)
    override fun u() = hide(R.id.img_subtitles_available)
    /**
     * The minutes fill the pdp_duration_minutes format. For example, b(95) shows that string
     * formatted with 95.
     */
    override fun b(minutes: Int) = text(R.id.txt_duration, root.resources.getString(R.string.pdp_duration_minutes, minutes))
    override fun n() = hide(R.id.txt_duration)
    /**
     * The value is set before the bar is shown. ProgressBar clamps it to its own range, so 130
     * displays as full on a bar with max 100.
     */
    override fun a(progress: Int) {
        root.findViewById<ProgressBar>(R.id.progress_bar)?.progress = progress
        show(R.id.progress_bar)
    }
    override fun o() = hide(R.id.progress_bar)
    override fun h(genres: String) = text(R.id.txt_genres_list, genres)
    override fun p() = hide(R.id.txt_genres_list)
    override fun i(synopsis: String) = text(R.id.txt_synopsis, synopsis)
    override fun q() = hide(R.id.txt_synopsis)
    override fun g(year: String) = text(R.id.txt_year_of_release, year)
    override fun m() = hide(R.id.txt_year_of_release)
    override fun j(ageRating: String) = text(R.id.age_rating, ageRating)
    override fun r() = hide(R.id.age_rating)
    override fun s() = hide(R.id.hd_badge)
    override fun t() = show(R.id.hd_badge)
    override fun f(directors: String) = text(R.id.txt_director_list, directors)
    override fun l() = hide(R.id.txt_director_list)
    override fun o(cast: String?) = text(R.id.txt_starring_list, cast)
    override fun x() = hide(R.id.txt_starring_list)
    override fun p(certification: String?) = text(R.id.txt_header_certification, certification)
    override fun A() = hide(R.id.txt_header_certification)
    override fun k(rating: String?) = text(R.id.txt_header_rating, rating)
    override fun l(ratingIconUrl: String?) = image(R.id.img_header_rating, ratingIconUrl)
    /**
     * Rating text and rating icon are always hidden together.
     */
    override fun w() {
        hide(R.id.txt_header_rating)
        hide(R.id.img_header_rating)
    }
    override fun n(airDate: String?) = text(R.id.txt_header_air_date, airDate)
    override fun z() = hide(R.id.txt_header_air_date)
    override fun m(replay: String?) = text(R.id.txt_header_replay, replay)
    override fun y() = hide(R.id.txt_header_replay)
    override fun c(message: Int) = text(R.id.txt_header_replay, label(message))
    /**
     * The icon goes in the start (left) drawable slot; passing 0 as icon leaves no drawable.
     */
    override fun a(message: Int, icon: Int) {
        text(R.id.txt_header_replay, label(message))
        root.findViewById<TextView>(R.id.txt_header_replay)?.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }
    /**
     * Joins the non-null parts with one space: ("Sat", "20:00") gives "Sat 20:00", and a null date
     * gives just "20:00".
     */
    override fun a(date: String?, time: String) = text(R.id.txt_header_event_date, listOfNotNull(date, time).joinToString(" "))
    /**
     * Writes the same text as a(date, time), then ORs in the strike-through flag, keeping any
     * other paint flags the view already has.
     */
    override fun b(date: String?, time: String) {
        a(date, time)
        root.findViewById<TextView>(R.id.txt_header_event_date)?.let {
            it.paintFlags = it.paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
    /**
     * Writes only the date, into the same view that a(date, time) and b(date, time) use.
     */
    override fun r(date: String) = text(R.id.txt_header_event_date, date)
    override fun C() = hide(R.id.txt_header_event_date)
    override fun s(time: String) = text(R.id.txt_header_event_time, time)
    override fun D() = hide(R.id.txt_header_event_time)
    override fun E() = show(R.id.txt_live_status)
    override fun F() = hide(R.id.txt_live_status)
    override fun q(availability: String) = text(R.id.txt_header_availability, availability)
    override fun B() = hide(R.id.txt_header_availability)
    override fun K() = show(R.id.icon_download_progress)
    override fun L() = hide(R.id.icon_download_progress)
    override fun G() = show(R.id.btn_add_to_my_tv)
    override fun H() = hide(R.id.btn_add_to_my_tv)
    /**
     * Shows the pdp_header container itself, whatever state its children were left in.
     */
    override fun I() = show(R.id.pdp_header)
}
