package app.databinding;

import android.widget.ScrollView;

import androidx.constraintlayout.widget.Group;

import com.velbevik.view.component.SwitchButton;
import com.velbevik.view.component.police.ButtonBaseStyle;
import com.velbevik.view.component.police.TextViewStyleBase;

import app.util3.ToggleGroupViews;

/** The views of the general settings screen (settings_general_layout) that it binds. */
public final class SettingsGeneralBinding {
    public final ScrollView rootView;
    public final Group allowExactAlarmGroup;
    public final Group allowExactNotificationGroup;
    public final SwitchButton descriptionAllowExactAlarmSwitchBtn;
    public final SwitchButton descriptionAllowExactNotificationSwitchBtn;
    public final TextViewStyleBase enableBackgroundLocationDescriptionTV;
    public final TextViewStyleBase enableLocationTrackingDescriptionTV;
    public final ButtonBaseStyle homeCurrencyTV;
    public final TextViewStyleBase homeCurrencyTitleTV;
    public final ButtonBaseStyle languageTV;
    public final TextViewStyleBase languageTitleTV;
    public final ToggleGroupViews startingInclude;
    public final SwitchButton trackSwitchBtn;
    public final Group trackingGroup;

    public SettingsGeneralBinding(ScrollView rootView, Group allowExactAlarmGroup, Group allowExactNotificationGroup,
            SwitchButton descriptionAllowExactAlarmSwitchBtn, SwitchButton descriptionAllowExactNotificationSwitchBtn,
            TextViewStyleBase enableBackgroundLocationDescriptionTV, TextViewStyleBase enableLocationTrackingDescriptionTV,
            ButtonBaseStyle homeCurrencyTV, TextViewStyleBase homeCurrencyTitleTV, ButtonBaseStyle languageTV,
            TextViewStyleBase languageTitleTV, ToggleGroupViews startingInclude, SwitchButton trackSwitchBtn, Group trackingGroup) {
        this.rootView = rootView;
        this.allowExactAlarmGroup = allowExactAlarmGroup;
        this.allowExactNotificationGroup = allowExactNotificationGroup;
        this.descriptionAllowExactAlarmSwitchBtn = descriptionAllowExactAlarmSwitchBtn;
        this.descriptionAllowExactNotificationSwitchBtn = descriptionAllowExactNotificationSwitchBtn;
        this.enableBackgroundLocationDescriptionTV = enableBackgroundLocationDescriptionTV;
        this.enableLocationTrackingDescriptionTV = enableLocationTrackingDescriptionTV;
        this.homeCurrencyTV = homeCurrencyTV;
        this.homeCurrencyTitleTV = homeCurrencyTitleTV;
        this.languageTV = languageTV;
        this.languageTitleTV = languageTitleTV;
        this.startingInclude = startingInclude;
        this.trackSwitchBtn = trackSwitchBtn;
        this.trackingGroup = trackingGroup;
    }
}
