// kotlinx.coroutines.Job.Key under its shortened name (H = the key).
package rh

import kotlinx.coroutines.Job

object y_2 {
    @JvmField val H: Job.Key = Job
}
