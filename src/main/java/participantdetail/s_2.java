package participantdetail;

/** Generated-component marker (Hilt entry point). */
public interface s_2 {
}
