/*
 * RecyclerView holder that keeps an item's view binding and a one-argument navigation callback,
 * using the binding's root as its view.
 */
package app.event;

import androidx.recyclerview.widget.RecyclerView;

import bindings.ItemViewBinding;

import kotlin.jvm.functions.Function1;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final ItemViewBinding binding;
    public final Function1 navigator;

    public ItemHolder(ItemViewBinding binding, Function1 navigator) {
        super(binding.root);
        this.binding = binding;
        this.navigator = navigator;
    }


}
