package progress

import tracking.ProgressInfo

/** Holds a participant's race progress, which a poll job renews. */
interface ParticipantProgressOwner {
    var progress: ProgressInfo
}
