// The callbacks of the search rankings screen: 0 text changed, 1 next page, 2 loading, 3 rows.
package ranking;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;

@SuppressWarnings("rawtypes")
public final class SearchRankingAction implements Function1 {
    public final SearchRankingFragment fragment;
    public final int index;

    public SearchRankingAction(SearchRankingFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        switch (index) {
            // Index 0 passes the text on as a String, whatever type arrives.
            case 0 -> fragment.getViewModel().queryInput.setValue(String.valueOf(value));
            // Index 1 asks for the next page; nextPage does nothing unless the last page loaded
            // reported more.
            case 1 -> SearchRankings.nextPage(fragment.getViewModel());
            // Only Boolean.TRUE shows the spinner; null or false hide it.
            case 2 -> fragment.getBinding().swipeRefresh.setRefreshing(Boolean.TRUE.equals(value));
            // Any other index treats the value as the row list, reading hasMore when the rows
            // arrive so the adapter knows whether its last row should ask for more.
            default -> fragment.rankingAdapter.setItems((List) value, SearchRankings.hasMore(fragment.getViewModel()));
        }
        return Unit.INSTANCE;
    }
}
