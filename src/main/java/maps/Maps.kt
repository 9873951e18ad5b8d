// A ready Google map (MapHandle) and the helper that waits for it (MapReadyHelper). Without Play services no map arrives.
package maps

import androidx.fragment.app.Fragment
import binder.RemoteDelegate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment

class MapHandle(@JvmField val map: GoogleMap) {
    /** The map's delegate, for the calls made in its binder form (UiEventDispatcher's snapshot). */
    @JvmField
    val delegate = RemoteDelegate(map)

    /** Keeps the map's content clear of [top] pixels at the top and [bottom] at the bottom. */
    fun applyPadding(top: Int, bottom: Int) = map.setPadding(0, top, 0, bottom)
}

class MapReadyHelper(@Suppress("UNUSED_PARAMETER") fragment: Fragment) {
    var map: MapHandle? = null

    fun getMapAsync(mapFragment: SupportMapFragment?, onReady: (MapHandle) -> Unit) =
        mapFragment?.getMapAsync { onReady(MapHandle(it).also { handle -> map = handle }) }
}
