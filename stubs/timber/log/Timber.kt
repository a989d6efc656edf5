// Stand-in for Timber (an AAR): planted trees get each message; DebugTree logs it.
package timber.log

import android.util.Log

object Timber {
    val forest = mutableListOf<Tree>()

    fun plant(tree: Tree) { forest += tree }
    fun d(message: String) = forest.forEach { it.log(Log.DEBUG, message) }
    fun e(message: String) = forest.forEach { it.log(Log.ERROR, message) }
    fun e(error: Throwable) = e(Log.getStackTraceString(error))

    abstract class Tree {
        abstract fun log(priority: Int, message: String)
    }

    class DebugTree : Tree() {
        /**
         * Fixed tag; Timber's DebugTree uses the calling class name.
         */
        override fun log(priority: Int, message: String) { Log.println(priority, "Timber", message) }
    }
}
