/*
 * Shows the saved events in a swipe-to-refresh list backed by EventsAdapter, with an empty-state
 * layout inflated into its own container. Two view models are obtained lazily:
 * SavedEventsViewModel, whose store, extras and factory all come from one shared lazily produced
 * owner, and MainViewModel. Each start launches a load job in the saved-events view model's scope.
 * onViewCreated connects the action button, refresh and scrolling to callbacks and subscribes to
 * the participants flow and to the view model's state, events and favourite events.
 */
package nu.veldezo.event_core.feature.saved_events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.circuitbreaker.ViewModelProducer;

import common.AppGlobals;

import c.IndexedCallback;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import dl.FragmentOwnerLambda;

import com.google.android.material.color.MaterialColors;

import viewmodels.ViewModelFactoryProvider;

import kotlin.properties.ReadOnlyProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.util.AppUtils;

import savedevents.FragmentSavedEventsBindingFactory;
import savedevents.SavedEventsFunction;
import savedevents.SavedEventsLoadJob;
import scrolling.ScrollListener;

import eventslist.EventsAdapter;

import k8.Coroutines;

import app.participants.jobs.LazyInitializer;
import observers.ObserverAdapter;

import kotlin.LazyThreadSafetyMode;

import kotlin.reflect.KProperty;

import nu.veldezo.event_core.feature.main.MainViewModel;

import p8.ClickAction;

import followers.UiEventDispatcher;

import kotlin.Lazy;

import sk.CreationExtrasProducer;

import databinding.FragmentSavedEventsBinding;

import profile.setup.image.ViewModelStoreProducer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SavedEventsFragment extends Hilt_SavedEventsFragment {
    /**
     * Holds the reflected binding property that getBinding passes to the delegate at index 0.
     */
    public static final KProperty[] propertyDelegates;
    /**
     * Assigned anew in every onViewCreated, so a recreated view gets a fresh adapter.
     */
    public EventsAdapter eventsAdapter;
    public final ReadOnlyProperty bindingDelegate = AppUtils.createFragmentLifecycleDefault(this, FragmentSavedEventsBindingFactory.INSTANCE);
    public final Lazy savedEventsViewModel;
    public final Lazy mainViewModel;
    public final Lazy navController;

    static {
        // Property metadata for the binding delegate
        KProperty[] properties = new KProperty[1];
        // The name here must match the delegate read in getBinding, which always uses index 0.
        PropertyReference1Impl bindingProperty = new PropertyReference1Impl(SavedEventsFragment.class, "binding", "getBinding()Lnu/veldezo/event_core/databinding/FragmentSavedEventsBinding;", 0);
        properties[0] = bindingProperty;
        propertyDelegates = properties;
    }

    public SavedEventsFragment() {
        FragmentOwnerLambda ownerProducer = new FragmentOwnerLambda(5, this);
        // Mode NONE means the owner is produced without locking; the one owner it yields is shared
        // by the store, extras and factory producers so all three resolve against the same owner.
        Lazy ownerLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(ownerProducer, 25));
        savedEventsViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SavedEventsViewModel.class), new ViewModelStoreProducer(ownerLazy, 11), new CreationExtrasProducer(ownerLazy, 21), new ViewModelFactoryProvider(this, ownerLazy, 1));
        mainViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), new FragmentOwnerLambda(3, this), new ViewModelProducer(this, 18), new FragmentOwnerLambda(4, this));
        navController = AppGlobals.navControllerLazyProperty(this);
    }

    public final FragmentSavedEventsBinding getBinding() {
        return (FragmentSavedEventsBinding) this.bindingDelegate.getValue(this, propertyDelegates[0]);
    }

    /**
     * The first call creates or fetches the view model through the lazy set up in the constructor;
     * later calls return the same instance.
     */
    public final SavedEventsViewModel getSavedEventsViewModel() {
        return (SavedEventsViewModel) this.savedEventsViewModel.getValue();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SavedEventsViewModel savedEventsViewModel = getSavedEventsViewModel();
        // viewModelScope belongs to the view model, so the job keeps running after the fragment
        // stops and is cancelled only when the view model is cleared; a new job is launched on
        // every start.
        Coroutines.launch(ViewModelKt.getViewModelScope(savedEventsViewModel), null, null, new SavedEventsLoadJob(savedEventsViewModel, null), 3);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkNotNullParameter("view", view);
        LayoutInflater inflater = getLayoutInflater();
        if (inflater == null) {
            inflater = onGetLayoutInflater(null);
            // Fragment.getLayoutInflater() keeps the inflater cached
        }
        // attachToRoot is true, so the empty-state view becomes a child of emptyContainer at once
        // and needs no separate addView.
        inflater.inflate(R.layout.saved_events_empty, getBinding().emptyContainer, true);
        getBinding().actionButton.setOnClickListener(new ClickAction(21, this));
        SwipeRefreshLayout swipeRefreshLayout = getBinding().swipeRefresh;
        // colorPrimary is resolved from the refresh view's own theme.
        swipeRefreshLayout.setColorSchemeColors(MaterialColors.getColor(swipeRefreshLayout, R.attr.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new UiEventDispatcher(12, this));
        this.eventsAdapter = new EventsAdapter(true, new SavedEventsFunction(this, 4), new SavedEventsFunction(this, 5), new IndexedCallback(29, this));
        RecyclerView recyclerView = getBinding().recycler;
        EventsAdapter eventsAdapter = this.eventsAdapter;
        // Non-null here because the field was assigned just above.
        if (eventsAdapter == null) {
            AppGlobals.throwUninitializedPropertyAccessException("eventsAdapter");
            throw null;
        }
        recyclerView.setAdapter(eventsAdapter);
        recyclerView.setOnScrollChangeListener(new ScrollListener(3, this));
        ((MainViewModel) this.mainViewModel.getValue()).getParticipantsFlow().observe(getViewLifecycleOwner(), new ObserverAdapter(26, new SavedEventsFunction(this, 0)));
        // These observers, like the participants subscription above, use the view lifecycle owner,
        // so they stop when the view is destroyed and a recreated view does not stack duplicate
        // subscriptions.
        getSavedEventsViewModel().state.observe(getViewLifecycleOwner(), new ObserverAdapter(26, new SavedEventsFunction(this, 1)));
        getSavedEventsViewModel().events.observe(getViewLifecycleOwner(), new ObserverAdapter(26, new SavedEventsFunction(this, 2)));
        getSavedEventsViewModel().favouriteEvents.observe(getViewLifecycleOwner(), new ObserverAdapter(26, new SavedEventsFunction(this, 3)));
    }
}
