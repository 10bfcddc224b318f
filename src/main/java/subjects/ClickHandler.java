/*
 * One listener class serves many unrelated views: the kind code passed at construction picks the
 * branch that onClick runs, and target is cast to the type that branch expects. A wrong target for
 * a given kind fails with ClassCastException on the first click. Several branches do not act
 * directly; they post a job to BackgroundExecutor or hand off to a method on the target. Others
 * first check whether the fragment is detached or the activity is finishing or destroyed.
 */
package subjects;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import actions.FragmentAction;

import alerts.AlertDialogFragment;

import background.BackgroundExecutor;

import checkin.CheckInUrlResolver;

import com.velbevik.view.BaseActivity;
import com.velbevik.view.browse.map.BaseGuideBrowserMapActivity;
import com.velbevik.view.browse.map.guide.GuideBrowserMapActivity;
import com.velbevik.view.itinerary.suggested.SuggestedItineraryActivity;
import com.velbevik.view.travel.destination.agency.GuideYourAgencyActivity;
import com.tripmasters.guides.R;

import common.NotificationHelper;

import details.DetailsFragment;

import dialogs.BaseDialogFragment;

import entries.Place;

import app.task.FetchTask;

import forms.SearchFragment;

import home.HomeFragment;

import info.InfoDialog;

import jobs.SubjectJob;

import journal.JournalFragment;

import mapsforgemap.MapsforgeMapView;

import mapfilter.MapFilterFragment;

import holders.AlternateDetailFragment;

import app.browser.map.MapsforgeBrowserFragment;

import model.TextQueries;

import navigation.ActivityJob;
import navigation.Navigator;

import pickers.PickerDialog;

import planner.PlannerFragment;

import prompts.CheckInDialog;

import results.SelectionHolder;

import app.journal.ShareTripLinkFragment;

import subjectlist.SubjectItemView;

import tabs.TabFragment;
import tabs.TabSwitcher;

import util.AppStorage;
import util.ViewUtils;

import web.HttpClient;

