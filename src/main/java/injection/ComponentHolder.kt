// Stand-in for a shortened Hilt name: an object that holds a generated component.
package injection

import dagger.hilt.internal.GeneratedComponentManager

interface ComponentHolder : GeneratedComponentManager<Any>
