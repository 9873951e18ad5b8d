package routes

import android.content.Context
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import maps.MapHandle

/** Draws a race route (a list of {lat, lng} points) on a map as a line in the route colour. */
object RouteDrawer {
    @JvmStatic
    fun draw(context: Context, map: MapHandle, route: Any?, color: Int, mapView: View, animate: Boolean, padding: Any?, flags: Int) {
        val points = (route as? List<*>).orEmpty().mapNotNull { point ->
            (point as? Map<*, *>)?.let { LatLng((it["lat"] as Number).toDouble(), (it["lng"] as Number).toDouble()) }
        }
        if (points.isNotEmpty()) map.map.addPolyline(PolylineOptions().addAll(points).color(color))
    }
}
