/*
 * Holds the binding of one horizontal race chip, uses its root as the item view and attaches a row
 * click that runs the given ItemRemoveCallback.
 */
package app.participants.jobs;

import lists.ItemViewHolder;

import app.repository.ItemRemoveCallback;

import nu.veldezo.event_core.databinding.HorizontalRaceItemBinding;

public final class HorizontalRaceViewHolder extends ItemViewHolder {
    public final HorizontalRaceItemBinding binding;

    public HorizontalRaceViewHolder(HorizontalRaceItemBinding binding, ItemRemoveCallback itemRemoveCallback) {
        super(binding.root);
        this.binding = binding;
        helpers.ViewCalls.setOnRowClick(this, itemRemoveCallback);
    }
}
