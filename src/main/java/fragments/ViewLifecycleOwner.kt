// Stand-in for a shortened library name: the LifecycleOwner of a fragment's view.
package fragments

import androidx.lifecycle.LifecycleOwner

interface ViewLifecycleOwner : LifecycleOwner
