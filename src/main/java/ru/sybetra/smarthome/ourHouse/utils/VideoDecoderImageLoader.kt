/*
 * One Coil image loader for news and plea media that also draws a video's frame; written from its
 * callers (NewsItem, NewsItemMediaScreen, CreateTenantPleaScreen).
 */
package ru.sybetra.smarthome.ourHouse.utils

import android.content.Context
import coil.ImageLoader
import coil.decode.VideoFrameDecoder

object VideoDecoderImageLoader {

    @Volatile
    private var imageLoader: ImageLoader? = null

    fun get(context: Context): ImageLoader =
        imageLoader ?: synchronized(this) {
            imageLoader ?: ImageLoader.Builder(context.applicationContext)
                .components { add(VideoFrameDecoder.Factory()) }
                .crossfade(true)
                .build()
                .also { imageLoader = it }
        }
}
