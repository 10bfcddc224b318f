/*
 * Shows and edits the app's general settings: display language, home currency, distance unit,
 * location tracking, and the exact-alarm and notification permission switches. onSetup registers
 * two activity-result launchers. onCreateView inflates the layout and checks every required view
 * before building the binding. onViewCreated wires listeners, starts observing the settings view
 * model and creates the location-permission and dialog flows. Dialog button callbacks route each
 * request code to those flows and resync the permission switches, which onResume also does.
 * Everything these methods share (binding, launchers, flows, observer) is released in onDestroy.
 */
package com.velbevik.view.settings.app;

import app.listener.SettingsListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.transport.PermissionCallback;

import app.dialog.DialogFlow;

import com.velbevik.view.component.SwitchButton;
import com.velbevik.view.component.police.ButtonBaseStyle;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.velbevik.view.component.police.ToggleButtonBase;
import com.tripmasters.guides.R;

import app.common.SettingsStore;
import app.common.StringUtils;

import app.base.BaseFragment;

import java.util.Locale;

import app.model.NodeRef;

import app.location.LocationPermissionFlow;

import org.apache.commons.text.WordUtils;

import app.helper.AppUtils;

import app.viewmodel.SettingsViewModel;

import app.callback.DialogCallbacks;

import app.util3.ResultCallback;
import app.util3.ToggleGroupViews;
import app.task.FetchTask;
import app.support.MultiTypeDelegate;
import app.viewtools.CardStyler;
import app.ui.ViewUtils;
import app.databinding.SeparatorStyler;
import app.databinding.SettingsGeneralBinding;
import app.executor.BackgroundExecutor;
import app.locale.LocaleUtils;
import app.config.CheckInUrlResolver;
import app.common.DistanceUtils;
import app.result.ResultLauncher;
import app.generalsettings.ResultHandler;
import app.generalsettings.ClickHandler;
import app.generalsettings.TouchHandler;
import app.touch.ToggleTouchListener;
import app.toggle.CheckedChangeHandler;
import app.click.ContextClickHandler;
import app.observer.SettingsChangeHandler;
import app.viewmodel.SettingsLiveData;

/**
 * Receives locale and currency choices through SettingsListener and dialog button presses through
 * DialogCallbacks. Each dialog press arrives with an integer request code that decides which
 * follow-up runs.
 */
public class GeneralSettingsFragment extends BaseFragment implements SettingsListener, DialogCallbacks {

    /**
     * Set to the SettingsViewModel fetched in onViewCreated. onDestroy detaches changeObserver
     * only when this is non-null, so the field also records whether observation was ever started.
     */
    public SettingsViewModel permissionProvider;
    /**
     * Holds the last locale passed to onLocaleSelected. It is assigned before the background
     * FetchTask is queued.
     */
    public Locale selectedLocale;
    /**
     * Holds the last currency passed to onCurrencySelected. Only its toString() and code are used
     * here.
     */
    public NodeRef selectedCurrency;

    /**
     * Wraps the two distance-unit toggle buttons and tracks which one is selected. It is built in
     * onViewCreated and set to null in onDestroy.
     */
    public ResultCallback locationToggles;
    /**
     * Created with the fragment and passed as the observer of the settings live data in
     * onViewCreated. onDestroy removes it from the view model and then nulls it.
     */
    public SettingsChangeHandler changeObserver = new SettingsChangeHandler(this, 20);
    /**
     * Set by onCreateView and set to null in onDestroy. refreshSwitchStates, onLocaleSelected and
     * onCurrencySelected all dereference it, so they need a created view.
     */
    public SettingsGeneralBinding binding;
    /**
     * Registered in onSetup with ResultHandler index 0. onPositiveBtnClick passes it to
     * openExactAlarmSettings, and onDestroy unregisters it.
     */
    public ResultLauncher exactAlarmLauncher;
    /**
     * Registered in onSetup with ResultHandler index 1. onPositiveBtnClick uses it for the
     * notification permission request, and onDestroy unregisters it.
     */
    public ResultLauncher notificationLauncher;
    /**
     * The location permission flow. onViewCreated replaces it and every dialog callback forwards
     * request codes to it.
     */
    public LocationPermissionFlow dialogHandler;
    public int pendingCode = 0;
    /**
     * The general dialog flow. Like dialogHandler, it is rebuilt in onViewCreated and released in
     * onDestroy.
     */
    public DialogFlow dialogFlow;

