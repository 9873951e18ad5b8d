/*
 * Checks two AppUtils helpers under Robolectric. parseNetworkError turns a Retrofit error response
 * into a NetworkError that also carries the HTTP status, or returns null when the body is not the
 * error JSON. editPreferences writes SharedPreferences both by its default path and with commit =
 * true.
 */
package app.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.json.JsonMoshi
import app.moshi.MoshiBuilder
import nu.veldezo.shared.data.model.NetworkError
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    private val moshi = JsonMoshi(MoshiBuilder(0))

    @Test
    fun anErrorBodyBecomesANetworkErrorWithTheHttpCode() {
        // The JSON fields message, error_code and errors fill the first three NetworkError values.
        // The fourth value, 422, comes from the response status and not from the body.
        val body = """{"message":"Email taken","error_code":7,"errors":{"email":["taken"]}}"""
            .toResponseBody("application/json".toMediaType())
        assertEquals(
            NetworkError("Email taken", 7, mapOf("email" to listOf("taken")), 422),
            AppUtils.parseNetworkError(Response.error<Any>(422, body), moshi),
        )
        // A 500 whose body is HTML with no media type cannot be read as the error JSON, so the
        // expected result is null and no exception is thrown.
        assertNull(AppUtils.parseNetworkError(Response.error<Any>(500, "<html>".toResponseBody(null)), moshi))
    }

    @Test
    fun editPreferencesAppliesOrCommitsTheEdits() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("au", Context.MODE_PRIVATE)
        AppUtils.editPreferences(prefs) { putString("applied", "yes") }
        // with(AppUtils) lets AppUtils's put be called on the editor with a pair. Reading the
        // value back with getInt shows that 2 was stored as an Int.
        AppUtils.editPreferences(prefs, commit = true) { with(AppUtils) { put("committed" to 2) } }
        assertEquals("yes", prefs.getString("applied", null))
        assertEquals(2, prefs.getInt("committed", 0))
    }
}
