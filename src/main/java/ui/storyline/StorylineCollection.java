package ui.storyline;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Story;
import java.io.Serializable;
import java.util.List;

/**
 * One day's stories with the modes and purposes their labels come from. Immutable, and
 * Serializable so it can travel in a Bundle.
 */
public class StorylineCollection implements Serializable {
    private final List<Story> stories;
    private final List<Mode> modes;
    private final List<Purpose> purposes;

    public StorylineCollection(List<Story> stories, List<Mode> modes, List<Purpose> purposes) {
        this.stories = stories;
        this.modes = modes;
        this.purposes = purposes;
    }

    public List<Story> getStories() {
        return stories;
    }

    public List<Mode> getModes() {
        return modes;
    }

    public List<Purpose> getPurposes() {
        return purposes;
    }
}
