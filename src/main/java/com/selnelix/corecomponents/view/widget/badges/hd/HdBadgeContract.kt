/*
 * A presenter type for the HD badge that declares no methods.
 */
package com.selnelix.corecomponents.view.widget.badges.hd

interface HdBadgeContract {

    interface Presenter
}
