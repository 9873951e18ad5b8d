package tracking

/** How a participant row is marked; [SelectedMarker] rows (followed participants) show their name in the accent colour. */
open class ItemMarker(@JvmField val value: Int) {
    companion object {
        @JvmField
        val NONE = ItemMarker(0)
    }
}

object SelectedMarker : ItemMarker(1)
