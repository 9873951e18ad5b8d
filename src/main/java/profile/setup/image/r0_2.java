package profile.setup.image;

/** Generated-component marker (Hilt entry point). */
public interface r0_2 extends profilesetup.ProfileSetupRoleFragmentInjector {
}
