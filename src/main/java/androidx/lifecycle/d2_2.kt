// Stand-in for a shortened androidx.lifecycle name: the lazily created view model of a viewModels() delegate.
package androidx.lifecycle

class d2_2<VM : ViewModel>(lazy: Lazy<VM>) : Lazy<VM> by lazy
