/*
 * Row holder for a participant progress item. It wires the row click to the given listener and
 * tints the image background and progress stroke from AppConfig. It implements RecyclableHolder so
 * its image can be cleared when the row is recycled.
 */
package app.participants.jobs;

import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import config.AppConfig;

import coil3.util.CoilUtils;

import holders.RecyclableHolder;

import lists.ItemViewHolder;

import nu.veldezo.event_core.databinding.ParticipantProgressItemBinding;

import kotlinx.coroutines.Job;

public final class DonutProgressViewHolder extends ItemViewHolder implements RecyclableHolder {
    public final ParticipantProgressItemBinding binding;
    public final LifecycleOwner lifecycleOwner;
    public Job progressJob;

    public static final int INITIAL_VALUE = 0;

    @Override
    public final void clearImage() {
        ParticipantProgressItemBinding binding = this.binding;
        ImageView image = binding.image;
        // Disposing first cancels any Coil request still bound to the view, so a late load cannot
        // land on a recycled row after the drawable is cleared.
        CoilUtils.dispose(image);
        binding.image.setImageDrawable(null);
    }

    /**
     * Later changes to AppConfig colours do not reach holders that already exist.
     */
    public DonutProgressViewHolder(ParticipantProgressItemBinding binding, LifecycleOwner lifecycleOwner, ParticipantEventClickListener participantEventClickListener) {
        super(binding.rootView);
        this.binding = binding;
        this.lifecycleOwner = lifecycleOwner;
        helpers.ViewCalls.setOnRowClick(this, participantEventClickListener);
        binding.imageBackground.setBackgroundTintList(AppConfig.primaryTintList());
        binding.progress.setFinishedStrokeColor(AppConfig.primaryColor());
    }
}
