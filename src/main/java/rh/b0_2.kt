// kotlinx.coroutines.CoroutineScope under its shortened name.
package rh

typealias b0_2 = kotlinx.coroutines.CoroutineScope
