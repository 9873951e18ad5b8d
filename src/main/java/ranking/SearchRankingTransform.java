// The transforms of SearchRankingViewModel: 0 the race's filter values, 1 a new query searches.
package ranking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;

@SuppressWarnings("rawtypes")
public final class SearchRankingTransform implements Function1 {
    public final SearchRankingViewModel model;
    public final int index;

    public SearchRankingTransform(SearchRankingViewModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        // Index 0 ignores its input and returns the filter values stored for the view model's
        // race.
        if (index == 0) return model.rankingRepository.load(model.raceId);
        // Any other index searches for the new text, returning Unit because Function1 needs a
        // result.
        model.search((String) value, false);
        return Unit.INSTANCE;
    }
}
