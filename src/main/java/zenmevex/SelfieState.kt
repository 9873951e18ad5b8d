package zenmevex

import android.os.Bundle

/** The selfie action sheet's navigation argument: the selfie it acts on (nav argument imageUrl). */
class SelfieState(@JvmField val imageUrl: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelfieState(requireNotNull(bundle.getString("imageUrl")) { "imageUrl" })
    }
}
