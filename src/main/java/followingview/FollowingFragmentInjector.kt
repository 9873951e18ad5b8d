package followingview

/** Entry point of FollowingFragment on the fragment component (Hilt's generated injector; nothing is injected). */
interface FollowingFragmentInjector
