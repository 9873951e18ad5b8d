package ck;

/** Generated-component marker (Hilt entry point). */
public interface e_2 extends rankings.SearchRankingInjector {
}
