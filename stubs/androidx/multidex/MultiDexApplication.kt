// Stand-in for AndroidX MultiDex (an AAR): a JVM host needs no extra dex files.
package androidx.multidex

open class MultiDexApplication : android.app.Application()
