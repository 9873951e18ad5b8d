package rankings

/** Generated-component entry point of SearchRankingFragment (nothing is injected). */
interface SearchRankingInjector
