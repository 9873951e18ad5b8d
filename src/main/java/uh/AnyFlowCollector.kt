// kotlinx.coroutines.flow.FlowCollector under its shortened name.
package uh

typealias j_2 = kotlinx.coroutines.flow.FlowCollector<Any?>
