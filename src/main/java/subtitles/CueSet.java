package subtitles;

import java.util.List;

/** The subtitle texts shown together, and the time they are shown at. */
public class CueSet {
    public final List<CharSequence> cues;
    public final long presentationTimeUs;

    public CueSet(List<CharSequence> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
