// Stand-in for a shortened library name: a fragment's read-only view-binding property, read with z(thisRef, property).
package gd

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class s_2<T>(private val delegate: ReadOnlyProperty<Fragment, T>) {
    fun z(thisRef: Fragment, property: KProperty<*>): T = delegate.getValue(thisRef, property)
}
