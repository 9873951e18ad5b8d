/*
 * Shows the GPS step of profile setup with one button that requests location permission, opens the
 * system location settings, or moves the parent ProfileSetupFragment's wizard on.
 * ProfileSetupGpsViewModel holds the state. onResume writes gpsEnabled and locationPermitted into
 * it, and canProceed sets both the button label and what a click does. The state is read again on
 * every resume, so it refreshes after the permission dialog or the settings screen closes.
 */
package nu.veldezo.event_core.feature.profile.setup;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import application.MyApplication;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import followers.UiEventDispatcher;

import gpssetup.GpsSetupCompanion;

import kotlin.Lazy;
import kotlin.LazyKt;

import nu.veldezo.event_core.feature.FeatureViewModelFactory;

/**
 * The setup wizard's GPS step: GPS on and location allowed (the permission result goes to
 * UiEventDispatcher case 8), then the wizard goes on.
 */
public final class ProfileSetupGpsFragment extends Fragment {
    public static final GpsSetupCompanion Companion = new GpsSetupCompanion();
    /**
     * Lazy so that requireActivity runs only on first use, in onViewCreated or onResume, when the
     * fragment is attached; called earlier it would throw.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this, new FeatureViewModelFactory(((MyApplication) requireActivity().getApplication()).component)).get(ProfileSetupGpsViewModel.class));
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), (ActivityResultCallback) new UiEventDispatcher(8, this));

    public ProfileSetupGpsFragment() {
        super(R.layout.fragment_profile_setup_gps);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ProfileSetupGpsViewModel gps = (ProfileSetupGpsViewModel) viewModel.getValue();
        Button button = view.findViewById(R.id.gpsButton);
        gps.canProceed.observe(getViewLifecycleOwner(), can -> button.setText(Boolean.TRUE.equals(can) ? R.string.profile_setup_gps_continue : R.string.profile_setup_gps_allow));
        button.setOnClickListener(v -> {
            // A null canProceed counts as false, so the click falls through to the permission or
            // settings branch.
            if (Boolean.TRUE.equals(gps.canProceed.getValue())) {
                ((ProfileSetupFragment) requireParentFragment()).getViewModel().onNextClicked(gps.isLastPage);
            } else if (!Boolean.TRUE.equals(gps.locationPermitted.getValue())) {
                permissionLauncher.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
            } else {
                // Reached when fine location is already granted but canProceed is not true;
                // onResume picks up any change on return.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ProfileSetupGpsViewModel gps = (ProfileSetupGpsViewModel) viewModel.getValue();
        LocationManager locations = (LocationManager) requireContext().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off rather than failing.
        gps.gpsEnabled.setValue(locations != null && locations.isProviderEnabled(LocationManager.GPS_PROVIDER));
        // Only fine location is compared with 0, which is PackageManager.PERMISSION_GRANTED, so
        // granting coarse location alone leaves locationPermitted false.
        gps.locationPermitted.setValue(ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0);
    }
}
