package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface j_2 extends profilesetup.ProfileSetupGpsFragmentInjector {
}
