package app.event;

import recycler.DynamicBundleInfo;

import bindings.ItemViewBinding;

import kotlin.jvm.functions.Function1;

public final class ItemHolder extends DynamicBundleInfo {
    public final ItemViewBinding binding;
    public final Function1 navigator;

    /**
     * Passes binding.root to the superclass and keeps the binding and navigator.
     */
    public ItemHolder(ItemViewBinding binding, Function1 navigator) {
        super(binding.root);
        this.binding = binding;
        this.navigator = navigator;
    }


}
