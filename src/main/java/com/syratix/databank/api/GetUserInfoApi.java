/*
 * Declares a Retrofit GET of getUserInfo that sends customerId and token as query parameters and
 * returns the raw response body as a String.
 */
package com.syratix.databank.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetUserInfoApi {
    @GET("getUserInfo")
    Call<String> mGetUserInfoAPI(@Query("customerId") String customerId, @Query("token") String token);
}
