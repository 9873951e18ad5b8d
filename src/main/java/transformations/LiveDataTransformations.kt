package transformations

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

fun <T> LiveData<T>.distinctValues(): LiveData<T> = distinctUntilChanged()

fun <T, R> LiveData<T>.mapValues(transform: (T) -> R): LiveData<R> = map(transform)

fun <T, R> LiveData<T>.transform(transform: (T) -> LiveData<R>?): LiveData<R> = switchMap(transform)
