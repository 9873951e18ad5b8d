// Hilt's GeneratedComponentManager: a holder of the generated component.
package of

interface GeneratedComponentProvider : dagger.hilt.internal.GeneratedComponentManager<Any>
