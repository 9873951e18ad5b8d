package ak;

/** Generated-component marker (Hilt entry point). */
public interface b_2 extends rankings.RankingListInjector {
}
