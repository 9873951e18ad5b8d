// Stand-in for a shortened androidx.lifecycle name: MediatorLiveData with f = observe, m = addSource, l = setValue, d = getValue.
package androidx.lifecycle

open class w0_2<T> : MediatorLiveData<T>, s0_2<T> {
    constructor() : super()
    constructor(value: T) : super(value)

    override fun f(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun <S> m(source: LiveData<S>, observer: Observer<in S>) = addSource(source, observer)

    fun l(value: T) = setValue(value)

    override fun d(): T? = getValue()
}
