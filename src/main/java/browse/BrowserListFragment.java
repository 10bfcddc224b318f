package browse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tripmasters.guides.R;
import com.velbevik.view.component.list.StickyListHeadersRecyclerGridView;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import browseadapter.BrowserAdapter;
import browsemode.BrowseMode;
import model.MapPoint;
import model.SubjectInfo;
import navstate.NavigationState;

/**
 * The places of a subject of the guide: a list with search, sort and display buttons, the
 * subject's overview and tour cards; app.background.BackgroundTask kind 26 prepares it, kind 25
 * adds a place to the trip item being built (targetPoint).
 */
public class BrowserListFragment extends Fragment implements View.OnClickListener {
    public static final String KEY_SUBJECT = "ID_SUBJECT_KEY";
    public static final String KEY_TOUR = "ID_TOUR_KEY";
    public static final String KEY_FILTER = "FILTER_MODE_KEY";
    static final String PREFS = "browser_list";

    /** The date range chosen for the list, kept by key (epoch seconds). */
    public final class DateHelper {
        public long resolve(long fallback, String key) {
            Context context = getContext();
            return context == null ? fallback : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(key, fallback);
        }
    }

    public SubjectInfo subject;
    public int subjectId;
    public int tourId;
    public String sortKey;
    public boolean ascending = true;
    public final DateHelper dateHelper = new DateHelper();
    public MapPoint targetPoint;
    public BrowserAdapter adapter;
    public String tutorialKey = "browser_list";
    public boolean searchReady;
    public String searchQuery;
    public boolean overviewVisible;
    public boolean tourVisible;
    /** The grid display (two columns) instead of the list. */
    public boolean gridMode;

    public View overviewView;
    public View tourView;
    public View addButton;
    public View mapButton;
    public View sortButton;
    public View displayButton;
    public View cancelSearchButton;
    public View topBar;
    public View emptyView;
    public View addPlaceButton;
    public View noResultView;
    public View searchAddView;
    public View searchButton;
    public View searchEditLayout;
    public ViewGroup noFavoritesView;
    public ViewGroup filterLayout;
    public EditText searchInput;
    public TextView displayText;
    public TextView displayIcon;
    public TextView sortIcon;
    public TextView sortTitle;
    public TextView emptyText;
    public TextView emptyIcon;
    public StickyListHeadersRecyclerGridView listView;
    public StaggeredGridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.browser_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sortIcon = view.findViewById(R.id.sortIconITV);
        sortTitle = view.findViewById(R.id.sortTitleTV);
        events.EventBus.of(requireActivity()).events.observe(getViewLifecycleOwner(), event -> {
            if (event != null && event.code == 3 && listView != null) {
                listView.setAdapter(adapter);
            } else if (event != null && event.code == 1) {
                reload();
            }
        });
        reload();
    }

    /** Prepares the list anew (BackgroundTask kind 26). */
    public void reload() {
        tasks.BackgroundExecutor.execute(new app.background.BackgroundTask(this, targetPoint, 26));
    }

    public data.AppSettings getDb() {
        return data.AppSettings.getInstance(requireContext());
    }

    /** Reads the subject of the arguments (null when there is none). */
    public void loadSubject() {
        Bundle args = getArguments();
        subjectId = args == null ? -1 : args.getInt(KEY_SUBJECT, -1);
        tourId = args == null ? 0 : args.getInt(KEY_TOUR, 0);
        subject = subjectId < 0 ? null : SubjectInfo.load(subjectId, getDb());
    }

    public int filterMode() {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(KEY_FILTER, 0);
    }

    public String startDateKey() {
        return "start_" + subjectId;
    }

    public String endDateKey() {
        return "end_" + subjectId;
    }

    /** The adapter of the subject's places (reads them: call off the main thread). */
    public BrowserAdapter createAdapter() {
        return new BrowserAdapter(subjectId, sortKey, ascending, getDb());
    }

    /** Whether the list of this subject is opened for the first time (it is counted as visited then). */
    public boolean isFirstVisit(data.AppSettings db) {
        SharedPreferences prefs = db.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String key = "visited_" + subjectId;
        boolean first = !prefs.getBoolean(key, false);
        prefs.edit().putBoolean(key, true).apply();
        return first;
    }

    public boolean isFavoriteMode() {
        return NavigationState.get().mode == BrowseMode.FAVORITE_LIST;
    }

    /** Places added to the trip from the whole guide make their categories chosen on the trip's map. */
    public boolean shouldSelectCategories() {
        return NavigationState.get().mode == BrowseMode.ADD_TO_MY_TRIP;
    }

    public boolean shouldShowTutorial() {
        return !isFavoriteMode();
    }

    /** Reads the list again for an event of the list (call off the main thread); a text is the search. */
    public void handleEvent(Object payload) {
        if (payload instanceof String) {
            searchQuery = (String) payload;
        }
        BrowserAdapter fresh = createAdapter();
        if (searchQuery != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> fresh.filter(searchQuery));
        }
        adapter = fresh;
    }

    /** Filters the list by the search text. */
    public void search(String text) {
        searchQuery = text;
        if (adapter != null) {
            adapter.filter(text);
            if (noResultView != null) {
                noResultView.setVisibility(adapter.getItemCount() == 0 && !text.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showError() {
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.place_not_added, Toast.LENGTH_SHORT).show();
        }
    }

    public int spanCount() {
        return gridMode ? 2 : 1;
    }

    /** The add button shows where places can be added (the user's own subjects and favourites). */
    public void bindAddButton(View button) {
        if (button != null) {
            button.setVisibility(isFavoriteMode() || NavigationState.get().mode == BrowseMode.GUIDE ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
    }

    public void bindMapButton(View button) {
        if (button != null) {
            button.setVisibility(NavigationState.get().mode == BrowseMode.GUIDE ? View.VISIBLE : View.GONE);
            button.setOnClickListener(this);
        }
    }

    /** The sort's title, with the trip's dates for dated sorts, and its direction. */
    public static void showSortHeader(BrowserListFragment fragment, String sortKey, OffsetDateTime from, OffsetDateTime to,
                                      String label, Boolean ascending) {
        String title = label;
        if (from != null && to != null) {
            DateTimeFormatter format = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
            title = label + " " + from.format(format) + " - " + to.format(format);
        }
        if (fragment.sortTitle != null) {
            fragment.sortTitle.setText(title);
        }
        if (fragment.sortIcon != null) {
            fragment.sortIcon.setText(ascending == null || ascending ? "\u2191" : "\u2193");
        }
    }

    public void openOverview() {
        overviewOpened = true;
    }

    public void openTour() {
        tourOpened = true;
    }

    /** Whether the overview or the tour card was opened from this list. */
    public boolean overviewOpened;
    public boolean tourOpened;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cleanITV || id == R.id.cancelSearchBtn) {
            searchInput.setText("");
        } else if (id == R.id.sortBtn) {
            ascending = !ascending;
            reload();
        } else if (id == R.id.displayBtnLL) {
            gridMode = !gridMode;
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount());
            }
            cards.CardStyler.applyDisplayMode(displayText, displayIcon, gridMode, true);
        } else if (id == R.id.searchBtn && searchEditLayout != null) {
            searchEditLayout.setVisibility(searchEditLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
