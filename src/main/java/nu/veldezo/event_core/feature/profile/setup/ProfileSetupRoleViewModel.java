/*
 * Holds the chosen profile role, starting as ProfileRole.PARTICIPANT, and derives roleLabel from
 * it through LiveDataTransforms.map with a RoleLabelMapper.
 */
package nu.veldezo.event_core.feature.profile.setup;

import base.BaseViewModel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import common.AppGlobals;

import livedata.LiveDataTransforms;

import nu.veldezo.event_core.data.model.ProfileRole;

import pk.RoleLabelMapper;

import app.repository.ProfileRepository;

public final class ProfileSetupRoleViewModel extends BaseViewModel {
    public final MutableLiveData mutableRole = new MutableLiveData(ProfileRole.PARTICIPANT);
    public final MutableLiveData role = this.mutableRole;

    /**
     * Field initializers run in textual order, so role is already assigned here; moving this line
     * above role would pass null to the map call.
     */
    public final MediatorLiveData roleLabel = LiveDataTransforms.map(this.role, new RoleLabelMapper(8));

    public ProfileSetupRoleViewModel(ProfileRepository profileRepository) {
        AppGlobals.checkNotNullParameter("profileRepository", profileRepository);
    }
}
