/*
 * Fills a shared empty-state layout for the notifications list. The constructor sets the image,
 * title, subtitle and button text from notification resources. It gives the button a
 * ClickDispatcher built with tag 13 and this holder, which exposes the stored onButtonClick. The
 * callback arrives as an EmptyStateCallback but is kept in a plain Function0 field.
 */
package app.ui.feature;

import androidx.recyclerview.widget.RecyclerView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import databinding.EmptyStateBinding;

import kotlin.jvm.functions.Function0;

import listeners.ClickDispatcher;

import notifications.EmptyStateCallback;

import nu.veldezo.event_core.components.EventButton;

public final class NotificationsEmptyHolder extends RecyclerView.ViewHolder {
    public final Function0 onButtonClick;
    public static final int DEFAULT_INDEX = 0;

    public NotificationsEmptyHolder(EmptyStateBinding emptyStateBinding, EmptyStateCallback onButtonClick) {
        super(emptyStateBinding.getRoot());
        // The button click callback is assigned before the click listener is attached.
        this.onButtonClick = onButtonClick;
        EventButton eventButton = emptyStateBinding.button;
        eventButton.setOnClickListener(new ClickDispatcher(13, this));
        emptyStateBinding.image.setImageResource(R.drawable.ic_notification_off);
        emptyStateBinding.titleView.setText(R.string.notifications_empty_title);
        emptyStateBinding.subtitleView.setText(R.string.notifications_empty_subtitle);
        eventButton.setText(R.string.notifications_empty_button);
    }
}
