/*
 * Routes the rankings screen's observed values, row actions, button clicks and changes through
 * five callback classes. Each class holds the RankingListFragment and a case index that is fixed
 * when it is built. FragmentCallback and ValueCallback write values into the fragment's binding or
 * call loadNextPage and reloadRace on its view model. ChangeCallback is a LiveData Observer,
 * ClickCallback is a click listener and ItemCallback acts on a tapped RankingRow. Navigation goes
 * through the private open helper. Race-dependent screens get the selected race id from raceId, or
 * -1 when no race is selected.
 */
package rankings

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.mylaps.eventapp.quadcitiesmarathon.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Event
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RankingPagedCollection
import nu.veldezo.event_core.data.model.RankingRow
import nu.veldezo.event_core.feature.ranking.RankingListFragment
import ranking.loadNextPage
import ranking.reloadRace
import util.dataOrNull

/**
 * The pairs are packed with bundleOf, so an entry such as "input" to null is stored as a null
 * extra, and a call with no pairs passes an empty bundle.
 */
private fun Fragment.open(id: Int, vararg args: Pair<String, Any?>) = findNavController().navigate(id, bundleOf(*args))

/**
 * The nullable cast turns an unset selection into null, and callers replace that null with -1.
 */
private fun RankingListFragment.raceId() = getViewModel().selectedRaceId.value as Long?

/** The rankings screen's observers: 0 message, 1 result count, 2 race id, 3 loading, 4-6 filters, 7 rows, 8 current event, 9 top row, 10 next page. */
class FragmentCallback(private val fragment: RankingListFragment, private val index: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        val binding = fragment.getBinding()
        when (index) {
            // The message must be a non-null String, since the cast runs before the toast is
            // built.
            0 -> Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_LONG).show()
            // A null count is shown as 0 results, because the elvis operator passes 0 to the
            // format string.
            1 -> binding.footerButton.text = fragment.getString(R.string.ranking_results, value as Int? ?: 0)
            2 -> binding.selectorIcon.isVisible = value != null
            // Only an exact true hides the list, so a null or false loading state leaves it
            // visible.
            3 -> binding.listContainer.isVisible = value != true
            4, 5 -> Unit // the filter values themselves (6) mark the filter button
            // The filter button is activated when any filter value is neither null nor false. For
            // example, {a=null, b=false, c="10K"} activates it, while a null map becomes empty and
            // deactivates it.
            6 -> binding.endActionButton.isActivated = (value as Map<*, *>?).orEmpty().values.any { it != null && it != false }
            7 -> (value as List<RankingRow>).let {
                // The concat adapter gets every row, plus a more-pages flag read from the current
                // paging request, and a missing request counts as no more pages. The plain adapter
                // gets at most the first three rows with no flag.
                fragment.concatAdapter.setItems(it, (fragment.getViewModel().pagingRequest.value as RankingPagedCollection?)?.hasMore == true)
                fragment.adapter.setItems(it.take(3), false)
            }
            8 -> binding.headerButton.text = (value as Event?)?.name
            // Index 9 opens the participant of the given row. Any index above 9 ignores the value
            // and asks the view model for the next page.
            9 -> fragment.open(R.id.participantDetailFragment, "participant_id" to (value as RankingRow).participantId)
            else -> loadNextPage(fragment.getViewModel())
        }
        return Unit
    }
}

/** Row actions: 0 open the participant, 1 compare, 2 share. */
class ItemCallback(private val fragment: RankingListFragment, private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // The value must be a RankingRow, so another type fails at this cast before any action
        // runs.
        val row = value as RankingRow
        // Any index above 1 shares the row as plain text. For example, rank 3 with time 2:45:10
        // gives "3. name 2:45:10", and a null time leaves only a trailing space.
        when (index) {
            0 -> fragment.open(R.id.participantDetailFragment, "participant_id" to row.participantId)
            1 -> fragment.open(R.id.compare, "participantId" to row.participantId, "raceId" to (fragment.raceId() ?: -1L))
            else -> fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${row.rank}. ${row.name} ${row.time.orEmpty()}"), null))
        }
        return Unit
    }
}

/** Buttons: 0 info, 1 search, 2 filter, 3 race picker, 4 back to top, 5 hide the overlay. */
class ClickCallback(private val fragment: RankingListFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> fragment.open(R.id.rankingInfoBottomSheet)
            1 -> fragment.open(R.id.searchRankingFragment, "input" to null, "raceId" to (fragment.raceId() ?: -1L))
            2 -> fragment.open(R.id.rankingFilterFragment, "values" to (fragment.raceId() ?: -1L))
            // The races load in a coroutine tied to the view lifecycle, so destroying the view
            // cancels it before the dialog is shown. A failed load gives an empty list and a
            // dialog with no items.
            3 -> fragment.viewLifecycleOwner.lifecycleScope.launch {
                val races = fragment.getViewModel().raceRepository.loadRaces().dataOrNull().orEmpty()
                // Picking item i posts the id of races[i] under "request_selected_race" and
                // race_id, which are the key and field that ResultListener reads.
                AlertDialog.Builder(fragment.requireContext()).setItems(races.map { it.name }.toTypedArray()) { _, i ->
                    fragment.parentFragmentManager.setFragmentResult("request_selected_race", bundleOf("race_id" to races[i].id))
                }.show()
            }
            // Any index above 4 hides the clicked view itself.
            4 -> fragment.getBinding().rankingList.scrollToPosition(0)
            else -> v.isVisible = false
        }
    }
}

/** 0 the selected race's name on the picker, 1 the empty overlay for a race without rows. */
class ChangeCallback(private val fragment: RankingListFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (index == 0) {
            // The race is stored on the view model before its name is shown, and a null race
            // clears the button text.
            fragment.getViewModel().selectedRace = value as Race?
            fragment.getBinding().selectorButton.text = value?.name
        } else {
            // The overlay shows only when total is exactly 0, so a null collection or a null total
            // hides it.
            fragment.getBinding().overlay.container.isVisible = (value as RankingPagedCollection?)?.total == 0
        }
    }
}

/** 0 the app's global refresh reloads the race, 1 the loading spinner. */
class ValueCallback(private val fragment: RankingListFragment, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Index 1 mirrors the loading state into the spinner. Any other index reloads the race
        // only on an exact true, so false or null does nothing.
        if (index == 1) fragment.getBinding().swipeRefresh.isRefreshing = value == true
        else if (value == true) reloadRace(fragment.getViewModel())
    }
}
