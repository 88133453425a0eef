/*
 * Annotated Glide setup that puts the disk cache in the app's internal cache directory and logs
 * only errors.
 */
package de.solvaren.solvaren.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class SolvaRenAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MiB cache cap.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, 52428800L))
        builder.setLogLevel(Log.ERROR)
    }
}
