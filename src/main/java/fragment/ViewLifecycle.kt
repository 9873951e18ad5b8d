// Stand-in for a shortened library name: the LifecycleOwner of a fragment's view.
package fragment

interface ViewLifecycle : androidx.lifecycle.LifecycleOwner
