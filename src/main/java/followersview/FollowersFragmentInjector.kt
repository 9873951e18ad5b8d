package followersview

/** Entry point of FollowersFragment on the fragment component (Hilt's generated injector; nothing is injected). */
interface FollowersFragmentInjector
