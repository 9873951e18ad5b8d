package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView

/** One choice of the profile-setup role step; checked when it is the chosen role. */
class RoleToggle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatCheckedTextView(context, attrs)
