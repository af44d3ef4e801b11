/*
 * Declares a Retrofit GET of register that sends token, customerId and five profile fields (tname,
 * mail, addr, sex, integral) as query parameters and returns the response body as a String.
 */
package com.syratix.databank.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RegisterApi {
    @GET("register")
    Call<String> mRegisterAPI(@Query("token") String token, @Query("customerId") String customerId,
                              @Query("tname") String tname, @Query("mail") String mail, @Query("addr") String addr,
                              @Query("sex") String sex, @Query("integral") String integral);
}
