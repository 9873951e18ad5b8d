package pincode;

/** Hilt entry point of FollowPinCodeFragment; the fragment component implements it. */
public interface FollowPinCodeEntryPoint {
}
