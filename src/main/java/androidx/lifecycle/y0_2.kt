// Stand-in for a shortened androidx.lifecycle name: Observer with b(v) = onChanged.
package androidx.lifecycle

fun interface y0_2<T> : Observer<T> {
    fun b(value: T)

    override fun onChanged(value: T) = b(value)
}
