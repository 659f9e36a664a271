/*
 * Base for details screens. onCreate sets the subclass's layout and puts the endpoint extra in the
 * toolbar title and the title extra in the page title; a tap on the toolbar acts as Back. The
 * section, endpoint, uuid and series getters read the launching intent on every access, so their
 * values are present only if createIntent or the caller added them. The colour provider methods
 * read palette on each call, so once a subclass assigns a new palette, every later call returns
 * its colours.
 */
package com.selnelix.pdp

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selnelix.corecomponents.data.model.ColorPalette
import com.selnelix.data.model.Series
import com.selnelix.error.DialogAction
import com.selnelix.util.DialogHelper
import com.selnelix.util.PdpColorProvider
import com.selnelix.view.activity.BaseReactActivity
import com.selnelix.view.model.NowTvDialogLocalisedPickerModel
import com.selnelix.view.widget.dialog.NowTvPickerDialog
import eu.sky.atlas.prod.es.R

/**
 * A details page: it is opened for one item, named by its section, provider id, end point and uuid,
 * with the series it belongs to and the screen to go back to. Its toolbar, buttons and progress bar
 * take their colours from the page's palette.
 */
abstract class BasePdpActivity : BaseReactActivity(), PdpColorProvider {

    /**
     * These default colours apply until a subclass assigns another palette. Reads made before that
     * assignment keep the colours they already returned.
     */
    protected var palette: ColorPalette = ColorPalette.builder().setPrimary(0xFF1F6FB2.toInt())
        .setSecondary(0xFF0B2A4A.toInt()).build()

    /**
     * Each getter re-reads the intent, so it returns null whenever the extra is absent.
     */
    protected val sectionNavigation: String? get() = intent.getStringExtra(EXTRA_SECTION)
    protected val endpoint: String? get() = intent.getStringExtra(EXTRA_ENDPOINT)
    protected val uuid: String? get() = intent.getStringExtra(EXTRA_UUID)
    /**
     * A missing extra gives null. A non-Series value stored under this key would make the cast
     * throw ClassCastException.
     */
    protected val series: Series? get() = intent.getSerializableExtra(EXTRA_SERIES) as Series?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below. Each lookup uses ?. so that a layout
        // without one of these ids skips that line.
        setContentView(layoutId)
        findViewById<TextView>(R.id.txt_toolbar_title)?.text = endpoint
        findViewById<TextView>(R.id.txt_title)?.text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<View>(R.id.toolbar)?.setOnClickListener { onBackPressed() }
    }

    /**
     * This is the layout resource set in onCreate. Subclasses supply it as a getter or a constant.
     */
    protected abstract val layoutId: Int

    /** The choice between the stream and the completed download, titled with the item. */
    protected fun showPlayOptions(title: String?, listener: NowTvPickerDialog.PickerDialogListener) {
        // The labels and the actions are parallel lists: entry 0 maps watch to ACTION_PLAY_STREAM
        // and entry 1 maps the download label to ACTION_PLAY_FROM_DOWNLOAD. Reordering one list
        // without the other would attach the wrong action to a label.
        DialogHelper.showPickerDialog(supportFragmentManager, NowTvDialogLocalisedPickerModel(
            title, listOf(getString(R.string.pdp_watch), getString(R.string.pdp_watch_download)),
            listOf(DialogAction.ACTION_PLAY_STREAM, DialogAction.ACTION_PLAY_FROM_DOWNLOAD)), listener)
    }

    override fun getToolbarColor(): Int = palette.secondary()

    override fun getButtonsColor(): Int = palette.primary()

    override fun getProgressBarColor(): Int = palette.primary()

    /**
     * Every details page reports false unless a subclass overrides this.
     */
    override fun isDarkChannelLogo(): Boolean = false

    companion object {
        /**
         * These keys must match between createIntent and the getters above.
         */
        const val EXTRA_SECTION = "SECTION"
        const val EXTRA_PROVIDER_ID = "PROVIDER_ID"
        const val EXTRA_ENDPOINT = "ENDPOINT"
        const val EXTRA_UUID = "UUID"
        const val EXTRA_SERIES = "SERIES"
        const val EXTRA_PARENT_INTENT = "PARENT_INTENT"
        const val EXTRA_TITLE = "TITLE"

        /**
         * This puts six extras, and a null argument is read back as null. The title is not among
         * them, so callers such as openDetails append EXTRA_TITLE with putExtra.
         */
        fun createIntent(context: Context, activityClass: Class<*>, section: String?, providerId: String?,
                         endpoint: String?, uuid: String?, series: Series?, parentIntent: Intent?): Intent =
            Intent(context, activityClass)
                .putExtra(EXTRA_SECTION, section)
                .putExtra(EXTRA_PROVIDER_ID, providerId)
                .putExtra(EXTRA_ENDPOINT, endpoint)
                .putExtra(EXTRA_UUID, uuid)
                .putExtra(EXTRA_SERIES, series)
                .putExtra(EXTRA_PARENT_INTENT, parentIntent)
    }
}
