/*
 * Shows a storyline as a RecyclerView list. Each story becomes a compact row, the one selected
 * story becomes an expanded row with action buttons, and an optional footer row follows the last
 * story. setStoryline swaps the story list using a DiffUtil diff. selectStory and clearSelection
 * track the selected story and ask for the affected rows to be rebound, and getItemViewType then
 * picks the selected layout for it. Row taps and button taps go to an optional
 * StoryActionListener. Scrolling to a selection works only while the adapter is attached, because
 * the RecyclerView reference is kept between the attach and detach callbacks.
 */
package app.storyline

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import at.klimaticket.logbuch.R
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import app.binding.StoryItemSelectedBinding
import app.binding.StoryItemUnselectedBinding
import app.binding.StorylineFooterBinding
import app.tracking.DeviceInfo
import app.tracking.MarkerImageLoader
import ui.storyline.StoryDiffCallback
import ui.storyline.StorylineCollection
import app.util.DateTimeUtils
import yc.DistanceFormatter

/**
 * Adapter, designed to supply the holder views for the stories of a storyline RecyclerView
 */
class StorylineAdapter(
    private val context: Context,
    private val imageManager: MarkerImageLoader,
    private val buildManager: DeviceInfo
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The currently selected story, if any.
     */
    private var selectedStory: Story? = null

    /**
     * The storyline managed by this adapter.
     */
    private var storyline: StorylineCollection = StorylineCollection.empty()

    /**
     * Used for inflating itemView.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Finished state taken from the current storyline.
     */
    private var isFinished: Boolean = false

    /**
     * Footer text, may be set via [setFooterText].
     */
    private var footerText: String? = null

    /**
     * Callbacks for user actions on rows. The adapter only forwards taps here and never changes
     * its own selection in response, so a compact-row tap reaches onSelect and the row stays
     * compact unless selectStory is called.
     */
    interface StoryActionListener {
        /**
         * Selected story action.
         */
        fun onSelect(story: Story)

        /**
         * Merge story action.
         */
        fun onMerge(story: Story)

        /**
         * Edit story action.
         */
        fun onEdit(story: Story)

        /**
         * Remove story action.
         */
        fun onRemove(story: Story)

        /**
         * Feedback story action.
         */
        fun onFeedback(story: Story)

        /**
         * Close story action.
         */
        fun onClose()
    }

    /**
     * Every click lambda reads this field at tap time, so listeners bound earlier still reach a
     * listener set later, and a null value makes taps do nothing.
     */
    private var listener: StoryActionListener? = null

    /**
     * [ViewHolder] for selected story.
     */
    inner class StoryViewHolder(binding: StoryItemSelectedBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Views of the expanded row, taken once from the binding so that each rebind of a recycled
         * holder skips the lookups.
         */
        val root: ViewGroup = binding.root
        val modeIcon: ImageView = binding.modeIcon
        val modeName: TextView = binding.editModeName
        val editButtonContainer: View = binding.editButtonContainer
        val mergeButtonContainer: View = binding.mergeButtonContainer
        val removeButtonContainer: View = binding.removeButtonContainer
        val feedbackButtonContainer: View = binding.feedbackButtonContainer
        val feedbackButtonText: TextView = binding.feedbackButtonText
        val feedbackIcon: ImageView = binding.feedbackIcon
        val closeButtonContainer: View = binding.closeButtonContainer
    }

    /**
     * [ViewHolder] for unselected story.
     */
    inner class TextualStoryViewHolder(binding: StoryItemUnselectedBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Views of the compact row. Several come from the nested storyTextualLayout binding rather
         * than from the row binding itself.
         */
        val root: ViewGroup = binding.root
        val timelineSegment: View = binding.timelineSegment
        val modeStartTimeContainer: LinearLayout = binding.storyTextualLayout.modeStartTimeContainer
        val modeIcon: ImageView = binding.modeIcon
        val modeName: TextView = binding.storyTextualLayout.modeName
        val time: TextView = binding.storyTextualLayout.time
        val stationContainer: LinearLayout = binding.storyTextualLayout.stationContainer
        val startStation: TextView = binding.storyTextualLayout.startStation
        val endStation: TextView = binding.storyTextualLayout.endStation
        val duration: TextView = binding.storyTextualLayout.duration
        val distance: TextView = binding.storyTextualLayout.distance
        val commentIndicator: ImageView = binding.commentIndicator
        val newTrackIndicator: ImageView = binding.newTrackIndicator
    }

    /**
     * [ViewHolder] for footer.
     */
    inner class FooterViewHolder(binding: StorylineFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        val footerText: TextView = binding.storylineFooterText
    }

    companion object

    /**
     * The RecyclerView we are currently attached to.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Selects the given [story] and scrolls to it.
     */
    fun selectStory(story: Story) {
        // clear previous selection, if any
        clearSelection()
        // The story is found by equality in the current list, so a story that is not in the
        // storyline changes nothing beyond clearing the old selection.
        val index = storyline.stories().indexOf(story)
        if (index >= 0) {
            // The rebind is only scheduled and happens on a later layout pass, after selectedStory
            // has been set below, so the row is recreated with view type 0.
            notifyItemChanged(index)
            selectedStory = story
            recyclerView?.smoothScrollToPosition(index)
        }
    }

    /**
     * Clears the current selection.
     */
    fun clearSelection() {
        // With nothing selected there is no row to refresh.
        val story = selectedStory ?: return

        // selectedStory is reset only when the story is still found in the list.
        val index = storyline.stories().indexOf(story)
        if (index >= 0) {
            notifyItemChanged(index)
            selectedStory = null
        }
    }

    /**
     * Sets the [text] to be shown in the footer.
     */
    fun setFooterText(text: String?) {
        footerText = text
        // A full refresh is used because the footer row may be added, removed or just relabelled,
        // and these change the item count in different ways.
        notifyDataSetChanged()
    }

    /**
     * Sets the [storyline] for this adapter and updates all views.
     */
    fun setStoryline(storyline: StorylineCollection) {
        // The diff compares the old story list with the new one, and its updates are dispatched
        // before the field is swapped. The footer is left out of the diff, so it is handled
        // separately below.
        val result = DiffUtil.calculateDiff(
            StoryDiffCallback(this.storyline.stories(), storyline.stories())
        )
        result.dispatchUpdatesTo(this)
        this.storyline = storyline
        isFinished = storyline.isFinished()
        // A shown footer row, now after the new stories, goes with the old storyline.
        if (footerText != null) {
            footerText = null
            // The footer sits right after the last story. For example, with five new stories,
            // position 5 is removed, which matches getItemCount dropping from 6 to 5.
            notifyItemRemoved(storyline.stories().size)
        }
    }

    /**
     * Type 2 is the footer, 0 the selected story and 1 any other story. For example, with 3
     * stories and a footer, position 3 is past lastIndex 2, so it is type 2. Matching uses the
     * uuid, so a story object replaced by setStoryline stays selected while its uuid is unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position > storyline.stories().lastIndex -> 2
            storyline.stories()[position].uuid ==
                    selectedStory?.uuid -> 0
            else -> 1
        }
    }

    override fun getItemCount(): Int {
        val numStories = storyline.stories().size
        // The footer adds exactly one row whenever footer text is set, even if the text is empty.
        return if (footerText !== null) numStories + 1
        else numStories
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The view type numbers here must match those returned by getItemViewType, and an
            // unknown one throws.
            0 -> StoryViewHolder(
                StoryItemSelectedBinding.inflate(inflater, parent, false)
            )
            1,
            -> TextualStoryViewHolder(
                StoryItemUnselectedBinding.inflate(inflater, parent, false)
            )
            2 -> FooterViewHolder(
                StorylineFooterBinding.inflate(inflater, parent, false).apply {
                    // The footer is given full width and only as much height as its content needs,
                    // regardless of the layout params the inflated layout would get from the
                    // parent.
                    root.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
            else -> throw IllegalStateException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class already tells the view type, so no check of position against the footer
        // is needed here.
        when (holder) {
            is StoryViewHolder -> bindStory(holder, position)
            is TextualStoryViewHolder -> bindTextualStory(holder, position)
            is FooterViewHolder -> bindFooter(holder)
        }
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.footerText.text = footerText
    }

    private fun bindTextualStory(holder: TextualStoryViewHolder, position: Int) {
        // The label built from the story and its storyline supplies the mode name, colour and icon
        // for the row.
        val story = storyline.stories()[position]
        val label = story.toLabel(context, storyline)

        bindTextualFields(holder, story, label)
        bindIndicators(holder, story, label)
        bindClickListeners(holder, story)
    }

    /**
     * Disables an [view] (used for merge button).
     *
     * @param view The view to be disabled.
     */
    private fun disableView(view: View) {
        // Resource 0 removes the background, which also removes any ripple set by enableClick, and
        // the cleared listener makes taps do nothing.
        view.setBackgroundResource(0)
        view.setOnClickListener(null)
        view.alpha = 0.5f
    }


    /**
     * Enables an [view] (used for merge button).
     *
     * @param view The view to be enabled.
     * @param action The action to perform when clicked.
     */
    private fun enableClick(view: View, action: (View) -> (Unit)) {
        // The theme attribute resolves to a resource id, and using that id as the background gives
        // the borderless touch ripple, reversing disableView.
        val outValue = TypedValue()
        view.context.theme.resolveAttribute(
            android.R.attr.selectableItemBackgroundBorderless,
            outValue, true
        )
        view.setBackgroundResource(outValue.resourceId)
        view.setOnClickListener(action)
        view.alpha = 1f
    }

    private fun updateButtons(holder: StoryViewHolder) {
        // The edit label is looked up inside its container each time, since the holder keeps no
        // reference to it.
        val editButtonText = holder.editButtonContainer
            .findViewById<TextView>(R.id.edit_button_text)!!
        // This reads selectedStory rather than the bound story. They match because only the
        // selected story gets this holder type. A gap row shows only the edit button, relabelled
        // as add, together with the no-public-transport text.
        if (selectedStory?.isGap == true) {
            holder.mergeButtonContainer.visibility = View.GONE
            holder.removeButtonContainer.visibility = View.GONE
            holder.feedbackButtonContainer.visibility = View.GONE
            holder.modeName.text = context.getText(R.string.no_public_transport_track)
            holder.modeName.visibility = View.VISIBLE
            editButtonText.text = context.getString(R.string.add)
        } else {
            holder.mergeButtonContainer.visibility = View.VISIBLE
            holder.removeButtonContainer.visibility = View.VISIBLE
            holder.feedbackButtonContainer.visibility = View.VISIBLE
            holder.modeName.visibility = View.GONE
            editButtonText.text = context.getString(R.string.edit)
            if (selectedStory?.isUserGapAnnotation == true) {
                // A user gap annotation keeps its feedback button visible but disabled and dimmed.
                // Both branches set enabled and alpha, so a recycled holder does not keep the
                // previous state.
                holder.feedbackButtonContainer.isEnabled = false
                holder.feedbackButtonContainer.alpha = 0.5f
            } else {
                holder.feedbackButtonContainer.isEnabled = true
                holder.feedbackButtonContainer.alpha = 1f
            }
        }
    }

    private fun bindActions(holder: StoryViewHolder, story: Story) {
        // The merge button is set up again on every bind because holders are recycled. Whether
        // merging is allowed is asked of the storyline using the story's uuid.
        if (storyline.canMerge(story.uuid)) {
            enableClick(holder.mergeButtonContainer) {
                listener?.onMerge(story)
            }
        } else {
            disableView(holder.mergeButtonContainer)
        }
        // The lambdas capture this story, so a recycled holder must be rebound before its buttons
        // report the right story.
        holder.editButtonContainer.setOnClickListener {
            listener?.onEdit(story)
        }
        holder.removeButtonContainer.setOnClickListener {
            listener?.onRemove(story)
        }
        holder.feedbackButtonContainer.setOnClickListener {
            listener?.onFeedback(story)
        }
        holder.closeButtonContainer.setOnClickListener {
            listener?.onClose()
        }
    }

    private fun bindFeedback(holder: StoryViewHolder, story: Story, label: Label) {
        // A story that has a comment gets the plain icon, and one without a comment gets the
        // filled icon.
        val feedbackIcon = if (story.hasComment()) {
            R.drawable.ic_feedback
        } else {
            R.drawable.ic_feedback_filled
        }
        val modeColor = label.color.value
        holder.feedbackIcon.setImageResource(feedbackIcon)
        // The car info label appears only when the build enables it and the mode equals one of the
        // two car mode strings. Every other case, including a car mode with the flag off, shows
        // feedback.
        if (buildManager.isCarInfoEnabled() &&
            (story.mode == context.getString(R.string.car_mode) ||
            story.mode == context.getString(R.string.e_car_mode))
        ) {
            holder.feedbackButtonText.setText(R.string.car_info)
        } else {
            holder.feedbackButtonText.setText(R.string.feedback)
        }
        // The whole expanded row takes the label colour as its background, while compact rows only
        // tint the timeline segment and the icon.
        holder.root.setBackgroundColor(modeColor)
        if (!story.isGap) {
            imageManager.loadLabelIcon(label, holder.modeIcon)
        } else {
            holder.modeIcon.setImageResource(R.drawable.ic_add_track)
        }
    }

    /**
     * bindFeedback and updateButtons set visibility, text and icons, and bindActions then attaches
     * the click handlers.
     */
    private fun bindStory(holder: StoryViewHolder, position: Int) {
        val story = storyline.stories()[position]
        val label = story.toLabel(context, storyline)
        bindFeedback(holder, story, label)
        updateButtons(holder)
        bindActions(holder, story)
    }

    private fun bindIndicators(holder: TextualStoryViewHolder, story: Story, label: Label) {
        val showCommentIndicator =
            if (!story.comment.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        holder.commentIndicator.visibility = showCommentIndicator

        // The new-track marker shows only for unconfirmed stories that are neither gaps nor user
        // gap annotations.
        val showNewTrackIndicator = !story.confirmed && !story.isGap && !story.isUserGapAnnotation
        holder.newTrackIndicator.visibility = if (showNewTrackIndicator) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // apply the mode colour
        val modeColor = label.color.value
        holder.timelineSegment.setBackgroundColor(modeColor)
        holder.modeIcon.setColorFilter(modeColor)

        // reset the icon layout before loading the drawable
        holder.modeIcon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, holder.modeIcon)
    }

    private fun bindTextualFields(holder: TextualStoryViewHolder, story: Story, label: Label) {
        holder.modeName.text = label.name
        holder.modeName.setTextColor(label.color.value)
        holder.time.text = DateTimeUtils.formatTime(story.startedAt)

        // set segment details
        val layoutParams =
            (holder.modeStartTimeContainer.layoutParams as RelativeLayout.LayoutParams)
        // Stations are shown only for public transport stories that have stations. Annotations
        // take the names from their own name fields, and other stories take them from the station
        // objects, which may be null and then leave the text empty.
        if (story.publicTransport && story.hasStations()) {
            if (story.isUserGapAnnotation) {
                holder.startStation.text = story.startStationName
                holder.endStation.text = story.endStationName
            } else {
                holder.startStation.text = story.startStation?.name
                holder.endStation.text = story.endStation?.name
            }
            holder.duration.visibility = View.GONE
            holder.distance.visibility = View.GONE                // -> for public transport stations
            holder.stationContainer.visibility = View.VISIBLE     // -> inner layout change with stations

            // layoutParams change
            layoutParams.width =
                context.resources.getDimension(R.dimen.story_unselected_mode_layout_width).toInt()
        } else {
            // Duration and distance take the space the stations would use. Distance shows only for
            // tracks, although its text is always set.
            holder.duration.visibility = View.VISIBLE
            holder.duration.text = DateTimeUtils.formatDuration(story.startedAt, story.finishedAt)
            holder.distance.text = DistanceFormatter.format(story.length)
            holder.distance.visibility = if (story.isTrack) View.VISIBLE else View.GONE
            holder.stationContainer.visibility = View.GONE

            // layoutParams change
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Assigning the params back is what applies the changed width, since changing the object
        // alone does not refresh the view.
        holder.modeStartTimeContainer.layoutParams = layoutParams
    }

    private fun bindClickListeners(holder: TextualStoryViewHolder, story: Story) {
        // Compact rows handle only a tap on the whole row, and what happens next is left to the
        // listener.
        holder.root.setOnClickListener {
            listener?.onSelect(story)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that selectStory can smooth-scroll. It stays null while detached, and then the
        // scroll is skipped.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Replaces any earlier listener. Passing null turns off every callback.
     */
    fun setListener(listener: StoryActionListener?) {
        this.listener = listener
    }
}
