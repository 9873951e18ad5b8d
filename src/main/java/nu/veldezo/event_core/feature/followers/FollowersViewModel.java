/*
 * Holds the followers list for FollowersFragment as LiveData that starts as an empty list. It
 * launches LoadFollowersTask in viewModelScope from the constructor, so loading runs once per
 * ViewModel, not once per view. That coroutine is cancelled when the ViewModel is cleared.
 */
package nu.veldezo.event_core.feature.followers;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import common.AppGlobals;

import kotlin.collections.EmptyList;

import followersview.LoadFollowersTask;

import nu.veldezo.shared.data.model.Pagination;

import app.repository.SportRepository;

import support.KotlinHelpers;

import base.BaseViewModel;

public final class FollowersViewModel extends BaseViewModel {

    public final SportRepository followerRepository;

    public final MutableLiveData mutableFollowers;

    /**
     * The same object as mutableFollowers, so anything posted to one is seen by observers of the
     * other.
     */
    public final MutableLiveData followers;

    public Pagination pagination;

    public FollowersViewModel(SportRepository sportRepository) {
        super();
        AppGlobals.checkParameter("followerRepository", sportRepository);
        this.followerRepository = sportRepository;
        MutableLiveData followersData = new MutableLiveData(EmptyList.INSTANCE);
        this.mutableFollowers = followersData;
        this.followers = followersData;
        KotlinHelpers.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadFollowersTask(this, null), 3);
    }
}