    /**
     * Disables the language row so the user can't pick again while the FetchTask for the new
     * locale runs on the background executor. Nothing in this method re-enables it. The label
     * shows the language name in that language, lowercased and then capitalized word by word. For
     * example, a Portuguese locale gives "português", then "Português". A null display name
     * becomes an empty label. The context is read once at the start and handed to the task.
     */
    @Override
    public final void onLocaleSelected(Locale locale) {
        final FetchTask task;
        Context context = getContext();
        binding.languageTV.setEnabled(false);
        binding.languageTitleTV.setEnabled(false);
        locale.getLanguage();
        binding.languageTV.setText(WordUtils.capitalize(StringUtils.defaultIfNull(locale.getDisplayLanguage(locale), "").toLowerCase()));
        selectedLocale = locale;
        // Tag 22 selects this fragment's callback inside FetchTask. The task gets the fragment,
        // the context captured above and the chosen locale.
        task = new FetchTask(this, context, locale, 22);
        BackgroundExecutor.execute(task);

    }
    /**
     * Shows the new currency on the currency button and remembers it. It then clears the three
     * cached currency values on the shared DistanceUtils instance so the next formatting rebuilds
     * them for the new currency. Finally it stores the currency code under "currencyKey".
     */
    @Override
    public final void onCurrencySelected(NodeRef currency) {
        binding.homeCurrencyTV.setEnabled(true);
        binding.homeCurrencyTV.setText(currency.toString());
        selectedCurrency = currency;
        // DistanceUtils is a per-context singleton. The cache fields are cleared on that shared
        // instance, so every user of it sees the change, not only this screen.
        DistanceUtils distanceUtils = DistanceUtils.getInstance(getContext());
        distanceUtils.cachedCurrencySymbol = null;
        distanceUtils.cachedCurrencyFormat = null;
        distanceUtils.cachedCurrencyData = null;
        PrefsHelper.putValue("currencyKey", currency.code);
    }

    /**
     * Registers both result launchers once, after the base setup has run. The ResultHandler index
     * tells the handler which result it receives: 0 for exact alarms, 1 for notifications.
     */
    @Override
    public final void onSetup() {
        super.onSetup();
        exactAlarmLauncher = ViewUtils.registerLauncher(new ResultHandler(this, 0), this);
        notificationLauncher = ViewUtils.registerLauncher(new ResultHandler(this, 1), this);
    }

