// kotlinx.coroutines.CoroutineScope as the coroutine lambdas name it.
package rh

typealias b0_2 = kotlinx.coroutines.CoroutineScope
