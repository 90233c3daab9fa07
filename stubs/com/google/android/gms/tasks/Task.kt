// Stand-in for the sign-in service's task type (not served here): only what the app calls.
// A stand-in task is complete when it is made, so a listener runs at once.
package com.google.android.gms.tasks

class Task<T> internal constructor(val result: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    /**
     * Calls the listener at once on the caller's thread, whereas Play services calls it later on
     * the main thread.
     */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
