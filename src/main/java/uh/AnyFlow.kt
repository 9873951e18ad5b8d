// The untyped flow the flow lambdas pass around.
package uh

typealias AnyFlow = kotlinx.coroutines.flow.Flow<Any?>
