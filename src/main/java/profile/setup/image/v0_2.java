package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface v0_2 extends profilesetup.ProfileSetupShareProfileFragmentInjector {
}
