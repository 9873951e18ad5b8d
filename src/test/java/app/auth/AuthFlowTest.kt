/*
 * Drives the auth calls against the stub server that the TestApp rule starts: email login v1 and
 * v2, register, logout, revoke and verification resend. It also covers the sign-in screens, user
 * updates, the OkHttp client's headers and token refresh, and the network error mapping. Each test
 * reads state back in three ways: the stored token through AppGlobals.currentToken, the saved user
 * through the repository's userDao, and the requests the server recorded for each path. setUp
 * fetches the repository from Koin and the client from the app module, after the rule has pointed
 * AppConfig at the server.
 */
package app.auth

import android.app.Activity
import android.text.InputType
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.core.view.children
import app.auth2.AuthRepository
import app.auth2.EmailLoginCall
import app.auth2.EmailLoginLegacyCall
import app.auth2.LogoutCall
import app.auth2.RegisterCall
import app.auth2.RegisterWithAppCall
import app.auth2.ResendVerificationCall
import app.auth2.RevokeTokensCall
import app.di.TestApp
import app.di.idle
import com.mylaps.eventapp.quadcitiesmarathon.R
import common.AppGlobals
import config.AppConfig
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import network.NetworkErrorMapping
import nu.veldezo.shared.data.model.Gender
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.login.LoginActivity
import nu.veldezo.sportid.register.RegisterActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import retrofit2.HttpException
import retrofit2.Response

