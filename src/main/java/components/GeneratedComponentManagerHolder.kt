// Stand-in for a shortened Hilt name: a holder of the generated component.
package components

import dagger.hilt.internal.GeneratedComponentManager

interface GeneratedComponentManagerHolder : GeneratedComponentManager<Any>
