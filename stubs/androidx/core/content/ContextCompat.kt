// Stand-in for AndroidX Core (an AAR): the framework call that it wraps.
package androidx.core.content

object ContextCompat {
    fun getDrawable(context: android.content.Context, id: Int) = context.getDrawable(id)
}