/** Sign-in, session and error mapping against the stub server, through the app's OkHttp hooks. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    @get:Rule
    val app = TestApp()
    private val context get() = app.context
    private val server get() = app.server
    private lateinit var repo: AuthRepository
    private lateinit var client: OkHttpClient

    @Before
    fun setUp() {
        // This is resolved in each test rather than once, since TestApp.after stops Koin at the
        // end of every test.
        repo = GlobalContext.get().get()
        // This is the client the app itself uses, so calls made through it pass the auth, header
        // and refresh hooks that the later tests check.
        client = app.module.httpClientProvider.get() as OkHttpClient
    }

    private fun token() = AppGlobals.currentToken()
    /**
     * runBlocking is needed because getUser is suspend. It returns null once a logout or a failed
     * refresh has cleared the user.
     */
    private fun user() = runBlocking { repo.userDao.getUser() }
    private fun login() = runBlocking { EmailLoginCall(repo, "runner@example.com", "secret123")() }
    /**
     * Only the status code is kept; use closes the response so its body is released.
     */
    private fun getProfile() = client.newCall(Request.Builder().url(server.baseUrl() + "v1/profile").build()).execute().use { it.code }
    /**
     * Returns the bearer of the latest /v1/profile request, which after a refresh is the retried
     * call's.
     */
    private fun lastProfileBearer() = server.requests("/v1/profile").last().header("Authorization")

    @Test
    fun emailLoginV1AndV2KeepTheTokenAndSaveTheUser() {
        // The email and password carry spaces, yet the saved user's email is expected below
        // without them.
        val answer = runBlocking { EmailLoginCall(repo, " runner@example.com ", " secret123 ")() }
        assertEquals(answer.authToken, token())
        assertEquals("runner@example.com", user()?.email)
        runBlocking { repo.logout() }
        assertNull(token())
        val legacy = runBlocking { EmailLoginLegacyCall(repo, "runner@example.com", "secret123")() }
        // Each login call reached its own endpoint exactly once.
        assertEquals(listOf(1, 1), listOf("/v1/auth/login", "/v2/auth/login").map { server.requests(it).size })
        assertEquals(legacy.authToken, token())
        assertEquals(1L, user()?.id)
    }

    @Test
    fun registerAndRegisterWithAppSignTheNewUserIn() {
        val first = runBlocking { RegisterCall(repo, "ann@example.com", "pw123456", "1992-03-04T00:00:00Z", Gender.FEMALE, "NL", "Ann", "Lee")() }
        assertEquals(first.authToken, token())
        assertEquals("Ann", user()?.firstName)
        // Gender.FEMALE goes into the request body as the lowercase string female.
        assertEquals("female", server.requests("/v1/auth/register")[0].body()["gender"])
        val second = runBlocking { RegisterWithAppCall(repo, "bo@example.com", "pw123456", "1991-01-02T00:00:00Z", Gender.MALE, "US", "Bo", "Ek")() }
        // The with-app variant adds the package name to the body under app.
        assertEquals(context.packageName, server.requests("/v2/auth/register")[0].body()["app"])
        assertEquals(second.authToken, token())
        assertEquals("bo@example.com", user()?.email)
    }

    @Test
    fun logoutAndRevokeEndTheSessionOnTheServerAndHere() {
        // The loop runs once per endpoint and logs in again each round, since the previous round
        // ended the session.
        for (path in listOf("/v1/auth/logout", "/v2/auth/logout")) {
            login()
            val stored = token()!!
            runBlocking {
                if (path.startsWith("/v1")) LogoutCall(repo, stored.accessToken!!, stored.refreshToken!!)()
                else RevokeTokensCall(repo, stored.accessToken!!, stored.refreshToken!!)()
            }
            assertEquals(1, server.requests(path).size)
            assertNull(token())
            assertNull(user())
            // The old tokens are dead on the server as well: a refresh with them gets 401.
            val refresh = repo.userApi.refreshToken(mapOf("token" to stored.accessToken, "refresh_token" to stored.refreshToken)).execute()
            assertEquals(401, refresh.code())
        }
    }

    @Test
    fun verificationResendCallsItsOwnEndpoint() {
        // The password reset is sent from the sign-in screen (signInScreensHidePasswords...).
        runBlocking { ResendVerificationCall(repo, "runner@example.com")() }
        // Only the resend endpoint saw a request; the reset endpoint stays at zero.
        assertEquals(listOf(0, 1), listOf("/v1/forgot-password/request", "/v2/auth/email/resend").map { server.requests(it).size })
        val params = mapOf("email" to "runner@example.com", "app" to repo.appConfig.appId)
        assertEquals("Robin", runBlocking { repo.userApi.resendEmailVerification(params) }.firstName)
    }

    @Test
    fun signInScreensHidePasswordsAndForgotPasswordSendsTheTypedEmail() {
        // This relies on the layout: the content root's first child holds a group, and that
        // group's first child holds the fields and buttons.
        fun fields(activity: Activity) = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        // Finds an EditText by its hint, compared with the resource string rather than a literal.
        fun ViewGroup.edit(hint: Int) = children.filterIsInstance<EditText>().first { it.hint.toString() == context.getString(hint) }
        val password = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        assertEquals(password, fields(Robolectric.buildActivity(RegisterActivity::class.java).setup().get()).edit(R.string.profile_password).inputType)
        val login = fields(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        assertEquals(password, login.edit(R.string.profile_password).inputType)
        val forgot = login.children.first { (it as? Button)?.text.toString() == context.getString(R.string.profile_forgot_password) }
        login.edit(R.string.profile_email).setText("nobody@example.com")
        forgot.performClick()
        // idle polls until the toast appears, because the request completes off the main thread.
        // For an unknown email the toast shows the server's message.
        idle { ShadowToast.getTextOfLatestToast() == "We can't find a user with that email address." }
        login.edit(R.string.profile_email).setText("runner@example.com")
        forgot.performClick()
        idle { ShadowToast.getTextOfLatestToast() == context.getString(R.string.profile_password_reset_sent) }
        // Both clicks reached the server in order, each with the email typed at that moment.
        assertEquals(listOf("nobody@example.com", "runner@example.com"), server.requests("/v1/forgot-password/request").map { it.body()["email"] })
        // Only the known address led to a reset on the server.
        assertEquals(listOf("runner@example.com"), server.passwordResets())
    }

    @Test
    fun userUpdateAndAvatarUploadChangeTheSignedInUser() {
        login()
        assertEquals("Robbie", runBlocking { repo.userApi.updateUser(mapOf("first_name" to "Robbie")) }.firstName)
        val avatar = runBlocking { repo.userApi.uploadAvatar(byteArrayOf(9, 9).toRequestBody("image/jpeg".toMediaType())) }
        assertTrue(avatar.body()!!.avatar.contains("uploads/"))
        // updateUserResult returns a Retrofit Response rather than the body, and the first name
        // set earlier survives this partial update.
        assertEquals("Robbie", runBlocking { repo.userApi.updateUserResult(mapOf("country" to "NL")) }.body()!!.firstName)
    }

    @Test
    fun requestsCarryTheAppHeadersAndTheBearer() {
        // Starting the app gives the device its id, which the next call uses before anyone signs
        // in.
        app.start()
        assertEquals(200, getProfile())
        // Without a session the bearer is the device's user id from AppConfig.
        assertEquals("Bearer " + AppConfig.userId(), lastProfileBearer())
        login()
        assertEquals(200, getProfile())
        val request = server.requests("/v1/profile").last()
        assertEquals("Bearer " + token()!!.accessToken, request.header("Authorization"))
        assertEquals("application/json", request.header("Accept"))
        assertNotNull(request.header("X-EventApp-Version-Code"))
        assertNotNull(request.header("X-EventApp-Version-Name"))
        // The operating-system header is built around the API level, so only its prefix is fixed.
        assertTrue(request.header("X-EventApp-Operating-System").startsWith("Android (API level "))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallRetried() {
        login()
        val old = token()!!
        // Makes the server reject the current access tokens, so the next call needs a refresh.
        server.expireAccessTokens()
        // The call still returns 200 because the client refreshed and retried on its own; exactly
        // one refresh request was made.
        assertEquals(200, getProfile())
        val fresh = token()!!
        assertNotEquals(old.accessToken, fresh.accessToken)
        assertEquals(1, server.requests("/v1/token/refresh").size)
        assertEquals("Bearer " + fresh.accessToken, lastProfileBearer())
    }

    @Test
    fun aFailedRefreshLogsOut() {
        login()
        // Stores tokens the server does not know, so both the call and its refresh fail.
        AuthRepository.saveToken(AuthToken("at_unknown", "rt_unknown"))
        assertEquals(401, getProfile())
        assertEquals(1, server.requests("/v1/token/refresh").size)
        // A failed refresh clears both the token and the user, and the 401 reaches the caller.
        assertEquals(null to null, token() to user())
    }

    @Test
    fun errorCodesMapToTheirMessages() {
        // -2 maps to the timeout message and 0 to no connection; 500 and 418 both fall to the
        // generic message.
        val expected = mapOf(
            -2 to R.string.network_error_timeout, 0 to R.string.network_error_no_connection,
            401 to R.string.network_error_unauthorized, 404 to R.string.network_error_not_found,
            503 to R.string.network_error_server_busy, 500 to R.string.network_error_generic, 418 to R.string.network_error_generic,
        )
        for ((code, message) in expected) {
            val error = NetworkErrorMapper.toNetworkError(code)
            assertEquals(message, error.errorCode)
            assertEquals(code, error.statusCode)
            assertEquals(context.getString(message), error.getMessage(context))
        }
        runBlocking {
            // A SocketTimeoutException maps to status -2, the same code as the timeout entry
            // above.
            assertEquals(-2, NetworkErrorMapping.map(SocketTimeoutException()).statusCode)
            val notFound = HttpException(Response.error<Any>(404, "{}".toResponseBody()))
            // An HttpException keeps its HTTP status, here 404, which picks the not-found message.
            assertEquals(R.string.network_error_not_found, NetworkErrorMapping.map(notFound).errorCode)
        }
    }
}
