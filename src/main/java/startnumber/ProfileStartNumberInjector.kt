package startnumber

/** Entry point of ProfileStartNumberBottomSheetFragment on the fragment component (Hilt's generated injector; nothing is injected). */
interface ProfileStartNumberInjector
