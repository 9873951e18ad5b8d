// Functions of the rankings screens: 17 = search rankings view cleanup, 18 = the filter options with the current values.
package functions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import databinding.FragmentSearchRankingsBinding;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.data.model.FilterOption;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SwitchFunction implements Function1 {
    public final int index;

    public SwitchFunction(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object value) {
        // Index 17 detaches the list's adapter and returns Unit. Every other index, not only 18,
        // takes the filter path below.
        if (index == 17) {
            ((FragmentSearchRankingsBinding) value).recyclerView.setAdapter(null);
            return Unit.INSTANCE;
        }
        // value must be a Pair of a FilterOption list and a map. Every withValues call gets the
        // same map, and the result keeps the input order; an empty list gives an empty list.
        Map values = (Map) ((Pair) value).getSecond();
        List<FilterOption> rows = new ArrayList<>();
        for (Object o : (List) ((Pair) value).getFirst()) {
            rows.add(((FilterOption) o).withValues(values));
        }
        return rows;
    }
}
