// Stand-in for materialdrawer's badge style and text (an AAR).
package com.mikepenz.materialdrawer.holder

/**
 * Setters ignore arguments; materialdrawer keeps the style.
 */
class BadgeStyle {
    fun withBadgeBackground(drawable: android.graphics.drawable.Drawable?) = this
    fun withColorRes(res: Int) = this
    fun withTextColorRes(res: Int) = this
    fun withCornersDp(dp: Int) = this
    fun withMinWidth(dp: Int) = this
    fun withPaddingLeftRightDp(dp: Int) = this
}

class StringHolder(val text: String)
