/*
 * Shows a dialog for editing a note's text, date and time. onCreate reads the journal-picture flag
 * and picture key from the arguments. onViewCreated wires the back, save, date and time views to
 * onClick, then attaches the NotePresenter that flag selects and asks it to load. The date and
 * time labels open pickers, whose results come back through onDateSet and onTimeSet; both write
 * note.dateTime and refresh the labels. Save passes the trimmed text and note time to a background
 * task for a NotesListener parent, and onDestroy drops the views and unsubscribes the callback.
 */
package app.notes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.velbevik.view.component.police.BaseEditText;
import com.tripmasters.guides.R;

import util.StringUtils;

import journal.NotesListener;

import presenters.NotePresenter;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import trips.Note;

import dialogs.BaseDialogFragment;

import pickers.DateSetListener;
import pickers.TimeSetListener;
import pickers.TimePickerHelper;
import pickers.DatePickerTask;

import callbacks.PresenterCallback;

import pictures.JournalPicturePresenter;
import pictures.PictureNotePresenter;

import executors.BackgroundExecutor;

import app.transport.TransportDirectionsTask;

import views.ViewUtils;

/**
 * Displays a note to edit
 *
 */
public class EditNoteFragment extends BaseDialogFragment
		implements DateSetListener, TimeSetListener, View.OnClickListener {
	/**
	 * The editor found under R.id.noteET in onViewCreated; its trimmed text is what save sends.
	 */
	public BaseEditText noteEditor;
	/**
	 * The note
	 */
	public Note note;
	public TextView dateView;
	public TextView timeView;
	/**
	 * Chooses JournalPicturePresenter over PictureNotePresenter and decides whether save forwards
	 * the KY_DATA argument; false when there are no arguments.
	 */
	public boolean isJournalPicture;
	/**
	 * Key that PictureNotePresenter loads when this is not a journal picture; Bundle.getInt gives
	 * 0 if the argument is absent.
	 */
	public int picturePk;
	/**
	 * Registered with the presenter in onViewCreated and unsubscribed in onDestroy before both are
	 * cleared.
	 */
	public PresenterCallback callback = new PresenterCallback(this, 15);
	public NotePresenter presenter;

	@Override
	public void onDateSet(@Nullable OffsetDateTime newTime) {
		// With no existing date the picked value is taken as it is, so no earlier hour or minute
		// carries over.
		if (note == null || note.dateTime == null) {
			if (newTime != null) {
				note.dateTime = newTime;
			}
			updateDateTimeLabels(newTime);
		} else if (newTime != null) {
			OffsetDateTime existingTime = note.dateTime;
			// Keeps the note's clock time on the new day. If the note is at 14:30, the result is
			// the picked day at 14:30, with seconds and offset taken from the picked value.
			newTime = newTime.withHour(existingTime.getHour()).withMinute(existingTime.getMinute());
			note.dateTime = newTime;
			updateDateTimeLabels(newTime);
		}

	}

	@Override
	public void onTimeSet(int reference, int hourOfDay, int minute) {
		// Skips the update once the fragment is detached, because updateDateTimeLabels writes to
		// views.
		if ((note != null) && !ViewUtils.isFragmentDetached(this)) {
			OffsetDateTime newTime = note.getDateTime().withHour(hourOfDay).withMinute(minute);
			note.dateTime = newTime;
			updateDateTimeLabels(newTime);
		}
	}

	/**
	 * A null time hides both labels; otherwise each is formatted with the context's date or time
	 * formatter and shown. It needs dateView and timeView, so it only works between onViewCreated
	 * and onDestroy.
	 */
	public void updateDateTimeLabels(OffsetDateTime newTime) {
		if (newTime == null) {
			dateView.setVisibility(View.GONE);
			timeView.setVisibility(View.GONE);
		} else {
			final DateTimeFormatter dateFormatter = StringUtils.getDateFormatter(getContext());
			final DateTimeFormatter timeFormatter = StringUtils.getTimeFormatter(getContext());
			dateView.setText(newTime.format(dateFormatter));
			timeView.setText(newTime.format(timeFormatter));
			dateView.setVisibility(View.VISIBLE);
			timeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(@NonNull View view) {
		int viewId = view.getId();
		if (viewId == R.id.dateTV && note != null) {
			final OffsetDateTime initialDate = note.getDateTime();
			FragmentManager childFragmentManager = getChildFragmentManager();
			FragmentActivity activity = getActivity();
			if (!ViewUtils.isActivityInvalid(activity)) {
				// The picker is started through a background task with this fragment as listener,
				// so the chosen day arrives in onDateSet.
				BackgroundExecutor.submit(new DatePickerTask(activity, initialDate, null, null, false, this, childFragmentManager));
			}
		} else if (viewId == R.id.timeTV && note != null) {
			final OffsetDateTime initialTime = note.getDateTime();
			// The -1 reference is not read by onTimeSet, which only uses the hour and minute.
			TimePickerHelper.showTimePicker(-1, initialTime.getHour(), initialTime.getMinute(), this, getChildFragmentManager(), getContext());
		} else if (viewId == R.id.saveBtn) {
			if (note != null) {
				if (getParentFragment() instanceof NotesListener) {
					NotesListener notesListener = (NotesListener) getParentFragment();
					// Only journal pictures forward the KY_DATA argument; other notes send an
					// empty string.
					final String data = isJournalPicture ? ViewUtils.getStringArg("KY_DATA", "", getArguments()) : "";
					String text = StringUtils.trimmed(noteEditor.getText());
					OffsetDateTime dateTime = note.getDateTime();
					BackgroundExecutor.submit(new TransportDirectionsTask(notesListener, data, dateTime, text, 8));
				} else {
					getActivity();
				}
			}
			// Reached whether or not a note was loaded or the parent listens, so save with nothing
			// to send just closes the dialog.
			dismiss();
		} else if (viewId == R.id.backBtn) {
			dismiss();
		}
	}

	@Override
	@UiThread public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle bundle = getArguments();
		if (bundle != null) {
			this.isJournalPicture = bundle.getBoolean("is_journal_picture");
			this.picturePk = bundle.getInt("picturePk");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.edit_your_note_activity, container, false);
	}

	@CallSuper
	@Override
	@UiThread public void onDestroy() {
		super.onDestroy();
		this.noteEditor = null;
		note = null;
		dateView = null;
		timeView = null;
		// Unsubscribing before nulling stops the presenter from calling back into a destroyed
		// fragment.
		if (presenter != null) {
			presenter.unsubscribe(callback);
			presenter = null;
		}
		callback = null;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final View backButton = view.findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);

		final View saveButton = view.findViewById(R.id.saveBtn);
		saveButton.setOnClickListener(this);

		dateView = view.findViewById(R.id.dateTV);
		timeView = view.findViewById(R.id.timeTV);
		noteEditor = view.findViewById(R.id.noteET);
		StringUtils.showKeyboard(noteEditor);

		dateView.setOnClickListener(this);
		timeView.setOnClickListener(this);

		// A journal picture is loaded by its KY_DATA string and any other picture by picturePk.
		if (isJournalPicture) {
			presenter = NotePresenter.attach(callback, JournalPicturePresenter.class, this);
			presenter.load(isJournalPicture ? ViewUtils.getStringArg("KY_DATA", "", getArguments()) : "");
		} else {
			presenter = NotePresenter.attach(callback, PictureNotePresenter.class, this);
			presenter.load(picturePk);
		}
	}
}
