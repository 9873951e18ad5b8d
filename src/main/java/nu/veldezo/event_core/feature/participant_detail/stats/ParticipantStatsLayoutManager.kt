/*
 * Lays participant stats out as a wrapping flexbox grid that starts a new row every itemsPerRow
 * items.
 */
package nu.veldezo.event_core.feature.participant_detail.stats

import android.content.Context
import android.view.View

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

class ParticipantStatsLayoutManager(context: Context, private val itemsPerRow: Int) :
	FlexboxLayoutManager(context, FlexDirection.ROW, FlexWrap.WRAP) {
	/**
	 * Example: with itemsPerRow 3, positions 0, 3 and 6 wrap, so each row holds at most three
	 * items. itemsPerRow 0 throws on the modulo.
	 */
	override fun getFlexItemAt(position: Int): View =
		super.getFlexItemAt(position).apply {
			(layoutParams as FlexboxLayoutManager.LayoutParams).isWrapBefore = position % itemsPerRow == 0
		}
}
