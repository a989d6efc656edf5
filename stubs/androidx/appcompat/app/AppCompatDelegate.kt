// Stand-in for AndroidX AppCompat (an AAR): keeps the night mode it is given.
package androidx.appcompat.app

object AppCompatDelegate {
    const val MODE_NIGHT_NO = 1
    var nightMode = 0

    /**
     * Only stores the mode; AppCompat also applies it to running activities.
     */
    fun setDefaultNightMode(mode: Int) { nightMode = mode }
}
