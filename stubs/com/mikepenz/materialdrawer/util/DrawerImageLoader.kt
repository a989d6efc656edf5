// Stand-in for materialdrawer's image loader registry (an AAR): keeps the loader.
package com.mikepenz.materialdrawer.util

object DrawerImageLoader {
    var loader: IDrawerImageLoader? = null

    fun init(loader: IDrawerImageLoader) = apply { this.loader = loader }

    /**
     * No methods, unlike materialdrawer's interface.
     */
    interface IDrawerImageLoader
}
