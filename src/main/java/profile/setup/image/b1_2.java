package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface b1_2 extends profilesetup.ProfileSetupStartNumberFragmentInjector {
}
