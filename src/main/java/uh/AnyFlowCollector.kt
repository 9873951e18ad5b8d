// The untyped flow collector the flow lambdas pass around.
package uh

typealias AnyFlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
