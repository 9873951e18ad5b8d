// kotlinx.coroutines.Job.Key for the coroutine lambdas: a context's Job element is read with y_2.Key.
package rh

import kotlinx.coroutines.Job

object y_2 {
    @JvmField val Key: Job.Key = Job
}
