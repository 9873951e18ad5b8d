package zk;

/** Generated-component marker (Hilt entry point). */
public interface o_2 {
}
