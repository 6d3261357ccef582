/*
 * A Retrofit interface: each call returns an unexecuted Call that the caller must enqueue or
 * execute, and the page and perPage values go into the query string as given.
 */
package com.valmevo.royal.door.lock.screen.free.network

import com.valmevo.royal.door.lock.screen.free.model.pixabay.PixabayImageList
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Pixabay image search (GET api/), with the API's own query parameter names.
 */
interface PixabayApi {
    @GET("api/")
    fun getImageResults(
        @Query("key") key: String,
        @Query("q") query: String,
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Call<PixabayImageList>
}
