/*
 * Declares the Retrofit endpoints for token refresh, login, registration, logout, email
 * verification resend, password reset and user updates, most taking their fields as a @Body map.
 * All but refreshToken are suspending calls, marked by the trailing Continuation; refreshToken
 * returns a Call so TokenAuthenticator can execute it synchronously.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.Map;

import kotlin.Unit;

import nu.veldezo.shared.data.network.Enveloped;
import nu.veldezo.sportid.data.model.User;
import nu.veldezo.sportid.data.model.UserToken;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public interface UserApi {
    @POST("v1/token/refresh")
    Call<UserToken> refreshToken(@Body Map<String, Object> params);

    @POST("v1/auth/login")
    Object login(@Body Map<String, Object> params, Continuation<UserToken> continuation);

    @POST("v1/auth/register")
    Object register(@Body Map<String, Object> params, Continuation<UserToken> continuation);

    @POST("v2/auth/login")
    Object loginV2(@Body Map<String, Object> params, Continuation<UserToken> continuation);

    @POST("v2/auth/register")
    Object registerV2(@Body Map<String, Object> params, Continuation<UserToken> continuation);

    @POST("v2/auth/logout")
    Object logoutV2(@Body Map<String, Object> params, Continuation<Unit> continuation);

    @POST("v1/auth/logout")
    Object logout(@Body Map<String, Object> params, Continuation<Unit> continuation);

    @POST("v2/auth/email/resend")
    @Enveloped
    Object resendEmailVerification(@Body Map<String, Object> params, Continuation<User> continuation);

    @POST("v1/forgot-password/request")
    Object requestPasswordReset(@Body Map<String, Object> params, Continuation<Unit> continuation);

    @POST("v1/user/update")
    @Enveloped
    Object updateUser(@Body Map<String, Object> params, Continuation<User> continuation);

    /**
     * Same endpoint as updateUser, but wrapped in a Response so callers can read the status and
     * error body rather than getting an exception on failure.
     */
    @POST("v1/user/update")
    @Enveloped
    Object updateUserResult(@Body Map<String, Object> params, Continuation<Response<User>> continuation);

    /**
     * The quoted part name puts filename avatar.jpg into the part's Content-Disposition header
     * next to the name avatar.
     */
    @Multipart
    @POST("v1/user/update")
    @Enveloped
    Object uploadAvatar(@Part("avatar\"; filename=\"avatar.jpg\"") RequestBody avatar,
            Continuation<Response<User>> continuation);
}
