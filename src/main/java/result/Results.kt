// Stand-in for a shortened app helper: a Resource's data, or null on a failure.
package result

import nu.veldezo.shared.data.network.Resource
import util.dataOrNull

fun <T> Resource<T>.getOrNull(): T? = dataOrNull()
