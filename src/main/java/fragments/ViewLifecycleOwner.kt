// The LifecycleOwner of a fragment's view.
package fragments

import androidx.lifecycle.LifecycleOwner

interface ViewLifecycleOwner : LifecycleOwner
