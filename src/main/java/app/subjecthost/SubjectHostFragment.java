package app.subjecthost;

/** A screen that shows the selected subjects and reloads them when the user changed the choice. */
public interface SubjectHostFragment {
    void refresh();
}
