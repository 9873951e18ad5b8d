/*
 * Binds the participant progress item layout. inflate inflates it and hands the result to bind.
 * bind finds the image, its tinted background and the donut, and throws at once if any of them is
 * absent, so a returned binding has all three fields non-null.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.quadcitiesmarathon.R;

import androidx.viewbinding.ViewBindings;

/** View binding of participant_progress_item: the avatar on its tinted background inside the progress donut. */
public final class ParticipantProgressItemBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView image;
    public final FrameLayout imageBackground;
    public final DonutProgress progress;

    private ParticipantProgressItemBinding(FrameLayout rootView, ImageView image, FrameLayout imageBackground, DonutProgress progress) {
        this.rootView = rootView;
        this.image = image;
        this.imageBackground = imageBackground;
        this.progress = progress;
    }

    /**
     * LayoutInflater returns the item's root only when attachToParent is false. When it is true,
     * inflate returns parent, which bind then treats as the item root.
     */
    public static ParticipantProgressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.participant_progress_item, parent, attachToParent));
    }

    public static ParticipantProgressItemBinding bind(View view) {
        ImageView image = ViewBindings.findChildViewById(view, R.id.image);
        FrameLayout imageBackground = ViewBindings.findChildViewById(view, R.id.imageBackground);
        DonutProgress progress = ViewBindings.findChildViewById(view, R.id.progress);
        // One check covers all three lookups, so no partial binding is ever built.
        if (image == null || imageBackground == null || progress == null) {
            // The message names the first missing id in the order image, imageBackground,
            // progress. For example, if both image and progress are absent, the message reports
            // image.
            int missing = image == null ? R.id.image : imageBackground == null ? R.id.imageBackground : R.id.progress;
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missing));
        }
        // The cast requires the root to be a FrameLayout; any other root type throws
        // ClassCastException.
        return new ParticipantProgressItemBinding((FrameLayout) view, image, imageBackground, progress);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
