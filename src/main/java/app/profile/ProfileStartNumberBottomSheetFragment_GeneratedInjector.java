package app.profile;

/** Generated-component marker (Hilt entry point). */
public interface ProfileStartNumberBottomSheetFragment_GeneratedInjector extends startnumber.ProfileStartNumberInjector {
}
