package state

import androidx.compose.runtime.MutableState

/** Compose's MutableState under the name the dispatcher uses. */
interface MutableValue<T> : MutableState<T>
