// Stand-in for a shortened library name: kotlin.reflect.KProperty.
package mh;

@SuppressWarnings("rawtypes")
public interface h_2 extends kotlin.reflect.KProperty {
}
