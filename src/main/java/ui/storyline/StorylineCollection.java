package ui.storyline;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Story;
import java.io.Serializable;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.List;

/**
 * One day's stories with the modes and purposes their labels come from, and the day. Immutable, and
 * Serializable so it can travel in a Bundle. The modes are also its labels and stations (the
 * lists the pickers choose from), under the names its callers use.
 */
public class StorylineCollection implements Serializable {
    private final List<Story> stories;
    private final List<Mode> modes;
    private final List<Purpose> purposes;
    private final ZonedDateTime date;

    public StorylineCollection(List<Story> stories, List<Mode> modes, List<Purpose> purposes, ZonedDateTime date) {
        this.stories = stories;
        this.modes = modes;
        this.purposes = purposes;
        this.date = date;
    }

    public static StorylineCollection empty() {
        return new StorylineCollection(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), ZonedDateTime.now());
    }

    public List<Story> getStories() {
        return stories;
    }

    public List<Story> stories() {
        return stories;
    }

    public List<Mode> getModes() {
        return modes;
    }

    public List<Mode> labels() {
        return modes;
    }

    public List<Mode> getStations() {
        return modes;
    }

    public List<Purpose> getPurposes() {
        return purposes;
    }

    public List<Purpose> purposes() {
        return purposes;
    }

    public Story findStory(String uuid) {
        for (Story story : stories) {
            if (story.getUuid().equals(uuid)) return story;
        }
        return null;
    }

    public boolean hasContent() {
        return !stories.isEmpty();
    }

    /** Without stories there is nothing to confirm. */
    public boolean isIncomplete() {
        return !hasContent();
    }

    /** Every story is confirmed. */
    public boolean isFinished() {
        for (Story story : stories) {
            if (!story.getConfirmed()) return false;
        }
        return true;
    }

    /** A track or stay can be merged into the story before it when that one is a track or stay too. */
    public boolean canMerge(String uuid) {
        Story story = findStory(uuid);
        int index = stories.indexOf(story);
        if (index < 1 || !(story.isTrack() || story.isStay())) return false;
        Story previous = stories.get(index - 1);
        return previous.isTrack() || previous.isStay();
    }

    /** The time spent on tracks, in milliseconds. */
    public long getTotalDuration() {
        long total = 0;
        for (Story story : stories) {
            if (story.isTrack()) {
                total += Duration.between(ZonedDateTime.parse(story.getStartedAt()), ZonedDateTime.parse(story.getFinishedAt())).toMillis();
            }
        }
        return total;
    }

    public int trackCount() {
        int count = 0;
        for (Story story : stories) {
            if (story.isTrack()) count++;
        }
        return count;
    }

    /** The day the stories were loaded for, even when it has none. */
    public ZonedDateTime getDate() {
        return date;
    }
}
