/*
 * Replays a race for one participant and the followed participants of that race. load fills route,
 * tracks, raceDistance and duration once. play ticks every real second and moves elapsed forward
 * by speed seconds through seekTo, and each seek rebuilds positions in update. update interpolates
 * each distance between passings, and locate turns the share of the race into a point on the
 * route.
 */
package nu.veldezo.event_core.feature.plus.compare.replay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.repository.CheckpointRepository
import app.repository.RaceRepository
import com.google.android.gms.maps.model.LatLng
import java.time.Duration
import java.time.ZonedDateTime
import kotlin.math.hypot
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant

/** Where a participant is at the replay time: metres done, share of the race (0-100) and the point on the route. */
data class ReplayPosition(val participant: Participant, val distance: Double, val raceDistance: Double, val progress: Int, val location: LatLng?, val time: Duration)

/**
 * Replays race `raceId` for participant `participantId` and the followed participants of that race: their
 * passings (time, distance) are interpolated at the replay time and placed along the race route.
 */
class RaceReplayViewModel(@JvmField val savedState: SavedStateHandle, private val checkpoints: CheckpointRepository, private val races: RaceRepository) : ViewModel() {
    @JvmField val route = MutableLiveData<List<LatLng>>(emptyList())
    @JvmField val positions = MutableLiveData<List<ReplayPosition>>(emptyList())
    @JvmField val elapsed = MutableLiveData(Duration.ZERO)
    @JvmField val duration = MutableLiveData(Duration.ZERO)
    @JvmField val playing = MutableLiveData(false)
    /** Replay seconds per real second. */
    @JvmField val speed = MutableLiveData(60)
    @JvmField val selection = MutableLiveData<Participant?>(null)
    /** The participant the map follows, if any. */
    var target: Participant? = null
        private set

    private var raceDistance = 0.0
    /**
     * For each participant, (seconds from race start, metres from start) pairs sorted by time,
     * starting with the participant's own start at 0 m; update reads them in that order.
     */
    private var tracks: List<Pair<Participant, List<Pair<Long, Double>>>> = emptyList()
    private var ticker: Job? = null

    init {
        viewModelScope.launch { load(savedState.get<Long>("raceId") ?: 0L, savedState.get<Long>("participantId") ?: 0L) }
    }

    private suspend fun load(raceId: Long, participantId: Long) {
        val race = races.loadRaces().data?.firstOrNull { it.id == raceId }
        // Route points are maps with numeric lat and lng; entries that are not maps are skipped.
        route.value = (race?.route as? List<*>).orEmpty().mapNotNull { point ->
            (point as? Map<*, *>)?.let { LatLng((it["lat"] as Number).toDouble(), (it["lng"] as Number).toDouble()) }
        }
        // The given participant comes first, then the followed ones of this race; distinctBy keeps
        // the first of any repeated id.
        val participants = (listOfNotNull(checkpoints.getParticipantPassings(participantId).data) +
            checkpoints.participantStore.getFollowing().filter { it.raceId == raceId }).distinctBy { it.id }
        val start = race?.start ?: participants.minOfOrNull { it.start } ?: ZonedDateTime.now()
        raceDistance = race?.distance ?: participants.firstOrNull()?.raceDistance ?: 0.0
        // Passings still to come (a time after now) are left out.
        tracks = participants.map { p ->
            p to listOf(Duration.between(start, p.rankingStart ?: p.start).seconds to 0.0) +
                checkpoints.fetchPassings(p.id).data.orEmpty().filter { !it.passingTime.isAfter(ZonedDateTime.now()) }
                    .sortedBy { it.passingTime }.map { Duration.between(start, it.passingTime).seconds to it.distanceFromStart }
        }
        // Duration is the latest last point over all tracks, so tracks ending at 3600 s and 4200 s
        // give 4200 s.
        duration.value = Duration.ofSeconds(tracks.maxOfOrNull { it.second.last().first } ?: 0L)
        update()
    }

    fun play() {
        if (playing.value == true) return
        playing.value = true
        ticker = viewModelScope.launch {
            while (isActive) {
                delay(1000)
                // Each tick adds speed replay seconds, so at 60 one real second moves the replay
                // one minute; seekTo clamps the result at duration.
                seekTo(elapsed.value!!.plusSeconds(speed.value!!.toLong()))
                // Reaching the end cancels the ticker from inside its own loop.
                if (elapsed.value!! >= duration.value!!) pause()
            }
        }
    }

    fun pause() {
        playing.value = false
        ticker?.cancel()
    }

    fun seekTo(time: Duration) {
        elapsed.value = time.coerceIn(Duration.ZERO, duration.value!!)
        update()
    }

    /** Slower (previous button) or faster (next) replay: half or double the speed, within 1x to 960x. */
    fun previous() = speed.setValue((speed.value!! / 2).coerceAtLeast(1))

    /**
     * Doubling from 60 gives 120, 240, 480 and then 960, where it stays; previous halves the speed
     * down to 1.
     */
    fun next() = speed.setValue((speed.value!! * 2).coerceAtMost(960))

    /** Selects [participant] and follows it on the map (null: neither). */
    fun select(participant: Participant?) {
        selection.value = participant
        target = participant
    }

    fun setTarget(participant: Participant?) {
        target = participant
    }

    private fun update() {
        val t = elapsed.value!!.seconds
        positions.value = tracks.map { (p, track) ->
            val before = track.lastOrNull { it.first <= t }
            val after = track.firstOrNull { it.first > t }
            // Linear interpolation between the last passing at or before t and the first one after
            // it: 2000 m at 600 s and 3500 m at 900 s give 2750 m at 750 s. Before the first point
            // the distance is 0, and after the last point it holds.
            val distance = when {
                before == null -> 0.0
                after == null -> before.second
                else -> before.second + (after.second - before.second) * (t - before.first) / (after.first - before.first)
            }
            // The share is capped to 0..1 and is 0 when the race distance is 0, so 2750 m of 5500
            // m gives progress 50.
            val share = if (raceDistance > 0) (distance / raceDistance).coerceIn(0.0, 1.0) else 0.0
            ReplayPosition(p, distance, raceDistance, (share * 100).toInt(), locate(route.value.orEmpty(), share),
                Duration.ofSeconds((t - track.first().first).coerceAtLeast(0)))
        }
    }

    private fun locate(points: List<LatLng>, share: Double): LatLng? {
        // Segment lengths are plain coordinate distances, not metres, so the point is placed by
        // its share of the drawn line.
        val lengths = points.zipWithNext { a, b -> hypot(a.latitude - b.latitude, a.longitude - b.longitude) }
        var left = share * lengths.sum()
        // Walks the segments until the remaining length falls inside one. With lengths 1 and 3 and
        // share 0.5, 2 is left; after the first segment 1 remains, so the point lies a third of
        // the way into the second.
        lengths.forEachIndexed { i, length ->
            if (left <= length && length > 0) {
                val (a, b) = points[i] to points[i + 1]
                return LatLng(a.latitude + (b.latitude - a.latitude) * left / length, a.longitude + (b.longitude - a.longitude) * left / length)
            }
            left -= length
        }
        // Reached when nothing fits, such as fewer than two points or only zero-length segments;
        // an empty route gives null.
        return points.lastOrNull()
    }
}