    /**
     * Inflates the layout without attaching it to the container (the false argument). It then
     * looks up every required view in a fixed order. viewId always holds the id being looked up,
     * so a failure reports the first missing view by resource name. Each separator include is
     * styled as soon as it is found. Spaces, barriers and several labels are only checked for
     * presence; the binding keeps just a subset. For example, if bottomSpace is absent, viewId
     * equals R.id.bottomSpace when the final throw runs.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_general_layout, container, false);

        // Binds the layout's views; throws when a required view is missing.
        int viewId = R.id.allowAlarmSeparatorInc;
        // Every lookup is followed by a null check, and a null result counts as a missing view.
        View view1 = CardStyler.findView(view, viewId);
        // This labeled block lets the deepest checks jump straight to the shared throw below with
        // break, instead of repeating the message.
        l1:
        {
            if (view1 != null) {
                SeparatorStyler.style(view1);
                viewId = R.id.allowBackgroundLocationGroup;
                Group allowBackgroundLocationGroup = (Group) CardStyler.findView(view, viewId);
                if (allowBackgroundLocationGroup != null) {
                    viewId = R.id.allowBackgroundSeparatorInc;
                    view1 = CardStyler.findView(view, viewId);
                    if (view1 != null) {
                        SeparatorStyler.style(view1);
                        viewId = R.id.allowExactAlarmDescriptionTV;
                        TextViewStyleBase allowExactAlarmDescriptionTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                        if (allowExactAlarmDescriptionTV != null) {
                            viewId = R.id.allowExactAlarmGroup;
                            Group allowExactAlarmGroup = (Group) CardStyler.findView(view, viewId);
                            if (allowExactAlarmGroup != null) {
                                viewId = R.id.allowExactAlarmTitleTV;
                                TextViewStyleBase allowExactAlarmTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                if (allowExactAlarmTitleTV != null) {
                                    viewId = R.id.allowExactNotificationGroup;
                                    Group allowExactNotificationGroup = (Group) CardStyler.findView(view, viewId);
                                    if (allowExactNotificationGroup != null) {
                                        viewId = R.id.allowNotificationDescriptionTV;
                                        TextViewStyleBase allowNotificationDescriptionTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                        if (allowNotificationDescriptionTV != null) {
                                            viewId = R.id.allowNotificationSeparatorInc;
                                            view1 = CardStyler.findView(view, viewId);
                                            if (view1 != null) {
                                                SeparatorStyler.style(view1);
                                                viewId = R.id.bkgLocationSwitchBtn;
                                                SwitchButton bkgLocationSwitchBtn = (SwitchButton) CardStyler.findView(view, viewId);
                                                if (bkgLocationSwitchBtn != null) {
                                                    viewId = R.id.bottomSpace;
                                                    Space bottomSpace = (Space) CardStyler.findView(view, viewId);
                                                    if (bottomSpace != null) {
                                                        viewId = R.id.currencySeparatorBarrier;
                                                        Barrier currencySeparatorBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                        if (currencySeparatorBarrier != null) {
                                                            viewId = R.id.currencySeparatorInc;
                                                            view1 = CardStyler.findView(view, viewId);
                                                            if (view1 != null) {
                                                                SeparatorStyler.style(view1);
                                                                viewId = R.id.descriptionAllowExactAlarmSwitchBtn;
                                                                SwitchButton descriptionAllowExactAlarmSwitchBtn = (SwitchButton) CardStyler.findView(view, viewId);
                                                                if (descriptionAllowExactAlarmSwitchBtn != null) {
                                                                    viewId = R.id.descriptionAllowExactNotificationSwitchBtn;
                                                                    SwitchButton descriptionAllowExactNotificationSwitchBtn = (SwitchButton) CardStyler.findView(view, viewId);
                                                                    if (descriptionAllowExactNotificationSwitchBtn != null) {
                                                                        viewId = R.id.descriptionAllowExactNotificationTitleTV;
                                                                        TextViewStyleBase descriptionAllowExactNotificationTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                        if (descriptionAllowExactNotificationTitleTV != null) {
                                                                            viewId = R.id.distanceUnitLL;
                                                                            LinearLayout distanceUnitLL = (LinearLayout) CardStyler.findView(view, viewId);
                                                                            if (distanceUnitLL != null) {
                                                                                viewId = R.id.distanceUnitTV;
                                                                                TextViewStyleBase distanceUnitTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                if (distanceUnitTV != null) {
                                                                                    viewId = R.id.enableAlarmBarrier;
                                                                                    Barrier enableAlarmBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                                                    if (enableAlarmBarrier != null) {
                                                                                        viewId = R.id.enableBackgroundLocationDescriptionTV;
                                                                                        TextViewStyleBase enableBackgroundLocationDescriptionTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                        if (enableBackgroundLocationDescriptionTV != null) {
                                                                                            viewId = R.id.enableBackgroundLocationTitleTV;
                                                                                            TextViewStyleBase enableBackgroundLocationTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                            if (enableBackgroundLocationTitleTV != null) {
                                                                                                viewId = R.id.enableBkgLocationBarrier;
                                                                                                Barrier enableBkgLocationBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                                                                if (enableBkgLocationBarrier != null) {
                                                                                                    viewId = R.id.enableLocationBarrier;
                                                                                                    Barrier enableLocationBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                                                                    if (enableLocationBarrier != null) {
                                                                                                        viewId = R.id.enableLocationTrackingDescriptionTV;
                                                                                                        TextViewStyleBase enableLocationTrackingDescriptionTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                                        if (enableLocationTrackingDescriptionTV != null) {
                                                                                                            viewId = R.id.enableLocationTrackingSeparatorInc;
                                                                                                            view1 = CardStyler.findView(view, viewId);
                                                                                                            if (view1 != null) {
                                                                                                                SeparatorStyler.style(view1);
                                                                                                                viewId = R.id.enableLocationTrackingTitleTV;
                                                                                                                TextViewStyleBase enableLocationTrackingTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                                                if (enableLocationTrackingTitleTV != null) {
                                                                                                                    viewId = R.id.homeCurrencyTV;
                                                                                                                    ButtonBaseStyle homeCurrencyTV = (ButtonBaseStyle) CardStyler.findView(view, viewId);
                                                                                                                    if (homeCurrencyTV != null) {
                                                                                                                        viewId = R.id.homeCurrencyTitleTV;
                                                                                                                        TextViewStyleBase homeCurrencyTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                                                        if (homeCurrencyTitleTV != null) {
                                                                                                                            viewId = R.id.languageGroup;
                                                                                                                            Group languageGroup = (Group) CardStyler.findView(view, viewId);
                                                                                                                            if (languageGroup != null) {
                                                                                                                                viewId = R.id.languageSeparatorBarrier;
                                                                                                                                Barrier languageSeparatorBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                                                                                                if (languageSeparatorBarrier != null) {
                                                                                                                                    viewId = R.id.languageSeparatorInc;
                                                                                                                                    view1 = CardStyler.findView(view, viewId);
                                                                                                                                    if (view1 != null) {
                                                                                                                                        SeparatorStyler.style(view1);
                                                                                                                                        viewId = R.id.languageTV;
                                                                                                                                        ButtonBaseStyle languageTV = (ButtonBaseStyle) CardStyler.findView(view, viewId);
                                                                                                                                        if (languageTV != null) {
                                                                                                                                            viewId = R.id.languageTitleTV;
                                                                                                                                            TextViewStyleBase languageTitleTV = (TextViewStyleBase) CardStyler.findView(view, viewId);
                                                                                                                                            if (languageTitleTV != null) {
                                                                                                                                                viewId = R.id.linearLayout;
                                                                                                                                                ConstraintLayout linearLayout = (ConstraintLayout) CardStyler.findView(view, viewId);
                                                                                                                                                if (linearLayout != null) {
                                                                                                                                                    viewId = R.id.startingInclude;
                                                                                                                                                    view1 = CardStyler.findView(view, viewId);
                                                                                                                                                    if (view1 != null) {
                                                                                                                                                        // firstTB and secondTB are searched inside the
                                                                                                                                                        // startingInclude view, not the root. Both must
                                                                                                                                                        // exist before the toggle group is built.
                                                                                                                                                        viewId = R.id.firstTB;
                                                                                                                                                        ToggleButtonBase firstTB = (ToggleButtonBase) CardStyler.findView(view1, viewId);
                                                                                                                                                        if (firstTB != null) {
                                                                                                                                                            viewId = R.id.secondTB;
                                                                                                                                                            ToggleButtonBase secondTB = (ToggleButtonBase) CardStyler.findView(view1, viewId);
                                                                                                                                                            if (secondTB != null) {
                                                                                                                                                                LinearLayout linearLayout1 = (LinearLayout) view1;
                                                                                                                                                                // Pairs the two toggle buttons for the binding, with
                                                                                                                                                                // tag 14. onViewCreated later wraps the same pair
                                                                                                                                                                // again in locationToggles.
                                                                                                                                                                ToggleGroupViews toggleGroupViews = new ToggleGroupViews(firstTB, secondTB, 14);
                                                                                                                                                                viewId = R.id.switchBtnBarrier;
                                                                                                                                                                Barrier switchBtnBarrier = (Barrier) CardStyler.findView(view, viewId);
                                                                                                                                                                if (switchBtnBarrier != null) {
                                                                                                                                                                    viewId = R.id.top1Space;
                                                                                                                                                                    Space top1Space = (Space) CardStyler.findView(view, viewId);
                                                                                                                                                                    if (top1Space != null) {
                                                                                                                                                                        viewId = R.id.topSpace;
                                                                                                                                                                        Space topSpace = (Space) CardStyler.findView(view, viewId);
                                                                                                                                                                        if (topSpace != null) {
                                                                                                                                                                            viewId = R.id.trackSwitchBtn;
                                                                                                                                                                            SwitchButton trackSwitchBtn = (SwitchButton) CardStyler.findView(view, viewId);
                                                                                                                                                                            if (trackSwitchBtn != null) {
                                                                                                                                                                                viewId = R.id.trackingGroup;
                                                                                                                                                                                Group trackingGroup = (Group) CardStyler.findView(view, viewId);
                                                                                                                                                                                if (trackingGroup != null) {
                                                                                                                                                                                    // The layout root is cast to ScrollView, so the root
                                                                                                                                                                                    // element must be one. It is both the binding's root
                                                                                                                                                                                    // and the view returned.
                                                                                                                                                                                    ScrollView scrollView = (ScrollView) view;
                                                                                                                                                                                    // Only views the fragment uses later go into the
                                                                                                                                                                                    // binding. Styled separators and layout helpers are
                                                                                                                                                                                    // dropped after the presence check.
                                                                                                                                                                                    binding = new SettingsGeneralBinding(scrollView, allowExactAlarmGroup,
                                                                                                                                                                                            allowExactNotificationGroup, descriptionAllowExactAlarmSwitchBtn,
                                                                                                                                                                                            descriptionAllowExactNotificationSwitchBtn, enableBackgroundLocationDescriptionTV,
                                                                                                                                                                                            enableLocationTrackingDescriptionTV, homeCurrencyTV, homeCurrencyTitleTV,
                                                                                                                                                                                            languageTV, languageTitleTV,
                                                                                                                                                                                            toggleGroupViews, trackSwitchBtn, trackingGroup);
                                                                                                                                                                                    // Returned only when every lookup above succeeded.
                                                                                                                                                                                    return scrollView;
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                                // Reached when switchBtnBarrier, top1Space,
                                                                                                                                                                // topSpace, trackSwitchBtn or trackingGroup is
                                                                                                                                                                // missing. It leaves the block and falls through to
                                                                                                                                                                // the throw at the end, which names that id.
                                                                                                                                                                break l1;
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                        // Reached when firstTB or secondTB is missing inside
                                                                                                                                                        // the include. The resource name is read through the
                                                                                                                                                        // include view, and viewId names whichever of the
                                                                                                                                                        // two failed.
                                                                                                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view1.getResources().getResourceName(viewId)));
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every other failed lookup ends here. The resource name comes from the root view's
        // resources, using the id saved in viewId.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));

    }

    /**
     * Runs the base teardown first, then drops this fragment's references. The settings observer
     * is removed only if a view model was obtained. The binding and toggle wrapper are cleared,
     * both launchers are unregistered before their fields are nulled, and the location and dialog
     * flows are released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (permissionProvider != null) {
            // Removing the observer explicitly detaches it from the view model, which can outlive
            // this fragment. The field is nulled only inside this branch.
            permissionProvider.removeObserver(changeObserver);
            changeObserver = null;
        }
        locationToggles = null;
        binding = null;
        ViewUtils.unregister(exactAlarmLauncher);
        exactAlarmLauncher = null;
        ViewUtils.unregister(notificationLauncher);
        notificationLauncher = null;
        LocationPermissionFlow.release(dialogHandler);
        dialogHandler = null;
        DialogFlow.release(dialogFlow);
        dialogFlow = null;
    }

    /**
     * Calls the base handler, then gives the location flow and the dialog flow a chance to react
     * to the code. For the five listed codes it reloads the switch states. A switch the user
     * tapped then shows the real permission state again, not the tapped state.
     */
    @Override
    public final void onNegativeBtnClick(int requestCode, String message, Object payload) {
        super.onNegativeBtnClick(requestCode, message, payload);
        LocationPermissionFlow.dispatchResult(requestCode, this, dialogHandler);
        DialogFlow.handleNegative(requestCode, dialogFlow);
        switch (requestCode) {
            case 4450000:
            case 59800:
            case 4520000:
            case 4440000:
            case 4400000:
                refreshSwitchStates();
                break;
        }
    }

