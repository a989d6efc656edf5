// Stand-in for Play services' tasks (an AAR): a finished task, handed to each listener.
package com.google.android.gms.tasks

class Task<T>(val result: T?) {
    /**
     * A null result counts as failure here; Play services tasks may succeed with a null result.
     */
    val isSuccessful = result != null

    fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }
}

interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
