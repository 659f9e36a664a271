package com.selnelix.pdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.selnelix.analytics.events.ContentEventTracker
import com.selnelix.analytics.events.DefaultAnalyticsTracker
import com.selnelix.databinding.LinearBaseBinding
import com.selnelix.player.VideoMetaDataFactory
import com.selnelix.player.rating.ParentalRatingsConverter
import com.selnelix.util.CalendarReminderManager
import com.selnelix.util.StylesheetUtils
import com.selnelix.view.activity.PlayBackPreparationActivity
import com.selnelix.view.model.LinearViewModel
import eu.sky.atlas.prod.es.R

/**
 * The details page of a linear channel: the programme it shows, bound to activity_pdp_linear by
 * that layout's binding (LinearViewBinding on a wide tablet in landscape, ActivityPdpLinearBinding
 * elsewhere; both are LinearBaseBindings). Its age rating badge shows any rating given, and the
 * page reports itself to analytics as it opens. Its play icon (shown while the programme is live)
 * plays the channel; the add-to-calendar button, shown for the classifications the stylesheet
 * names, adds a reminder of the programme to the calendar.
 */
class LinearDetailsActivity : AppCompatActivity() {

    lateinit var binding: LinearBaseBinding
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdp_linear)
        val viewModel = intent.getSerializableExtra(EXTRA_VIEW_MODEL) as LinearViewModel?
        binding.ageRatingBadge?.setAgeRatingBadgeModel(ParentalRatingsConverter())
        binding.setViewModel(viewModel)
        viewModel?.let { model ->
            ContentEventTracker().trackLinearDetails(this, intent, model)
            binding.liveIcon?.setOnClickListener { startActivity(PlayBackPreparationActivity.createIntent(this,
                VideoMetaDataFactory.fromLinearViewModel(model, intent.getStringExtra(EXTRA_SECTION_NAVIGATION)))) }
            findViewById<View>(R.id.btn_add_to_calendar).run {
                visibility = if (StylesheetUtils.shouldShowAddToCalendar(model.classification)) View.VISIBLE else View.GONE
                setOnClickListener { CalendarReminderManager(context, DefaultAnalyticsTracker()).addCalendarEvent(model) }
            }
        }
    }

    companion object {
        const val EXTRA_VIEW_MODEL = "VIEW_MODEL"
        const val EXTRA_CHANNEL_ID = "CHANNEL_ID"
        const val EXTRA_SECTION_NAVIGATION = "PARAM_SECTION_NAVIGATION"

        @JvmStatic
        fun createIntent(context: Context, viewModel: LinearViewModel, channelId: String?): Intent =
            Intent(context, LinearDetailsActivity::class.java)
                .putExtra(EXTRA_VIEW_MODEL, viewModel)
                .putExtra(EXTRA_CHANNEL_ID, channelId)
    }
}
