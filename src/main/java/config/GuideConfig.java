package config;

import java.util.HashSet;
import java.util.Set;

/** The guide's own settings for its home screen: the features it offers and the subjects it hides. */
public class GuideConfig {
    /** AI recommendation tiles are offered. */
    public boolean recommendationsEnabled;
    /** The subjects (their ZIDMTRIP) that the guide hides. */
    public final Set<Integer> hiddenSubjects = new HashSet<>();

    public boolean isHidden(int subjectId) {
        return hiddenSubjects.contains(subjectId);
    }
}
