/*
 * Shows a full-screen dialog where the user types a place and picks from autocomplete suggestions.
 * showDialog checks the network, dismisses any dialog under the same tag, and passes an int, the
 * initial text and the hint as arguments. onCreate reads the int back, and onViewCreated builds an
 * AlternateDetailFragment holder with the edit-text frame, the list, the attribution view, a text
 * watcher and a PlacesAdapter. The Places SDK is initialized once per process before the adapter
 * gets a fresh autocomplete session token. onDestroy clears the list and adapter and releases
 * everything the holder references.
 */
package app.place;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.FormTextWatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.velbevik.view.component.EditTextFrameLayout;
import com.tripmasters.guides.R;

import util.StringUtils;

import java.util.ArrayList;

import dialogs.BaseDialogFragment;

import views.ViewUtils;

import holders.AlternateDetailFragment;

import listeners.ResultListener;

import places.ActionClickListener;

import subjects.ClickHandler;

import app.helpers.AppHelper;

import app.helpers2.AppUtils;

import places.PlacesAdapter;

/**
 * Display the place autocomplete entries
 *
 */
public class PlaceAutocompleteDialog extends BaseDialogFragment {
	/**
	 * The facebook session.
	 */
	public int facebookSession;

	/**
	 * The view holder.
	 */
	public AlternateDetailFragment viewHolder;

	/**
	 * Show dialog
	 *
	 * @param location  value stored under the facebook-session argument
	 * @param text      the C text
	 * @param hint      the C hint
	 * @param ownerView owner view
	 */
	@UiThread public static void showDialog(int location, @NonNull final String text, @NonNull final CharSequence hint, @NonNull final LifecycleScreen ownerView) {
		// Nothing is shown when checkNetworkLater returns false.
		if (AppUtils.checkNetworkLater(R.string.You_are_not_connected_to_the_Internet, ownerView)) {
			final FragmentManager fm = ViewUtils.findFragmentManager(ownerView);
			// Without a fragment manager the call returns silently and no dialog is created.
			if (fm == null) {
				return;
			}

			// Uses the same tag as the show call below, so this looks up a dialog opened earlier
			// by this method.
			BaseDialogFragment.dismissExisting(fm, PlaceAutocompleteDialog.class.toString());

			final PlaceAutocompleteDialog fragment = new PlaceAutocompleteDialog();
			fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Mtrip_Dialog_FullScreen);
			final Bundle args = new Bundle();
			args.putInt("facebook-session", location);
			args.putString("KEY_C_TEXT", text);
			// A blank hint is stored as an empty string, so onViewCreated always finds a string
			// under KEY_C_HINT.
			args.putString("KEY_C_HINT", StringUtils.defaultIfBlank(hint.toString(), ""));
			fragment.setArguments(args);
			fragment.show(fm, PlaceAutocompleteDialog.class.toString());
		}
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reads back the int that showDialog stored under "facebook-session".
		facebookSession = ViewUtils.getIntArg(getArguments(), "facebook-session");
	}

	@Override
	@UiThread public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.auto_complete_place_dialog, container, false);
	}

	@Override
	@UiThread public void onDestroy() {
		super.onDestroy();
		// The holder is null if the view was never created, leaving nothing to release.
		if (viewHolder == null) {
			return;
		}

		final AlternateDetailFragment holder = viewHolder;
		holder.editTextLayout = null;
		holder.attributionView = null;
		// The list and the adapter are cleared before their references are dropped, so the
		// adapter's data does not outlive the dialog.
		StringUtils.clearRecyclerView((RecyclerView) holder.recyclerView);
		holder.recyclerView = null;
		StringUtils.clearAdapter((PlacesAdapter) holder.adapter);
		holder.adapter = null;
		holder.cleanListener = null;
		holder.textWatcher = null;
		viewHolder.editTextLayout = null;
		viewHolder = null;
	}

	@Override
	public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		final AlternateDetailFragment holder = new AlternateDetailFragment();
		holder.textWatcher = new FormTextWatcher(holder, 15);
		final Context context = view.getContext();

		holder.editTextLayout = (EditTextFrameLayout) view.findViewById(R.id.editTextFL);
		holder.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewList);
		holder.attributionView = view.findViewById(R.id.googleAttributionIV);

		((EditTextFrameLayout) holder.editTextLayout).setCleanBtnOnClickListener(new ClickHandler(holder, 13));

		AppHelper.setupRecyclerView((RecyclerView) holder.recyclerView, false, 1, context);

		// Places.initialize runs only on first use in the process; the API key is assembled from
		// three string resources.
		if (!Places.isInitialized()) {
			final String apiKey = StringUtils.getPlacesApiKey(R.string.mga_sk, R.string.mga_em, R.string.mga_ss, context);
			Places.initialize(context, apiKey);
		}
		final PlacesAdapter adapter = new PlacesAdapter();
		// Each created view gets a new session token, so the autocomplete queries from one dialog
		// share a single Places session.
		adapter.sessionToken = AutocompleteSessionToken.newInstance();
		adapter.predictions = new ArrayList<>();
		adapter.context = context;
		adapter.boldSpan = new StyleSpan(Typeface.BOLD);
		holder.adapter = adapter;
		adapter.clickListener = new ActionClickListener(holder);
		((RecyclerView) holder.recyclerView).setAdapter(adapter);
		((EditTextFrameLayout) holder.editTextLayout).addTextWatcher((FormTextWatcher) holder.textWatcher);

		// Stored only after the adapter and watcher exist, because onDestroy and the code below
		// read the holder through this field.
		viewHolder = holder;

		holder.cleanListener = new ResultListener(this, 22);
		final String hint = ViewUtils.getStringArg("KEY_C_HINT", "", getArguments());
		((EditTextFrameLayout) holder.editTextLayout).setHint(hint);
		final String text = ViewUtils.getStringArg("KEY_C_TEXT", "", getArguments());
		final EditTextFrameLayout editTextLayout = (EditTextFrameLayout) viewHolder.editTextLayout;
		// Null-checked before setText; showKeyboard below still dereferences the same layout.
		if (editTextLayout != null) {
			editTextLayout.setText(text);
		}

		// Opens the keyboard on the inner edit text so the user can type right away.
		StringUtils.showKeyboard(((EditTextFrameLayout) viewHolder.editTextLayout).getEditText());

	}
}
