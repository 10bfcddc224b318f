package observer

import androidx.lifecycle.Observer
import androidx.work.WorkInfo

/**
 * Watches the list of WorkInfo of one unique work and hands on the one that matters: the first
 * that has not finished, or else the last one, or null when the list is empty.
 */
class WorkInfoObserver(private val target: Observer<in WorkInfo?>) : Observer<List<WorkInfo>> {
    override fun onChanged(value: List<WorkInfo>) {
        target.onChanged(value.firstOrNull { !it.state.isFinished } ?: value.lastOrNull())
    }
}
