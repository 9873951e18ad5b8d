/*
 * Gathers app-wide helpers in the companion of an abstract class. They cover fragment navigation
 * and links, text spans, LiveData mirroring and observation, okio stream and socket wrapping,
 * reflection guarded by CrashShieldHandler, SharedPreferences edits, RecyclerView scrollbar
 * arithmetic, Compose widgets, lifecycle-aware flow collection and billing log payloads. Most
 * helpers stand alone, with a few thin chains: putPreference goes through put, readOnly through
 * asLiveData, getOrCreateLifecycleScope through lifecycleScope, and both parameterless
 * collectAsStateWithLifecycle variants through the four-argument one. The companion declares no
 * fields, so no state passes from one call to the next. The enclosing class adds only two abstract
 * font callbacks for subclasses to implement.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EdgeEffect
import android.widget.Toast

import observers.ScreenUpdateCallback
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView.LayoutManager

import binding.ViewBindingDelegate
import viewbinding.ViewBindingProperty
import com.android.billingclient.api.BillingResult as BillingResponse
import okio.buffer

import com.google.android.gms.internal.play_billing.zzki as a2_2
import com.google.android.gms.internal.play_billing.zze as n_2
import com.google.android.gms.internal.play_billing.zzjz as u1_2
import com.google.android.gms.internal.play_billing.zzkd as x1_2
import com.mylaps.eventapp.quadcitiesmarathon.R

import okio.sink
import components.AppCard
import components.ParticipantCardContent
import kotlinx.coroutines.CoroutineScope
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.fragment.app.Fragment
import retrofit2.Response
import icons.AppIcons
import coil3.asImage

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.Socket
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date

import app.json.JsonMoshi
import com.squareup.moshi.internal.Util

import kotlin.coroutines.CoroutineContext
import kotlin.properties.ReadOnlyProperty
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import livedata.EventLiveData
import timber.log.Timber
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.NavController
import okhttp3.ResponseBody

import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.RaceState
import nu.veldezo.shared.data.model.NetworkError

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.OrientationHelper
import androidx.core.content.res.ResourcesCompat
import coil3.decode.ImageSource
import span.CustomTypefaceSpan
import okio.BufferedSink
import okio.BufferedSource
import okio.Buffer
import okio.Path
import okio.FileSystem
import okio.Sink
import okio.Source
import stream.SocketTimeout
import okio.source
import theme.LocalAppTypography
import tracking.GpsState
import androidx.core.widget.EdgeEffectCompat

/**
 * The class is abstract only because of the two font callbacks at its end; the utilities live in
 * the companion and need no instance.
 */
abstract class AppUtils {

