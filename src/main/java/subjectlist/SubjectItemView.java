package subjectlist;

import android.view.View;

import model.SubjectRow;

/** A row of the subject list: its subject, its view and its place in the list. */
public class SubjectItemView {
    public SubjectRow item;
    public View view;
    public int index;
}
