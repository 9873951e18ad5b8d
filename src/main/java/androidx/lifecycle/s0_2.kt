// Stand-in for a shortened androidx.lifecycle name: a LiveData observed with f(owner, observer), read with d().
package androidx.lifecycle

interface s0_2<T> {
    fun f(owner: LifecycleOwner, observer: Observer<in T>)

    /** getValue */
    fun d(): T?
}
