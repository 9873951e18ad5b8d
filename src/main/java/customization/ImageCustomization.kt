package customization

import android.os.Parcel
import android.os.Parcelable

/** How the image screen looks (intent extra extra_customization): a theme colour for its button and a title in place of the default. */
class ImageCustomization(val themeColor: Int?, val title: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(themeColor)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<ImageCustomization> {
        override fun createFromParcel(source: Parcel) = ImageCustomization(source.readValue(null) as Int?, source.readString())

        override fun newArray(size: Int) = arrayOfNulls<ImageCustomization>(size)
    }
}
