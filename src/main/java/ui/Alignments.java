// Compose's Alignment constants for Java callers.
package ui;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;

public final class Alignments {
    public static final BiasAlignment Center = (BiasAlignment) Alignment.Companion.getCenter();
    public static final Alignment.Vertical CenterVertically = Alignment.Companion.getCenterVertically();

    private Alignments() {
    }
}
