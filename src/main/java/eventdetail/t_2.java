package eventdetail;

/** Generated-component marker (Hilt entry point). */
public interface t_2 {
}
