// Kotlin helpers of list rows: the distance text, a lifecycle-bound loop and the row click.
package helpers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Metres as kilometres with [decimals] decimals, e.g. "5.25 km". */
fun Double.formatKilometres(context: Context, includeUnit: Boolean, decimals: Int = 1): String =
    String.format(context.resources.configuration.locales[0], "%.${decimals}f", this / 1000) + if (includeUnit) " km" else ""

/** Runs [block] while the owner is at least [state]; suspended below it. */
fun LifecycleOwner.launchWhileAtLeast(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { lifecycle.whenStateAtLeast(state, block) }

/** A click on the row hands its adapter position to [onClick]. */
fun RecyclerView.ViewHolder.setOnRowClick(onClick: (Int) -> Unit) = ViewCalls.setOnRowClick(this, onClick)
