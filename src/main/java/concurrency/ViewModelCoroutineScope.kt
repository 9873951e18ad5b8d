// Stand-in for a shortened name of kotlinx.coroutines.CoroutineScope.
package concurrency

typealias ViewModelCoroutineScope = kotlinx.coroutines.CoroutineScope
