// Stand-in for a shortened androidx.lifecycle name: MutableLiveData with l(v) = setValue, d() = getValue.
package androidx.lifecycle

open class x0_2<T> : MutableLiveData<T>, s0_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    override fun f(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun l(value: T) = setValue(value)

    override fun d(): T? = getValue()
}
