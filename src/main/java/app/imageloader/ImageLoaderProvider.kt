package app.imageloader

import android.content.Context

/** The image loader builder's application context, which its cache lambdas build the caches for. */
class ImageLoaderProvider(val context: Context)
