// A fragment's read-only view-binding property as Java reads it, with getValue(thisRef, property).
package gd

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

open class s_2<T>(private val delegate: ReadOnlyProperty<Fragment, T>) {
    fun getValue(thisRef: Fragment, property: KProperty<*>): T = delegate.getValue(thisRef, property)
}
