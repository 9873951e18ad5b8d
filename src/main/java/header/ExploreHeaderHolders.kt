package header

import bindings.ExploreHeaderBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil3.util.CoilUtils
import holders.RecyclableHolder
import nu.veldezo.event_core.data.model.Race

/** An image header card; its button hands the adapter position to [onClick]. */
class ExploreImageHeaderHolder(val binding: ExploreHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root), RecyclableHolder {
    init {
        binding.button.setOnClickListener { onClick(bindingAdapterPosition) }
    }

    fun clear() = CoilUtils.dispose(binding.firstView as ImageView)

    override fun clearImage() = clear()
}

/** A map header card: the race's route on a map, once the map is ready (it never is without Play services). */
class ExploreMapHeaderHolder(val binding: ExploreHeaderBinding, onClick: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {
    var points: List<LatLng> = emptyList()
    var kmlLayerData: List<List<LatLng>> = emptyList()
    var map: GoogleMap? = null

    init {
        binding.button.setOnClickListener { onClick(bindingAdapterPosition) }
        (binding.secondView as MapView).apply { runCatching { onCreate(null); getMapAsync { map = it; updateMap(kmlLayerData, points) } } }
    }

    fun updateMap(layers: List<List<LatLng>>, points: List<LatLng>) {
        val map = map ?: return
        map.clear()
        layers.forEach { map.addPolyline(PolylineOptions().addAll(it)) }
        points.firstOrNull()?.let { map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(it, 12f)) }
    }
}

/** The race's route (event API "route": [{lat, lng}]) as map points. */
val Race.points: List<LatLng>
    get() = (route as? List<*>).orEmpty().mapNotNull { p -> (p as? Map<*, *>)?.let { LatLng((it["lat"] as Number).toDouble(), (it["lng"] as Number).toDouble()) } }

/** The layers drawn on the map: the route, when it has points. */
fun Race.kmlLayers(): List<List<LatLng>> = listOf(points).filter { it.isNotEmpty() }
