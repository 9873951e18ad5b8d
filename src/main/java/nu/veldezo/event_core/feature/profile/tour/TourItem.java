/*
 * Lists the three tour pages in declaration order. Each page pairs a drawable with a title and a
 * subtitle string resource, which the getters return unchanged. getEntries returns a shared,
 * ordered list of all the constants.
 */
package nu.veldezo.event_core.feature.profile.tour;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum TourItem {
    FIRST(R.drawable.tour_1, R.string.tour_1_title, R.string.tour_1_subtitle),
    SECOND(R.drawable.tour_2_layer, R.string.tour_2_title, R.string.tour_2_subtitle),
    THIRD(R.drawable.tour_3, R.string.tour_3_title, R.string.tour_3_subtitle);

    /**
     * Built once from values(), so callers share one list instead of each getting the new array
     * copy that values() returns.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int imageRes;
    private final int titleRes;
    private final int subtitleRes;

    TourItem(@androidx.annotation.DrawableRes
    int imageRes, @androidx.annotation.StringRes
    int titleRes, @androidx.annotation.StringRes
    int subtitleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
    }

    public final int getImageRes() {
        return imageRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getSubtitleRes() {
        return subtitleRes;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
