package bk;

/** Generated-component marker (Hilt entry point). */
public interface g_2 extends rankings.RankingInfoBottomSheetInjector {
}
