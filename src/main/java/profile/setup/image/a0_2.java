package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface a0_2 extends profilesetup.ProfileSetupLiveTrackingFragmentInjector {
}
