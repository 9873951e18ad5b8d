// Stand-in for a shortened androidx.lifecycle name: the LiveData asLiveData() gives, observed with f(owner, observer).
package androidx.lifecycle

class k_2<T>(source: LiveData<T>) : MediatorLiveData<T>(), s0_2<T> {
    init { addSource(source) { value = it } }

    override fun f(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    override fun d(): T? = getValue()
}
