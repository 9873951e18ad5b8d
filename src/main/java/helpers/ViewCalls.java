package helpers;

/** Static helpers of list rows and Compose nodes. */
public final class ViewCalls {
    private ViewCalls() {
    }

    /** A click on [view] hands the holder's adapter position to [onClick]; a holder without a position is ignored. */
    public static void setOnPositionClick(android.view.View view, androidx.recyclerview.widget.RecyclerView.ViewHolder holder,
            kotlin.jvm.functions.Function1 onClick) {
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                onClick.invoke(position);
            }
        });
    }

    /** A click on the holder's row hands its adapter position to [onClick]. */
    public static void setOnRowClick(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function1 onClick) {
        setOnPositionClick(holder.itemView, holder, onClick);
    }

    /** Compose: Updater.set(value, block), applied when inserting or when the value changed. */
    public static <T, V> void updaterSet(androidx.compose.runtime.Composer composer, V value, kotlin.jvm.functions.Function2<T, V, kotlin.Unit> block) {
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
