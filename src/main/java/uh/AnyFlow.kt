// kotlinx.coroutines.flow.Flow under its shortened name.
package uh

typealias i_2 = kotlinx.coroutines.flow.Flow<Any?>
