// Stand-in for a shortened library name: kotlin.Lazy.
package sg

interface e_2<T> : Lazy<T>
