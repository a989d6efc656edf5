// Stand-in for AndroidX's ProcessLifecycleOwner (an AAR): no host here moves the process lifecycle.
package androidx.lifecycle

object ProcessLifecycleOwner : LifecycleOwner {
    val observers = mutableListOf<LifecycleObserver>()

    override val lifecycle = object : Lifecycle() {
        override val currentState get() = State.CREATED
        // Never dispatches events; AndroidX's registry does, bringing each new observer up to the
        // current state.
        override fun addObserver(observer: LifecycleObserver) { observers += observer }
        override fun removeObserver(observer: LifecycleObserver) { observers -= observer }
    }

    fun get() = this
}