    /**
     * Unlike the other two button handlers, this one does not call the base method. Both flows are
     * told about the neutral choice. The refresh list matches the negative handler without
     * 4400000, so that code leaves the switches as they are here.
     */
    @Override
    public final void onNeutralBtnClick(int requestCode, String message, Object payload) {
        LocationPermissionFlow.recordDeclined(requestCode, this, dialogHandler);
        DialogFlow.handleNeutral(requestCode, dialogFlow, this);
        switch (requestCode) {
            case 4450000:
            case 59800:
            case 4520000:
            case 4440000:
                refreshSwitchStates();
                break;
        }
    }

    /**
     * Calls the base handler, then lets both flows process the code before the code-specific step
     * below runs.
     */
    @Override
    public final void onPositiveBtnClick(int requestCode, String message, Object payload) {
        super.onPositiveBtnClick(requestCode, message, payload);
        LocationPermissionFlow.dispatchRequest(requestCode, this, dialogHandler);
        DialogFlow.handlePositive(requestCode, dialogFlow, this);
        switch (requestCode) {
            case 4440000:
            case 4520000:
                // Both codes lead to the location flow's services check, using this fragment as
                // the caller.
                LocationPermissionFlow.requestServicesCheck(dialogHandler, this);
                break;
            case 4400000:
                // Starts the notification permission request through the launcher registered in
                // onSetup. Its result arrives at ResultHandler index 1.
                StringUtils.requestNotificationPermission(notificationLauncher, this);
                break;
            case 59800:
            case 4450000:
                // The two codes share this case but take different paths. 4450000 opens the
                // exact-alarm settings through exactAlarmLauncher, with the result going to
                // ResultHandler index 0.
                if (requestCode == 4450000) {
                    StringUtils.openExactAlarmSettings(exactAlarmLauncher, getContext());
                }
                // 59800 goes to the dialog flow's failure handling. The return has the same effect
                // as a break because nothing follows the switch.
                if (requestCode == 59800) {
                    DialogFlow.handleFailure(requestCode, dialogFlow, this);
                }
                return;

        }
    }


