package app.browser.map;

final class SubjectResolver {

    private SubjectResolver() {
    }

    /** The host's subject, or the default when it has none. */
    static int resolveSubjectId(int defaultId, Integer subjectId) {
        return subjectId != null ? subjectId : defaultId;
    }
}
