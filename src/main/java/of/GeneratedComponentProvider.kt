// Stand-in for a shortened Hilt name: a holder of the generated component.
package of

interface GeneratedComponentProvider : dagger.hilt.internal.GeneratedComponentManager<Any>
