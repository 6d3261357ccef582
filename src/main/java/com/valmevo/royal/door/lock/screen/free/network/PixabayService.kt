package com.valmevo.royal.door.lock.screen.free.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PixabayService {

    fun createPixabayService(): PixabayApi {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            // Runs and tests may point the service at a local stand-in with -Dpixabay.base.url.
            .baseUrl(System.getProperty("pixabay.base.url", "https://pixabay.com/"))
            .build()

        return retrofit.create(PixabayApi::class.java)
    }
}
