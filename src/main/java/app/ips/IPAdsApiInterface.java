/*
 * Declares one Retrofit GET call that sends the key query parameter.
 */
package app.ips;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IPAdsApiInterface {

    @GET("json?")
    Call<Object> getip(
            @Query("key") String key
    );
}
