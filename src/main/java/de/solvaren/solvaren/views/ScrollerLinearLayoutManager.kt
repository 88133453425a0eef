package de.solvaren.solvaren.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The story list's layout manager: a LinearLayoutManager in the given orientation, not reversed.
 */
class ScrollerLinearLayoutManager(context: Context, orientation: Int) :
    LinearLayoutManager(context, orientation, false)
