package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface f0_2 extends profilesetup.ProfileSetupNotificationsFragmentInjector {
}
