package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface g_2 extends profilesetup.ProfileSetupFragmentInjector {
}
