package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import at.klimaticket.logbuch.R

/**
 * A strip split into as many equal parts as there are elements, with an arrow pointing up at the
 * selected one. For example, 3 elements with position 1 put the arrow at the middle of the strip.
 */
class SelectorArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private var elementsCount = 1
    private var selectedPosition = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.palette_primary)
    }
    private val arrow = Path()

    fun setElementsCount(count: Int) {
        elementsCount = count.coerceAtLeast(1)
        invalidate()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val part = width.toFloat() / elementsCount
        val centre = part * (selectedPosition + 0.5f)
        val h = height.toFloat()
        arrow.reset()
        arrow.moveTo(centre - h, h)
        arrow.lineTo(centre, 0f)
        arrow.lineTo(centre + h, h)
        arrow.close()
        canvas.drawPath(arrow, paint)
    }
}
