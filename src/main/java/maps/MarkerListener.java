package maps;

import com.google.android.gms.maps.model.Marker;

/** An event on a map marker. */
public interface MarkerListener {
    void onMarkerEvent(Marker marker);
}
