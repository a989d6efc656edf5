/*
 * The image loader keeps the delegate set, which AppModule's declaration allows to be empty.
 */
package ru.pelrorex.modules.core.ui.sidebar

import com.mikepenz.materialdrawer.util.DrawerImageLoader

interface ISidebarImageLoaderDelegate

class SidebarImageLoader(val delegates: Set<ISidebarImageLoaderDelegate>) : DrawerImageLoader.IDrawerImageLoader
