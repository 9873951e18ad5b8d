package yl;

/** Generated-component marker (Hilt entry point). */
public interface b_2 extends followingview.FollowingFragmentInjector {
}
