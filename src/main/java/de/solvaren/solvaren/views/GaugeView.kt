package de.solvaren.solvaren.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The gauge picture of the community screen's travel-speed comparison (average and own speed).
 * Nothing sets a value on it yet; the layout gives it its placeholder look.
 */
class GaugeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
