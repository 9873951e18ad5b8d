/*
 * Shows a participant search screen: a search bar with clear and close buttons, pull-to-refresh
 * and a paged participant list fed by SearchParticipantsViewModel. The constructor only builds
 * lazy holders for that view model and for MainViewModel, plus the list adapter. onViewCreated
 * wires text-change, editor-action, scroll and click listeners onto the binding. It then
 * subscribes to loading, participants, MainViewModel's participants state and its events flow.
 * Each subscription uses the view lifecycle owner, so a recreated view starts with a fresh set and
 * old ones end with the old view.
 */
package nu.veldezo.event_core.feature.participants;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import observers.ScreenUpdateCallback;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import actions.ActionFactory;

import activityscope.ActivityExtrasProvider;

import appcore.Analytics;
import kotlin.Lazy;

import app.util.AppUtils;

import bindingdelegates.ViewBindingProperty;

import common.AppGlobals;

import kotlin.LazyKt;

import databinding.FragmentSearchParticipantsBinding;

import androidx.lifecycle.LifecycleOwner;

import fragmentutils.FragmentUtils;

import kotlin.LazyThreadSafetyMode;

import nu.veldezo.event_core.feature.main.MainViewModel;

import owners.OwnerProvider;

import participantsui.EditorActionListener;
import participantsui.ListCallback;
import participantsui.ParticipantsPagingAdapter;
import participantsui.SearchCallback;
import participantsui.SearchClickListener;
import participantsui.SearchLazyInitializer;
import participantsui.SearchObserverWrapper;
import participantsui.SearchParticipantsBinder;

import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Reflection;

import scrolling.ScrollListener;

import config.AppConfig;

import followers.UiEventDispatcher;

import viewmodels.CreationExtrasProvider;
import viewmodels.ViewModelFactoryProvider;
import viewmodels.ViewModelStoreProvider;

import androidx.core.widget.TextViewKt;

public final class SearchParticipantsFragment extends Hilt_SearchParticipantsFragment {
    /**
     * Holds one KProperty for the binding delegate; getBinding always reads element 0.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The binding comes from this delegate using SearchParticipantsBinder, and getBinding reads it
     * with the property from delegatedProperties.
     */
    public final ViewBindingProperty bindingDelegate = AppUtils.viewBinding(this, SearchParticipantsBinder.INSTANCE, new ActionFactory(25));
    public final ViewModelLazy viewModelLazy;
    public final ViewModelLazy mainViewModelLazy;
    public final Analytics analytics;
    public final ParticipantsPagingAdapter participantsAdapter;

    // Metadata for the delegated binding property.
    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(SearchParticipantsFragment.class, "binding",
                "getBinding()Lnu/veldezo/event_core/databinding/FragmentSearchParticipantsBinding;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
    }

    public SearchParticipantsFragment() {
        OwnerProvider ownerProvider = new OwnerProvider(16, this);
        // The unsynchronized lazy owner is shared by the store, extras and factory providers
        // below, so all three resolve against the same owner.
        Lazy viewModelOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new SearchLazyInitializer(ownerProvider, 0));
        // SearchParticipantsViewModel is not created here but on the first getViewModel call, then
        // cached.
        viewModelLazy = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchParticipantsViewModel.class),
                new ViewModelStoreProvider(viewModelOwner, 26), new CreationExtrasProvider(viewModelOwner, 26),
                new ViewModelFactoryProvider(this, viewModelOwner, 26));
        // MainViewModel has its own providers, with ActivityExtrasProvider supplying its creation
        // extras.
        mainViewModelLazy = FragmentUtils.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainViewModel.class),
                new OwnerProvider(14, this), new ActivityExtrasProvider(this, 8), new OwnerProvider(15, this));
        analytics = AppGlobals.getAnalytics(this);
        // Kept for the fragment's lifetime and reattached to participantsList on each
        // onViewCreated.
        participantsAdapter = new ParticipantsPagingAdapter(this, false, true, new SearchCallback(this, 3),
                new ListCallback(this, 0), new ListCallback(this, 1), 2);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        AppGlobals.checkNotNullParameter("view", view);
        new ParticipantsPagingAdapter(this, false, true, new SearchCallback(this, 3), new ListCallback(this, 0),
                new ListCallback(this, 1), 2);
        getBinding().closeButton.setOnClickListener(new SearchClickListener(this, 0));
        getBinding().searchIcon.setImageTintList(AppConfig.getPrimaryTint());
        getBinding().clearButton.setOnClickListener(new SearchClickListener(this, 1));
        EditText searchBar = getBinding().searchBar;
        // Throws if the binding's searchBar is null before it is handed to doOnTextChanged.
        AppGlobals.checkNotNullExpressionValue("searchBar", searchBar);
        // doOnTextChanged invokes the callback after every text change in the search bar.
        TextViewKt.doOnTextChanged(searchBar, new SearchCallback(this, 0));
        getBinding().swipeRefresh.setOnRefreshListener(new UiEventDispatcher(4, this));
        getBinding().participantsList.setOnScrollChangeListener(new ScrollListener(2, this));
        getBinding().participantsList.setAdapter(participantsAdapter);
        // Handles keyboard editor actions, such as the IME action key, from the search bar.
        getBinding().searchBar.setOnEditorActionListener(new EditorActionListener(this));
        LiveData loading = getViewModel().loading;
        // All observers below use the view lifecycle owner, so they are removed when this view is
        // destroyed.
        LifecycleOwner owner = getViewLifecycleOwner();
        SearchCallback loadingCallback = new SearchCallback(this, 1);
        loading.observe(owner, new SearchObserverWrapper(0, loadingCallback));
        LiveData participants = getViewModel().participants;
        LifecycleOwner participantsOwner = getViewLifecycleOwner();
        SearchCallback participantsCallback = new SearchCallback(this, 2);
        participants.observe(participantsOwner, new SearchObserverWrapper(0, participantsCallback));
        // Read once and reused for both MainViewModel subscriptions; the ViewModelLazy returns the
        // same instance on every getValue.
        MainViewModel mainViewModel = (MainViewModel) mainViewModelLazy.getValue();
        mainViewModel.getParticipantsState().observe(getViewLifecycleOwner(), new SearchObserverWrapper(0, new SearchCallback(this, 4)));
        LifecycleOwner eventsOwner = getViewLifecycleOwner();
        ScreenUpdateCallback eventsCollector = new ScreenUpdateCallback(6, this);
        AppUtils.collectFlow(mainViewModel.getEventsFlow(), eventsOwner, eventsCollector);
    }

    /**
     * Resolves the binding through the delegate with the property at index 0.
     */
    public final FragmentSearchParticipantsBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (FragmentSearchParticipantsBinding) bindingDelegate.getValue(this, property);
    }

    /**
     * The first call fetches or creates the view model from its store; later calls return the
     * cached one.
     */
    public final SearchParticipantsViewModel getViewModel() {
        return (SearchParticipantsViewModel) viewModelLazy.getValue();
    }
}
