// Stand-in for a shortened library name: a LifecycleOwner handed to list rows.
package androidx.lifecycle

interface j0_2 : LifecycleOwner
