package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface k0_2 extends profilesetup.ProfileSetupPrivacyFragmentInjector {
}
