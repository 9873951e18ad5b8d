/*
 * Holds typed references to the participant detail bottom sheet's views. bind looks each one up by
 * id under a root view that is already inflated, once, in the constructor.
 */
package nu.veldezo.event_core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;

import com.mylaps.eventapp.quadcitiesmarathon.R;

/** Binding of layout/fragment_participant_detail_bottom_sheet; fragmentContainer is the child container R.id.content. */
public final class FragmentParticipantDetailBottomSheetBinding {
    public final View root;
    public final ImageView avatar;
    public final TextView initials;
    public final TextView name;
    public final TextView details;
    public final ComposeView liveStatus;
    public final ProgressBar progress;
    public final FragmentContainerView fragmentContainer;

    /**
     * Each findViewById searches root and its descendants. An id that is not in the inflated
     * layout leaves its field null, and nothing here checks for that.
     */
    private FragmentParticipantDetailBottomSheetBinding(View root) {
        this.root = root;
        this.avatar = root.findViewById(R.id.avatar);
        this.initials = root.findViewById(R.id.initials);
        this.name = root.findViewById(R.id.name);
        this.details = root.findViewById(R.id.details);
        this.liveStatus = root.findViewById(R.id.liveStatus);
        this.progress = root.findViewById(R.id.progress);
        this.fragmentContainer = root.findViewById(R.id.content);
    }

    /**
     * Nothing is inflated here. The caller passes the sheet's own root view, and the lookups are
     * relative to it.
     */
    public static FragmentParticipantDetailBottomSheetBinding bind(View root) {
        return new FragmentParticipantDetailBottomSheetBinding(root);
    }
}
