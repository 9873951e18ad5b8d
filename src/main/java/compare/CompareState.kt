package compare

import androidx.lifecycle.MutableLiveData
import nu.veldezo.event_core.data.model.Participant

/** The participants that can be compared and the colour each one is drawn in. */
class CompareState {
    @JvmField
    val participants = MutableLiveData<List<Participant>>()

    /** Participant id to colour. */
    @JvmField
    val assignments = LinkedHashMap<Long, Int>()

    @JvmField
    val palette: List<Int> = listOf(0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt())
}
