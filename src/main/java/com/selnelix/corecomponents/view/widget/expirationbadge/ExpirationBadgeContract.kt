package com.selnelix.corecomponents.view.widget.expirationbadge

/**
 * The "days left" badge of an asset that expires.
 */
interface ExpirationBadgeContract {

    interface View {
        fun initCell(fontPath: String?)

        fun setDaysLeft(daysLeft: String)

        fun hideView()

        fun showView()
    }

    interface Presenter {
        fun onViewStart()

        fun onViewStop()
    }
}
