// Stand-in for shortened Kotlin helpers of list rows: O = distance text, d0 = a lifecycle-bound loop, C0 = row click.
package androidx.camera.core.impl.utils.executor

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
fun Double.O(context: Context, includeUnit: Boolean, decimals: Int = 1): String =
    String.format(context.resources.configuration.locales[0], "%.${decimals}f", this / 1000) + if (includeUnit) " km" else ""

/** Runs [block] while the owner is at least [state]; suspended below it. */
fun LifecycleOwner.d0(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch { lifecycle.whenStateAtLeast(state, block) }

/** A click on the row hands its adapter position to [onClick]. */
fun RecyclerView.ViewHolder.C0(onClick: (Int) -> Unit) = f_2.C0(this, onClick)
