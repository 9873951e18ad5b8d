package app.event;

import recycler.DynamicBundleInfo;

import bindings.ItemViewBinding;

import jobs.Job;

import functions.ActionHandler;

public final class ItemHolder extends DynamicBundleInfo {
    public final ItemViewBinding binding;
    public final ActionHandler navigator;

    /**
     * Passes binding.root to the superclass and keeps the binding and navigator.
     */
    public ItemHolder(ItemViewBinding binding, Job navigator) {
        super(binding.root);
        this.binding = binding;
        this.navigator = navigator;
    }


}