import com.velbevik.view.component.EditTextFrameLayout;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair kind with a target of the matching type. Kinds 0 to 15 each have a
     * case, and any other value falls to the default branch.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((GuideCategoryDialog) this.target).onDisplayAll();
                return;
            case 1:
                SubjectItemView itemView = (SubjectItemView) this.target;
                int itemId = itemView.item.id;
                int itemIndex = itemView.index;
                // The item id and list index are read on the click thread and then passed to a
                // background SubjectJob with code 8.
                BackgroundExecutor.execute(new SubjectJob(itemId, itemView, itemIndex, 8));
                return;
            case 2:
                SuggestedItineraryActivity itineraryActivity = (SuggestedItineraryActivity) this.target;
                int defaultTab = SuggestedItineraryActivity.INIT_MARKER;
                itineraryActivity.reload();
                return;
            case 3:
                ShareTripLinkFragment shareTripLinkFragment = (ShareTripLinkFragment) this.target;
                // The notification is shown first, then the activity job is queued if the host is
                // still alive. The fragment closes either way.
                NotificationHelper.show(shareTripLinkFragment.getContext(), -1, "itinerary");
                BaseActivity baseActivity = (BaseActivity) shareTripLinkFragment.getActivity();
                if (!ViewUtils.isActivityFinishing(baseActivity)) {
                    BackgroundExecutor.execute(new ActivityJob(8, baseActivity));
                }
                shareTripLinkFragment.close();
                return;
            case 4:
                ((PlannerFragment) this.target).onActionClicked();
                return;
            case 5:
                DetailsFragment detailsFragment = (DetailsFragment) this.target;
                // With no selected item the panel is hidden. Otherwise showDetails runs.
                if (detailsFragment.selectedItem == null) {
                    detailsFragment.detailsPanel.setVisibility(View.GONE);
                    return;
                } else {
                    detailsFragment.showDetails();
                    return;
                }
            case 6:
                CheckInDialog checkInDialog = (CheckInDialog) this.target;
                // The dialog is released and the check-in URL is opened from its activity before
                // the dialog is dismissed, so getActivity is still non-null when the URL is
                // opened.
                BaseDialogFragment.release(checkInDialog);
                CheckInUrlResolver.open(checkInDialog.getActivity());
                checkInDialog.dismiss();
                return;
            case 7:
                MapFilterFragment mapFilterFragment = (MapFilterFragment) this.target;
                if (!ViewUtils.isFragmentDetached(mapFilterFragment)) {
                    // The map fragment is looked up by the tag "CURRENT_FRAGMENT_MAP". Map input
                    // is re-enabled only when that fragment is a MapsforgeBrowserFragment, and the
                    // route is shown only when the host is a BaseGuideBrowserMapActivity.
                    Fragment mapFragment = mapFilterFragment.getHostFragmentManager().findFragmentByTag("CURRENT_FRAGMENT_MAP");
                    if (mapFragment instanceof MapsforgeBrowserFragment) {
                        ((MapsforgeMapView) ((MapsforgeBrowserFragment) mapFragment).map).setEnabled(true);
                    }
                    if (mapFilterFragment.getActivity() instanceof BaseGuideBrowserMapActivity) {
                        ((BaseGuideBrowserMapActivity) mapFilterFragment.getActivity()).showRoute(mapFilterFragment.route.routeId, mapFilterFragment.route.routeName, mapFilterFragment.mapMode);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                FragmentManager childFragmentManager = ((Fragment) this.target).getChildFragmentManager();
                // Any PickerDialog already shown under the same tag is dismissed first, so
                // repeated clicks leave one picker on screen.
                BaseDialogFragment.dismissExisting(childFragmentManager, PickerDialog.class.getName());
                PickerDialog pickerDialog = new PickerDialog();
                pickerDialog.setStyle(0, R.style.MtripAlertDialogStyle_translucent);
                pickerDialog.show(childFragmentManager, PickerDialog.class.getName());
                return;
            case 9:
                SearchFragment searchFragment = (SearchFragment) ((FetchTask) this.target).host;
                SelectionHolder selection = searchFragment.selection;
                // With no current selection the search runs with an empty string. Otherwise it
                // runs with the selected place's name.
                searchFragment.search(selection != null ? ((Place) selection.item).name : "");
                return;
            case 10:
                FragmentActivity activity = ((HomeFragment) this.target).getActivity();
                int mapMode = GuideBrowserMapActivity.MAP_MODE;
                if (!ViewUtils.isActivityDestroyed(activity)) {
                    // The map activity is opened only while the host activity is not destroyed.
                    Navigator.open(activity, GuideBrowserMapActivity.class, true);
                    return;
                }
                return;
            case 11:
                ((InfoDialog) this.target).dismiss();
                return;
            case 12:
                GuideYourAgencyActivity guideYourAgencyActivity = (GuideYourAgencyActivity) this.target;
                int defaultIndex = GuideYourAgencyActivity.DEFAULT_INDEX;
                Context applicationContext = guideYourAgencyActivity.getApplicationContext();
                // The About screen is shown as HTML text loaded with query 6, and its base URL
                // points at the files folder under the app storage root.
                HttpClient.showHtml(guideYourAgencyActivity.getString(R.string.About), TextQueries.loadText(6, guideYourAgencyActivity.getDb(), true), "file://" + AppStorage.get(applicationContext).getRootPath() + "/files", true, guideYourAgencyActivity.getSupportFragmentManager());
                return;
            case 13:
                ((EditTextFrameLayout) ((AlternateDetailFragment) this.target).editTextLayout).setText("");
                return;
            case 14:
                ((AlertDialogFragment) this.target).dismiss();
                return;
            case 15:
                ((JournalFragment) this.target).syncIfConnected();
                return;
            default:
                // For any unlisted kind, target must be a FragmentAction whose target is a
                // TabFragment. Tab 4 is selected on the parent fragment if it is a TabSwitcher,
                // else on the activity. If neither is a TabSwitcher, the click does nothing.
                TabFragment tabFragment = (TabFragment) ((FragmentAction) this.target).target;
                if (tabFragment.getParentFragment() instanceof TabSwitcher) {
                    ((TabSwitcher) tabFragment.getParentFragment()).selectTab(4);
                    return;
                } else if (tabFragment.getActivity() instanceof TabSwitcher) {
                    ((TabSwitcher) tabFragment.getActivity()).selectTab(4);
                    return;
                } else {
                    return;
                }
        }
    }
}
