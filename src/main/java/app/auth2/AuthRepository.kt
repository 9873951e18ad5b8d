package app.auth2

import android.content.Context
import androidx.core.content.edit
import androidx.room.Room
import app.auth.AuthHeaderInterceptor
import app.auth.LocationApi
import app.auth.UserApi
import app.response.ResponseConverterFactory
import app.serialization.ConverterFactory
import common.AppGlobals
import config.AppVersionInfo
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.sportid.data.db.SportIdDatabase
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.data.model.Location
import nu.veldezo.sportid.data.model.User
import nu.veldezo.sportid.data.model.UserToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.dsl.module
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import util.runSafely

/**
 * The SportID session: the user API, the token in prefs `token` and the signed-in user. Koin single.
 * The user API's client has no TokenAuthenticator, so a 401 on the token refresh cannot re-enter it.
 */
class AuthRepository(context: Context) {
    class AppConfig(val appId: String)

    val appConfig = AppConfig(context.packageName)

    val userDao = Room.databaseBuilder(context, SportIdDatabase::class.java, "database_sportid.db")
        .fallbackToDestructiveMigration(true).build().userDao()

    private val retrofit = Retrofit.Builder()
        .baseUrl(config.AppConfig.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(AuthHeaderInterceptor()).build())
        .addConverterFactory(ConverterFactory(AppGlobals.moshi))
        .addConverterFactory(ResponseConverterFactory(AppGlobals.moshi))
        .build()

    @JvmField
    val userApi: UserApi = SessionUserApi(retrofit.create(UserApi::class.java))

    private val locationApi = retrofit.create(LocationApi::class.java)

    suspend fun saveUser(user: User) = userDao.saveUser(user)

    /** The user's new photo; the saved user gets its avatar, the reply's X-SPORT-ID header may carry a new access token. */
    suspend fun uploadImageBytesRequest(bytes: ByteArray): Resource<Response<User>> = runSafely {
        userApi.uploadAvatar(bytes.toRequestBody("image/jpeg".toMediaType()))
            .also { if (!it.isSuccessful) throw HttpException(it) }
            .also { reply -> reply.body()?.let { saveUser(it) } }
    }

    suspend fun uploadImageRequest(locationId: Long, bytes: ByteArray): Resource<Location> =
        runSafely { locationApi.uploadLocationImage(locationId, bytes.toRequestBody("image/jpeg".toMediaType())) }

    suspend fun logout() {
        saveToken(null)
        userDao.deleteUser()
    }

    /** Sign-ins keep their token; logging out the stored token ends the local session. */
    private inner class SessionUserApi(private val api: UserApi) : UserApi by api {
        override suspend fun login(params: Map<String, Any>): UserToken = api.login(params).also(::keep)

        override suspend fun loginV2(params: Map<String, Any>): UserToken = api.loginV2(params).also(::keep)

        override suspend fun register(params: Map<String, Any>): UserToken = api.register(params).also(::keep)

        override suspend fun registerV2(params: Map<String, Any>): UserToken = api.registerV2(params).also(::keep)

        override suspend fun logout(params: Map<String, Any>) = api.logout(params).also { end(params) }

        override suspend fun logoutV2(params: Map<String, Any>) = api.logoutV2(params).also { end(params) }

        private fun keep(token: UserToken) = saveToken(token.authToken)

        private suspend fun end(params: Map<String, Any>) {
            if (params["token"] == AppGlobals.currentToken()?.accessToken) logout()
        }
    }

    companion object {
        @JvmStatic
        fun saveToken(token: AuthToken?) = AppGlobals.defaultPreferences.edit(commit = true) { zn.TokenPreferenceEdit(token, 0).invoke(this) }
    }
}

/** The Koin singles of the OkHttp hooks (over the Android context declared at start); one of AppModules.all. */
val authModule = module {
    single { AuthRepository(get()) }
    single { AppVersionInfo(get()) }
}
