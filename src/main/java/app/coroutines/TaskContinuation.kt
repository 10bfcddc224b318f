package app.coroutines

import kotlin.coroutines.Continuation

/** A continuation that can also be cancelled, as a suspended await of a play-services Task is. */
interface TaskContinuation<T> : Continuation<T> {
    /** Cancels the waiting coroutine; false when it had already ended. */
    fun cancel(cause: Throwable?): Boolean
}
