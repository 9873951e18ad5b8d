package jl;

/** Generated-component marker (Hilt entry point). */
public interface f_2 {
}
