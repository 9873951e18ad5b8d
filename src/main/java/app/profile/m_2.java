package app.profile;

/** Generated-component marker (Hilt entry point). */
public interface m_2 extends startnumber.ProfileStartNumberInjector {
}
