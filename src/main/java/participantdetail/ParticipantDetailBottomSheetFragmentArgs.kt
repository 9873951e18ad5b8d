/*
 * Turns the participant detail sheet's bundle into its one argument, the participant id.
 */
package participantdetail

import android.os.Bundle

/** Nav arguments of the participant detail sheet. */
data class ParticipantDetailBottomSheetFragmentArgs(@JvmField val participantId: Long) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantDetailBottomSheetFragmentArgs {
            // getLong would give 0 for a missing key, so the key's presence is checked first.
            require(bundle.containsKey("participant_id")) { "Required argument \"participant_id\" is missing" }
            return ParticipantDetailBottomSheetFragmentArgs(bundle.getLong("participant_id"))
        }
    }
}
