/*
 * A dialog for creating a document, holding a URI from its arguments and a file name field whose
 * text is watched together with the create button. Views are wired in onViewCreated: a watcher
 * links the field to the button, cancel goes through a ClickDispatcher, the create button gets a
 * SwitchableTask, and a GuideTask starts in the background. onDestroy drops the field and the URI.
 */
package app.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.FormTextWatcher;

import app.guide.task.GuideTask;
import app.util3.SwitchableTask;

import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import fragments.BaseSimpleDialog;

import listeners.ClickDispatcher;

import tasks.BackgroundExecutor;

import ui.ViewUtils;

public class CreateDocumentDialog extends BaseSimpleDialog {

    public EditTextFrameLayout fileNameField;
    public String uri;

    public CreateDocumentDialog()
    {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to an empty string when the "uriUrl" argument is absent.
        uri = ViewUtils.getString("uriUrl", "", getArguments());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.document_create_dialog, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        fileNameField = null;
        uri = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        fileNameField = view.findViewById(R.id.fileNameTV);
		final WaitingButton createWaitingBtn = view.findViewById(R.id.createWaitingBtn);
		fileNameField.addTextListener(new FormTextWatcher(createWaitingBtn, 7));

        view.findViewById(R.id.cancelBtn).setOnClickListener(new ClickDispatcher(this, 15));

        final View createView = view.findViewById(R.id.createDocumentTV);
        // The button starts disabled before any text is entered; the watcher set up above is tied
        // to this same button.
        createWaitingBtn.setEnabled(false);
        createWaitingBtn.setWaitingTask(new SwitchableTask(this, createView, createWaitingBtn, false, 21));


        BackgroundExecutor.execute(new GuideTask(this, 12));

    }

}
