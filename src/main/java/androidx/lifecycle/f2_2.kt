// Stand-in for a shortened androidx.lifecycle name: ViewModelProvider.Factory.
package androidx.lifecycle

interface f2_2 : ViewModelProvider.Factory
