/*
 * A materialdrawer item that adds nothing to AbstractDrawerItem.
 */
package ru.pelrorex.modules.core.ui.sidebar

import com.mikepenz.materialdrawer.model.AbstractDrawerItem

class DrawerItem : AbstractDrawerItem<DrawerItem, Any>()
