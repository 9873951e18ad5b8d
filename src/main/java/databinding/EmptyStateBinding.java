/*
 * Binds the empty-state layout's four views by id once. Each view is kept in a final field, and
 * getRoot returns the view that was passed in. bind fails at once if any of the four is missing,
 * so a binding never holds null views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import nu.veldezo.event_core.components.EventButton;

/** View binding of layout view_empty_state: an image, a title, a subtitle and a button. */
public final class EmptyStateBinding implements ViewBinding {
    private final View rootView;
    public final ImageView image;
    public final TextView titleView;
    public final TextView subtitleView;
    public final EventButton button;

    private EmptyStateBinding(View rootView, ImageView image, TextView titleView, TextView subtitleView, EventButton button) {
        this.rootView = rootView;
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.button = button;
    }

    /**
     * findViewById searches root and its whole subtree, so the four views may be nested at any
     * depth.
     */
    public static EmptyStateBinding bind(View root) {
        ImageView image = root.findViewById(R.id.image);
        TextView titleView = root.findViewById(R.id.titleView);
        TextView subtitleView = root.findViewById(R.id.subtitleView);
        EventButton button = root.findViewById(R.id.button);
        if (image == null || titleView == null || subtitleView == null || button == null) {
            // The message names the root's resource id, not the missing child's. The root
            // therefore needs an id, because getResourceName throws NotFoundException for a view
            // without one.
            throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(root.getId()));
        }
        return new EmptyStateBinding(root, image, titleView, subtitleView, button);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
