package databinding

import android.view.View

/** The live-tracking call-to-action row: its root, the button and the icon. */
class LiveTrackingBinding(@JvmField val root: View, @JvmField val button: View, @JvmField val icon: View)
