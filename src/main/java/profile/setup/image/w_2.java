package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface w_2 extends profilesetup.ProfileSetupImageFragmentInjector {
}
