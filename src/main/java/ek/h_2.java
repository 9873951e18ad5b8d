package ek;

/** Generated-component marker (Hilt entry point). */
public interface h_2 extends rankingfilter.RankingFilterInjector {
}
