package de.solvaren.solvaren.glide

import android.content.Context
import android.util.Log
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.d_2
import e6.a_2
import t5.f_2

@GlideModule
class SolvaRenAppGlideModule : a_2() {

    override fun b(context: Context, builder: d_2) {
        // 52428800 is 50 × 1024 × 1024.
        builder.b(f_2(context, 52428800L))
        builder.c(Log.ERROR)
    }
}
