/*
 * Runs one of many screen jobs chosen by the integer kind, each tied to the object held in target.
 * The jobs include reading the local guide database, parsing fragment arguments, building the
 * guide home tiles, and adding places to the main trip. compute does the work for the kind and
 * returns a value; onResult casts that value back and applies it to the same target, mostly only
 * while the fragment or activity is still present. Kinds 16, 19 and 20 also send keyed pairs
 * through publishProgress, which onProgress decodes by the integer in the first slot. Each branch
 * casts target to one fixed type, so the kind and target must agree.
 */
package app.guide.task;

import actions.FragmentAction;

import adapter.PoiAdapter;

import app.download.FormatLocales;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.FormTextWatcher;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import api.ApiResponse;
import app.api.TravelApi;

import binding.LiveDataBinder;
import binding.TextBinder;

import browse.BrowserFragment;
import browse.ListCallback;
import browse.SubjectClickListener;

import browser.HttpClient;
import browser.LinkOpener;

import cabin.CabinCategoryFormatter;

import app.dispatch.TaskCallback;

import cards.CardStyler;

import checkin.CheckInUrlResolver;

import clicks.TaskClickListener;

import com.google.android.gms.maps.model.LatLng;
import com.velbevik.view.BaseActivity;
import com.velbevik.view.BaseMainActivity;
import com.velbevik.view.account.login.ImportLoginFragment;
import com.velbevik.view.browse.list.around.GuideAroundMeBrowserPagerAroundFragment;
import com.velbevik.view.browse.list.checkin.GuideBrowserCheckInListActivity;
import com.velbevik.view.component.CircleIconTextView;
import com.velbevik.view.component.EditTextFrameLayout;
import com.velbevik.view.component.ImageViewWithCallBack;
import com.velbevik.view.component.PoiButtonIconTextViewToggle;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.guide.GuideActivity;
import com.velbevik.view.journal.GuideTripJournalActivity;
import com.velbevik.view.journal.GuideTripJournalMainActivity;
import com.velbevik.view.journal.GuideTripJournalTravelActivity;
import com.velbevik.view.journal.JournalViewFragment;
import com.velbevik.view.travel.destination.TripEntryActivity;
import com.velbevik.view.travel.segment.flight.SearchFlightFragment;
import com.velbevik.view.travel.segment.item.AddTripItemFragment;
import com.velbevik.view.travel.trip.activity.TripActivity;
import com.skobbler.ngx.SKCoordinate;
import com.tripmasters.guides.R;

import commit.CommitCallback;

import compat.ResourceColors;

import config.GuideConfig;

import data.AppSettings;
import data.Database;

import dates.DateFormats;

import days.DayAdapter;

import detail.DayListFragment;
import detail.DetailFragment;
import detail.PoiCheckInFragment;
import detail.PoiDescriptionFragment;
import detail.PoiEventFragment;
import detail.PoiInfoFragment;
import detail.RelatedFragment;

import dialogs.Dialogs;

import app.document.CreateDocumentDialog;

import exec.AppExecutor;

import feedback.FeedbackFragment;

import flight.EditClickListener;
import flight.FlightFragment;
import flight.ValidateTask;

import geo.Geo;
import geo.LocationHelper;

import app.tasks.ActivityCompletionHandler;

import images.PictureLoader;

import app.screen.ActionHandler;

import itinerary.AddToTripRequest;

import java.io.File;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import journal.JournalLauncher;

import links.ExternalLink;

import loading.LoadCallback;

import model.PageItem;
import model.PlaceOption;

import org.json.JSONObject;

import paging.PageListener;

import parse.DateParser;

import period.TripPeriod;

import poi.BaseDialogFragment;
import poi.PoiPickerFragment;
import poi.PoiPresenter;

import poimap.TripStatusFragment;

import poiswitch.PoiSwitchFragment;
import poiswitch.PoiSwitchListener;

import presenter.ListPresenter;

import refresh.TripRefresher;

import settings.DownloadSettings;

import stats.StatsFragment;
import stats.StatsSummaryFragment;

import status.StatusPresenter;

import store.AncillaryArticle;
import store.DbQueries;
import store.FilterStore;
import store.GuideInfos;
import store.InfoItem;
import store.MapPoint;
import data.NodeRef;
import store.PrefHelper;
import store.RouteRow;
import store.RouteStore;
import store.SubjectItem;
import store.TripChecks;

import text.Strings;

import toast.Toasts;

import tripdialog.MainTripDialog;

import app.system.AppStorage;
import ui.ViewUtils;
import ui.diff.DiffItem;
import ui.diff.ItemBatch;

import util.AccountPrefs;
import util.Analytics;
import util.Fallbacks;
import util.StringUtils;

import web.HtmlFormatter;

import work.SharedPrefs;

/**
 * Background task whose work and result handling depend on {@code kind};
 * {@code target} is the screen or presenter it works for.
 */
public final class GuideTask extends SharedPrefs {
    /**
     * Selects the branch taken in compute, onResult, onProgress and cleanup. Kinds 0 to 28 have
     * their own compute case. Any other value falls to the journal entry count, whose result
     * onResult applies only for kind 29.
     */
    public final int kind;

    /**
     * The object each branch casts to its own type, for example a PoiPickerFragment for kind 1 or
     * an AddToTripRequest for kinds 17, 18 and 21. A target of the wrong type fails with
     * ClassCastException when that branch runs, not when the task is built.
     */
    public final Object target;

