/*
 * Declares one Retrofit suspending call that posts an image as multipart part "image" with
 * filename image.jpg, for the location id in the path, and yields a Location.
 */
package app.auth;

import kotlin.coroutines.Continuation;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import nu.veldezo.shared.data.network.Enveloped;
import nu.veldezo.sportid.data.model.Location;

import okhttp3.RequestBody;

public interface LocationApi {
    @Multipart
    @POST("v1/locations/{id}/update")
    @Enveloped
    Object uploadLocationImage(
            @Path("id") long locationId,
            @Part("image\"; filename=\"image.jpg\"") RequestBody image,
            Continuation<Location> continuation
    );
}
