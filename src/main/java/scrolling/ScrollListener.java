// The participant lists and the saved events load their next page when scrolled to the end.
package scrolling;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.participants.jobs.ParticipantJobs;

import coroutines.CoroutineUtils;

import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.shared.data.model.Pagination;

import savedevents.SavedEventsLoadJobKt;

/**
 * Each scroll change tries to load the next page for the screen chosen by index: 1 for finding
 * participants, 2 for searching participants and 3 for saved events.
 */
public final class ScrollListener implements View.OnScrollChangeListener {
    public final int index;
    public final Fragment fragment;

    public ScrollListener(int index, Fragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        loadNextPage(index, fragment);
    }

    /** Loads the page after the last one once the list's end is on screen; each page is asked for once. */
    public static void loadNextPage(int index, Fragment fragment) {
        // Without a view the bindings cannot be read, so nothing loads.
        if (fragment.getView() == null) return;
        switch (index) {
            case 1: {
                FindParticipantsFragment find = (FindParticipantsFragment) fragment;
                FindParticipantsViewModel viewModel = find.getViewModel();
                String next = next(find.getBinding().participantsList, viewModel.pagination);
                if (next != null) {
                    // The job is launched in the view model's scope rather than the fragment's.
                    CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, ParticipantJobs.findNextPage(viewModel, next), 3);
                }
                return;
            }
            case 2: {
                SearchParticipantsFragment search = (SearchParticipantsFragment) fragment;
                SearchParticipantsViewModel viewModel = search.getViewModel();
                String next = next(search.getBinding().participantsList, viewModel.pagination);
                if (next != null) {
                    CoroutineUtils.launch(ViewModelKt.getViewModelScope(viewModel), null, null, ParticipantJobs.searchNextPage(viewModel, next), 3);
                }
                return;
            }
            case 3: {
                SavedEventsFragment saved = (SavedEventsFragment) fragment;
                String next = next(saved.getBinding().recycler, saved.getSavedEventsViewModel().pagination);
                // Saved events pass the next URL to loadNextSavedEvents instead of launching a job
                // here.
                if (next != null) SavedEventsLoadJobKt.loadNextSavedEvents(saved.getSavedEventsViewModel(), next);
                return;
            }
            default:
                // Any index outside 1 to 3 throws IllegalStateException.
                throw new IllegalStateException("ScrollListener: no case " + index);
        }
    }

    /** The next page's URL if the list shows its end and that page was not asked for yet (the list keeps the last page asked from). */
    private static String next(RecyclerView list, Pagination pagination) {
        // A null pagination, a null links object or a null next link all mean there is no further
        // page.
        String next = pagination == null || pagination.links == null ? null : pagination.links.next;
        // Returns null while the list can still scroll down. It also returns null when the tag
        // holds this same pagination object, which is compared by identity, so only a new
        // pagination object from a newer page allows another request.
        if (next == null || list.canScrollVertically(1) || list.getTag(list.getId()) == pagination) return null;
        // The tag, keyed by the list's own id, marks this pagination as requested. For example,
        // two scroll events at the end with pagination P load one page, and the next load waits
        // until P is replaced.
        list.setTag(list.getId(), pagination);
        return next;
    }
}
