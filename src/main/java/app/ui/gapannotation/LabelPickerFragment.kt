/*
 * Shows a list dialog of modes and reports the tapped one back. It copies the story with that
 * mode's key and passes it to the target fragment, if that fragment implements
 * StoryUpdateListener. Arguments travel in a Bundle built by pickerArguments, which the purpose
 * picker reuses, so both dialogs share the key names. LabelListAdapter builds each row in code: a
 * square icon loaded through the injected MarkerImageLoader and the label's name drawn in its
 * colour.
 */
package app.ui.gapannotation

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di.ComponentHolder
import app.tracking.MarkerImageLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.storyline.Story
import javax.inject.Inject

/**
 * Lets the user pick a story's mode from the modes, each with its icon and colour; the story with
 * the picked mode goes to the target fragment as a [StoryUpdateListener].
 */
class LabelPickerFragment : DialogFragment() {
    @Inject
    lateinit var imageManager: MarkerImageLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here, before onCreateDialog, so imageManager is set when the adapter
        // receives it.
        ComponentHolder.component().inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        // newInstance stores the labels as an ArrayList through putSerializable, so this cast
        // holds for bundles it built.
        @Suppress("UNCHECKED_CAST")
        val modes = arguments.getSerializable(KEY_LABELS) as List<Mode>
        val story = arguments.getSerializable(KEY_STORY) as Story
        // which is the tapped row's index into the same list the adapter shows. There is no cancel
        // button, and dismissing the dialog sends nothing.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(arguments.getString(KEY_TITLE))
            .setAdapter(LabelListAdapter(requireContext(), modes, imageManager)) { _, which ->
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story.copy(mode = modes[which].key))
            }
            .create()
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_LABELS = "key_labels"
        private const val KEY_STORY = "key_story"

        fun newInstance(title: String, labels: List<Mode>, story: Story) = LabelPickerFragment().apply {
            // The copy into an ArrayList gives putSerializable a Serializable list, since List is
            // not declared one.
            arguments = pickerArguments(title, ArrayList(labels), story)
        }

        /**
         * Typed on Label, so PurposeOfStayPickerDialog can store its purposes under the same keys.
         */
        internal fun pickerArguments(title: String, labels: ArrayList<out Label>, story: Story) = Bundle().apply {
            putString(KEY_TITLE, title)
            putSerializable(KEY_LABELS, labels)
            putSerializable(KEY_STORY, story)
        }
    }
}

/** The rows of a label picker: the label's icon and its name in its colour. */
internal class LabelListAdapter(
    context: Context,
    labels: List<Label>,
    private val imageManager: MarkerImageLoader,
) : ArrayAdapter<Label>(context, 0, labels) {
    /**
     * convertView is not reused; every call builds a fresh row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val label = getItem(position)!!
        // Converts dp to pixels and truncates. At density 2.0, padding is 32 px and the icon 64 px
        // square.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val size = (32 * context.resources.displayMetrics.density).toInt()
        val icon = ImageView(context).apply { layoutParams = LinearLayout.LayoutParams(size, size) }
        imageManager.loadLabelIcon(label, icon)
        return LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            // Vertical padding is half the horizontal, e.g. 16 px above and below against 32 px at
            // the sides at density 2.0.
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(icon)
            addView(TextView(context).apply {
                text = label.name
                // color.value is passed as a packed ARGB colour int.
                setTextColor(label.color.value)
                setPadding(padding, 0, 0, 0)
            })
        }
    }
}
