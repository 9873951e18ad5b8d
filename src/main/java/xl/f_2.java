package xl;

/** Generated-component marker (Hilt entry point). */
public interface f_2 extends followersview.FollowersFragmentInjector {
}