    /**
     * Needs the binding created in onCreateView. It wires listeners for currency, language,
     * distance unit, tracking and the two permission switches. It then observes the settings view
     * model and finally rebuilds the location and dialog flows.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = view.getContext();
        // The currency title and the currency button get separate ClickHandler indices (0 and 2),
        // so the handler can tell which view was tapped.
        binding.homeCurrencyTitleTV.setOnClickListener(new ClickHandler(this, 0));
        // Wraps the pair of toggle buttons from the starting include, so locationToggles and the
        // binding's ToggleGroupViews refer to the same two buttons.
        locationToggles = new ResultCallback((ToggleButtonBase) binding.startingInclude.firstTB, (ToggleButtonBase) binding.startingInclude.secondTB);
        // Selects the button for the distance unit LocaleUtils reports for this context before any
        // touch listener exists, so this initial selection passes through no listener.
        locationToggles.select(LocaleUtils.getDistanceUnit(context));
        // Each button gets a ToggleTouchListener over the shared wrapper and its own TouchHandler:
        // index 0 with argument 1 for the first button, and index 1 with argument 0 for the
        // second.
        ResultCallback resultCallback = locationToggles;
        TouchHandler touchHandler = new TouchHandler(context, 0);
        ((ToggleButton) resultCallback.firstButton).setOnTouchListener(new ToggleTouchListener(resultCallback, touchHandler, 1));

        resultCallback = locationToggles;
        touchHandler = new TouchHandler(context, 1);
        ((ToggleButton) resultCallback.secondButton).setOnTouchListener(new ToggleTouchListener(resultCallback, touchHandler, 0));


        // The currency button and language button share the ClickHandler class, told apart by
        // indices 2 and 3.
        binding.homeCurrencyTV.setOnClickListener(new ClickHandler(this, 2));
        binding.languageTV.setOnClickListener(new ClickHandler(this, 3));
        // Fills the format string's two placeholders with the app's icon name and the system
        // "always allow" label from AppUtils.
        binding.enableLocationTrackingDescriptionTV.setText(getString(R.string.Location_permission_is_required___Please_go_to_the_location_permissions_for_STRING_and_select__STRING_, getString(R.string.app_icon_name), AppUtils.getAlwaysAllowLabel(getContext())));
        // Uses the same "always allow" label as the tracking description, so both texts name the
        // same permission option.
        binding.enableBackgroundLocationDescriptionTV.setText(getString(R.string.Feature_is_automatically_activated_when_the_location_permission_is_set_to__STRING_, AppUtils.getAlwaysAllowLabel(getContext())));
        // The switch is on only when the stored "UTA" value equals 3. A missing value falls back
        // to -1 and shows off, and so does any other stored value, such as 2.
        binding.trackSwitchBtn.setChecked(SettingsStore.getInstance(binding.trackSwitchBtn.getContext()).getInt(-1, "UTA") == 3);
        // The change listener is attached after the initial setChecked, so loading the stored
        // state does not fire CheckedChangeHandler.
        binding.trackSwitchBtn.setOnCheckedChangeListener(new CheckedChangeHandler(this, 2));
        // initialize runs before the support checks; refreshSwitchStates does the same.
        CheckInUrlResolver.initialize();
        if (CheckInUrlResolver.isExactAlarmSupported()) {
            // On supported systems the switch starts from the real exact-alarm state. It uses a
            // click listener, not a change listener, so the setChecked calls in
            // refreshSwitchStates never trigger ClickHandler.
            binding.descriptionAllowExactAlarmSwitchBtn.setChecked(StringUtils.canScheduleExactAlarms(binding.descriptionAllowExactAlarmSwitchBtn.getContext()));
            binding.descriptionAllowExactAlarmSwitchBtn.setOnClickListener(new ClickHandler(this, 1));
        }
        Context context1 = getContext();
        // The notification switch is wired the same way, but its click handler also receives the
        // context read just above.
        if (CheckInUrlResolver.isNotificationPermissionSupported()) {
            binding.descriptionAllowExactNotificationSwitchBtn.setChecked(StringUtils.areNotificationsEnabled(context1));
            binding.descriptionAllowExactNotificationSwitchBtn.setOnClickListener(new ContextClickHandler(this, context1, 1));
        }
        SettingsChangeHandler observer = changeObserver;
        // The view model is scoped through ViewUtils to this fragment. getSettings(true) returns
        // the live data observed with the fragment as lifecycle owner.
        SettingsViewModel viewModel = (SettingsViewModel) ViewUtils.getViewModel(SettingsViewModel.class, this);

        ((SettingsLiveData) viewModel.getSettings(true)).observe(this, observer);
        // Stored only after observation has started, so onDestroy's non-null check means the
        // observer was registered.
        permissionProvider = viewModel;

        // Created last, after every view listener is in place. Flows from an earlier view are
        // released first, and the current ones are released in onDestroy.
        LocationPermissionFlow.release(dialogHandler);
        // Releasing before reassignment keeps only one flow of each kind alive when the view is
        // recreated.
        DialogFlow.release(dialogFlow);
        // The location flow takes fixed settings values and a PermissionCallback with index 13
        // that reports back to this fragment.
        dialogHandler = new LocationPermissionFlow(62, 2450000, false, new PermissionCallback(this, 13), this);
        // The dialog flow reports through MultiTypeDelegate index 24 and ResultHandler index 2.
        // That index differs from the two launcher handlers registered in onSetup.
        dialogFlow = new DialogFlow(true, new MultiTypeDelegate(this, 24), new ResultHandler(this, 2), this);
    }

    /**
     * Permissions can change outside the app while the fragment is paused, for example in the
     * system screens opened from onPositiveBtnClick. Resuming resyncs the switches.
     */
    @Override
    public final void onResume() {
        super.onResume();
        refreshSwitchStates();
    }

    /**
     * Sets each supported permission switch from the live system state. Switches for features the
     * system does not support keep whatever state they have. It reads the binding, so it must run
     * only while the view exists, as in onResume and the dialog callbacks. Because both switches
     * use click listeners, these setChecked calls start no permission requests.
     */
    public final void refreshSwitchStates() {
        Context context = this.getContext();
        // Re-initializes the resolver before reading the two support flags, the same order as in
        // onViewCreated.
        CheckInUrlResolver.initialize();
        if (CheckInUrlResolver.isExactAlarmSupported()) {
            this.binding.descriptionAllowExactAlarmSwitchBtn.setChecked(StringUtils.canScheduleExactAlarms(context));
        }

        if (CheckInUrlResolver.isNotificationPermissionSupported()) {
            this.binding.descriptionAllowExactNotificationSwitchBtn.setChecked(StringUtils.areNotificationsEnabled(context));
        }

    }


}
