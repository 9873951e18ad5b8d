/*
 * A notification target passed as a Parcelable. writeToParcel writes an int tag from 0 to 3, then
 * the subtype's longs. CREATOR reads that tag back to rebuild the matching subtype, so the writer
 * and the reader must change together.
 */
package nu.veldezo.event_core.data.model

import android.os.Parcel
import android.os.Parcelable

/** What opening a push notification leads to (intent extra `extra_notification_action`). */
sealed class NotificationAction : Parcelable {
    object OfficialResults : NotificationAction()
    data class Finished(@JvmField val participantId: Long) : NotificationAction()
    data class Article(@JvmField val articleId: Long) : NotificationAction()
    data class Passed(@JvmField val participantId: Long, @JvmField val eventId: Long) : NotificationAction()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            // OfficialResults is a single object, so only its tag is written, and reading it back
            // returns the same instance.
            OfficialResults -> dest.writeInt(0)
            is Finished -> dest.apply { writeInt(1); writeLong(participantId) }
            is Article -> dest.apply { writeInt(2); writeLong(articleId) }
            is Passed -> dest.apply { writeInt(3); writeLong(participantId); writeLong(eventId) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NotificationAction> {
            // Tags must match writeToParcel. Tag 3 falls to the else branch, which reads
            // participantId and then eventId in the order they were written.
            override fun createFromParcel(source: Parcel): NotificationAction = when (source.readInt()) {
                0 -> OfficialResults
                1 -> Finished(source.readLong())
                2 -> Article(source.readLong())
                else -> Passed(source.readLong(), source.readLong())
            }

            override fun newArray(size: Int) = arrayOfNulls<NotificationAction>(size)
        }
    }
}
