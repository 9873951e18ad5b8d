// (27) On destroy view, the replay list lets go of its adapter.
package cleanup

import viewbinding.FragmentRaceReplayBinding

class BindingCleanup(kind: Int) : (FragmentRaceReplayBinding) -> Unit {
    override fun invoke(binding: FragmentRaceReplayBinding) {
        binding.participantList.adapter = null
    }
}
