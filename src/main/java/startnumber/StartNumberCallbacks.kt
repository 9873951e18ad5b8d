/*
 * A single callback class serves the sheet's five observers, and the index given at construction
 * picks the branch. Every call reads the sheet's binding afresh. The text, state and connectable
 * branches all decide whether the input is editable and the connect button is visible. showConnect
 * always changes those two views together. The click listener dismisses the sheet for index 0, and
 * any other index starts loading the typed number.
 */
package startnumber

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment

/** The start-number sheet's callbacks: (0) text typed, (1) participant, (2) can connect, (3) state, (4) input shown. */
class StartNumberCallbacks(private val sheet: ProfileStartNumberBottomSheetFragment, private val index: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = sheet.binding
        val input = binding.startNumber.startNumberInput as AppCompatEditText
        when (index) {
            0 -> {
                // Null text is stored as an empty string, so the view model never holds null.
                sheet.startNumberViewModel.startNumberInput = value?.toString().orEmpty()
                input.error = null
                // A whitespace-only entry such as "  " counts as blank and keeps the button
                // disabled.
                binding.connectButton.isEnabled = !value?.toString().isNullOrBlank()
            }
            // A null participant leaves the field as it is.
            1 -> (value as Participant?)?.let { input.setText(it.startNumber) }
            // Only an exact true enables connecting; null or false disables it.
            2 -> showConnect(value == true)
            // StartNumberAvailable enables the input and the connect button.
            // StartNumberUnavailable and any other value, including null, disable them.
            3 -> when (value) {
                is StartNumberInvalid -> {
                    // The server's message is preferred, and a null message falls back to the
                    // start_number_unknown string.
                    input.error = value.message ?: sheet.getString(com.mylaps.eventapp.quadcitiesmarathon.R.string.start_number_unknown)
                    input.startAnimation(sheet.shakeAnimation)
                }
                is StartNumberAssigned -> {
                    input.setText(value.participant.startNumber)
                    // An assigned number is shown but locked: the input is disabled and the
                    // connect button is hidden.
                    showConnect(false)
                }
                else -> showConnect(value === StartNumberAvailable)
            }
            4 -> {
                val shown = value == true
                // INVISIBLE keeps the content's space in the layout while the loader shows. The
                // loader goes GONE once the content is back.
                binding.content.visibility = if (shown) View.VISIBLE else View.INVISIBLE
                binding.loader.visibility = if (shown) View.GONE else View.VISIBLE
            }
        }
        // Every index returns Unit, and unknown indexes change nothing.
        return Unit
    }

    private fun showConnect(connectable: Boolean) {
        (sheet.binding.startNumber.startNumberInput as AppCompatEditText).isEnabled = connectable
        sheet.binding.connectButton.visibility = if (connectable) View.VISIBLE else View.GONE
    }
}

/** The sheet's buttons: (0) close, (1) connect the typed number. */
class StartNumberClickListener(private val sheet: ProfileStartNumberBottomSheetFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Every index except 0 connects the typed number.
        if (index == 0) sheet.dismiss() else sheet.startNumberViewModel.loadStartNumber()
    }
}
