/*
 * Forwards Android seek bar callbacks to a SeekBarActionsListener without passing the SeekBar
 * itself. A change passes its value and whether the user made it, and the start and stop of a drag
 * pass the bar's progress at that moment.
 */
package com.selnelix.view.widget.autoplay.seekbar

import android.widget.SeekBar

/**
 * Hands the seek bar's changes and drags to the seek-bar presenter.
 */
class SeekBarListener(private val listener: SeekBarContract.SeekBarActionsListener) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        listener.onProgressChanged(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        listener.onStartTrackingTouch(seekBar.progress)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        listener.onStopTrackingTouch(seekBar.progress)
    }
}