    /**
     * Pairs a target with a kind without checking either one. The caller must pass the type that
     * every branch of that kind expects.
     */
    public GuideTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The middle argument is neither stored nor read, so this builds the same task as the
     * two-argument constructor with the fragment as target.
     */
    public GuideTask(DetailFragment fragment, int ignored, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    /**
     * Builds the guide screen tiles from one cursor over the guide screen item rows. Each row
     * becomes at most one DiffItem, or is skipped. Rows with a blank URL are subject or article
     * category tiles; rows with a URL are matched by prefix, first match wins. Section items are
     * chained through "pending" by placeItem. A standalone item from attachAfter flushes the
     * chain, and pending is reset to null after it. Any failure outside a single row returns null
     * instead of a batch, so the ListPresenter must cope with a null result.
     */
    private final Object buildGuideItems() {
        // The presenter's context opens the settings database. The same instance is passed to
        // every lookup in the loop and to the ancillary, filter and currency queries.
        AppSettings db = AppSettings.getInstance(((ListPresenter) this.target).context);
        ArrayList list = new ArrayList<>();
        try (Cursor cursor = SubjectItem.queryGuideScreenItems(db)) {
            Context context = db.context;
            // Fallback text color, used wherever a row or ancillary record has color 0, meaning no
            // color of its own.
            int color = ResourceColors.getColor(context, R.color.guideTextColor);
            // Both are read once before the loop. guideOption ends up in batch.ready, and the
            // config decides whether recommendation tiles appear and which subjects are hidden.
            boolean guideOption = SubjectItem.hasGuideOption(db);
            GuideConfig config = SubjectItem.loadGuideConfig(null, db);
            boolean recommendationsEnabled = config.recommendationsEnabled;
            // Item not yet added to the list
            DiffItem pending = null;
            // The currency nodes are loaded lazily by the first currency converter row and reused
            // by later rows. Whatever they hold at the end goes into the batch, so they stay null
            // when no such row exists.
            NodeRef homeCurrency = null;
            NodeRef localCurrency = null;
            // A null or empty cursor skips the loop. The batch then holds an empty list, null
            // currency nodes and the guideOption flag.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    try {
                        // Each row is read inside its own try. Any exception drops only that row
                        // and the loop moves on to the next, for example a main color that
                        // Color.parseColor cannot read.
                        int section = com.bumptech.glide.CursorValues.getInt("GUIDESCREENITEM_SECTION", cursor);
                        String mainColor = com.bumptech.glide.CursorValues.getString("ZA_MAINCOLOR", cursor);
                        String countryInfo = com.bumptech.glide.CursorValues.getString("ZCOUNTRY_INFO", cursor);
                        // The main color may come with or without the hash, so "1a2b3c" becomes
                        // "#1a2b3c" before parsing. A blank value gives 0, which later branches
                        // read as no row color. Color.parseColor throws IllegalArgumentException
                        // on text it cannot parse, and that skips the row.
                        int rowColor = StringUtils.isBlank(mainColor) ? 0
                                : Color.parseColor(mainColor.startsWith("#") ? mainColor : "#" + mainColor);
                        String symbol = com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor);
                        int subjectId = com.bumptech.glide.CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                        String subjectType = com.bumptech.glide.CursorValues.getString("ZSUBJECT_ZTYPE", cursor);
                        String specific = com.bumptech.glide.CursorValues.getString("ZGUIDESCREENITEM_ZSPECIFIC", cursor);
                        int articleCategory = com.bumptech.glide.CursorValues.getInt("ZGUIDESCREENITEM_ZARTICLECATEGORY", cursor);
                        int ancillaryId = com.bumptech.glide.CursorValues.getInt("ZGUIDESCREENITEM_ZANCILLARY", cursor);
                        String url = com.bumptech.glide.CursorValues.getString("ZGUIDESCREENITEM_URL", cursor);
                        String translation = com.bumptech.glide.CursorValues.getString("ZSUBJECT_TRANSLATION", cursor);
                        // A row with its own color uses it for text, otherwise the resource color
                        // is used. For example, rowColor 0 gives color, while rowColor 0xff1a2b3c
                        // keeps 0xff1a2b3c.
                        int textColor = rowColor == 0 ? color : rowColor;

                        if (StringUtils.isBlank(url)) {
                            // Rows without a link are subject or article category tiles
                            if (ancillaryId > 0) {
                                continue;
                            }
                            // An article category tile appears only when that category is enabled
                            // in the filter store. The category is looked up by its id turned into
                            // text, so category 4 is checked as "4".
                            if (articleCategory > 0) {
                                if (!FilterStore.isEnabled("" + articleCategory, db)) {
                                    continue;
                                }
                                // Without a symbol, the label is picked from the category id.
                                // Categories 4 and 24 share one label, 1 and 20 each have their
                                // own, and any other id gets an empty label. These tiles use type
                                // 14.
                                if (StringUtils.isBlank(symbol)) {
                                    DiffItem item = DiffItem.createItem();
                                    item.setTitle(translation);
                                    item.setLevel(rowColor);
                                    item.setVisible(14);
                                    item.setOffset(textColor);
                                    String icon = "";
                                    if (articleCategory == 1) {
                                        icon = "r";
                                    } else if (articleCategory == 4) {
                                        icon = "u";
                                    } else if (articleCategory == 20) {
                                        icon = "\u00e4";
                                    } else if (articleCategory == 24) {
                                        icon = "u";
                                    }
                                    item.setLabel(icon);
                                    item.column = articleCategory;
                                    pending = item.placeItem(list, pending, section);
                                    continue;
                                }
                                // With a symbol, the tile uses the symbol as label and type 15. In
                                // both category variants, column carries the category id.
                                DiffItem item = DiffItem.createItem();
                                item.setTitle(translation);
                                item.setLevel(rowColor);
                                item.setVisible(15);
                                item.setOffset(textColor);
                                item.setLabel(symbol);
                                item.column = articleCategory;
                                pending = item.placeItem(list, pending, section);
                                continue;
                            }
                            // A coupon subject needs to be visible and to have at least one coupon
                            // row. A coupon query that throws counts as no coupons and drops the
                            // tile.
                            if ("coupon".equalsIgnoreCase(subjectType)) {
                                if (config.isHidden(subjectId)) {
                                    continue;
                                }
                                boolean hasCoupons;
                                try {
                                    boolean found;
                                    try (Cursor coupons = SubjectItem.queryCoupons(subjectId, db)) {
                                        found = coupons != null && coupons.getCount() > 0;
                                    }
                                    hasCoupons = found;
                                } catch (Exception e) {
                                    hasCoupons = false;
                                }
                                if (!hasCoupons) {
                                    continue;
                                }
                            } else if ("upgrade".equalsIgnoreCase(specific)) {
                                // A linkless row whose specific column is upgrade, ignoring case,
                                // is never shown.
                                continue;
                            }
                            // For the remaining subject tiles, rank holds the subject id, summary
                            // the subject type and subtitle the row's name column. A missing
                            // symbol falls back to Fallbacks.DEFAULT_TEXT, and a hidden subject
                            // adds nothing.
                            if (!config.isHidden(subjectId)) {
                                DiffItem item = DiffItem.createItem();
                                item.setTitle(translation);
                                if (StringUtils.isBlank(mainColor)) {
                                    rowColor = 0;
                                }
                                item.setLevel(rowColor);
                                item.rank = subjectId;
                                item.setOffset(StringUtils.isBlank("#ffffff") ? color : Color.parseColor("#ffffff"));
                                item.setLabel(StringUtils.defaultIfNull(symbol, Fallbacks.DEFAULT_TEXT));
                                item.summary = subjectType;
                                item.subtitle = com.bumptech.glide.CursorValues.getString("ZNAME", cursor);
                                pending = item.placeItem(list, pending, section);
                            }
                            continue;
                        }

                        // Read only for link rows, with null turned into an empty string. The
                        // agency name decides whether the more-guides tile is shown, and it
                        // replaces the agency placeholder in the titles of generic link tiles.
                        String agencyName = StringUtils.defaultIfNull(com.bumptech.glide.CursorValues.getString("ZG_AGENCY_NAME", cursor), "");
                        // AI recommendation tiles need the feature enabled in the guide config and
                        // a non-empty "category" query parameter, which is carried in item.icon.
                        if (url.startsWith("mtrip://ai_recommendations")) {
                            // Checked before the link is parsed: with recommendations turned off
                            // in the guide config, these rows are dropped whatever their query
                            // says.
                            if (!recommendationsEnabled) {
                                continue;
                            }
                            // The category comes from the link's query string. A blank or missing
                            // category drops the tile before any ancillary lookup is made.
                            String category = (String) HtmlFormatter.parseQuery(url).get("category");
                            if (StringUtils.isBlank(category)) {
                                continue;
                            }
                            // Title, color and symbol come from the ancillary record, not from the
                            // row. level keeps the record's raw color, while offset falls back to
                            // the guide text color when that color is 0. The assistant and article
                            // category branches below follow the same color rule.
                            DbQueries ancillary = DbQueries.findById(ancillaryId, db);
                            DiffItem item = DiffItem.createItem();
                            item.title = ancillary.title;
                            int ancillaryColor = ancillary.color;
                            item.level = ancillaryColor;
                            if (ancillaryColor == 0) {
                                ancillaryColor = color;
                            }
                            item.offset = ancillaryColor;
                            item.label = ancillary.symbol;
                            item.visible = 13;
                            // Type 13 is shared with the generic link tile further down; the span
                            // value 28 is what sets this tile apart.
                            item.span = 28;
                            item.icon = category;
                            pending = item.placeItem(list, pending, section);
                            continue;
                        }
                        // The assistant tile needs an ancillary record. Its label comes from the
                        // assistant info and is carried in item.icon.
                        if (url.startsWith("mtrip://virtual_assistant")) {
                            // A missing ancillary record skips the tile, and pending is left as it
                            // was.
                            DbQueries ancillary = DbQueries.findById(ancillaryId, db);
                            if (ancillary != null) {
                                InfoItem assistant = GuideInfos.getAssistant(db);
                                DiffItem item = DiffItem.createItem();
                                item.title = ancillary.title;
                                int ancillaryColor = ancillary.color;
                                item.level = ancillaryColor;
                                if (ancillaryColor == 0) {
                                    ancillaryColor = color;
                                }
                                item.offset = ancillaryColor;
                                item.label = ancillary.symbol;
                                item.visible = 27;
                                item.icon = InfoItem.getLabel(assistant, context);
                                pending = item.placeItem(list, pending, section);
                            }
                            continue;
                        }
                        // This test must stay before the plain article test. Every
                        // article_category link also starts with the article prefix, so swapping
                        // the two would send category links down the article branch.
                        if (url.startsWith("mtrip://article_category")) {
                            // Offset 25 skips the 24-character article_category prefix plus one
                            // separator character. A link ending in article_category/12 yields
                            // "12". A blank remainder drops the row.
                            String categoryText = url.substring(25);
                            if (StringUtils.isBlank(categoryText)) {
                                continue;
                            }
                            int categoryId = StringUtils.toInt(0, categoryText);
                            boolean categoryExists = false;
                            // The category must exist, meaning moveToFirst succeeds on its query,
                            // and it must be enabled in the filter store. A query that throws is
                            // swallowed and counts as a missing category.
                            try {
                                boolean found;
                                try (Cursor categoryCursor = SubjectItem.queryArticleCategory(categoryId, db)) {
                                    found = categoryCursor != null && categoryCursor.moveToFirst();
                                }
                                categoryExists = found;
                            } catch (Throwable e) {}
                            if (!categoryExists || !FilterStore.isEnabled("" + categoryId, db)) {
                                continue;
                            }
                            DbQueries ancillary = DbQueries.findById(ancillaryId, db);
                            if (ancillary != null) {
                                DiffItem item = DiffItem.createItem();
                                item.title = ancillary.title;
                                int ancillaryColor = ancillary.color;
                                item.level = ancillaryColor;
                                if (ancillaryColor == 0) {
                                    ancillaryColor = color;
                                }
                                item.offset = ancillaryColor;
                                item.label = ancillary.symbol;
                                // Category tiles use type 17 with summary
                                // ancillary_article_category and the category id in column.
                                // Article tiles below also use type 17, but with their own summary
                                // values and the article id in column.
                                item.visible = 17;
                                item.summary = "ancillary_article_category";
                                item.column = categoryId;
                                pending = item.placeItem(list, pending, section);
                            }
                            continue;
                        }
                        if (url.startsWith("mtrip://article")) {
                            // Offset 16 drops the 15-character article prefix plus one separator,
                            // so a link ending in article/42 yields "42".
                            String articleText = url.substring(16);
                            if (StringUtils.isBlank(articleText)) {
                                continue;
                            }
                            AncillaryArticle article = AncillaryArticle.find(StringUtils.toInt(0, articleText), db);
                            // An article is shown only if it has non-blank content or is a list. A
                            // list article takes textColor as its offset. A content article takes
                            // the raw row color, which is 0 when the row has none. rank keeps the
                            // ancillary id.
                            if (article != null && (!StringUtils.isBlank(article.content) || article.isList)) {
                                DiffItem item = DiffItem.createItem();
                                item.setTitle(translation);
                                item.setLevel(rowColor);
                                item.rank = ancillaryId;
                                item.setOffset(article.isList ? textColor : rowColor);
                                item.setLabel(symbol);
                                item.setVisible(17);
                                item.column = article.id;
                                item.summary = article.isList ? "ancillary_article_list" : "ancillary_article";
                                pending = item.placeItem(list, pending, section);
                            }
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/top_tours")) {
                            // The top tours tile needs the row's zhastour column above 0.
                            // Otherwise nothing is added and pending keeps the held item.
                            if (com.bumptech.glide.CursorValues.getInt("zhastour", cursor) > 0) {
                                DiffItem item = DiffItem.createItem();
                                item.setVisible(26);
                                item.attachAfter(list, pending);
                                pending = null;
                            }
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/weather_forecast")) {
                            // Added for every matching row, and unlike most tiles it sets no level
                            // or offset.
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(translation);
                            item.setVisible(25);
                            item.setLabel(symbol);
                            item.attachAfter(list, pending);
                            pending = null;
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/update_content")) {
                            DiffItem item = DiffItem.createItem();
                            // The update tile's title is built from the database by
                            // StringUtils.buildUpdateTitle, not taken from the row's translation.
                            item.setTitle(StringUtils.buildUpdateTitle(db).toString());
                            item.setVisible(12);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            item.attachAfter(list, pending);
                            pending = null;
                            continue;
                        }
                        // The add-place test needs both the prefix and a HAS_SUBJECT count above
                        // 0. If the count is 0, the row falls through to the later tests and can
                        // still become a generic link tile when isLinkAvailable accepts it.
                        if (url.startsWith("mtrip://specific/add_place")
                                && com.bumptech.glide.CursorValues.getInt("HAS_SUBJECT", cursor) > 0) {
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(translation);
                            item.setVisible(16);
                            // The type 16 tiles differ only by span: 900006 here, 900007 for more
                            // guides, 900018 for the code scanner and 900008 for safety scores.
                            item.setSpan(900006);
                            item.setOffset(color);
                            item.setLabel(symbol);
                            pending = item.placeItem(list, pending, section);
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/more_guides")) {
                            // The more-guides tile is hidden whenever an agency name is present.
                            // Its title is the My_trip string, and its level is the row color only
                            // when a main color was given, else 0.
                            if (!StringUtils.isBlank(agencyName)) {
                                continue;
                            }
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(context.getString(R.string.My_trip));
                            int moreGuidesColor = 0;
                            if (!StringUtils.isBlank(mainColor)) {
                                moreGuidesColor = rowColor;
                            }
                            item.setLevel(moreGuidesColor);
                            item.setVisible(16);
                            item.setSpan(900007);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            pending = item.placeItem(list, pending, section);
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/currency_converter")) {
                            // Home and local currency are fetched at most once each per build. The
                            // tile appears only when both exist and differ by equals, and it
                            // carries the row's country info in item.icon. When they are equal, no
                            // tile is added and pending is not reset.
                            if (homeCurrency == null) {
                                homeCurrency = NodeRef.getHome(db);
                            }
                            if (localCurrency == null) {
                                localCurrency = NodeRef.getLocal(db);
                            }
                            if (homeCurrency != null && localCurrency != null && !localCurrency.equals(homeCurrency)) {
                                DiffItem item = DiffItem.createItem();
                                item.setTitle(translation);
                                item.setVisible(24);
                                item.setOffset(color);
                                item.setLabel("\ue600");
                                item.icon = countryInfo;
                                item.attachAfter(list, pending);
                                pending = null;
                            }
                            continue;
                        }
                        if (url.startsWith("mtrip://country_infos")) {
                            // Country info tiles need country info text in the row. The full link
                            // picks the info type, and any link other than the four listed gets
                            // -1, which is still passed to hasCountryInfo.
                            if (StringUtils.isBlank(countryInfo)) {
                                continue;
                            }
                            int infoType;
                            switch (url) {
                                case "mtrip://country_infos/vaccination_health":
                                    infoType = 23;
                                    break;
                                case "mtrip://country_infos/water":
                                    infoType = 21;
                                    break;
                                case "mtrip://country_infos/electricity":
                                    infoType = 20;
                                    break;
                                case "mtrip://country_infos/phone_emergencies":
                                    infoType = 22;
                                    break;
                                default:
                                    infoType = -1;
                                    break;
                            }
                            if (!SubjectItem.hasCountryInfo(infoType, countryInfo)) {
                                continue;
                            }
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(translation);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            item.icon = countryInfo;
                            // The info type is also the tile type, set through setVisible, so a
                            // link ending in water gives type 21.
                            item.setVisible(infoType);
                            item.attachAfter(list, pending);
                            pending = null;
                            continue;
                        }
                        // Poi tracker links never become tiles, even when isLinkAvailable would
                        // accept them.
                        if (url.startsWith("mtrip://poi_tracker")) {
                            continue;
                        }
                        if (url.startsWith("mtrip://specific/qr_code_scanner")) {
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(translation);
                            item.setLevel(rowColor);
                            item.setVisible(16);
                            item.setSpan(900018);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            pending = item.placeItem(list, pending, section);
                            continue;
                        }
                        if (url.startsWith("mtrip://safety_scores")) {
                            // The safety score tile needs SubjectItem.hasSafetyScores to accept
                            // the database, otherwise the row is dropped.
                            if (!SubjectItem.hasSafetyScores(db)) {
                                continue;
                            }
                            DiffItem item = DiffItem.createItem();
                            item.setTitle(translation);
                            item.setLevel(rowColor);
                            item.setVisible(16);
                            item.setSpan(900008);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            pending = item.placeItem(list, pending, section);
                            continue;
                        }
                        // Any link not matched above becomes a generic tile when
                        // SubjectItem.isLinkAvailable accepts it. One specific wait-time page also
                        // gets span 29. dimension keeps the ancillary id.
                        if (SubjectItem.isLinkAvailable(url, cursor, db)) {
                            DiffItem item = DiffItem.createItem();
                            if (url.startsWith("https://www.parks.example/theme-parks/park-wait-time.php")) {
                                item.setSpan(29);
                            }
                            // The ---agency_name--- placeholder is replaced by the agency name, or
                            // removed when there is none. For example, "Call ---agency_name---"
                            // with no agency becomes "Call ".
                            item.setTitle(translation.replace("---agency_name---", agencyName));
                            item.setLevel(rowColor);
                            item.setVisible(13);
                            item.setOffset(textColor);
                            item.setLabel(symbol);
                            item.dimension = ancillaryId;
                            // The tile keeps its link, which the guide home opens.
                            item.icon = url;
                            pending = item.placeItem(list, pending, section);
                        }
                    } catch (Exception e) {
                        // rows that fail to read or build are left out
                    }
                }
            }
            // The item still held at the end of the loop is added last. State 1 is remapped to 4
            // and 3 to 2; other states stay as they are.
            if (pending != null) {
                int position = pending.state;
                if (position == 1) {
                    pending.state = 4;
                } else if (position == 3) {
                    pending.state = 2;
                }
                // list.size() is never negative, so the first test always passes. Only a negative
                // type (visible) keeps the held item out of the list.
                if ((pending.position = list.size()) > -1 && pending.visible > -1) {
                    list.add(pending);
                }
            }
            // The batch carries the tiles, the currency pair with local as startNode and home as
            // endNode, and the guideOption flag as ready.
            ItemBatch batch = new ItemBatch(list);
            batch.startNode = localCurrency;
            batch.endNode = homeCurrency;
            batch.ready = guideOption;
            return batch;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Shows the two formatted trip counts from kind 24 in the stats fragment, texts[0] in the
     * first view and texts[1] in the second. Nothing changes if the fragment is gone, either view
     * is null or the result is null.
     */
    private final void applyTitleTexts(Object result) {
        String[] texts = (String[]) result;
        StatsFragment fragment = (StatsFragment) this.target;
        if (!ViewUtils.isFragmentGone(fragment)) {
            TextView firstText = fragment.firstCountText;
            if (firstText != null && fragment.secondCountText != null && texts != null) {
                firstText.setText(texts[0]);
                fragment.secondCountText.setText(texts[1]);
            }
        }
    }

    /**
     * Same as applyTitleTexts, but for the summary fragment, using the texts built by kind 25.
     */
    private final void applySubtitleTexts(Object result) {
        String[] texts = (String[]) result;
        StatsSummaryFragment fragment = (StatsSummaryFragment) this.target;
        if (!ViewUtils.isFragmentGone(fragment)) {
            TextView firstText = fragment.firstCountText;
            if (firstText != null && fragment.secondCountText != null && texts != null) {
                firstText.setText(texts[0]);
                fragment.secondCountText.setText(texts[1]);
            }
        }
    }

    /**
     * Fills the add-activity form from the JSON that kind 26 parsed. A non-empty object fills
     * every field from its activities entry, shows the delete button and recomputes the validate
     * button. In both cases a FormTextWatcher with code 11 is attached to the title field after
     * the fields are set.
     */
    private final void applyActivityDetails(Object result) {
        JSONObject data = (JSONObject) result;
        AddTripItemFragment fragment = (AddTripItemFragment) this.target;
        if (ViewUtils.isFragmentGone(fragment)) {
            return;
        }
        if (data != null && data.length() != 0) {
            JSONObject activity = data.optJSONObject("activities");
            fragment.titleField.setText(StringUtils.defaultIfNull(activity.optString("name"), ""));
            fragment.addressField.setText(StringUtils.defaultIfNull(activity.optString("address"), ""));
            // The city is kept as a keyed tag on the address field. The coordinates become its
            // plain tag, set only when both latitude and longitude keys exist.
            fragment.addressField.setTag(R.string.place_city, StringUtils.defaultIfNull(activity.optString("city"), ""));
            if (activity.has("latitude") && activity.has("longitude")) {
                fragment.addressField.setTag(new LatLng(activity.optDouble("latitude"), activity.optDouble("longitude")));
            }
            fragment.venueField.setText(StringUtils.defaultIfNull(activity.optString("venue"), ""));
            // The UTC offset is stored as a Double tag on the venue field. optDouble gives 0.0
            // when the value is not a number.
            if (activity.has("utc_offset") && activity.opt("utc_offset") != null) {
                fragment.venueField.setTag(Double.valueOf(activity.optDouble("utc_offset", 0.0)));
            }
            fragment.websiteField.setText(StringUtils.defaultIfNull(activity.optString("website"), ""));
            fragment.noteField.setText(StringUtils.defaultIfNull(activity.optString("comment"), ""));
            fragment.emailField.setText(StringUtils.defaultIfNull(activity.optString("email"), ""));
            fragment.phoneField.setText(StringUtils.defaultIfNull(activity.optString("phone"), ""));
            fragment.deleteButton.setVisibility(View.VISIBLE);
            fragment.updateValidateButton();
            fragment.titleField.addTextWatcher(new FormTextWatcher(fragment, 11));
            return;
        }
        fragment.titleField.addTextWatcher(new FormTextWatcher(fragment, 11));
    }

    /**
     * Closes the trip dialog after kind 27 has saved the period. It hides every BaseDialogFragment
     * under the dialog, refreshes live data bound to its activity and dismisses it. The Boolean
     * result itself is not read.
     */
    private final void dismissDialog(Object result) {
        Boolean done = (Boolean) result;
        MainTripDialog dialog = (MainTripDialog) this.target;
        if (ViewUtils.isFragmentGone(dialog)) {
            return;
        }
        BaseDialogFragment.hideAll(dialog);
        LiveDataBinder.refresh(dialog.getActivity());
        dialog.dismiss();
    }

    /**
     * Opens the trip entry screen from the journal travel activity, whatever count kind 28
     * returned.
     */
    private final void openTripEntry(Object result) {
        Boolean done = (Boolean) result;
        TripEntryActivity.launch((GuideTripJournalTravelActivity) this.target, true, false);
    }

    /**
     * Shows or hides the journal from kind 29's result, but only while the fragment and its
     * journal view still exist.
     */
    private final void applyJournalVisibility(Object result) {
        Boolean visible = (Boolean) result;
        JournalViewFragment fragment = (JournalViewFragment) this.target;
        if (!ViewUtils.isFragmentGone(fragment) && fragment.journalView != null) {
            fragment.showJournal(visible);
        }
    }

    /**
     * Executes this task's calculation or data loading operation.
     */
    @Override
    public final Object compute() throws Exception {
        // Each case casts target to the type its kind expects and returns a value that onResult
        // casts back. Kinds 16, 19 and 20 also publish keyed pairs while running, and onProgress
        // consumes them.
        switch (this.kind) {
            case 0:
                // The reset password response is handled by onResult case 0, which opens the link
                // or shows the expiry alert.
                return TravelApi.getResetPasswordLink(ViewUtils.getContext((ImportLoginFragment) this.target));
            case 1:
                {
                    PoiPickerFragment fragment = (PoiPickerFragment) this.target;
                    // Lists the place options for the picker's place id. onResult selects a single
                    // option directly, or builds radio buttons when there are several.
                    return LocationHelper.getPlaceOptions(fragment.placeId, fragment.getDatabase());
                }
            case 2:
                return ((PoiPresenter) this.target).repository.loadAll();
            case 3:
                // Looks up the satisfaction_survey page record. onResult shows it through
                // HttpClient.show when its URL qualifies.
                return DbQueries.findByKey("satisfaction_survey", AppSettings.getInstance(((TripEntryActivity) this.target).getApplicationContext()));
            case 4:
                // The connection state decides in onResult whether the trip screen opens or an
                // offline alert is shown.
                return DownloadSettings.isConnected(AppSettings.getInstance(((BaseMainActivity) this.target).getApplicationContext()));
            case 5:
                return this.buildGuideItems();
            case 6:
                {
                    Context context = ((PoiAdapter) this.target).context;
                    // Builds one SubjectItem per subject row. A blank main color uses the ultra
                    // light grey resource; other values go through parseColorOr. Each item's count
                    // is the cursor's total row count, so with 5 rows every item has count 5. An
                    // exception ends the loop, and the items built so far are returned.
                    ArrayList list = new ArrayList<>();
                    try (Cursor cursor = LocationHelper.querySubjects(AppSettings.getInstance(context))) {
                        if (cursor != null && cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                SubjectItem item = new SubjectItem();
                                int subjectId = com.bumptech.glide.CursorValues.getInt("ZSUBJECT_ZIDMTRIP", cursor);
                                String mainColor = com.bumptech.glide.CursorValues.getString("ZA_MAINCOLOR", cursor);
                                String symbol = com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor);
                                int color = StringUtils.isBlank(mainColor) ? ResourceColors.getColor(context, R.color.ultraLightGreyColor)
                                        : StringUtils.parseColorOr(0, mainColor);
                                item.symbol = StringUtils.defaultIfNull(symbol, Fallbacks.DEFAULT_TEXT);
                                item.color = color;
                                item.count = cursor.getCount();
                                item.subjectId = subjectId;
                                list.add(item);
                            }
                        }
                    } catch (Throwable e) {}
                    return list;
                }
            case 7:
                // Turns the stored flight search dates into the departure and arrival pair that
                // onResult case 7 reads by index.
                return DateFormats.getFlightTimes(DownloadSettings.getSearchDates(((SearchFlightFragment) this.target).getAppSettings()));
            case 8:
                // Parses the flight JSON passed in the mess argument. With the empty default, the
                // JSONObject constructor throws JSONException.
                return new JSONObject(ViewUtils.getString("mess", "", ((FlightFragment) this.target).getArguments()));
            case 9:
                // Kind 9 does no work, so the status presenter always receives FALSE.
                return Boolean.FALSE;
            case 10:
                {
                    BrowserFragment fragment = (BrowserFragment) this.target;
                    // prepare runs on the same fragment before loadSubjects, and the subject list
                    // goes to onResult case 10.
                    fragment.prepare();
                    return fragment.loadSubjects();
                }
            case 11:
                {
                    PoiSwitchFragment fragment = (PoiSwitchFragment) this.target;
                    return LocationHelper.getPlaceOptions(fragment.placeId, fragment.getDatabase());
                }
            case 12:
                {
                    CreateDocumentDialog dialog = (CreateDocumentDialog) this.target;
                    // Suggests a file name from the dialog's URI. A resolvable path gives the name
                    // without its last extension: report.final.pdf becomes report.final, and
                    // README stays README. Without a path, a content document URI returns its
                    // _display_name column as it is. Anything else, including any exception,
                    // yields an empty string.
                    String uriText = dialog.uri;
                    Context activity = dialog.getActivity();
                    String fileName = "";
                    if (activity != null) {
                        try {
                            Uri uri = Uri.parse(uriText);
                            Context applicationContext = activity.getApplicationContext();
                            String path = StringUtils.getPath(applicationContext, uri);
                            if (path == null) {
                                // No file path and not a document URI, so the empty name is
                                // returned at once.
                                if (!DocumentsContract.isDocumentUri(applicationContext, uri)) {
                                    return fileName;
                                }
                                if (uri.toString().startsWith("content://")) {
                                    try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                                        if (cursor != null && cursor.moveToFirst()) {
                                            return com.bumptech.glide.CursorValues.getString("_display_name", cursor);
                                        }
                                    } catch (Exception e) {}
                                }
                            }
                            if (path != null) {
                                File file = new File(path);
                                int lastDot = file.getName().lastIndexOf(".");
                                fileName = lastDot == -1 ? file.getName() : file.getName().substring(0, lastDot);
                            }
                        } catch (Exception e) {}
                    }
                    return fileName;
                }
            case 13:
                {
                    TripStatusFragment fragment = (TripStatusFragment) this.target;
                    // Checks whether the fragment's entry id is already among the map points.
                    // onResult shows the added badge only on TRUE.
                    return MapPoint.contains(fragment.entry.id, AppSettings.getInstance(fragment.getContext()));
                }
            case 14:
                {
                    DetailFragment fragment = (DetailFragment) this.target;
                    // Adds the POI to the main trip over the trip's whole day span. On success the
                    // shared MapPoint.cached is set to null. onResult refreshes the fragment
                    // whichever value comes back.
                    MapPoint trip = MapPoint.getMain(true, fragment.getAppSettings());
                    Boolean added;
                    if (TripChecks.addPoi(fragment.poi.itemId, trip.dayStart, trip.dayEnd, trip.id, true, fragment.getAppSettings())) {
                        MapPoint.cached = null;
                        added = Boolean.TRUE;
                    } else {
                        added = Boolean.FALSE;
                    }
                    return added;
                }
            case 15:
                {
                    DayListFragment fragment = (DayListFragment) this.target;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    // The day list goes to a new DayAdapter in onResult case 15.
                    return TripChecks.listDays(fragment.poi, true, false, db);
                }
            case 16:
                {
                    RelatedFragment fragment = (RelatedFragment) this.target;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    RouteRow poi = fragment.poi;
                    Boolean loaded;
                    // Works only for a POI with at least one item and a fragment still present;
                    // otherwise it returns FALSE and publishes nothing. It publishes key 7 with
                    // the subtitle, then key 121212 with the related rows, and onProgress turns
                    // these into the subtitle text and the related list.
                    if (poi != null && poi.itemCount >= 1 && !fragment.isGone()) {
                        publishProgress(7, fragment.poi.getSubtitle(db));
                        Integer key = 121212;
                        int poiId = fragment.poi.poiId;
                        ArrayList related = null;
                        // When poiId is below 1, or the query throws, the published list stays
                        // null. onProgress turns that into an empty list, which hides the related
                        // container.
                        if (poiId >= 1) {
                            try {
                                ArrayList rows;
                                try (Cursor cursor = RouteRow.queryRelated(poiId, db)) {
                                    rows = new ArrayList<>();
                                    while (cursor != null && cursor.moveToNext()) {
                                        // Each related row becomes one string of seven columns
                                        // joined by ##, with || appended to every row but the
                                        // last. Columns 5, s, Name, type, 9, 12 and pic give
                                        // "5##s##Name##type##9##12##pic||".
                                        StringBuilder builder = new StringBuilder();
                                        builder.append(com.bumptech.glide.CursorValues.getString("_id", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZSYMBOL", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZA_ZNAME", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZSUBJECT_ZTYPE", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZA_ZIDSHARE", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZA_ZIDMTRIP", cursor));
                                        builder.append("##");
                                        builder.append(com.bumptech.glide.CursorValues.getString("ZA_ZPICTURE", cursor));
                                        if (!cursor.isLast()) {
                                            builder.append("||");
                                        }
                                        rows.add(builder.toString());
                                    }
                                }
                                related = rows;
                            } catch (Exception e) {}
                        }
                        publishProgress(key, related);
                        loaded = Boolean.TRUE;
                    } else {
                        loaded = Boolean.FALSE;
                    }
                    return loaded;
                }
            case 17:
                {
                    AddToTripRequest request = (AddToTripRequest) this.target;
                    PoiInfoFragment fragment = (PoiInfoFragment) request.owner;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    MapPoint trip = MapPoint.getMain(true, db);
                    // When the POI is not the main trip's item and its label is not excluded, it
                    // is added with the request's code and label. If that add fails, the result is
                    // FALSE and no move is tried. Otherwise the POI is moved to the trip's first
                    // day. Either success marks the POI selected, but only the add clears
                    // MapPoint.cached.
                    if (fragment.poi.itemId != MapPoint.getMainId(db) && !LocationHelper.isExcluded(request.label, db)) {
                        if (TripChecks.addPoi(fragment.poi.itemId, request.code, request.label, trip.id, true, db)) {
                            fragment.poi.selected = true;
                            MapPoint.cached = null;
                            return Boolean.TRUE;
                        }
                    } else if (RouteRow.moveToDay(fragment.poi.itemId, trip.dayStart, false, db)) {
                        fragment.poi.selected = true;
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 18:
                {
                    AddToTripRequest request = (AddToTripRequest) this.target;
                    PoiDescriptionFragment fragment = (PoiDescriptionFragment) request.owner;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    MapPoint trip = MapPoint.getMain(true, db);
                    // Same add-or-move flow as kind 17, with the description fragment as the
                    // request's owner.
                    if (fragment.poi.itemId != MapPoint.getMainId(db) && !LocationHelper.isExcluded(request.label, db)) {
                        if (TripChecks.addPoi(fragment.poi.itemId, request.code, request.label, trip.id, true, db)) {
                            fragment.poi.selected = true;
                            MapPoint.cached = null;
                            return Boolean.TRUE;
                        }
                    } else if (RouteRow.moveToDay(fragment.poi.itemId, trip.dayStart, false, db)) {
                        fragment.poi.selected = true;
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 19:
                {
                    PoiDescriptionFragment fragment = (PoiDescriptionFragment) this.target;
                    AppSettings db = fragment.getAppSettings();
                    RouteRow poi = fragment.poi;
                    Boolean loaded;
                    if (poi != null && poi.itemCount >= 1 && !fragment.isGone()) {
                        // The bookmark state is published under key 1115 before the link queries
                        // run. Then come the external link under 1120 and, while the fragment
                        // remains, the description under 119 and the schedule map under 120.
                        Object[] bookmark = new Object[2];
                        boolean bookmarked = fragment.poi.bookmarked;
                        bookmark[0] = 1115;
                        bookmark[1] = bookmarked;
                        publishProgress(bookmark);
                        Integer key = 1120;
                        int poiId = fragment.poi.poiId;
                        // Tried in order: user language, guide default language, English, any language
                        String[] queries = {
                            " SELECT replace (coalesce(ZDESCRIPTION.ZEXTERNALLINK ,''),'---affiliate_id---',coalesce(zancillary.zaffiliate_id,'') ) , zsourcetype.zname  FROM zdescription left join zguide ON zguide.zisselected=1  left join ZLANGUAGECONFITEM ON ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF AND ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1  LEFT JOIN ZLANGUAGE LANGUAGEDEFAULT ON ZLANGUAGECONFITEM.ZIDMTRIP not null AND LANGUAGEDEFAULT.ZIDMTRIP = ZLANGUAGECONFITEM.ZLANGUAGE  or  ZLANGUAGECONFITEM.ZLANGUAGE is null  AND LANGUAGEDEFAULT.ZIDMTRIP = (  select ZLANGUAGECONFITEM.ZLANGUAGE  from ZLANGUAGECONFITEM  where ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1  AND ZLANGUAGECONFITEM.ZLANGUAGECONF= ( select ZGUIDE.ZLANGUAGECONF  from zguide  where  zguide.zguidetype = 'app'  limit 1  )  limit 1 )  left join ZLANGUAGE LANGUAGE ON case when  ( SELECT ul.ZUSERLANGUAGE FROM zlanguage ul WHERE  ul.ZUSERLANGUAGE = 1  AND ul. zcode == (  SELECT zlanguage.zcode FROM ZLANGUAGECONFITEM  LEFT JOIN ZLANGUAGE ON ZLANGUAGE.ZIDMTRIP = ZLANGUAGECONFITEM.ZLANGUAGE  WHERE ZLANGUAGECONFITEM.ZLANGUAGECONF = ZGUIDE.ZLANGUAGECONF AND ul.zcode=zlanguage.zcode ) LIMIT 1  ) ==1  then LANGUAGE.ZUSERLANGUAGE =1  else LANGUAGE.zidmtrip= LANGUAGEDEFAULT.ZIDMTRIP end  LEFT JOIN zsource ON zsource.zmodeltype='description' AND zsource.zmodelid =zdescription.zidmtrip  LEFT JOIN zsourcetype ON zsourcetype.zidmtrip=zsource.zsourcetype LEFT JOIN zancillary ON zancillary.zsouRCETYPE=ZSOURCETYPE.ZIDMTRIP WHERE ZDESCRIPTION.ZPOI="
                                    + poiId + " AND ZDESCRIPTION.zlanguage=LANGUAGE.ZCODE ",
                            " SELECT replace (coalesce(ZDESCRIPTION.ZEXTERNALLINK ,''),'---affiliate_id---',coalesce(zancillary.zaffiliate_id,'') ) , zsourcetype.zname  FROM zdescription left join zguide ON zguide.zisselected=1  left join ZLANGUAGECONFITEM ON ZLANGUAGECONFITEM.ZLANGUAGECONF=ZGUIDE.ZLANGUAGECONF AND ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1  LEFT JOIN ZLANGUAGE LANGUAGEDEFAULT ON ZLANGUAGECONFITEM.ZIDMTRIP not null AND LANGUAGEDEFAULT.ZIDMTRIP = ZLANGUAGECONFITEM.ZLANGUAGE  or  ZLANGUAGECONFITEM.ZLANGUAGE is null  AND LANGUAGEDEFAULT.ZIDMTRIP = (  select ZLANGUAGECONFITEM.ZLANGUAGE  from ZLANGUAGECONFITEM  where ZLANGUAGECONFITEM.ZDEFAULTLANGUAGE=1  AND ZLANGUAGECONFITEM.ZLANGUAGECONF= ( select ZGUIDE.ZLANGUAGECONF  from zguide  where  zguide.zguidetype = 'app'  limit 1  )  limit 1 )  left join ZLANGUAGE LANGUAGE ON case when  ( SELECT ul.ZUSERLANGUAGE FROM zlanguage ul WHERE  ul.ZUSERLANGUAGE = 1  AND ul. zcode == (  SELECT zlanguage.zcode FROM ZLANGUAGECONFITEM  LEFT JOIN ZLANGUAGE ON ZLANGUAGE.ZIDMTRIP = ZLANGUAGECONFITEM.ZLANGUAGE  WHERE ZLANGUAGECONFITEM.ZLANGUAGECONF = ZGUIDE.ZLANGUAGECONF AND ul.zcode=zlanguage.zcode ) LIMIT 1  ) ==1  then LANGUAGE.ZUSERLANGUAGE =1  else LANGUAGE.zidmtrip= LANGUAGEDEFAULT.ZIDMTRIP end  LEFT JOIN zsource ON zsource.zmodeltype='description' AND zsource.zmodelid =zdescription.zidmtrip  LEFT JOIN zsourcetype ON zsourcetype.zidmtrip=zsource.zsourcetype LEFT JOIN zancillary ON zancillary.zsouRCETYPE=ZSOURCETYPE.ZIDMTRIP WHERE  ZDESCRIPTION.ZPOI="
                                    + poiId + " AND ZDESCRIPTION.zlanguage=LANGUAGEDEFAULT.ZCODE ",
                            " SELECT replace (coalesce(ZDESCRIPTION.ZEXTERNALLINK ,''),'---affiliate_id---',coalesce(zancillary.zaffiliate_id,'') ) , zsourcetype.zname  FROM zdescription left join zguide ON zguide.zisselected=1  LEFT JOIN zsource ON zsource.zmodeltype='description' AND zsource.zmodelid =zdescription.zidmtrip  LEFT JOIN zsourcetype ON zsourcetype.zidmtrip=zsource.zsourcetype LEFT JOIN zancillary ON zancillary.zsouRCETYPE=ZSOURCETYPE.ZIDMTRIP WHERE ZDESCRIPTION.ZPOI="
                                    + poiId + "  AND ZDESCRIPTION.zlanguage='en'",
                            " SELECT replace (coalesce(ZDESCRIPTION.ZEXTERNALLINK ,''),'---affiliate_id---',coalesce(zancillary.zaffiliate_id,'') ) , zsourcetype.zname  FROM zdescription left join zguide ON zguide.zisselected=1  LEFT JOIN zsource ON zsource.zmodeltype='description' AND zsource.zmodelid =zdescription.zidmtrip  LEFT JOIN zsourcetype ON zsourcetype.zidmtrip=zsource.zsourcetype LEFT JOIN zancillary ON zancillary.zsouRCETYPE=ZSOURCETYPE.ZIDMTRIP WHERE ZDESCRIPTION.ZPOI="
                                    + poiId
                        };
                        // Only the first row of each query is read. A blank link, an empty result
                        // or a query that throws moves on to the next query. The loop stops at the
                        // first non-blank link, paired with the source type name from the second
                        // column. If none is found, null is published and onProgress hides the
                        // link button.
                        ExternalLink link = null;
                        for (String query : queries) {
                            try (Cursor cursor = db.rawQuery(query, null)) {
                                if (cursor != null && cursor.moveToNext()) {
                                    String linkUrl = cursor.getString(0);
                                    if (StringUtils.isNotBlank(linkUrl)) {
                                        link = new ExternalLink(linkUrl, cursor.getString(1));
                                    }
                                }
                            } catch (Throwable e) {}
                            if (link != null) {
                                break;
                            }
                        }
                        publishProgress(key, link);
                        // The fragment can go away while the queries run, so it is checked again
                        // before the description and schedule are built.
                        if (fragment.isGone()) {
                            loaded = Boolean.FALSE;
                        } else {
                            publishProgress(119, fragment.poi.getDescription(fragment.getTextOptions(), db));
                            publishProgress(120, RouteRow.getScheduleMap(fragment.poi.poiId, db));
                            loaded = Boolean.TRUE;
                        }
                    } else {
                        loaded = Boolean.FALSE;
                    }
                    return loaded;
                }
            case 20:
                {
                    PoiCheckInFragment fragment = (PoiCheckInFragment) this.target;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    RouteRow poi = fragment.poi;
                    Boolean loaded;
                    // Publishes four keyed results in order: 117 nearby places, 1125 check-ins,
                    // 1126 notice and 1212 nearby list. isGone is checked before each step, and
                    // once it returns true the task stops with FALSE and skips the rest. onResult
                    // refreshes the view only on TRUE.
                    if (poi != null && poi.itemCount >= 1 && !fragment.isGone()) {
                        if (fragment.isGone()) {
                            loaded = Boolean.FALSE;
                        } else {
                            Object[] nearby = new Object[2];
                            nearby[0] = 117;
                            SKCoordinate coordinate = fragment.poi;
                            nearby[1] = Geo.findNearby(coordinate.b, coordinate.a, db);
                            publishProgress(nearby);
                            if (fragment.isGone()) {
                                loaded = Boolean.FALSE;
                            } else {
                                Object[] checkIns = new Object[2];
                                RouteRow current = fragment.poi;
                                ArrayList list = RouteStore.listCheckIns(current.poiId, current.routeId, db);
                                checkIns[0] = 1125;
                                checkIns[1] = list;
                                publishProgress(checkIns);
                                // hasEntries is set from the same check-in list that was just
                                // published, so an empty list marks the POI as having none.
                                fragment.poi.hasEntries = !StringUtils.isEmpty(list);
                                if (fragment.isGone()) {
                                    loaded = Boolean.FALSE;
                                } else {
                                    publishProgress(1126, CardStyler.getNotice(fragment.poi.routeId, db));
                                    if (fragment.isGone()) {
                                        loaded = Boolean.FALSE;
                                    } else {
                                        publishProgress(1212, CheckInUrlResolver.listNearby(fragment.poi.routeId, db));
                                        loaded = Boolean.TRUE;
                                    }
                                }
                            }
                        }
                    } else {
                        loaded = Boolean.FALSE;
                    }
                    return loaded;
                }
            case 21:
                {
                    AddToTripRequest request = (AddToTripRequest) this.target;
                    PoiEventFragment fragment = (PoiEventFragment) request.owner;
                    AppSettings db = AppSettings.getInstance(fragment.getContext());
                    MapPoint trip = MapPoint.getMain(true, db);
                    // Same add-or-move flow as kind 17, with the event fragment as the request's
                    // owner.
                    if (fragment.poi.itemId != MapPoint.getMainId(db) && !LocationHelper.isExcluded(request.label, db)) {
                        if (TripChecks.addPoi(fragment.poi.itemId, request.code, request.label, trip.id, true, db)) {
                            fragment.poi.selected = true;
                            MapPoint.cached = null;
                            return Boolean.TRUE;
                        }
                    } else if (RouteRow.moveToDay(fragment.poi.itemId, trip.dayStart, false, db)) {
                        fragment.poi.selected = true;
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                }
            case 22:
                {
                    AppSettings db = ((GuideBrowserCheckInListActivity) this.target).getDb();
                    boolean hasEntries = false;
                    try {
                        boolean found;
                        // Looks for at least one non-removed entry in a main journal, with
                        // PrefHelper.journalCondition appended to the selection. Only the
                        // existence of a first row matters, and a query that throws counts as no
                        // entries.
                        try (Cursor cursor = db.query("ZJOURNALENTRY",
                                "left join zjournal on zjournal.zidlocal=ZJOURNALENTRY.ZJOURNALIDLOCAL ",
                                new String[]{"ZJOURNALENTRY.zidlocal"},
                                "zjournal.zismain=1" + PrefHelper.journalCondition(db.context) + " and  zjournalentry.ZREMOVED =0 ", null, null)) {
                            found = cursor != null && cursor.moveToFirst();
                        }
                        hasEntries = found;
                    } catch (Throwable e) {}
                    return hasEntries;
                }
            case 23:
                // onResult combines this availability flag with the seek bar position to enable
                // the submit button.
                return SubjectItem.isActionAvailable(((FeedbackFragment) this.target).getDatabase());
            case 24:
                {
                    String[] texts = new String[2];
                    Object[] second = new Object[1];
                    Object[] first = new Object[1];
                    Context context = ((StatsFragment) this.target).getContext();
                    // The first two trip counts are formatted with %d through StringUtils.format,
                    // each passed in its own one-element argument array. applyTitleTexts then
                    // shows them.
                    int[] counts = PrefHelper.getTripCounts(AppSettings.getInstance(context));
                    first[0] = counts[0];
                    String firstText = StringUtils.format(context, "%d", first);
                    second[0] = counts[1];
                    texts[0] = firstText;
                    texts[1] = StringUtils.format(context, "%d", second);
                    return texts;
                }
            case 25:
                {
                    String[] texts = new String[2];
                    Object[] second = new Object[1];
                    Object[] first = new Object[1];
                    Context context = ((StatsSummaryFragment) this.target).getContext();
                    // Same counts and formatting as kind 24, shown by applySubtitleTexts.
                    int[] counts = PrefHelper.getTripCounts(AppSettings.getInstance(context));
                    first[0] = counts[0];
                    String firstText = StringUtils.format(context, "%d", first);
                    second[0] = counts[1];
                    texts[0] = firstText;
                    texts[1] = StringUtils.format(context, "%d", second);
                    return texts;
                }
            case 26:
                // Parses the KY_DATA argument as JSON, and applyActivityDetails handles a null or
                // empty result.
                return StringUtils.parseJson(ViewUtils.getString("KY_DATA", "", ((AddTripItemFragment) this.target).getArguments()));
            case 27:
                {
                    MainTripDialog dialog = (MainTripDialog) this.target;
                    MapPoint trip = dialog.trip;
                    AppSettings db = dialog.getDatabase();
                    // A stale trip is reloaded before the selected period is copied onto it, and
                    // the saved trip becomes MapPoint.cached. For an id of 0 or more, the main
                    // flag is then cleared everywhere and set on this trip's ZTRIP row by z_pk,
                    // and the cache is set to null again. The result is always TRUE.
                    if (trip.stale) {
                        trip = MapPoint.getMain(true, db);
                    }
                    TripPeriod period = dialog.period;
                    trip.selectedStart = period.start;
                    trip.selectedEnd = period.end;
                    MapPoint.cached = MapPoint.save(trip, true, true, db);
                    int tripId = trip.id;
                    if (tripId >= 0) {
                        MapPoint.clearMainFlag(db);
                        ContentValues values = new ContentValues();
                        values.put("zismain", "1");
                        db.update("ZTRIP", Strings.concat(tripId, "z_pk="), values, null);
                        MapPoint.cached = null;
                        values.clear();
                    }
                    return Boolean.TRUE;
                }
            case 28:
                // TRUE when at least one journal exists; onResult opens the trip entry screen
                // either way.
                return DownloadSettings.countJournals(((GuideTripJournalTravelActivity) this.target).getDb()) > 0;
            default:
                // Reached by kind 29 and by any other kind without its own case. It counts journal
                // entries for the fragment's context.
                return PrefHelper.countJournalEntries(AppSettings.getInstance(((JournalViewFragment) this.target).getContext())) > 0;
        }
    }

    /**
     * Applies the computed result to the target.
     */
    @Override
    public void onResult(Object result) {
        // Each case casts the result and target back to the types its compute case used. Kinds 16
        // and 19 have no case here, because their output reaches the screen through onProgress.
        // Most cases stop early when the fragment or activity is gone.
        switch (this.kind) {
            case 0:
                {
                    ApiResponse response = (ApiResponse) result;
                    ImportLoginFragment fragment = (ImportLoginFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        // The login button stops loading as soon as the fragment is present,
                        // before the response is examined.
                        fragment.loginButton.stopLoading();
                        if (response != null) {
                            // A successful response with a non-blank body logs the event and opens
                            // the link. A 401 shows the expired-link alert. Any other response, or
                            // a null one, does nothing more.
                            if (ApiResponse.isSuccessful(response)) {
                                if (!StringUtils.isBlank((String) response.body)) {
                                    Analytics.logEvent(fragment.getContext(), "reset_password_link");
                                    LinkOpener.open((String) response.body, -1, fragment.getChildFragmentManager());
                                }
                            } else if (ApiResponse.hasCode(401, response)) {
                                Dialogs.showAlertIn(R.string.The_link_has_expired__if_you_did_not_set_your_password_yet_or_if_you_forgot_your_password__tap_on__Forgot_Your_Password____button_on_the_login_screen,
                                        fragment);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    ArrayList list = (ArrayList) result;
                    PoiPickerFragment fragment = (PoiPickerFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment) && !StringUtils.isEmpty(list)) {
                        // A single option is selected directly, with no buttons. With several,
                        // selectedId becomes -1 and one radio button per option is added, with the
                        // first one checked. A null or empty list changes nothing.
                        if (list.size() == 1) {
                            fragment.selectedId = ((PlaceOption) list.get(0)).id;
                        } else {
                            fragment.selectedId = -1;
                            LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                            int size = list.size();
                            for (int index = 0; index < size; index++) {
                                PlaceOption option = (PlaceOption) list.get(index);
                                RadioButton button = (RadioButton) inflater.inflate(R.layout.visit_switch_poi_radiobutton,
                                        null);
                                button.setId(option.id);
                                button.setText(option.name);
                                button.setChecked(index == 0);
                                fragment.options.addView(button);
                            }
                        }
                    }
                    return;
                }
            case 2:
                {
                    List list = (List) result;
                    ((PoiPresenter) this.target).onLoaded(list);
                    return;
                }
            case 3:
                {
                    PageItem page = (PageItem) result;
                    FragmentActivity activity = (TripEntryActivity) this.target;
                    if (!ViewUtils.isActivityInvalid(activity) && page != null) {
                        // The page is shown when its URL is a template, or otherwise when the URL
                        // is not blank.
                        if (page.urlIsTemplate) {
                            HttpClient.show(activity.getSupportFragmentManager(), page.name, page.url, false);
                        } else if (!StringUtils.isBlank(page.url) && !ViewUtils.isActivityInvalid(activity)) {
                            HttpClient.show(activity.getSupportFragmentManager(), page.name, page.url, false);
                        }
                    }
                    return;
                }
            case 4:
                {
                    Boolean connected = (Boolean) result;
                    BaseMainActivity activity = (BaseMainActivity) this.target;
                    // With no connection the alert is shown, and the trip screen opens only if
                    // showAlert returns true. A null result does neither.
                    if (!ViewUtils.isActivityInvalid(activity) && connected != null && (connected
                            || Dialogs.showAlert(R.string.You_are_not_connected_to_the_Internet___Please_connect_to_the_Internet_before_downloading_your_guides,
                            activity))) {
                        TripActivity.start(false, activity);
                    }
                    return;
                }
            case 5:
                {
                    ItemBatch batch = (ItemBatch) result;
                    ((ListPresenter) this.target).onLoaded(batch);
                    return;
                }
            case 6:
                {
                    ArrayList list = (ArrayList) result;
                    ((PoiAdapter) this.target).onLoaded(list);
                    return;
                }
            case 7:
                {
                    OffsetDateTime[] times = (OffsetDateTime[]) result;
                    SearchFlightFragment fragment = (SearchFlightFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        // Both times are cleared first so a missing value leaves none behind. The
                        // date row shows times[0] unless it is null or differs from the computed
                        // departure; in that case the current time is shown and stored as the tag
                        // instead.
                        fragment.departureTime = null;
                        fragment.arrivalTime = null;
                        if (times[0] != null) {
                            fragment.departureTime = DateFormats.latest(OffsetDateTime.now(), times[0]);
                        }
                        OffsetDateTime departure = fragment.departureTime;
                        fragment.selectedDeparture = departure;
                        OffsetDateTime arrival = times[1];
                        if (arrival != null) {
                            fragment.arrivalTime = arrival;
                        }
                        OffsetDateTime first = times[0];
                        if (first == null || departure != null && !departure.isEqual(first)) {
                            times[0] = OffsetDateTime.now();
                        }
                        ((TextViewStyleBase) fragment.dateRow.valueView).setText(times[0].format(StringUtils.getDayFormatter(fragment.getContext())));
                        ((TextViewStyleBase) fragment.dateRow.valueView).setTag(times[0]);
                    }
                    return;
                }
            case 8:
                {
                    JSONObject flight = (JSONObject) result;
                    FlightFragment fragment = (FlightFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        // The two modes read different JSON shapes. Edit mode uses flat snake_case
                        // keys such as departure_city and airline_code. The other mode uses nested
                        // departureAirport, arrivalAirport and carrier objects with camelCase time
                        // keys. An exception while filling leaves the views as far as they had
                        // been filled.
                        if (fragment.editMode) {
                            View view = fragment.getView();
                            if (flight != null) {
                                try {
                                    Context context = fragment.getContext();
                                    // The delete button appears only when the flight's creator id
                                    // equals the user id from AccountPrefs.
                                    if (flight.has("hk_and_creator_id")
                                            && flight.optInt("hk_and_creator_id") == AccountPrefs.getUserId(context)) {
                                        View deleteButton = view.findViewById(R.id.delete_flight_btn);
                                        WaitingButton waitingDeleteButton = (WaitingButton) view.findViewById(R.id.waiting_delete_flight_btn);
                                        waitingDeleteButton.setVisibility(View.VISIBLE);
                                        waitingDeleteButton.setWaitingTask(new FragmentAction(fragment, deleteButton, flight, 15));
                                    }
                                    fragment.seatField = (EditTextFrameLayout) view.findViewById(R.id.seatRefTV);
                                    fragment.classField = (EditTextFrameLayout) view.findViewById(R.id.classRefTV);
                                    fragment.classField.setEditTextOnClickListener(new EditClickListener(fragment, 1));
                                    EditTextFrameLayout reservationField = (EditTextFrameLayout) view.findViewById(R.id.reservationETM);
                                    EditTextFrameLayout ticketField = (EditTextFrameLayout) view.findViewById(R.id.eTicketRefTV);
                                    EditTextFrameLayout commentsField = (EditTextFrameLayout) view.findViewById(R.id.commentsTV);
                                    fragment.validateButton = (WaitingButton) view.findViewById(R.id.waitingValidationBtn);
                                    // The validate task gets mode 1 here and mode 0 in the other
                                    // branch, with the same three fields and the flight.
                                    fragment.validateButton.setWaitingTask(new ValidateTask(fragment, reservationField, commentsField, ticketField, flight, 1));
                                    String departureCity = flight.optString("departure_city");
                                    String arrivalCity = flight.optString("arrival_city");
                                    TextView departureTitle = (TextView) view.findViewById(R.id.departureTitleTV);
                                    TextView arrivalTitle = (TextView) view.findViewById(R.id.arrivalTitleTV);
                                    departureTitle.setText(StringUtils.defaultIfNull(departureCity, ""));
                                    arrivalTitle.setText(StringUtils.defaultIfNull(arrivalCity, ""));
                                    TextView departureCode = (TextView) view.findViewById(R.id.codeDepartureTitleTV);
                                    departureCode.setVisibility(View.GONE);
                                    if (flight.optJSONObject("transport_departure_airport") != null) {
                                        String iata = flight.optJSONObject("transport_departure_airport").optString("iata");
                                        if (!StringUtils.isBlank(iata)) {
                                            departureCode.setVisibility(View.VISIBLE);
                                            departureCode.setText(iata);
                                        }
                                    }
                                    TextView arrivalCode = (TextView) view.findViewById(R.id.codeArrivalTitleTV);
                                    arrivalCode.setVisibility(View.GONE);
                                    if (flight.optJSONObject("transport_arrival_airport") != null) {
                                        String iata = flight.optJSONObject("transport_arrival_airport").optString("iata");
                                        if (!StringUtils.isBlank(iata)) {
                                            arrivalCode.setVisibility(View.VISIBLE);
                                            arrivalCode.setText(iata);
                                        }
                                    }
                                    DateTimeFormatter dateFormatter = StringUtils.getDateFormatter((BaseActivity) fragment.getActivity());
                                    DateTimeFormatter timeFormatter = StringUtils.getTimeFormatter(context);
                                    OffsetDateTime departure = DateParser.parse(flight.optString("departure"));
                                    if (departure != null) {
                                        ((TextView) view.findViewById(R.id.dateDepartureTV))
                                                .setText(departure.format(dateFormatter) + " " + departure.format(timeFormatter));
                                    }
                                    OffsetDateTime arrival = DateParser.parse(flight.optString("arrival"));
                                    if (arrival != null) {
                                        ((TextView) view.findViewById(R.id.dateArrivalTV))
                                                .setText(arrival.format(dateFormatter) + " " + arrival.format(timeFormatter));
                                    }
                                    ImageViewWithCallBack logoView = (ImageViewWithCallBack) view.findViewById(R.id.headerTransportLogoIV);
                                    ActionHandler logoHandler = new ActionHandler(0.15F, 0.15F, logoView);
                                    logoHandler.setImageCallBack2(new TaskCallback(logoHandler, 12));
                                    String logoCode = flight.optString("airline_code");
                                    if (StringUtils.isBlank(logoCode)) {
                                        logoHandler.resetImage();
                                    } else {
                                        PictureLoader.load("picture_company_logo_img_" + logoCode + ".png", FormatLocales.logoUrl(logoCode),
                                                AppStorage.getInstance(fragment.getContext()).getPictureFolder(), logoView);
                                    }
                                    String company = flight.optString("airline_company");
                                    boolean companyBlank = StringUtils.isBlank(company);
                                    String airlineCode = flight.optString("airline_code");
                                    String flightNumber = flight.optString("flight_number");
                                    // The airline code prefixes the number when both exist, so
                                    // code AB and number 123 give "AB 123".
                                    if (!StringUtils.isBlank(airlineCode) && !StringUtils.isBlank(flightNumber)) {
                                        flightNumber = airlineCode + " " + flightNumber;
                                    }
                                    boolean numberBlank = StringUtils.isBlank(flightNumber);
                                    // There are four layouts. Both values are shown; or neither
                                    // exists and the whole company-and-number row is hidden; or
                                    // only the company shows and the number view is hidden; or
                                    // only the number shows and the company view is hidden.
                                    if (!companyBlank && !numberBlank) {
                                        ((TextView) view.findViewById(R.id.transportNumberValueTV)).setText(flightNumber);
                                        ((TextView) view.findViewById(R.id.companyValueTV)).setText(company);
                                    } else if (StringUtils.isBlank(company) && StringUtils.isBlank(flightNumber)) {
                                        view.findViewById(R.id.compNumberTL).setVisibility(View.GONE);
                                    } else if (!companyBlank) {
                                        view.findViewById(R.id.transportNumberValueTV).setVisibility(View.GONE);
                                        ((TextView) view.findViewById(R.id.companyValueTV)).setText(company);
                                    } else if (!numberBlank) {
                                        view.findViewById(R.id.companyValueTV).setVisibility(View.GONE);
                                        ((TextView) view.findViewById(R.id.transportNumberValueTV)).setText(flightNumber);
                                    }
                                    if (fragment.editMode) {
                                        // The top-level reservation reference is set first, then
                                        // replaced by the user_infos one when that is not blank.
                                        reservationField.setText(StringUtils.defaultIfNull(flight.optString("reservation_reference"), ""));
                                        if (flight.has("user_infos")) {
                                            JSONObject userInfos = flight.optJSONObject("user_infos");
                                            String reservation = userInfos.optString("reservation_reference");
                                            if (!StringUtils.isBlank(reservation)) {
                                                reservationField.setText(reservation);
                                            }
                                            fragment.seatField.setText(StringUtils.defaultIfNull(userInfos.optString("seat_number"), ""));
                                            // The raw transport class is kept as the class field's
                                            // tag, while its text shows the class formatted by
                                            // CabinCategoryFormatter.
                                            fragment.classField.setTag(StringUtils.defaultIfNull(userInfos.optString("transport_class"), ""));
                                            fragment.classField.setText(CabinCategoryFormatter.format(context, userInfos.optString("transport_class")));
                                            ticketField.setText(StringUtils.defaultIfNull(userInfos.optString("e_ticket"), ""));
                                        }
                                        commentsField.setText(StringUtils.defaultIfNull(flight.optString("comments"), ""));
                                    }
                                } catch (Exception e) {}
                            }
                        } else {
                            View view = fragment.getView();
                            if (flight != null) {
                                try {
                                    fragment.seatField = (EditTextFrameLayout) view.findViewById(R.id.seatRefTV);
                                    fragment.classField = (EditTextFrameLayout) view.findViewById(R.id.classRefTV);
                                    fragment.classField.setEditTextOnClickListener(new EditClickListener(fragment, 1));
                                    EditTextFrameLayout reservationField = (EditTextFrameLayout) view.findViewById(R.id.reservationETM);
                                    EditTextFrameLayout ticketField = (EditTextFrameLayout) view.findViewById(R.id.eTicketRefTV);
                                    EditTextFrameLayout commentsField = (EditTextFrameLayout) view.findViewById(R.id.commentsTV);
                                    ((WaitingButton) view.findViewById(R.id.waitingValidationBtn))
                                            .setWaitingTask(new ValidateTask(fragment, reservationField, commentsField, ticketField, flight, 0));
                                    JSONObject departureAirport = flight.optJSONObject("departureAirport");
                                    JSONObject arrivalAirport = flight.optJSONObject("arrivalAirport");
                                    TextView departureTitle = (TextView) view.findViewById(R.id.departureTitleTV);
                                    TextView arrivalTitle = (TextView) view.findViewById(R.id.arrivalTitleTV);
                                    departureTitle.setText(StringUtils.defaultIfNull(departureAirport.optString("city"), ""));
                                    arrivalTitle.setText(StringUtils.defaultIfNull(arrivalAirport.optString("city"), ""));
                                    TextView departureCode = (TextView) view.findViewById(R.id.codeDepartureTitleTV);
                                    departureCode.setVisibility(View.GONE);
                                    String iata = departureAirport.optString("iata");
                                    if (!StringUtils.isBlank(iata)) {
                                        departureCode.setVisibility(View.VISIBLE);
                                        departureCode.setText(iata);
                                    }
                                    StringUtils.setTextOrHide((TextView) view.findViewById(R.id.codeArrivalTitleTV),
                                            arrivalAirport.optString("iata"));
                                    DateTimeFormatter dateFormatter = StringUtils.getLongDateFormatter(fragment.getContext());
                                    DateTimeFormatter timeFormatter = StringUtils.getTimeFormatter(fragment.getContext());
                                    ZonedDateTime departure = FlightFragment.parseTime("departureTime", flight);
                                    ZonedDateTime arrival = FlightFragment.parseTime("arrivalTime", flight);
                                    ((TextView) view.findViewById(R.id.dateDepartureTV))
                                            .setText(departure.format(dateFormatter) + " " + fragment.getString(R.string.at) + " "
                                            + departure.format(timeFormatter));
                                    ((TextView) view.findViewById(R.id.dateArrivalTV))
                                            .setText(arrival.format(dateFormatter) + " " + fragment.getString(R.string.at) + " "
                                            + arrival.format(timeFormatter));
                                    ImageViewWithCallBack logoView = (ImageViewWithCallBack) view.findViewById(R.id.headerTransportLogoIV);
                                    ActionHandler logoHandler = new ActionHandler(0.15F, 0.15F, logoView);
                                    logoHandler.setImageCallBack2(new LoadCallback(logoHandler));
                                    JSONObject carrier = flight.optJSONObject("carrier");
                                    String carrierCode = carrier.optString("iata");
                                    if (StringUtils.isBlank(carrierCode)) {
                                        logoHandler.resetImage();
                                    } else {
                                        PictureLoader.load("picture_company_logo_img_" + carrierCode + ".png", FormatLocales.logoUrl(carrierCode),
                                                AppStorage.getInstance(fragment.getContext()).getPictureFolder(), logoView);
                                    }
                                    String company = carrier.optString("name");
                                    String airlineCode = carrier.optString("iata");
                                    String flightNumber = flight.optString("flightNumber");
                                    if (!StringUtils.isBlank(airlineCode) && !StringUtils.isBlank(flightNumber)) {
                                        flightNumber = airlineCode + " " + flightNumber;
                                    }
                                    boolean companyBlank = StringUtils.isBlank(company);
                                    boolean numberBlank = StringUtils.isBlank(flightNumber);
                                    if (!companyBlank && !numberBlank) {
                                        ((TextView) view.findViewById(R.id.transportNumberValueTV)).setText(flightNumber);
                                        ((TextView) view.findViewById(R.id.companyValueTV)).setText(company);
                                    } else if (StringUtils.isBlank(company) && StringUtils.isBlank(flightNumber)) {
                                        view.findViewById(R.id.compNumberTL).setVisibility(View.GONE);
                                    } else if (!companyBlank) {
                                        view.findViewById(R.id.transportNumberValueTV).setVisibility(View.GONE);
                                        ((TextView) view.findViewById(R.id.companyValueTV)).setText(company);
                                    } else if (!numberBlank) {
                                        view.findViewById(R.id.companyValueTV).setVisibility(View.GONE);
                                        ((TextView) view.findViewById(R.id.transportNumberValueTV)).setText(flightNumber);
                                    }
                                    // If the flight also has a departure string, the departure
                                    // line is overwritten with that date alone, without the time.
                                    OffsetDateTime scheduled = DateParser.parse(flight.optString("departure"));
                                    if (scheduled != null) {
                                        ((TextView) view.findViewById(R.id.dateDepartureTV))
                                                .setText(scheduled.format(StringUtils.getDateFormatter(fragment.getContext())));
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    }
                    return;
                }
            case 9:
                {
                    Boolean status = (Boolean) result;
                    ((StatusPresenter) this.target).onLoaded(status);
                    return;
                }
            case 10:
                {
                    ArrayList list = (ArrayList) result;
                    BrowserFragment fragment = (BrowserFragment) this.target;
                    PageListener pageListener = fragment.pageListener;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        // With no subjects, a toast is shown for the around-me pager. Then the
                        // parent dialog is dismissed, or the guide screen opens when there is no
                        // such dialog.
                        if (StringUtils.isEmpty(list)) {
                            if (fragment instanceof GuideAroundMeBrowserPagerAroundFragment) {
                                Toasts.show(R.string.There_are_no_places_around_your_current_location__, fragment.getActivity(), 1);
                            }
                            if (fragment.getParentFragment() instanceof DialogFragment) {
                                ((DialogFragment) fragment.getParentFragment()).dismiss();
                            } else {
                                GuideActivity.open(fragment.getActivity());
                            }
                        } else {
                            // A single subject hides the subject bar; otherwise the pager listener
                            // is removed and added again.
                            if (list.size() == 1) {
                                fragment.subjectBar.setVisibility(View.GONE);
                            } else {
                                fragment.pager.removeListener(pageListener);
                                fragment.pager.addListener(pageListener);
                            }
                            int selectedIndex = fragment.selectedIndex;
                            if (fragment.subjectBar != null && !ViewUtils.isFragmentGone(fragment)) {
                                try {
                                    fragment.subjectBar.removeAllViews();
                                    int margin = (int) StringUtils.dpToPx(10, fragment.getResources().getDisplayMetrics());
                                    ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                                    params.setMargins(margin, margin, margin, margin);
                                    int color = ResourceColors.getColor(fragment.getContext(), R.color.ultraLightGreyColor);
                                    LayoutInflater inflater = LayoutInflater.from(fragment.subjectBar.getContext());
                                    // One circle view is made per subject. The one at
                                    // selectedIndex uses the subject's color and the others the
                                    // grey resource. Tags hold the lowercased CONF_SUBJECT_ id
                                    // text, the subject id and its color. A failing subject is
                                    // skipped, and the loop stops if the fragment goes away.
                                    for (int index = 0; index < list.size() && !ViewUtils.isFragmentGone(fragment); index++) {
                                        try {
                                            SubjectItem subject = (SubjectItem) list.get(index);
                                            int subjectId = subject.subjectId;
                                            String symbol = subject.symbol;
                                            CircleIconTextView view = (CircleIconTextView) inflater.inflate(R.layout.guide_browser_around_subject,
                                                    fragment.subjectBar, false);
                                            view.setBackgroundColor(0);
                                            view.setTextColor(index == selectedIndex ? subject.color : color);
                                            view.setText(StringUtils.defaultIfNull(symbol, Fallbacks.DEFAULT_TEXT));
                                            String tag = "CONF_SUBJECT_" + subjectId;
                                            view.setOnClickListener(new SubjectClickListener(fragment, index));
                                            view.setTag(tag.toLowerCase(Locale.getDefault()));
                                            view.setTag(R.string.Subject, Integer.valueOf(subjectId));
                                            view.setTag(R.string.hack_tag_sticky, Integer.valueOf(subject.color));
                                            fragment.subjectBar.addView(view, params);
                                        } catch (Exception e) {}
                                    }
                                } catch (Throwable e) {}
                            }
                            // With several subjects and selectedIndex below 1, only the first
                            // subject is submitted, along with a CommitCallback that holds the
                            // full list and code 10. Otherwise the whole list is submitted with a
                            // ListCallback.
                            if (list.size() > 1 && fragment.selectedIndex < 1) {
                                ArrayList firstOnly = new ArrayList<>();
                                firstOnly.add((SubjectItem) list.get(0));
                                fragment.adapter.submitList(firstOnly, new CommitCallback(this, list, 10));
                            } else {
                                fragment.adapter.submitList(list, new ListCallback(this, 0));
                            }
                            fragment.loaded = true;
                        }
                    }
                    return;
                }
            case 11:
                {
                    ArrayList list = (ArrayList) result;
                    PoiSwitchFragment fragment = (PoiSwitchFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
                        int size = list.size();
                        for (int index = 0; index < size; index++) {
                            PlaceOption option = (PlaceOption) list.get(index);
                            RadioButton button = (RadioButton) inflater.inflate(R.layout.visit_switch_poi_radiobutton,
                                    null);
                            int id = option.id;
                            button.setId(id);
                            button.setText(option.name);
                            // A button is checked when its id equals selectedId, and clicks go
                            // through TaskClickListener with this task and code 11.
                            button.setChecked(fragment.selectedId == id);
                            button.setOnClickListener(new TaskClickListener(this, 11));
                            fragment.options.addView(button);
                            fragment.options.setOnCheckedChangeListener(new PoiSwitchListener(this, 0));
                        }
                    }
                    return;
                }
            case 12:
                {
                    String fileName = (String) result;
                    CreateDocumentDialog dialog = (CreateDocumentDialog) this.target;
                    // A blank suggested name leaves whatever the field already holds.
                    if (!ViewUtils.isFragmentGone(dialog) && dialog.fileNameField != null && !StringUtils.isBlank(fileName)) {
                        dialog.fileNameField.setText(fileName);
                    }
                    return;
                }
            case 13:
                {
                    Boolean inTrip = (Boolean) result;
                    TripStatusFragment fragment = (TripStatusFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment) && inTrip != null && inTrip) {
                        fragment.addedBadge.show();
                    }
                    return;
                }
            case 14:
                {
                    // The trip is refreshed whatever the add returned.
                    Boolean added = (Boolean) result;
                    ((DetailFragment) this.target).refreshTrip();
                    return;
                }
            case 15:
                {
                    List list = (List) result;
                    DayListFragment fragment = (DayListFragment) this.target;
                    if (!fragment.isGone()) {
                        // The progress view is shown while the adapter is swapped in, and the day
                        // list is hidden when the list is empty.
                        fragment.progressView.setVisibility(View.VISIBLE);
                        FragmentActivity activity = fragment.getActivity();
                        ActivityCompletionHandler handler = new ActivityCompletionHandler(8, activity);
                        DayAdapter adapter = new DayAdapter(list, handler, 0);
                        fragment.dayList.setAdapter(adapter);
                        fragment.dayList.setVisibility(StringUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                        fragment.progressView.setVisibility(View.GONE);
                    }
                    return;
                }
            case 17:
                {
                    Boolean added = (Boolean) result;
                    PoiInfoFragment fragment = (PoiInfoFragment) ((AddToTripRequest) this.target).owner;
                    // Only a successful add confirms. It shows a toast, calls the positive button
                    // handler with code 58800 and refreshes the trip for the POI's item id.
                    if (!fragment.isGone() && added != null && added) {
                        Toasts.show(R.string.Added_to_your_itinerary, fragment.getActivity(), 0);
                        fragment.onPositiveBtnClick(58800, "", null);
                        TripRefresher.refresh(fragment.poi.itemId, fragment.getActivity());
                    }
                    return;
                }
            case 18:
                {
                    Boolean added = (Boolean) result;
                    PoiDescriptionFragment fragment = (PoiDescriptionFragment) ((AddToTripRequest) this.target).owner;
                    // Same confirmation as kind 17, for the description fragment.
                    if (!fragment.isGone() && added != null && added) {
                        Toasts.show(R.string.Added_to_your_itinerary, fragment.getActivity(), 0);
                        fragment.onPositiveBtnClick(58800, "", null);
                        TripRefresher.refresh(fragment.poi.itemId, fragment.getActivity());
                    }
                    return;
                }
            case 20:
                {
                    Boolean loaded = (Boolean) result;
                    DetailFragment fragment = (PoiCheckInFragment) this.target;
                    if (!fragment.isGone() && loaded != null && loaded) {
                        fragment.refreshView();
                    }
                    return;
                }
            case 21:
                {
                    Boolean added = (Boolean) result;
                    PoiEventFragment fragment = (PoiEventFragment) ((AddToTripRequest) this.target).owner;
                    // Same confirmation as kind 17, for the event fragment.
                    if (!fragment.isGone() && added != null && added) {
                        Toasts.show(R.string.Added_to_your_itinerary, fragment.getActivity(), 0);
                        fragment.onPositiveBtnClick(58800, "", null);
                        TripRefresher.refresh(fragment.poi.itemId, fragment.getActivity());
                    }
                    return;
                }
            case 22:
                {
                    Boolean hasEntries = (Boolean) result;
                    Activity activity = (GuideBrowserCheckInListActivity) this.target;
                    if (!activity.isFinishing() && hasEntries != null) {
                        // With journal entries the journal opens directly. Otherwise a
                        // JournalLauncher is posted through AppExecutor while the activity is not
                        // finishing.
                        if (hasEntries) {
                            GuideTripJournalActivity.open(activity);
                        } else {
                            int requestCode = GuideTripJournalMainActivity.requestCode;
                            if (!ViewUtils.isFinishing(activity)) {
                                AppExecutor.post(new JournalLauncher(activity, 1));
                            }
                        }
                    }
                    return;
                }
            case 23:
                {
                    Boolean available = (Boolean) result;
                    FeedbackFragment fragment = (FeedbackFragment) this.target;
                    if (!ViewUtils.isFragmentGone(fragment)) {
                        View submitButton = fragment.submitButton;
                        if (submitButton != null && available != null && fragment.seekBar != null) {
                            // Submit is enabled only when the action is available and the seek bar
                            // is above 0. A null view or result leaves the button as it is.
                            submitButton.setEnabled(available && fragment.seekBar.getProgress() > 0);
                        }
                    }
                    return;
                }
            case 24:
                this.applyTitleTexts(result);
                return;
            case 25:
                this.applySubtitleTexts(result);
                return;
            case 26:
                this.applyActivityDetails(result);
                return;
            case 27:
                this.dismissDialog(result);
                return;
            case 28:
                this.openTripEntry(result);
                return;
            case 29:
                this.applyJournalVisibility(result);
                return;
            // Kinds 16 and 19, and any kind without a case, end here.
            default:
                return;
        }
    }

    /**
     * Handles progress updates during task execution.
     */
    @Override
    public void onProgress(Object... values) {
        // values[0] is a key read through its text and values[1] is its payload. Kinds 16, 19 and
        // 20 ignore calls with fewer than two values. Kind 15 hands the values to the day list
        // unchanged.
        switch (this.kind) {
            case 15:
                ((DayListFragment) this.target).showProgress(values);
                return;
            case 16:
                {
                    RelatedFragment fragment = (RelatedFragment) this.target;
                    if (!fragment.isGone()) {
                        if (values != null && values.length >= 2) {
                            if (values[0] != null && !fragment.isGone()) {
                                try {
                                    int key = StringUtils.toInt(0, values[0].toString());
                                    // Key 7 sets the subtitle and hides the view when the text is
                                    // null or only spaces.
                                    if (key == 7) {
                                        if (fragment.subtitleView != null) {
                                            String text = StringUtils.asString(values[1]);
                                            boolean visible = text != null && text.trim().length() > 0;
                                            fragment.subtitleView.setVisibility(visible ? View.VISIBLE : View.GONE);
                                            fragment.subtitleView.setText(text);
                                        }
                                    } else if (key == 121212) {
                                        List list = new ArrayList<>();
                                        Object value = values[1];
                                        // Anything that is not a List, including the null
                                        // published when no related rows were loaded, becomes an
                                        // empty list. The adapter then gets that list and the
                                        // container is hidden.
                                        if (value != null && value instanceof List) {
                                            list = (List) value;
                                        }
                                        fragment.relatedContainer.setVisibility(StringUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                                        fragment.relatedAdapter.submitList(list, null);
                                    }
                                } catch (Exception e) {}
                            }
                        }
                    }
                    return;
                }
            case 19:
                {
                    PoiDescriptionFragment fragment = (PoiDescriptionFragment) this.target;
                    if (values != null && values.length >= 2) {
                        if (values[0] != null && !fragment.isGone()) {
                            try {
                                int key = StringUtils.toInt(0, values[0].toString());
                                // A null description leaves the views untouched. A blank one hides
                                // both the container and the text.
                                if (key == 119) {
                                    if (fragment.descriptionView != null && fragment.descriptionContainer != null) {
                                        Object value = values[1];
                                        if (value != null) {
                                            String text = StringUtils.asString(value);
                                            if (StringUtils.isBlank(text)) {
                                                fragment.descriptionContainer.setVisibility(View.GONE);
                                                fragment.descriptionView.setVisibility(View.GONE);
                                            } else {
                                                fragment.descriptionContainer.setVisibility(View.VISIBLE);
                                                fragment.descriptionView.setVisibility(View.VISIBLE);
                                                fragment.descriptionView.setText(text);
                                            }
                                        }
                                    }
                                } else if (key == 120) {
                                    TextView view = fragment.scheduleView;
                                    if (view != null) {
                                        Object value = values[1];
                                        // The schedule is shown only when the payload is a
                                        // HashMap.
                                        if (value != null && value instanceof HashMap) {
                                            StringUtils.showSchedule(view, (HashMap) value, (BaseActivity) fragment.getActivity());
                                        }
                                    }
                                } else if (key == 1115) {
                                    if (fragment.bookmarkToggle != null) {
                                        // setActive follows the bookmark state. A bookmarked POI
                                        // also shows its label and has its toggle unchecked.
                                        boolean bookmarked = StringUtils.asBoolean(values[1]);
                                        fragment.bookmarkToggle.setActive(bookmarked);
                                        fragment.bookmarkLabel.setVisibility(bookmarked ? View.VISIBLE : View.GONE);
                                        if (bookmarked) {
                                            PoiButtonIconTextViewToggle toggle = fragment.bookmarkToggle;
                                            if (toggle != null) {
                                                toggle.setChecked(false);
                                            }
                                        }
                                    }
                                } else if (key == 1120) {
                                    ExternalLink link = (ExternalLink) values[1];
                                    fragment.externalLink = link;
                                    // The link is stored on the fragment either way, and the
                                    // button is visible only for a link with a non-blank url.
                                    fragment.externalLinkButton.setVisibility(link == null || StringUtils.isBlank(link.url) ? View.GONE : View.VISIBLE);
                                }
                            } catch (Exception e) {}
                        }
                    }
                    return;
                }
            case 20:
                {
                    PoiCheckInFragment fragment = (PoiCheckInFragment) this.target;
                    if (!fragment.isGone() && values != null && values.length >= 2) {
                        Object first = values[0];
                        if (first != null) {
                            try {
                                int key = StringUtils.toInt(0, first.toString());
                                // Key 117 goes to showNearbyPlaces as it is. Keys 1212 and 1125
                                // are turned into lists as in kind 16, and key 1126 binds the
                                // notice text.
                                if (key == 117) {
                                    fragment.showNearbyPlaces(values[1]);
                                } else if (key == 1212) {
                                    List list = new ArrayList<>();
                                    Object value = values[1];
                                    if (value != null && value instanceof List) {
                                        list = (List) value;
                                    }
                                    fragment.nearbyContainer.setVisibility(StringUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                                    fragment.nearbyAdapter.submitList(list, null);
                                } else if (key == 1125) {
                                    if (fragment.checkInContainer != null) {
                                        List list = new ArrayList<>();
                                        Object value = values[1];
                                        if (value != null && value instanceof List) {
                                            list = (List) value;
                                        }
                                        fragment.checkInContainer.setVisibility(StringUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                                        fragment.checkInAdapter.submitList(list, null);
                                    }
                                } else if (key == 1126) {
                                    TextBinder.bind(fragment.noticeView, StringUtils.asString(values[1]), false);
                                }
                            } catch (Exception e) {}
                        }
                    }
                    return;
                }
            default:
                return;
        }
    }

    /**
     * For kind 0, turns auto end off and starts the login button's loading state, which onResult
     * case 0 stops. Other kinds do nothing here.
     */
    @Override
    public void cleanup() {
        switch (this.kind) {
            case 0:
                {
                    ImportLoginFragment fragment = (ImportLoginFragment) this.target;
                    fragment.loginButton.setAutoEndLoading(false);
                    fragment.loginButton.startLoading();
                    return;
                }
            default:
                return;
        }
    }
}
