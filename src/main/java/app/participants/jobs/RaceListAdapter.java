/*
 * Displays a horizontal list of races in which the selected one is highlighted. Items are RaceItem
 * values diffed with a shared ItemDiffCallback. onCreateViewHolder inflates and binds the chip
 * layout for every view type, and onBindViewHolder fills in the name, the colour and the trailing
 * spacer. Each holder gets its own ItemRemoveCallback, built from this adapter, for row clicks.
 */
package app.participants.jobs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import java.util.List;

import app.repository.ItemRemoveCallback;

import kotlin.jvm.functions.Function1;
import common.AppGlobals;

import config.AppConfig;

import diff.ItemDiffCallback;

import lists.ItemListAdapter;
import lists.ItemViewHolder;

import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.databinding.HorizontalRaceItemBinding;

import com.google.android.material.color.MaterialColors;

import tracking.RaceItem;

import androidx.viewbinding.ViewBindings;

public final class RaceListAdapter extends ItemListAdapter {
    public final Function1 onItemClick;

    /**
     * Static, so every adapter instance shares one diff callback.
     */
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(15);

    public RaceListAdapter(RaceClickListener raceClickListener) {
        super(DIFF_CALLBACK);
        this.onItemClick = raceClickListener;
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder holder, int position) {
        CharSequence text;
        // The item is cast before the holder type is checked, so a non-RaceItem entry throws even
        // for other holders.
        RaceItem item = (RaceItem) getItem(position);
        if (holder instanceof HorizontalRaceViewHolder) {
            HorizontalRaceViewHolder horizontalRaceViewHolder = (HorizontalRaceViewHolder) holder;
            AppGlobals.checkNotNull(item);
            List currentList = differ.currentList;
            AppGlobals.checkNotNullExpressionValue("getCurrentList(...)", currentList);
            // True only for the final position. With three items the last index is 2, so position
            // 2 is last and positions 0 and 1 are not.
            boolean isLast = kotlin.collections.CollectionsKt.getLastIndex(currentList) == position;
            Race race = item.race;
            // An id of -1 stands for the "all participants" entry
            if (race.id == -1L) {
                text = horizontalRaceViewHolder.binding.root.getResources().getText(R.string.ranking_all_participants_item);
            } else {
                text = race.name;
            }
            TextView textView = horizontalRaceViewHolder.binding.name;
            textView.setText(text);
            // Selected races use the accent colour. Others use the theme's subtitleTextColor,
            // falling back to android textColorSecondary when that attribute is not set.
            textView.setTextColor(item.selected ? AppConfig.accentColor() : MaterialColors.getColor(horizontalRaceViewHolder.binding.root, R.attr.subtitleTextColor, MaterialColors.getColor(horizontalRaceViewHolder.binding.root, android.R.attr.textColorSecondary)));
            Space space = horizontalRaceViewHolder.binding.space;
            AppGlobals.checkNotNullExpressionValue("space", space);
            // GONE removes the spacer from layout entirely, so no gap follows the isLast entry.
            space.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        AppGlobals.checkNotNullParameter("parent", recyclerView);
        // A new callback, built from this adapter, is created for each holder.
        ItemRemoveCallback itemRemoveCallback = new ItemRemoveCallback(17, this);
        View inflate = helpers.OutlinedCalls.inflate(recyclerView, R.layout.horizontal_race_item, recyclerView, false);
        // missingId tracks the next required child, so the exception names whichever of name or
        // space is absent first.
        int missingId = R.id.name;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
        if (textView != null) {
            missingId = R.id.space;
            Space space = (Space) ViewBindings.findChildViewById(inflate, R.id.space);
            if (space != null) {
                // The layout root must be a LinearLayout, or this cast throws.
                LinearLayout linearLayout = (LinearLayout) inflate;
                HorizontalRaceItemBinding binding = new HorizontalRaceItemBinding(
                        linearLayout,
                        textView,
                        space,
                        0
                );
                return new HorizontalRaceViewHolder(binding, itemRemoveCallback);
            }
        }
        String string = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
