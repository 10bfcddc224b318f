package jobs;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import subjectlist.SubjectItemView;

/** A click on a subject row, by kind; kind 8: opens the list of the subject's places. */
public final class SubjectJob implements Runnable {
    public final int subjectId;
    public final SubjectItemView row;
    public final int index;
    public final int kind;

    public SubjectJob(int subjectId, SubjectItemView row, int index, int kind) {
        this.subjectId = subjectId;
        this.row = row;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        Context context = row.view != null ? row.view.getContext() : null;
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (kind == 8 && context instanceof FragmentActivity) {
            new OpenSubjectJob(subjectId, (FragmentActivity) context, 1).run();
        }
    }
}