    companion object {
        // Fragment: Hides the soft keyboard for the given view
        @JvmStatic
        fun Fragment.hideSoftKeyboard(view: View) {
            (requireContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Fragment: Finds the navigation controller of this fragment
        @JvmStatic
        fun Fragment.findNavController(): NavController {
            // Delegates to the navigation library's lookup, which searches this fragment and its
            // parents for a NavHostFragment and throws IllegalStateException when none is found,
            // so call it only while the fragment sits inside a navigation host.
            return NavHostFragment.findNavController(this)
        }

        // Fragment: Opens a URL in an external app or shows a toast when that is not possible
        @JvmStatic
        fun Fragment.openUrlOrToast(url: String) {
            // When the fragment is detached, context is null and the whole block is skipped, so
            // neither an activity nor a toast appears.
            context?.let {
                // URLUtil.isValidUrl judges the string by its scheme prefix, such as http or
                // https; anything it rejects goes to the invalid-URL toast without any attempt to
                // start an activity.
                if (URLUtil.isValidUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        // Throws ActivityNotFoundException when no installed app handles
                        // ACTION_VIEW for this URI; that case is caught and reported with a short
                        // toast instead of crashing.
                        it.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            it,
                            it.getString(R.string.error_url_no_app_found),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        it,
                        it.getString(R.string.error_url_invalid),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Extension: Converts DP to PX
        @JvmStatic
        val Int.dpToPx: Int
            get() {
                // Truncates toward zero rather than rounding: with density 2.75, 10 dp gives 27.5
                // and becomes 27 px. It reads the system display metrics, not those of a
                // particular context.
                return (this * Resources.getSystem().displayMetrics.density).toInt()
            }

        // Extension: Formats a date as dd-MM-yyyy
        @JvmStatic
        fun Date.formatDateDdMmYyyy(): String {
            // Converts through java.time so the printed day follows the device's current default
            // zone; the same Date can print as different days on devices set to different zones.
            val instant = toInstant()
            val zone = ZoneId.systemDefault()
            val dateTime = instant.atZone(zone)
            // Builds a new formatter on each call; the pattern pads day and month to two digits
            // and prints a four-digit year, separated by hyphens.
            return dateTime.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))
        }

        // Extension: Extension of the drawable class which converts it to image resource
        @JvmStatic
        val Drawable.toImageResource: coil3.Image
            get() = when (this) {
                is BitmapDrawable -> bitmap.asImage(!bitmap.isMutable)
                else -> asImage()
            }

        // Extension: Resolves the data of a theme attribute
        @JvmStatic
        fun Context.resolveThemeAttrData(attrId: Int): Int {
            // A fresh TypedValue is allocated per call and filled in by resolveAttribute.
            val target = TypedValue()
            val theme = this.theme
            // resolveRefs is true, so an attribute that points at another resource is followed to
            // its final value rather than returning the reference id.
            theme.resolveAttribute(attrId, target, true)
            // data holds the raw value, for example a color int for a color attribute or packed
            // dimension bits for a dimension, and the caller must interpret it by type.
            return target.data
        }

        // Extension: Applies the regular font and the default text size
        @JvmStatic
        fun createRegularFontText(
            context: Context,
            text: String
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(text)
            // Both spans cover the whole text, from 0 to text.length, and SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps them from spreading over characters inserted later at either edge.
            builder.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.regular)),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The single-argument AbsoluteSizeSpan treats its size as pixels, so
            // getDimensionPixelSize supplies an already density-scaled value from the text
            // dimension resource.
            builder.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text)),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        // Extension: Applies the given typeface and the default text size
        @JvmStatic
        fun createTypefaceText(
            context: Context,
            text: String,
            typeface: Typeface
        ): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            builder.append(text)
            // Same span layout as createRegularFontText, but with a typeface supplied by the
            // caller instead of the regular font resource.
            builder.setSpan(CustomTypefaceSpan(typeface), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.text)),
                0,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return builder
        }

        // Extension: Observes an event live data with the given observer
        @JvmStatic
        fun <T> EventLiveData<T>.observeLiveDataEvent(owner: LifecycleOwner, observer: Observer<in T>) {
            // Forwards straight to observe; any single-delivery behaviour comes from EventLiveData
            // itself, not from this wrapper.
            observe(owner, observer)
        }

        /**
         * Reading this property performs the assignment; the Unit it returns carries nothing.
         */
        @JvmStatic
        val MutableLiveData<Boolean>.setTrueLiveData: Unit
            get() {
                // MutableLiveData.setValue must run on the main thread, so read this property only
                // there.
                value = true
            }

        /**
         * Same side-effecting getter as setTrueLiveData, for an EventLiveData of Boolean.
         */
        @JvmStatic
        val EventLiveData<Boolean>.setTrueValue: Unit
            get() {
                value = true
            }

        /**
         * Wraps a Kotlin lambda in an Observer. LiveData delivers only while the owner is at least
         * STARTED and removes the observer when the owner is destroyed.
         */
        @JvmStatic
        fun <T> MediatorLiveData<T>.observeLiveData(owner: LifecycleOwner, observer: (T) -> Unit) =
            observe(owner) { observer(it) }

        /**
         * Null values are dropped, so the callback runs only for non-null data.
         */
        @JvmStatic
        fun <T> LiveData<T>.observeLiveDataNonNull(owner: LifecycleOwner, observer: ScreenUpdateCallback) =
            observe(owner) { data ->
                data?.let { observer(it) }
            }

        /**
         * Adapts an existing Observer; unlike observeLiveDataNonNull, null values are passed
         * through unchanged.
         */
        @JvmStatic
        fun <T> MediatorLiveData<T>.observeLiveDataEvent(owner: LifecycleOwner, observer: Observer<T>) =
            observe(owner) { value -> observer.onChanged(value) }

        /**
         * Returns a new mediator that copies each value of source. A mediator observes its sources
         * only while it has active observers itself, and the source's current value is copied in
         * when it becomes active.
         */
        @JvmStatic
        fun <T> asLiveData(source: MutableLiveData<T>): androidx.lifecycle.MediatorLiveData<T> =
            androidx.lifecycle.MediatorLiveData<T>().apply { addSource(source) { value = it } }

        // Extension: Mirrors a live data into a new mediator live data
        @JvmStatic
        fun <T> MutableLiveData<T>.toSingleLiveData(): MediatorLiveData<T> {
            // Forwards every value the source emits, not just the first one.
            val result = MediatorLiveData<T>()
            // The lambda writes to result, so values reach the mirror only while result has an
            // active observer of its own.
            result.addSource(this) { value -> result.value = value }
            return result
        }

        // Extension: Mirrors a live data into a new mediator live data
        @JvmStatic
        fun <T> MutableLiveData<T>.toSingleLiveDataAlt(): MediatorLiveData<T> {
            // Same mirroring as toSingleLiveData, producing a separate mediator.
            val result = MediatorLiveData<T>()
            result.addSource(this) { value -> result.value = value }
            return result
        }

        // Emits the latest value of the source after the given delay
        @JvmStatic
        fun <T> debounceLiveData(
            source: LiveData<T>,
            scope: CoroutineScope,
            delayMilliseconds: Long
        ): MediatorLiveData<T> {
            // Example with a 300 ms delay: value A arrives at 0 ms and B at 100 ms, B cancels A's
            // job, and only B is set, at about 400 ms. A value followed by 300 ms of silence is
            // emitted once.
            val result = MediatorLiveData<T>()
            // Local to this call but shared by each run of the source lambda below, so each new
            // value cancels the job started by the previous one; separate debounced mediators do
            // not interfere.
            var pendingJob: Job? = null
            result.addSource(source) { value ->
                pendingJob?.cancel()
                // The value is set from inside the coroutine, so the scope must dispatch on the
                // main thread, as lifecycleScope does, or setValue throws. Cancelling the scope
                // drops any pending value.
                pendingJob = scope.launch {
                    delay(delayMilliseconds)
                    result.value = value
                }
            }
            // The source is observed only while result is active, so nothing is debounced while no
            // one observes it.
            return result
        }

        /**
         * Width and height default to the intrinsic size. A drawable without one, such as a
         * ColorDrawable, reports -1, and createBitmap throws, so pass explicit sizes for such
         * drawables.
         */
        @JvmStatic
        fun Drawable.drawableToBitmap(
            width: Int = intrinsicWidth,
            height: Int = intrinsicHeight
        ): Bitmap {
            return when (val drawable = this) {
                is BitmapDrawable -> {
                    // A BitmapDrawable with no bitmap throws rather than yielding an empty image.
                    val bitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
                    // When the sizes match, the drawable's own bitmap object is returned, so
                    // recycling or changing it affects the drawable too; otherwise a filtered,
                    // scaled copy is made.
                    if (width != bitmap.width || height != bitmap.height) {
                        Bitmap.createScaledBitmap(bitmap, width, height, true)
                    } else {
                        bitmap
                    }
                }
                else -> {
                    // bounds is the drawable's own Rect, so its four edges are copied into locals
                    // before setBounds overwrites them.
                    val tempRect = bounds
                    val originalLeft = tempRect.left
                    val originalTop = tempRect.top
                    val originalRight = tempRect.right
                    val originalBottom = tempRect.bottom

                    // ARGB_8888 uses 4 bytes per pixel, so a 100 x 50 request allocates 20,000
                    // bytes.
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // Temporarily sizes the drawable to the whole bitmap so draw fills it from 0,0
                    // to width,height.
                    setBounds(0, 0, width, height)
                    draw(Canvas(bitmap))
                    // Restores the original bounds so a drawable also shown in a view keeps its
                    // layout.
                    setBounds(originalLeft, originalTop, originalRight, originalBottom)
                    bitmap
                }
            }
        }

        @JvmStatic
        fun wrapSource(source: Source): BufferedSource {
            // Read only through the returned BufferedSource from then on, because bytes it has
            // buffered are no longer available from source.
            return source.buffer()
        }

        @JvmStatic
        fun isGetsockNameError(error: AssertionError): Boolean {
            // True only when the error has a cause and its message contains the getsockname text;
            // a null message yields false through the elvis operator.
            return error.cause != null && error.message?.contains("getsockname failed") ?: false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.sinkOf(): Sink {
            // Each call builds its own SocketTimeout over this socket, so the sink from sinkOf and
            // the source from sourceOf do not share one.
            val timeout = SocketTimeout(this)
            // getOutputStream throws IOException when the socket is closed or not connected, which
            // @Throws declares to Java callers.
            val sink = getOutputStream().sink()
            return timeout.sink(sink)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Socket.sourceOf(): Source {
            // Mirrors sinkOf for reading; getInputStream raises the same IOException on a closed
            // or unconnected socket.
            val timeout = SocketTimeout(this)
            val source = getInputStream().source()
            return timeout.source(source)
        }

        @JvmStatic
        fun Sink.toSinkBuffer(): BufferedSink {
            // Write only through the returned buffer and flush or close it, or buffered bytes
            // never reach the underlying sink.
            return buffer()
        }

        // Reads the whole source into a buffer and closes this body afterwards
        @JvmStatic
        suspend fun ResponseBody.consumeSource(): Buffer {
            // Declared before the try so it is still in scope at the return; the compiler accepts
            // this because the catch branch always ends in throw.
            val buffer: Buffer
            try {
                buffer = Buffer()
                // readAll drains the body until it is exhausted, so the entire body is held in
                // memory.
                source().readAll(buffer)
            } catch (e: Throwable) {
                // If reading fails, an error from close is attached to the read failure as
                // suppressed, so the read failure is what propagates.
                try {
                    close()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
                throw e
            }
            try {
                // Closing happens only after a complete read, so the body is released on the
                // success path as well as on the failure path above.
                close()
            } catch (closeError: Throwable) {
                // A failure to close after a successful read is ignored
            }
            return buffer
        }

        @JvmStatic
        fun InputStream.bufferedSource(): Source {
            // Returns a plain okio Source over the stream, not a BufferedSource; pass it to
            // wrapSource for buffering.
            return source()
        }

        // Packs two ints into one long, the first in the high bits
        @JvmStatic
        fun packInts(val1: Int, val2: Int): Long {
            // Masks val2 to 32 bits so a negative second value does not sign-extend into the high
            // half: packInts(1, -1) is 0x00000001FFFFFFFF. val1 needs no mask because shl 32
            // pushes its extended sign bits out of the long.
            return (val2.toLong() and 0xFFFFFFFFL) or (val1.toLong() shl 32)
        }

        /** Puts the pair's value under its key (see [put]). */
        @JvmStatic
        fun putPreference(editor: SharedPreferences.Editor, pair: Pair<*, *>) {
            // The cast fails at runtime when the key is null or not a String; the value then goes
            // through put's type dispatch.
            editor.put(pair.first as String to pair.second)
        }

        @JvmStatic
        fun editPreferences(
            prefs: SharedPreferences,
            commit: Boolean = false,
            editor: SharedPreferences.Editor.() -> Unit
        ) {
            // A single editor collects every change made in the block, so they are stored
            // together.
            val editorPrefs = prefs.edit()
            editor.invoke(editorPrefs)
            // commit writes synchronously and blocks the caller; apply updates memory at once and
            // writes to disk in the background. Use commit = true only off the main thread or when
            // the write must finish before continuing.
            if (commit) editorPrefs.commit()
            else editorPrefs.apply()
        }

        @JvmStatic
        fun findClass(className: String): Class<*>? {
            // Skips the lookup and returns null while CrashShieldHandler reports AppUtils as
            // crashing, the same guard the other reflection helpers here use.
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return null
            }
            return try {
                // Class.forName also initializes the class, so a failing static initializer
                // surfaces as an error caught by the Throwable branch.
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                // A missing class is an expected outcome: it returns null without being reported
                // to CrashShieldHandler.
                null
            } catch (e: Throwable) {
                // Any other failure is handed to CrashShieldHandler with AppUtils as the owner and
                // turned into null.
                CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
                null
            }
        }

        @JvmStatic
        fun getDeclaredMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return null
            }
            return try {
                try {
                    // getDeclaredMethod finds methods of any visibility declared on clazz itself,
                    // but not inherited ones; getMethodQuietly does the opposite.
                    clazz.getDeclaredMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    // A missing method is quiet; other failures, such as SecurityException, reach
                    // the outer catch and CrashShieldHandler.
                    null
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
                null
            }
        }

        @JvmStatic
        fun getDistance(edgeEffect: EdgeEffect): Float {
            // Below API 31 it reports 0 without calling EdgeEffectCompat.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectCompat.getDistance(edgeEffect)
            }
            return 0.0f
        }

        // Parses the error body of a response and adds the HTTP status code
        @JvmStatic
        fun parseNetworkError(response: Response<*>, moshi: JsonMoshi): NetworkError? {
            // string() reads and closes the error body, so it can be read only once per response;
            // it is null when the response has no error body.
            val errorJson = response.errorBody()?.string()
            if (errorJson != null) {
                try {
                    // nonNull makes the adapter throw on a JSON null document instead of returning
                    // null; that and malformed JSON are both caught below.
                    val parsed = moshi.adapter<NetworkError>(NetworkError::class.java, Util.NO_ANNOTATIONS, null)
                        .nonNull()
                        .fromJson(errorJson)
                    if (parsed != null) {
                        val statusCode = response.raw().code
                        // Copies message, errorCode and errors from the parsed body and adds the
                        // raw response's HTTP code, for example 422, as the fourth argument.
                        return NetworkError(parsed.message, parsed.errorCode, parsed.errors, statusCode)
                    }
                } catch (e: Exception) {
                    // Parse failures are logged and fall through to null, as a missing body does.
                    Timber.e(e)
                }
            }
            return null
        }

        /**
         * Exposes the lifecycle's coroutine scope, which runs on the main dispatcher and is
         * cancelled when the lifecycle is destroyed.
         */
        @JvmStatic
        val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
            get() = lifecycle.coroutineScope

        /**
         * The androidx lifecycle caches its scope, so repeated calls for one owner return the same
         * instance rather than creating a new one.
         */
        @JvmStatic
        fun getOrCreateLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

        @JvmStatic
        fun getMethodQuietly(clazz: Class<*>, methodName: String, vararg args: Class<*>?): Method? {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return null
            }
            return try {
                try {
                    // getMethod searches only public methods, including inherited ones, unlike
                    // getDeclaredMethodQuietly.
                    clazz.getMethod(methodName, *args)
                } catch (e: NoSuchMethodException) {
                    null
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
                null
            }
        }

        // Maps a single inset type bit to its index
        @JvmStatic
        fun indexOfInsetsType(type: Int): Int {
            // Accepts exactly one set bit from 1 to 256 and returns its position: 8 is 1 shl 3, so
            // it maps to 3. A combined mask such as 3, or 0, throws IllegalArgumentException.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        @JvmStatic
        fun invokeMethodQuietly(clazz: Class<*>, receiver: Any?, method: Method, vararg args: Any?): Any? {
            if (CrashShieldHandler.isObjectCrashing(AppUtils::class.java)) {
                return null
            }
            return try {
                // cast throws ClassCastException when the receiver is not an instance of clazz,
                // which the outer handler catches; a null receiver is passed through, as a static
                // method needs.
                val target = if (receiver != null) clazz.cast(receiver) else receiver
                try {
                    // IllegalAccessException and InvocationTargetException, which wraps whatever
                    // the invoked method threw, both become null without reaching
                    // CrashShieldHandler.
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    null
                } catch (e: InvocationTargetException) {
                    null
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, AppUtils::class.java)
                null
            }
        }

        @JvmStatic
        fun isHardware(config: Bitmap.Config): Boolean {
            // The SDK check comes first, and && short-circuits, so Bitmap.Config.HARDWARE, which
            // exists only from API 26, is never touched on older versions.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            // From API 31 the platform returns the part of the pull it consumed, which may differ
            // from deltaDistance.
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectCompat.onPullDistance(edgeEffect, deltaDistance, displacement)
            }
            // Older versions only record the pull and report the whole delta as consumed.
            EdgeEffectCompat.onPull(edgeEffect, deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun SharedPreferences.Editor.put(pair: Pair<String, Any?>) {
            val key = pair.first
            // Dispatches on the runtime type. Double, Set and null values match no branch and
            // throw IllegalStateException, so convert them before calling.
            when (val value = pair.second) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                else -> throw IllegalStateException("Only primitive types can be stored in SharedPreferences")
            }
        }

        // Reads a raw resource as UTF-8 text, null when reading fails
        @JvmStatic
        fun readRawResource(context: Context, resId: Int): String? {
            return try {
                // openRawResource throws Resources.NotFoundException for an unknown id, which is
                // caught below like any other failure.
                val stream = context.resources.openRawResource(resId)
                val reader = stream.reader(Charsets.UTF_8).buffered()
                // use closes the reader, and with it the stream, even when readText throws.
                reader.use { it.readText() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Draws a 40 dp tall row with a white outline: the home icon, a bold 15 sp label in the
         * theme's primary color, and a 40 dp primary-colored square holding the splash logo at the
         * end.
         */
        @JvmStatic
        @Composable
        fun HomeButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
            // RoundedCornerShape with an Int is a percentage of the shorter side, so 5 on a 40 dp
            // tall row gives 2 dp corners; the whole bordered row is the click target.
            Row(
                modifier = modifier
                    .border(1.dp, SolidColor(Color.White), RoundedCornerShape(5))
                    .height(40.dp)
                    .clickable { onClick() },
                horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon and logo pass a null contentDescription, so accessibility services read
                // only the text label.
                Icon(
                    AppIcons.home,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = Color.White
                )
                Text(
                    stringResource(R.string.home),
                    color = MaterialTheme.colors.primary,
                    style = LocalAppTypography.current.body.copy(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                // Only the top-end and bottom-end corners are rounded, by 4 dp, so the logo square
                // closes off the row's end.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            MaterialTheme.colors.primary,
                            RoundedCornerShape(topStart = 0.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 0.dp)
                        )
                        .padding(horizontal = 2.dp)
                ) {
                    // ContentScale.Fit scales the logo to fit inside the box after its 2 dp
                    // horizontal padding, keeping the aspect ratio.
                    Image(
                        painterResource(R.drawable.splash_logo),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }

        @JvmStatic
        fun createFileImageSource(
            file: Path,
            fileSystem: FileSystem,
            cacheKey: String? = null,
            closeable: Closeable? = null
        ): ImageSource {
            // Forwards to coil's file-backed ImageSource, fixing the final argument to null.
            return ImageSource(file, fileSystem, cacheKey, closeable, null)
        }

        /**
         * Insets the card 32 dp at each side and 8 dp at the top inside a full-width box and
         * forwards every data argument to ParticipantCardContent.
         */
        @JvmStatic
        @Composable
        fun ParticipantCard(
            onClick: (() -> Unit)?,
            label: String?,
            fullName: String,
            secondaryLabel: String?,
            imageUrl: String?,
            badgeText: String?,
            raceTime: String,
            showProgress: Boolean,
            progress: Float,
            progressColor: Long,
            highlighted: Boolean,
            tracking: GpsState?,
            startLabel: String?,
            endLabel: String?,
            position: Int,
            startTime: Long,
            endTime: Long,
            raceState: RaceState,
            participant: Participant,
            isLive: Boolean
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, top = 8.dp, end = 32.dp)
            ) {
                // RoundedCornerShape(14) is 14 percent of the shorter side. The card stays
                // clickable even when onClick is null, and a tap then does nothing.
                AppCard(Modifier.clickable { onClick?.invoke() }, RoundedCornerShape(14)) {
                    // Arguments are positional, so their order must follow
                    // ParticipantCardContent's parameter list, not this function's own parameter
                    // order; keep both in step when adding a field.
                    ParticipantCardContent(
                        showProgress, progress, progressColor, position, startTime, badgeText, label,
                        secondaryLabel, fullName, raceTime, raceState, participant, tracking, endTime, isLive,
                        endLabel, highlighted, imageUrl, startLabel
                    )
                }
            }
        }

        @JvmStatic
        fun <T : Any> Fragment.viewBinding(
            viewBindingFactory: (View) -> T,
            onDestroyView: (T) -> Unit = {}
        ): ViewBindingDelegate<T> {
            // onDestroyView defaults to a no-op and is handed to the delegate along with the
            // fragment and the factory.
            return ViewBindingDelegate(this, viewBindingFactory, onDestroyView)
        }

        @JvmStatic
        fun createLoggingPayload(reason: Int, operationType: Int, billingResult: BillingResponse): u1_2? {
            try {
                // The response code, debug message and reason go into the inner builder, which is
                // then added to the outer one together with the operation type before zzf builds
                // the result.
                val payloadBuilder = u1_2.zzc()
                val resultBuilder = a2_2.zzc()
                val responseCode = billingResult.responseCode
                resultBuilder.zzn(responseCode)
                val debugMessage = billingResult.debugMessage
                resultBuilder.zzm(debugMessage)
                resultBuilder.zzo(reason)
                payloadBuilder.zza(resultBuilder)
                payloadBuilder.zzn(operationType)
                return payloadBuilder.zzf() as u1_2
            } catch (e: Exception) {
                // Any exception while building is logged under the BillingLogger tag through
                // n_2.zzm and turns into null, so callers must handle a missing payload.
                n_2.zzm("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        @JvmStatic
        fun createSuccessLoggingPayload(operationType: Int): x1_2? {
            try {
                val payloadBuilder = x1_2.zzc()
                // Carries only the operation type, with no billing result, unlike
                // createLoggingPayload.
                payloadBuilder.zzn(operationType)
                return payloadBuilder.zzf() as x1_2
            } catch (e: Exception) {
                n_2.zzm("BillingLogger", "Unable to create logging payload", e)
                return null
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indexes run from 0 to size - 1: for size 3, index 2 passes and 3
            // throws.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, as when inserting at the end, so size 3 accepts 0 through
            // 3.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order: fromIndex 5, toIndex 2, size 3 passes the bounds
            // test and fails on order with IllegalArgumentException, while a negative fromIndex
            // gives IndexOutOfBoundsException. Equal indexes form an empty range and pass.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        @Composable
        fun <T> Flow<List<T>>.collectListAsStateWithLifecycle(): State<List<T>> {
            // The composition's current lifecycle owner decides when collection runs, here while
            // it is at least STARTED; emptyList() is shown until the first emission.
            val lifecycleOwner = LocalLifecycleOwner.current
            return collectAsStateWithLifecycle(
                emptyList(),
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
                EmptyCoroutineContext
            )
        }

        @JvmStatic
        @Composable
        fun <T> Flow<T>.collectAsStateWithLifecycle(
            initialValue: T,
            lifecycle: Lifecycle,
            minActiveState: Lifecycle.State,
            context: CoroutineContext
        ): State<T> {
            val flow = this
            // produceState restarts its producer whenever any key changes, so passing a new flow,
            // lifecycle, state or context cancels the old collection; the state holds initialValue
            // until the first emission.
            return produceState(initialValue, flow, lifecycle, minActiveState, context) {
                // repeatOnLifecycle starts the block each time the lifecycle reaches
                // minActiveState and cancels it when it drops below, so the flow is collected anew
                // after a stop and start.
                lifecycle.repeatOnLifecycle(minActiveState) {
                    // With no extra context, the flow is collected directly in the producer's own
                    // coroutine, skipping withContext.
                    if (context == EmptyCoroutineContext) {
                        flow.collect { this@produceState.value = it }
                    } else {
                        // Only the collection moves into the given context; the producer itself
                        // stays in the composition's coroutine.
                        withContext(context) {
                            flow.collect { this@produceState.value = it }
                        }
                    }
                }
            }
        }

        @JvmStatic
        @Composable
        fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> {
            // Starts from the StateFlow's current value instead of a placeholder, so the first
            // frame already shows real data.
            val lifecycleOwner = LocalLifecycleOwner.current
            return collectAsStateWithLifecycle(
                value,
                lifecycleOwner.lifecycle,
                Lifecycle.State.STARTED,
                EmptyCoroutineContext
            )
        }

        @JvmStatic
        fun computeScrollExtent(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            // Returns 0 while nothing is laid out, the item count is 0, or either edge child is
            // missing.
            if (layoutManager.childCount != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // Without smooth scrollbars the extent is the number of visible items:
                    // positions 4 and 9 give 6.
                    return Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                }
                // Smooth mode measures pixels from the start child's decorated start to the end
                // child's decorated end, for example 20 to 980 gives 960, capped at the total
                // space.
                val extend = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
                return Math.min(helper.getTotalSpace(), extend)
            }
            return 0
        }

        @JvmStatic
        fun computeScrollOffset(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
                val minPosition = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                val maxPosition = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
                // Counts the items before the first visible one from the scroll start: with 100
                // items and positions 10 to 19 visible, that is 10, or 100 - 19 - 1 = 80 when the
                // layout is reversed.
                val itemsBefore = if (reverseLayout) {
                    Math.max(0, state.getItemCount() - maxPosition - 1)
                } else {
                    Math.max(0, minPosition)
                }
                if (!smoothScrollbarEnabled) {
                    // Item counts are the unit here, matching computeScrollExtent and
                    // computeScrollRange in the same mode.
                    return itemsBefore
                }
                val laidOutArea = Math.abs(helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild))
                val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                // Estimates an average item size from what is laid out: 960 px over 10 items is 96
                // px per item.
                val avgSizePerRow = laidOutArea.toFloat() / itemRange
                // The offset in pixels is 10 items before times 96, which is 960, plus how far the
                // start child is scrolled past the padding: padding 0 and a child start of -30 add
                // 30, giving 990.
                return Math.round(
                    itemsBefore * avgSizePerRow +
                        (helper.getStartAfterPadding() - helper.getDecoratedStart(startChild))
                )
            }
            return 0
        }

        @JvmStatic
        fun computeScrollRange(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: LayoutManager,
            smoothScrollbarEnabled: Boolean
        ): Int {
            if (layoutManager.childCount != 0 && state.getItemCount() != 0 && startChild != null && endChild != null) {
                if (!smoothScrollbarEnabled) {
                    // With smooth scrollbars off the unit is items, so range, extent and offset
                    // stay comparable.
                    return state.getItemCount()
                }
                val laidOutArea = helper.getDecoratedEnd(endChild) - helper.getDecoratedStart(startChild)
                val laidOutRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
                // Extrapolates the full pixel length from the average item size: 960 px over 10
                // items times 100 items gives 9600, kept as a float until the final truncation.
                return (laidOutArea.toFloat() / laidOutRange * state.getItemCount()).toInt()
            }
            return 0
        }

        @JvmStatic
        fun containsNull(collection: Collection<*>): Boolean {
            // Stops at the first null found; an empty collection returns false.
            for (item in collection) {
                if (item == null) {
                    return true
                }
            }
            return false
        }

        // Falls back to an estimate from the pixel format when the allocation size is unavailable
        @JvmStatic
        fun getAllocationByteCountCompat(bitmap: Bitmap): Int {
            // Refuses a recycled bitmap with IllegalStateException, whose message carries its size
            // and config.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }
            return try {
                // If the platform call throws, the catch estimates the size from the dimensions
                // and the config.
                bitmap.allocationByteCount
            } catch (e: Exception) {
                val pixelCount = bitmap.width * bitmap.height
                val config = bitmap.config
                // Bytes per pixel: 1 for ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 from
                // API 26, and 4 otherwise, including a null config. A 100 x 100 RGB_565 bitmap
                // gives 20,000.
                val bytesPerPixel = when {
                    config == Bitmap.Config.ALPHA_8 -> 1
                    config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                    Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
                pixelCount * bytesPerPixel
            }
        }

        /** Hands each value of [liveData] to [observer] once, then clears it so a new view does not get it again. */
        @JvmStatic
        fun <T> observeOnce(liveData: MutableLiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
            liveData.observe(owner) { value ->
                if (value != null) {
                    // The value is cleared before the observer runs; the null write re-enters this
                    // handler, which skips it, and other observers of the same LiveData also
                    // receive that null.
                    liveData.value = null
                    observer.onChanged(value)
                }
            }
        }

        /**
         * Passes the fragment, factory and destroy callback unchanged to
         * delegates.BindingDelegate.
         */
        @JvmStatic
        fun <T : Any> createFragmentLifecycle(fragment: Fragment, factory: (View) -> T, onDestroyView: (T) -> Unit): delegates.BindingDelegate<T> =
            delegates.BindingDelegate(fragment, factory, onDestroyView)

        /**
         * Variant without a destroy-view callback, returning a ViewBindingProperty instead.
         */
        @JvmStatic
        fun <T : Any> createFragmentLifecycleDefault(fragment: Fragment, factory: (View) -> T): ViewBindingProperty<T> =
            ViewBindingProperty(fragment, factory)

        /** Hands each non-null value of [event] to [handle] once (the selfie screen's share, save and error events). */
        @JvmStatic
        fun observeEvent(event: LiveData<*>, owner: LifecycleOwner, handle: (Any?) -> Unit) = ext.Extensions.observeEvent(event, owner, handle)

        /** A read-only binding of [fragment]'s view. */
        @JvmStatic
        fun <T : Any> viewBinding(fragment: Fragment, factory: (View) -> T): ReadOnlyProperty<Fragment, T> = ViewBindingDelegate(fragment, factory, {})

        /** A binding of [fragment]'s view; [cleanup] runs on it when the view is destroyed. */
        @JvmStatic
        fun <T : Any> viewBindingWithCleanup(fragment: Fragment, factory: (View) -> T, cleanup: (T) -> Any?): ReadOnlyProperty<Fragment, T> =
            ViewBindingDelegate(fragment, factory) { cleanup(it) }

        /**
         * Plain lifecycle-bound observation: nulls and repeated equal values are all delivered.
         */
        @JvmStatic
        fun <T> bindObserver(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observe(owner) { observer(it) }

        /** Like [bindObserver], for changed values only. */
        @JvmStatic
        fun <T> bindChangeObserver(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) =
            liveData.distinctUntilChanged().observe(owner) { observer(it) }

        /**
         * Delegates to asLiveData, so the result is a separate mediator mirroring source rather
         * than source itself.
         */
        @JvmStatic
        fun <T> readOnly(source: MutableLiveData<T>): androidx.lifecycle.MediatorLiveData<T> = asLiveData(source)

        /** Hands each value [liveData] emits while [owner] is active to [collector]. */
        @JvmStatic
        fun <T> collectFlow(liveData: LiveData<T>, owner: LifecycleOwner, collector: (T) -> Unit) =
            liveData.observe(owner) { collector(it) }
    }

    /**
     * Subclasses receive a failure code here; no helper in the companion calls it.
     */
    abstract fun onFontRetrievalFailed(reason: Int)

    /**
     * Success counterpart of onFontRetrievalFailed, carrying the typeface and a boolean flag.
     */
    abstract fun onFontRetrieved(typeface: Typeface, fontResolvedSynchronously: Boolean)
}
