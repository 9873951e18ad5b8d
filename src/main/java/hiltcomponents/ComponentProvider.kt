// Stand-in for a shortened library name: Hilt's GeneratedComponentManager (a holder of the generated component).
package hiltcomponents

import dagger.hilt.internal.GeneratedComponentManager

interface ComponentProvider : GeneratedComponentManager<Any>
