package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import at.klimaticket.logbuch.R

/**
 * The gauge picture of the community screen's travel-speed comparison (average and own speed): an arc filled to
 * [value], over the background the layout gives it.
 */
class GaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.palette_primary)
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
    }

    /** How full the gauge is, from 0 to 1. */
    var value = 0f
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        canvas.drawArc(inset, inset, width - inset, height - inset, 135f, 270f * value, false, paint)
    }
}
