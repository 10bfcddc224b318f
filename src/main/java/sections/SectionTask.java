package sections;

/** Work for one section, which goes on while that section is there. */
public class SectionTask {
    public final SectionFragment section;

    public SectionTask(SectionFragment section) {
        this.section = section;
    }
}
