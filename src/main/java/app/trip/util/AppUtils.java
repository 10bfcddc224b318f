/*
 * Static helpers that the app's screens and background tasks call directly. They cover file
 * housekeeping under app storage, dispatch of place menu actions to dialogs and background tasks,
 * Mercator conversions for 256-pixel tiles, tip-filter and guide queries on the local database,
 * share-text building, and filling views for travelers, tags and a voyage menu. Most methods stand
 * alone; the main chain is importCategoryCounts, which calls loadGuideIds, then updateHiddenPois,
 * then inserts excluded places. The tracing helpers share cached reflective handles, and below API
 * 29 writeTraceCounter relies on isTraceEnabled having already filled traceTagApp. buildShareText
 * feeds formatShareRows, and bindTravelerList finishes through bindMoreButton.
 */
package app.trip.util;

import app.actions.OpenMenuItemTask;
import app.checkin.CheckInUrlResolver;
import app.common.FontCache;
import app.common.SettingsStore;
import app.common.StringUtils;
import app.concurrent.BackgroundExecutor;
import app.concurrent.ResultPair;
import app.data.AppSettings;
import app.data.NotificationScheduler;
import app.data.QueryBuilder;
import app.dialog.ReportDialog;
import app.dialog.SuggestPictureDialog;
import app.edit.InfoEditDialog;
import app.format.DateFormats;
import app.html.HtmlFormatter;
import app.info.InfoType;
import app.launch.ResultLauncher;
import app.list.ListAdapterBase;
import app.locale.LocaleUtils;
import app.location.Lifecycle;
import app.menu.MenuHost;
import app.model.ExcludedPoi;
import app.moremenu.MoreItemsClickListener;
import app.pager.PoiFragmentTask;
import app.pager.PoiPageTask;
import app.pager.RefreshTask;
import app.poi.PoiDetailFragment;
import app.progress.ImportProgress;
import app.report.ReportTask;
import app.res.ResourceColors;
import app.reservation.ReservationRow;
import app.route.RouteRow;
import app.route.RouteRowQueries;
import app.strings.ConcatHelper;
import app.support.AppStorage;
import app.support.ViewUtils;
import app.sync.ImportTask;
import app.tasks.ActivityCompletionHandler;
import app.text.TextJoin;
import app.tips.TipFilter;
import app.transport.CheckInClickListener;
import app.travelers.TravelerAdapter;
import app.unzip.UnzipListener;
import app.voyage.VoyageMenuItem;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.media.MediaCodecInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import codecperf.PerformancePoints;

import com.google.common.collect.ImmutableList;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.model.LatLng;
import com.velbevik.view.component.list.LinearLayoutListView;
import com.velbevik.view.component.police.WaitingButton;
import com.velbevik.view.component.waiting.StaticDotProgressView;
import com.velbevik.view.poi.items.pager.PoiPagerFragment;
import com.tripmasters.guides.R;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.StatsDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.DataSourceInputStream;

import androidx.media3.exoplayer.drm.MediaDrmCallbackException;


import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

/**
 * Holds only static helpers plus empty Lifecycle callbacks, so it is used through its static
 * methods or through a subclass.
 */
public abstract class AppUtils
  implements Lifecycle
{
  /**
   * Tag passed to the reflective trace calls below API 29; only isTraceEnabled assigns it, and
   * until then it keeps the long default.
   */
  public static long traceTagApp;
  /**
   * Cached reflective handle for the hidden tag check; isTraceEnabled uses its null state to
   * decide whether the tag and method still have to be looked up.
   */
  public static Method isTagEnabledMethod;
  public static Method reservedTraceMethod;
  public static Method spareTraceMethod;
  /**
   * Cached after the first successful lookup in writeTraceCounter, so later counters skip
   * reflection.
   */
  public static Method traceCounterMethod;

  // Alternates the characters of both strings, starting with the first one
  public static String interleave(String first, String second)
  {
    // The first string must be the same length as the second or exactly one character longer; for
    // example "abc" and "de" give "adbec", while "ab" and "abc" throw.
    int lengthDifference = first.length() - second.length();
    if ((lengthDifference < 0) || (lengthDifference > 1))
      throw new IllegalArgumentException("Invalid input received");
    StringBuilder builder = new StringBuilder(first.length() + second.length());
    for (int j = 0; j < first.length(); j++)
    {
      builder.append(first.charAt(j));
      // Once the second string runs out, only the final extra character of the first is appended.
      if (second.length() > j)
        builder.append(second.charAt(j));
    }
    return builder.toString();
  }

  /**
   * Deletes only top-level entries whose names end in ".map"; subfolders are not searched.
   */
  public static void deleteMapFiles(String directoryPath)
  {
    // listFiles returns null for a missing or unreadable directory, and in that case nothing is
    // deleted.
    File[] files = new File(directoryPath).listFiles();
    if (files != null)
      for (File file : files)
        if (file.getName().endsWith(".map"))
          file.delete();
  }

  /**
   * Clears the picture directory of everything except JPG and PNG files and the marker file whose
   * name ends in the fixed suffix below.
   */
  public static void clearNonImageCache(Context context)
  {
    File[] files = new File(AppStorage.getInstance(context).getPictureDir()).listFiles();
    if (files != null)
      for (File file : files)
      {
        // Lower-casing first makes the suffix checks case-insensitive, so "PHOTO.JPG" is kept.
        String name = file.getName().toLowerCase();
        if ((!name.endsWith("jpg")) && (!name.endsWith("png")) && (!name.endsWith("pic.v1.do.not.delete.file")))
          file.delete();
      }
  }

  /**
   * Walks every top-level entry of the storage root except "data" and moves known files out of its
   * "data" subfolder; entries that have no such subfolder are deleted if they are directories and
   * left alone if they are files.
   */
  public static void migrateCameraFolder(Context context)
  {
    String rootPath = AppStorage.getInstance(context).rootPath;
    File[] folders = new File(rootPath).listFiles();
    // The camera directory is created before the scan, whether or not any camera files are found.
    StringUtils.makeDirs(AppStorage.getInstance(context).rootPath + "/camera");
    if (folders != null)
    {
      int folderCount = folders.length;
      for (int j = 0; j < folderCount; j++)
      {
        File folder = folders[j];
        if (!folder.getName().equalsIgnoreCase("data"))
        {
          String dataPath = folder.getAbsolutePath() + "/data";
          File dataDir = new File(dataPath);
          if (dataDir.exists())
          {
            File[] dataFiles = dataDir.listFiles();
            if (dataFiles != null)
            {
              int dataFileCount = dataFiles.length;
              for (int m = 0; m < dataFileCount; m++)
              {
                File dataFile = dataFiles[m];
                // Files whose names start with "package_info" go to the guide path named after the
                // enclosing folder, keeping their file name.
                if (dataFile.getName().startsWith("package_info"))
                {
                  String packageInfoPath = AppStorage.getInstance(context).getGuidePath(folder.getName()) + "/" + dataFile.getName();
                  dataFile.renameTo(new File(packageInfoPath));
                }
                else if (dataFile.getName().startsWith("camera"))
                {
                  // Files whose names start with "camera" go to the camera folder under the shared
                  // path; other files in "data" are not touched.
                  String cameraPath = AppStorage.getInstance(context).getSharedPath() + "/camera";
                  String cameraFilePath = cameraPath + "/" + dataFile.getName();
                  dataFile.renameTo(new File(cameraFilePath));
                }
              }
            }
            // After its files are handled, the folder itself is renamed to the guide path built
            // from its name plus "/package_info.json".
            String targetPath = AppStorage.getInstance(context).getGuidePath(folder.getName() + "/package_info.json");
            folder.renameTo(new File(targetPath));
          }
          else if ((folder.isDirectory()) && (!folder.getName().equalsIgnoreCase("data")))
          {
            // A directory with no "data" subfolder is removed together with everything in it.
            StringUtils.deleteTree(folder);
          }
        }
      }
    }
  }

  /**
   * Maps a menu item string id to its action for one place; each branch returns after acting, and
   * unknown ids do nothing.
   */
  public static void handlePoiMenuClick(final int itemId, final int requestCode, final RouteRow poi, final ResultLauncher launcher, final PoiDetailFragment fragment)
  {
    // Runs only while the fragment is still present, for a non-null place, and for request code
    // 84; any other code is ignored.
    if ((ViewUtils.isFragmentGone(fragment)) || (poi == null) || (requestCode != 84))
      return;
    if (itemId == R.string.Suggest_a_picture)
    {
      // Signed-in users get the suggest-picture dialog; otherwise the launcher is handed to
      // DateFormats.launchPicker. When canSuggestPicture is false, nothing happens.
      if (StringUtils.canSuggestPicture(fragment))
      {
        if (CheckInUrlResolver.isSignedIn(fragment.getContext()))
        {
          SuggestPictureDialog.showDialog(false, fragment.getChildFragmentManager());
          return;
        }
        DateFormats.launchPicker(launcher);
      }
    }
    else
    {
      if (itemId == R.string.Description)
      {
        // Description and Others open a report dialog with empty starting text, keyed by the place
        // id.
        ReportDialog.showReport(R.string.Description, fragment.getString(R.string.Description), "", poi.poiId, fragment.getChildFragmentManager());
        return;
      }
      if (itemId == R.string.Location_on_Map)
      {
        // Location and Closed need no user input, so a report task is posted right away with a
        // fixed reason string.
        postReportTask(R.string.Location_on_Map, poi.poiId, fragment, "location problem");
        return;
      }
      if (itemId == R.string.Address___Contact)
      {
        // Contact, opening hours, prices and transport open an edit dialog prefilled with the
        // place's current value and tagged with the matching InfoType.
        InfoEditDialog.open(fragment.getString(R.string.Address___Contact), poi.getContactInfo(), InfoType.CONTACT_INFOS, poi.poiId, fragment.getChildFragmentManager());
        return;
      }
      if (itemId == R.string.Opening_Hours)
      {
        String title = fragment.getString(R.string.Opening_Hours);
        AppSettings settings = fragment.getAppSettings();
        InfoEditDialog.open(title, poi.getOpeningHours(fragment.getContext(), settings), InfoType.OPENING_HOURS, poi.poiId, fragment.getChildFragmentManager());
        return;
      }
      if (itemId == R.string.Prices)
      {
        String title = fragment.getString(R.string.Prices);
        AppSettings settings = fragment.getAppSettings();
        InfoEditDialog.open(title, poi.getPrices(fragment.getContext(), settings), InfoType.PRICING_INFOS, poi.poiId, fragment.getChildFragmentManager());
        return;
      }
      if (itemId == R.string.Transport)
      {
        InfoEditDialog.open(fragment.getString(R.string.Transport), poi.transportInfo, InfoType.TRANSPORT_INFOS, poi.poiId, fragment.getChildFragmentManager());
        return;
      }
      if (itemId == R.string.Closed)
      {
        postReportTask(R.string.Closed, poi.poiId, fragment, "poi closed");
        return;
      }
      if (itemId == R.string.Others)
        ReportDialog.showReport(R.string.Others, fragment.getString(R.string.Others), "", poi.poiId, fragment.getChildFragmentManager());
    }
  }

  /**
   * actionType 0 runs a PoiPageTask for the given page, while 1 and 2 use two PoiFragmentTask
   * constructors that differ by argument order; any other value is ignored.
   */
  public static void openPoiPagerAction(final int poiId, final int pageIndex, final int actionType, final PoiPagerFragment pagerFragment, final FragmentActivity activity)
  {
    if (ViewUtils.isActivityGone(activity))
      return;
    if (actionType == 0)
    {
      BackgroundExecutor.execute(new PoiPageTask(activity, poiId, pageIndex, 0));
      return;
    }
    if (actionType == 1)
    {
      BackgroundExecutor.execute(new PoiFragmentTask(poiId, activity, pagerFragment));
      return;
    }
    if (actionType == 2)
      BackgroundExecutor.execute(new PoiFragmentTask(activity, poiId, pagerFragment));
  }

  /**
   * The report is dropped silently if the host is gone, has no context, or the reason text is
   * empty.
   */
  public static void postReportTask(int reasonId, int poiId, androidx.fragment.app.Fragment host, String reason)
  {
    if (ViewUtils.isHostGone(host))
      return;
    Context context = ViewUtils.getHostContext(host);
    if ((context == null) || (StringUtils.isEmptyText(reason)))
      return;
    BackgroundExecutor.execute(new ReportTask(context, reasonId, poiId, reason, host));
  }

  // Mercator helpers for a map made of 256 pixel tiles
  public static double pixelXToLongitude(double pixelX, byte zoomLevel)
  {
    long mapSize = mapSizeForZoom(zoomLevel);
    // A pixel off either edge is wrapped back by one map width; at zoom 0 (width 256), -64 becomes
    // 192 and gives 360 × (0.75 − 0.5) = 90 degrees.
    if (pixelX < 0.0D)
      pixelX += mapSize;
    else if (pixelX > mapSize)
      pixelX -= mapSize;
    return 360.0D * (pixelX / mapSize - 0.5D);
  }

  public static long pixelToTileX(double pixelX, byte zoomLevel)
  {
    // Divides by the tile size and clamps to the valid range 0 .. 2^zoom − 1; at zoom 2, pixel 700
    // gives tile 2 and pixel 2000 is clamped to 3.
    return (long)Math.min(Math.max(pixelX / 256.0D, 0.0D), -1.0D + Math.pow(2.0D, zoomLevel));
  }

  public static double pixelYToLatitude(double pixelY, byte zoomLevel)
  {
    long mapSize = mapSizeForZoom(zoomLevel);
    // Unlike the longitude conversion, latitude does not wrap, so any y outside 0 .. map size is
    // rejected.
    if ((pixelY < 0.0D) || (pixelY > mapSize))
      throw new IllegalArgumentException("invalid pixelY coordinate at zoom level " + zoomLevel + ": " + pixelY);
    // Inverse Mercator: at the vertical middle, exp(0) = 1 and atan(1) × 360/π = 90, giving 0
    // degrees; at y = 0 the result is about 85.05 degrees.
    return 90.0D - Math.atan(Math.exp(-(0.5D - pixelY / mapSize) * 6.283185307179586D)) * 360.0D / 3.141592653589793D;
  }

  public static long pixelToTileY(double pixelY, byte zoomLevel)
  {
    // Same clamping as the X version, so tiles stay within 0 .. 2^zoom − 1.
    return (long)Math.min(Math.max(pixelY / 256.0D, 0.0D), -1.0D + Math.pow(2.0D, zoomLevel));
  }

  /**
   * guideIds is a comma-separated id list pasted directly into three SQL statements, so it must
   * already be in that form, for example "12,34".
   */
  public static void updateHiddenPois(String guideIds, QueryBuilder queryBuilder)
  {
    // Un-hides active hidden places listed in the exclusion table for these guides whose category
    // is among the guides' configured categories.
    queryBuilder.execute(TextJoin.joinFive("update zpoi set zhidden=0 where  zhidden=1 and zpoi.zidmtrip in( select ZEXCLUDEDPOI.ZPOIID from ZEXCLUDEDPOI  where    ZEXCLUDEDPOI.ZGUIDEID in (", guideIds, ")  AND ZPOI.ZISACTIVE = 1   AND zpoi.ZHIDDEN  = 1    AND zpoi.zcategory IN (                SELECT zsubjectconfcategoryitem.ZCATEGORY                  FROM ZGUIDE                   LEFT JOIN zsubjectconfcategoryitem ON zsubjectconfcategoryitem.zsubjectconf = zguide.zsubjectconf                 WHERE ZGUIDE.ZIDMTRIP in(", guideIds, ")            ) ) "), null);
    // The head of this second statement sits in the StringBuilder argument and the other pieces
    // are its tail. It hides visible active places with a positive id that are listed for these
    // guides and whose category is not configured for them.
    queryBuilder.execute(TextJoin.appendThree(") )  and zpoi.zidmtrip>0  AND ZPOI.ZISACTIVE = 1  AND zpoi.ZHIDDEN  = 0  and zpoi.zcategory not in  (               SELECT zsubjectconfcategoryitem.ZCATEGORY                FROM ZGUIDE                     left join zsubjectconfcategoryitem on zsubjectconfcategoryitem.zsubjectconf=zguide.zsubjectconf                 WHERE ZGUIDE.ZIDMTRIP in(", guideIds, ") )", new StringBuilder("update zpoi set zhidden=1 where  zhidden=0 and zpoi.zidmtrip in( select ZEXCLUDEDPOI.ZPOIID from ZEXCLUDEDPOI  where    ZEXCLUDEDPOI.ZGUIDEID in (").append(guideIds)), null);
    // The exclusion rows for these guides are removed after both updates have read them, so each
    // import starts from an empty exclusion list for its guides.
    queryBuilder.delete("ZEXCLUDEDPOI", " ZEXCLUDEDPOI.ZGUIDEID in(" + guideIds + ")", null);
  }

  public static void scheduleRefresh(int id, Context context)
  {
    // Ids of zero or below are ignored, so no refresh is queued for them.
    if (id <= 0)
      return;
    BackgroundExecutor.enqueue(new RefreshTask(id, context, 0));
  }

  public static void writeTraceCounter(int value, String counterName)
  {
    // API 29 and later have a public counter call; older releases go through the hidden
    // traceCounter method found by reflection.
    if (Build.VERSION.SDK_INT >= 29)
    {
      Trace.setCounter(truncateTraceName(counterName), value);
      return;
    }
    String name = truncateTraceName(counterName);
    try
    {
      // The method is looked up once and cached in the static field.
      if (traceCounterMethod == null)
        traceCounterMethod = Trace.class.getMethod("traceCounter", new Class[] { Long.TYPE, String.class, Integer.TYPE });
      traceCounterMethod.invoke(null, new Object[] { Long.valueOf(traceTagApp), name, Integer.valueOf(value) });
      return;
    }
    catch (Exception exception)
    {
      // A failed lookup or access is swallowed by unwrapInvocationException, which rethrows only
      // failures raised inside the invoked method.
      unwrapInvocationException(exception);
    }
  }

  /**
   * The container and title are only ever made visible here and never hidden, so their visibility
   * for an empty list comes from the layout or an earlier call.
   */
  public static void bindTravelerList(View root, List travelers, ActivityCompletionHandler completionHandler)
  {
    ViewGroup container = (ViewGroup)root.findViewById(R.id.travelerContainerTableLayout);
    TextView titleView = (TextView)container.findViewById(R.id.travellerTitleTV);
    if (!travelers.isEmpty())
    {
      container.setVisibility(View.VISIBLE);
      titleView.setVisibility(View.VISIBLE);
      // The singular or plural label is chosen by count: one traveler gets the singular text, two
      // or more get the plural.
      titleView.setText(travelers.size() > 1 ? root.getContext().getString(R.string.button_text_travelers) : root.getContext().getString(R.string.button_text_traveler));
    }
    LinearLayoutListView listView = (LinearLayoutListView)container.findViewById(R.id.checkInOutTravellersRV);
    // At most the first 10 travelers are shown at first; the full list goes to bindMoreButton so
    // the rest can be loaded on demand.
    TravelerAdapter adapter = new TravelerAdapter(travelers.subList(0, Math.min(10, travelers.size())), completionHandler, 1);
    listView.setAdapter(adapter);
    bindMoreButton(travelers, container, adapter, listView);
  }

  public static void bindMoreButton(List travelers, View container, ListAdapterBase adapter, LinearLayoutListView listView)
  {
    TextView moreButton = (TextView)container.findViewById(R.id.moreItemBtn);
    StaticDotProgressView progressView = (StaticDotProgressView)container.findViewById(R.id.moreLoadingViewProgress);
    // The threshold of 10 matches the first page size in bindTravelerList; with 12 travelers the
    // button appears and its listener gets all 12.
    if (travelers.size() > 10)
    {
      moreButton.setText(StringUtils.capitalize(HtmlFormatter.format(container.getContext().getString(R.string.View_more).toLowerCase())));
      moreButton.setVisibility(View.VISIBLE);
      moreButton.setOnClickListener(new CheckInClickListener(progressView, moreButton, adapter, travelers, listView, 1));
      return;
    }
    // With 10 or fewer there is nothing more to load, so the progress dots are stopped and the
    // button is hidden.
    progressView.stopAnimation();
    moreButton.setVisibility(View.GONE);
  }

  public static String normalizePhoneNumber(String phoneNumber)
  {
    // Removes spaces, plus signs, dashes and parentheses; "+1 (555) 123-4567" becomes
    // "15551234567", and a null number goes through StringUtils.orDefault with an empty-string
    // default.
    return StringUtils.orDefault(phoneNumber, "").replace(" ", "").replace("+", "").replace("-", "").replace(")", "").replace("(", "");
  }

  /**
   * Builds one running string: each reservation is appended to the text so far, and the place
   * footer and a separator close it.
   */
  public static String formatShareRows(RouteRow poi, ArrayList reservations, String header, String separator, Context context)
  {
    String text = header;
    Iterator iterator = reservations.iterator();
    while (iterator.hasNext())
    {
      ReservationRow row = (ReservationRow)iterator.next();
      String startLabel = row.startLabel;
      String endLabel = row.endLabel;
      String reservationNumber = row.reservationNumber;
      String roomType = row.roomType;
      String details = row.details;
      String notes = row.notes;
      String startDetail = row.startDetail;
      String endDetail = row.endDetail;
      String remarks = row.remarks;
      String extraInfo = row.extraInfo;
      // The start label is appended straight onto the accumulated text, so header and earlier rows
      // stay in front of it.
      String withStart = ConcatHelper.concat(text, startLabel);
      // Without a start detail the result reads "start to end"; with one it reads "start, detail
      // to end", where "to" is the localized string.
      String line = com.google.android.gms.internal.firebase_auth_api.StringJoins.concat3(StringUtils.isEmptyText(startDetail)
          ? TextJoin.startWith(withStart, " ").append(context.getString(R.string.to)).toString()
          : withStart + ", " + startDetail + " " + context.getString(R.string.to), " ", endLabel);
      if (!StringUtils.isEmptyText(endDetail))
        line = com.google.android.gms.internal.firebase_auth_api.StringJoins.concat3(line, ", ", endDetail);
      // Reservation number and room type each get a localized label on its own separator-delimited
      // line, followed by the value and another separator.
      if (!StringUtils.isEmptyText(reservationNumber))
        line = TextJoin.startWith(line, separator).append(context.getString(R.string.Reservation___tow_points_)).append(separator).append(reservationNumber).append(separator).toString();
      if (!StringUtils.isEmptyText(roomType))
        line = TextJoin.startWith(line, separator).append(context.getString(R.string.Room_type_tow_points_)).append(separator).append(roomType).append(separator).toString();
      // Details, remarks and extra info are preceded by two separators, notes by one; each is
      // followed by a separator, and empty ones are skipped.
      if (!StringUtils.isEmptyText(details))
        line = line + separator + separator + details + separator;
      if (!StringUtils.isEmptyText(notes))
        line = TextJoin.joinFour(line, separator, notes, separator);
      if (!StringUtils.isEmptyText(remarks))
        line = line + separator + separator + remarks + separator;
      if (!StringUtils.isEmptyText(extraInfo))
        line = line + separator + separator + extraInfo + separator;
      // A trailing separator ends each reservation so the next one starts on a fresh line when the
      // separator is a line break.
      text = ConcatHelper.concat(line, separator);
    }
    return ConcatHelper.appendPair(TextJoin.builderOf(text), poi.footer, separator);
  }

  public static String truncateTraceName(String name)
  {
    // Android tracing rejects section names longer than 127 characters, so longer names are cut to
    // their first 127.
    if (name.length() <= 127)
      return name;
    return name.substring(0, 127);
  }

  /**
   * The JSON object maps each SKU key to an array of place ids to exclude for that SKU's guide.
   * Any exception ends the import silently, including one from a bad id, and then flush is not
   * reached.
   */
  public static void importCategoryCounts(org.json.JSONObject json, ImportTask task, QueryBuilder queryBuilder)
  {
    if (json == null)
      return;
    try
    {
      Iterator<String> keys = json.keys();
      if (keys.hasNext())
      {
        // This call consumes the key iterator and returns the comma-separated guide ids plus a map
        // from SKU to guide id.
        ResultPair guides = loadGuideIds(keys, task, queryBuilder);
        // Hiding and un-hiding runs against the exclusion rows already stored, before the new rows
        // below are inserted, and it also deletes those stored rows.
        updateHiddenPois((String)guides.first, queryBuilder);
        NotificationScheduler scheduler = NotificationScheduler.create(queryBuilder.database);
        // loadGuideIds consumed the keys, so walk them again
        keys = json.keys();
        while ((keys.hasNext()) && (task.isRunning()))
        {
          String sku = keys.next();
          if (!StringUtils.isEmptyText(sku))
          {
            org.json.JSONArray poiIds = json.optJSONArray(sku);
            // SKUs with no matching guide in the database are skipped.
            Integer guideIdValue = (Integer)((HashMap)guides.second).get(sku);
            if (guideIdValue == null)
              continue;
            int guideId = guideIdValue.intValue();
            // Both the outer and inner loops check task.isRunning, so cancelling stops the import
            // between ids.
            for (int m = 0; (poiIds != null) && (m < poiIds.length()) && (task.isRunning()); m++)
            {
              ExcludedPoi excludedPoi = new ExcludedPoi();
              excludedPoi.guideId = guideId;
              Object value = poiIds.get(m);
              int poiId;
              // Numeric JSON values are truncated to int; strings such as "42" are parsed, and
              // anything else raises a JSONException naming the index.
              if (value instanceof Number)
              {
                poiId = ((Number)value).intValue();
              }
              else
              {
                try
                {
                  poiId = Integer.parseInt(value.toString());
                }
                catch (Exception parseError)
                {
                  throw new org.json.JSONException("JSONArray[" + m + "] is not a int.", parseError);
                }
              }
              excludedPoi.poiId = poiId;
              // Rows are buffered by the scheduler with the false flag and written together by the
              // flush after the loops.
              scheduler.insert(excludedPoi, false);
            }
          }
        }
        scheduler.flush();
      }
    }
    catch (Exception exception)
    {
    }
  }

  public static void populateTransportTags(FlexboxLayout layout, String tags, boolean hidden)
  {
    // Old tag views are cleared first so repeated calls never stack duplicates.
    if (layout.getChildCount() > 0)
      layout.removeAllViews();
    if (hidden)
    {
      layout.setVisibility(View.GONE);
      return;
    }
    // A hidden flag or empty tag text hides the layout after clearing it.
    if (StringUtils.isEmptyText(tags))
    {
      layout.setVisibility(View.GONE);
      return;
    }
    // Tags are joined with the literal delimiter "---###---"; splitting "Bus---###---Airport"
    // gives two tags that are then sorted to "Airport", "Bus".
    List tagList = Arrays.asList(tags.split("---###---"));
    // Natural String order is used, so upper-case letters sort before lower-case ones.
    Collections.sort(tagList);
    Iterator iterator = tagList.iterator();
    while (iterator.hasNext())
    {
      String tag = (String)iterator.next();
      if (!StringUtils.isEmptyText(tag))
      {
        TextView tagView = (TextView)ViewUtils.inflateInto(layout, R.layout.trip_transport_tag_child_row);
        tagView.setText(tag);
        layout.addView(tagView);
      }
    }
    // The layout is made visible only if at least one non-empty tag was added; if every tag is
    // blank it keeps its earlier visibility.
    if (layout.getChildCount() > 0)
      layout.setVisibility(View.VISIBLE);
  }

  /**
   * Must be paired with endTraceSection on the same thread, as Android tracing requires.
   */
  public static void beginTraceSection(String sectionName)
  {
    Trace.beginSection(truncateTraceName(sectionName));
  }

  public static void populateVoyageMenu(ArrayList items, MenuHost menuHost, ViewGroup container)
  {
    // A null container means nothing to fill; an empty or null list hides the container.
    if (container == null)
      return;
    if (StringUtils.isEmptyList(items))
    {
      container.setVisibility(View.GONE);
      return;
    }
    int itemCount = items.size();
    int maxVisible;
    // Compact layouts show at most 3 slots, others use the count from resources.
    if (CheckInUrlResolver.isCompactLayout(container.getResources()))
      maxVisible = 3;
    else
      maxVisible = container.getResources().getInteger(R.integer.voyage_menu_item_count);
    int visibleCount = Math.min(itemCount, maxVisible);
    Context context = container.getContext();
    String language = LocaleUtils.from(context).locale.getLanguage();
    Typeface iconTypeface = FontCache.getIconTypeface(context);
    Typeface moreTypeface = FontCache.getAltIconTypeface(context);
    // The listener receives the visible slot count, so it can offer the items that did not fit.
    MoreItemsClickListener moreListener = new MoreItemsClickListener(menuHost, visibleCount, items, 4);
    ColorStateList highlightColors = ResourceColors.getColorStateList(context, R.drawable._txt_icon_main_color);
    ColorStateList defaultColors = ResourceColors.getColorStateList(context, R.drawable._txt_icon_dark_gray_color);
    container.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(context);
    // Running minimum row height: each row gets the tallest title measured so far but at least 20,
    // so later rows are never shorter than earlier ones.
    int rowHeight = 20;
    for (int m = 0; (m < visibleCount) && (inflater != null); m++)
    {
      View itemView = inflater.inflate(R.layout.voyage_menu_item_layout, container, false);
      TextView titleView = (TextView)itemView.findViewById(R.id.itemText1);
      // The last slot turns into a "More" entry when not all items fit
      if ((m == visibleCount - 1) && (itemCount > maxVisible))
      {
        itemView.setOnClickListener(moreListener);
        titleView.setText(container.getContext().getString(R.string.More));
        TextView moreIconView = (TextView)itemView.findViewById(R.id.itemIcon1);
        moreIconView.setTypeface(moreTypeface);
        moreIconView.setText("I");
        titleView.measure(0, 0);
        int moreHeight = Math.max(rowHeight, titleView.getMeasuredHeight());
        titleView.getLayoutParams().height = moreHeight;
        container.addView(itemView);
        // The More entry is always the last row added, so the loop stops here.
        break;
      }
      WaitingButton waitingButton = (WaitingButton)itemView.findViewById(R.id.openMenuWaitingButton);
      VoyageMenuItem item = (VoyageMenuItem)items.get(m);
      waitingButton.setWaitingTask(new OpenMenuItemTask(item, context, menuHost));
      itemView.setTag(item);
      titleView.setText(item.getTitle(language));
      titleView.measure(0, 0);
      rowHeight = Math.max(rowHeight, titleView.getMeasuredHeight());
      titleView.getLayoutParams().height = rowHeight;
      TextView iconView = (TextView)itemView.findViewById(R.id.itemIcon1);
      iconView.setTypeface(iconTypeface);
      iconView.setText(item.icon);
      // Only the item whose action equals the fixed book-new-trip URI gets the highlight colours
      // for icon and title; all others use the default grey.
      boolean highlighted = "mtrip://book_new_trip".equalsIgnoreCase(item.action);
      iconView.setTextColor(highlighted ? highlightColors : defaultColors);
      titleView.setTextColor(highlighted ? highlightColors : defaultColors);
      container.addView(itemView);
    }
    // The container is shown even if no inflater was available and no rows were added.
    container.setVisibility(View.VISIBLE);
  }

  /**
   * Zoom levels must strictly increase; 1, 1, 3 fails the first check and 1, 3, 3 fails the
   * second.
   */
  public static void validateZoomLevels(float minimumZoom, float mediumZoom, float maximumZoom)
  {
    if (minimumZoom >= mediumZoom)
      throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
    if (mediumZoom >= maximumZoom)
      throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
  }

  // Point reached from origin after the given distance in meters along the given heading in degrees
  public static LatLng computeDestination(LatLng origin, double distance, double heading)
  {
    // Dividing by the mean Earth radius in meters gives the angular distance; 111195 m is about
    // one degree of arc.
    double angularDistance = distance / 6371009.0D;
    double bearing = Math.toRadians(heading);
    double latitude = Math.toRadians(origin.latitude);
    double longitude = Math.toRadians(origin.longitude);
    double cosDistance = Math.cos(angularDistance);
    double sinDistance = Math.sin(angularDistance);
    double sinLatitude = Math.sin(latitude);
    double sinDistanceCosLatitude = sinDistance * Math.cos(latitude);
    // Spherical destination formula: heading 0 from the equator over 111195 m gives sine ≈
    // sin(1°), so latitude 1 and unchanged longitude.
    double sinNewLatitude = Math.cos(bearing) * sinDistanceCosLatitude + cosDistance * sinLatitude;
    // The longitude change uses atan2 so headings in every quadrant get the correct sign; the
    // resulting longitude is not normalised to −180..180.
    double deltaLongitude = Math.atan2(Math.sin(bearing) * sinDistanceCosLatitude, cosDistance - sinLatitude * sinNewLatitude);
    return new LatLng(Math.toDegrees(Math.asin(sinNewLatitude)), Math.toDegrees(longitude + deltaLongitude));
  }

  public static void copyAndUnzipAsset(String targetDir, String archiveBase, UnzipListener listener, ImportProgress progress, Context context)
    throws IOException
  {
    // The bundled archive is read from the assets "data" folder and copied to archiveBase +
    // ".zip"; try-with-resources closes the stream before unzipping.
    try (InputStream stream = context.getAssets().open("data/" + AppStorage.getAssetDatabaseName(context)))
    {
      StringUtils.copyToFile(stream, archiveBase + ".zip");
    }
    // The listener receives the unzip callbacks; the progress argument is not used here.
    StringUtils.unzip(archiveBase + ".zip", targetDir, listener);
    // The completion state is recorded only after both copy and unzip succeed, since an
    // IOException skips this line.
    SettingsStore.get(context).putState(105, "n_db_done");
  }

  /**
   * Closes the most recent section started by beginTraceSection on this thread.
   */
  public static void endTraceSection()
  {
    Trace.endSection();
  }

  // 2: a decoder covers the reference performance point, 1: decoders report points but none covers it, 0: otherwise
  public static int getVideoPerformanceLevel(boolean secureDecoder)
  {
    try
    {
      Format.Builder formatBuilder = new Format.Builder();
      // The probe format is always H.264 ("video/avc"); only its MIME type matters for the decoder
      // lookup.
      formatBuilder.setSampleMimeType(MimeTypes.normalizeMimeType("video/avc"));
      Format format = formatBuilder.build();
      String mimeType = format.sampleMimeType;
      if (mimeType != null)
      {
        List decoders = MediaCodecUtil.getDecoderInfos(mimeType, secureDecoder, false);
        String alternativeMimeType = MediaCodecUtil.getAlternativeCodecMimeType(format);
        // Decoders for the alternative MIME type, if any, are appended after the primary ones, so
        // primary decoders are checked first.
        List alternativeDecoders = alternativeMimeType == null ? ImmutableList.of() : MediaCodecUtil.getDecoderInfos(alternativeMimeType, secureDecoder, false);
        ImmutableList.Builder listBuilder = ImmutableList.builder();
        listBuilder.addAll(decoders);
        listBuilder.addAll(alternativeDecoders);
        ImmutableList allDecoders = listBuilder.build();
        for (int j = 0; j < allDecoders.size(); j++)
        {
          // Decoders without capabilities or video capabilities are skipped, as if they reported
          // no points.
          if ((((androidx.media3.exoplayer.mediacodec.MediaCodecInfo)allDecoders.get(j)).capabilities == null) || (((androidx.media3.exoplayer.mediacodec.MediaCodecInfo)allDecoders.get(j)).capabilities.getVideoCapabilities() == null))
            continue;
          List<MediaCodecInfo.VideoCapabilities.PerformancePoint> performancePoints = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo)allDecoders.get(j)).capabilities.getVideoCapabilities().getSupportedPerformancePoints();
          // The first decoder reporting a non-empty point list decides the result; later decoders
          // are never checked.
          if ((performancePoints != null) && (!performancePoints.isEmpty()))
          {
            PerformancePoints.ensureLoaded();
            MediaCodecInfo.VideoCapabilities.PerformancePoint reference = PerformancePoints.createReference();
            for (int k = 0; k < performancePoints.size(); k++)
            {
              if (performancePoints.get(k).covers(reference))
                return 2;
            }
            // Points were reported but none covers the reference, so the lower level is returned.
            return 1;
          }
        }
      }
    }
    catch (MediaCodecUtil.DecoderQueryException exception)
    {
    }
    // Reached when no decoder reports points, the MIME type is null, or the decoder query fails.
    return 0;
  }

  // Posts the request, following up to five 307/308 redirects
  public static byte[] executeRedirectingRequest(DataSource dataSource, String url, byte[] body, Map headers)
    throws MediaDrmCallbackException
  {
    // Wrapping the source keeps a byte count and the last response headers, so a failure can be
    // reported with them.
    StatsDataSource countingSource = new StatsDataSource(dataSource);
    Map emptyHeaders = Collections.EMPTY_MAP;
    Uri uri = Uri.parse(url);
    Assertions.checkNotNull(uri, "The uri must be set.");
    // A POST spec that reads from position 0 to the end and allows gzip; redirects reuse it with
    // only the URI changed, so method, body and headers are kept.
    DataSpec spec = new DataSpec.Builder().setUri(uri).setHttpMethod(DataSpec.HTTP_METHOD_POST).setHttpBody(body).setHttpRequestHeaders(headers).setPosition(0L).setLength(-1L).setKey(null).setFlags(DataSpec.FLAG_ALLOW_GZIP).build();
    int redirectCount = 0;
    try
    {
      while (true)
      {
        // Each attempt opens a fresh stream on the current spec.
        DataSourceInputStream inputStream = new DataSourceInputStream(countingSource, spec);
        try
        {
          return Util.toByteArray(inputStream);
        }
        catch (HttpDataSource.InvalidResponseCodeException responseError)
        {
          int responseCode = responseError.responseCode;
          String location = null;
          // Only 307 and 308 are followed, since they keep the POST method; five redirects are
          // allowed, so a sixth redirect response is rethrown.
          if (((responseCode == 307) || (responseCode == 308)) && (redirectCount < 5))
          {
            Map headerFields = responseError.headerFields;
            if (headerFields != null)
            {
              List locations = (List)headerFields.get("Location");
              if ((locations != null) && (!locations.isEmpty()))
                location = (String)locations.get(0);
            }
          }
          // Any other status, a missing Location header, or the redirect limit reached rethrows
          // the response error, which the outer catch wraps.
          if (location == null)
            throw responseError;
          redirectCount++;
          // The next loop pass requests the redirected URI using the first Location value.
          DataSpec.Builder specBuilder = spec.buildUpon();
          specBuilder.setUri(Assertions.checkNotNull(Uri.parse(location), "The uri must be set."));
          spec = specBuilder.build();
        }
        finally
        {
          // The stream is closed after every attempt, successful or not, and close errors are
          // ignored.
          try
          {
            inputStream.close();
          }
          catch (IOException ignored)
          {
          }
        }
      }
    }
    catch (Exception exception)
    {
      // Every failure ends up as MediaDrmCallbackException carrying the last spec, the first URI,
      // the response headers and the bytes read.
      androidx.media3.datasource.DataSourceUtil.closeQuietly(countingSource);
      throw new MediaDrmCallbackException(spec, Assertions.checkNotNull(uri), countingSource.getResponseHeaders(), countingSource.getBytesRead(), exception);
    }
  }

  /**
   * Returns the distance filter of section 200 times 1000, or −1 when there is no row, the query
   * fails, or the stored id is 151 or more.
   */
  public static int getUserTipDistance(AppSettings settings)
  {
    try (Cursor cursor = settings.rawQuery("select   ZUSERTIPFILTER.ZDISTANCEID as ZUTF_ZDISTANCEID from ZUSERTIPFILTER  where ZUSERTIPFILTER.ZSECTIONID= 200", null))
    {
      if ((cursor != null) && (cursor.moveToFirst()))
      {
        int distanceId = com.bumptech.glide.CursorValues.getInt("ZUTF_ZDISTANCEID", cursor);
        // Example: stored id 5 gives 5000, while 151 gives −1.
        if (distanceId >= 151)
          return -1;
        return distanceId * 1000;
      }
    }
    catch (Exception exception)
    {
    }
    return -1;
  }

  /**
   * Builds a one-row cursor with four columns: id, subject type, the given mtripId, and a picture
   * flag column.
   */
  public static MatrixCursor buildPoiCursor(int poiKey, int mtripId, String subjectType, boolean hasPicture, AppSettings settings)
  {
    MatrixCursor matrixCursor = new MatrixCursor(new String[] { "_id", "ZSUBJECT_ZTYPE", "ZA_ZIDMTRIP", "ZA_ZPICTURE" }, 1);
    Integer id = Integer.valueOf(poiKey);
    String noPicture = "";
    // An empty subject type is looked up from the place row by primary key, but only for
    // non-negative keys.
    if (StringUtils.isEmptyText(subjectType))
    {
      boolean found = false;
      if (poiKey >= 0)
      {
        try (Cursor cursor = settings.rawQuery("select  zsubject.ztype  from ZPOI  left join zsubject on zsubject.zidmtrip=zpoi.zsubject where  ZPOI.Z_PK=" + poiKey + " LIMIT 1", null))
        {
          if ((cursor != null) && (cursor.moveToFirst()))
          {
            subjectType = cursor.getString(0);
            found = true;
          }
        }
        catch (Throwable ignored)
        {
          // A failed lookup falls back to an empty type, the same as a missing row.
          found = false;
        }
      }
      if (!found)
        subjectType = "";
    }
    // The picture column holds a fixed non-empty marker when hasPicture is true and an empty
    // string otherwise.
    matrixCursor.addRow(new Object[] { id, subjectType, Integer.valueOf(mtripId), hasPicture ? "dummy_for_has_picture" : noPicture });
    return matrixCursor;
  }

  public static HashMap loadTipFilterMap(QueryBuilder queryBuilder)
  {
    HashMap filters = new HashMap<>();
    // The selected flag is computed in SQL: a selected filter with a positive tag counts as
    // selected only if at least one active, visible place carries that tag; other rows keep their
    // stored flag.
    try (Cursor cursor = queryBuilder.rawQuery("select  ZUSERTIPFILTER.ZSECTIONID as ZUTF_ZSECTIONID, CASE WHEN ZUSERTIPFILTER.ZISSELECTED = 1  and ifnull(ZUSERTIPFILTER.ZTAG,-1) >0 THEN IFNULL(      (        SELECT          ZPOI.zidmtrip        FROM          ZPOI   LEFT JOIN zmodeltag ON zmodeltag.ZMODELIDSHARE=zpoi.zidshare AND zmodeltag.zmodelid=zpoi.zidmtrip  AND zmodeltag.zmodeltype='poi'      WHERE   ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN = 0  AND ZMODELTAG.ZTAG = ZUSERTIPFILTER.ZTAG        LIMIT  1      ), 0    )> 0 ELSE ZUSERTIPFILTER.ZISSELECTED END AS ZUTF_ZISSELECTED , ZUSERTIPFILTER.ZISCOLLAPSED as ZUTF_ZISCOLLAPSED , ZUSERTIPFILTER.ZDISTANCEID as ZUTF_ZDISTANCEID , ZUSERTIPFILTER.ZISHEADER as ZUTF_ZISHEADER , ZUSERTIPFILTER.ZTAG as ZUTF_ZTAG from ZUSERTIPFILTER ", null))
    {
      while ((cursor != null) && (cursor.moveToNext()))
      {
        int sectionId = com.bumptech.glide.CursorValues.getInt("ZUTF_ZSECTIONID", cursor);
        // Only sections 200 and 201 are kept, each keyed by section id.
        if ((sectionId == 200) || (sectionId == 201))
        {
          boolean selected = com.bumptech.glide.CursorValues.getInt("ZUTF_ZISSELECTED", cursor) == 1;
          boolean collapsed = com.bumptech.glide.CursorValues.getInt("ZUTF_ZISCOLLAPSED", cursor) == 1;
          int distanceId = com.bumptech.glide.CursorValues.getInt("ZUTF_ZDISTANCEID", cursor);
          boolean header = com.bumptech.glide.CursorValues.getInt("ZUTF_ZISHEADER", cursor) == 1;
          filters.put(Integer.valueOf(sectionId), TipFilter.of(sectionId, selected, collapsed, distanceId, header, com.bumptech.glide.CursorValues.getInt("ZUTF_ZTAG", cursor)));
        }
        // Only sections 200 and 201 are wanted
        if (filters.size() == 2)
          return filters;
      }
    }
    catch (Exception exception)
    {
    }
    return filters;
  }

  // Returns the comma-separated guide ids for the given SKUs and a map from SKU to guide id
  public static ResultPair loadGuideIds(Iterator iterator, ImportTask task, QueryBuilder queryBuilder)
  {
    // Keys are consumed from the iterator and quoted for SQL, doubling any single quote: keys "x"
    // and "o'k" give 'x','o''k'.
    String guideIds = "";
    String skus = "";
    while ((iterator.hasNext()) && (task.isRunning()))
    {
      skus = ConcatHelper.appendPair(TextJoin.startWith(skus, "'"), ((String)iterator.next()).replace("'", "''"), "'");
      // A comma is added only when more keys follow; if the task stops early the list can end with
      // a comma.
      if (iterator.hasNext())
        skus = ConcatHelper.concat(skus, ",");
    }
    HashMap guideIdsBySku = new HashMap<>();
    // With no keys no query runs, so the result is an empty id string and an empty map.
    try (Cursor cursor = StringUtils.isEmptyText(skus) ? null : queryBuilder.rawQuery("select  zguide.zidmtrip as _ID, zguide.zsku as ZGUIDE_zsku from zguide where zsku in(" + skus + ")", null))
    {
      while ((cursor != null) && (cursor.moveToNext()) && (task.isRunning()))
      {
        int guideId = com.bumptech.glide.CursorValues.getInt("_ID", cursor);
        guideIdsBySku.put(com.bumptech.glide.CursorValues.getString("ZGUIDE_zsku", cursor), Integer.valueOf(guideId));
        // Ids are joined with commas, for example "12,34", in the form updateHiddenPois expects.
        guideIds = guideIds + guideId;
        if (!cursor.isLast())
          guideIds = guideIds + ",";
      }
    }
    catch (Exception exception)
    {
    }
    return new ResultPair(guideIds, guideIdsBySku);
  }

  // Header filters are stored under 12345, all others under 67890
  public static HashMap loadSectionFilters(AppSettings settings)
  {
    // The outer map always gets both keys, even when the query fails and the inner maps are empty.
    HashMap result = new HashMap();
    HashMap headerFilters = new HashMap();
    HashMap otherFilters = new HashMap();
    try (Cursor cursor = settings.rawQuery("select  ZUSERTIPFILTER.ZSECTIONID as ZUTF_ZSECTIONID, CASE WHEN ZUSERTIPFILTER.ZISSELECTED = 1  and ifnull(ZUSERTIPFILTER.ZTAG,-1) >0 THEN IFNULL(      (        SELECT          ZPOI.zidmtrip        FROM          ZPOI   LEFT JOIN zmodeltag ON zmodeltag.ZMODELIDSHARE=zpoi.zidshare AND zmodeltag.zmodelid=zpoi.zidmtrip  AND zmodeltag.zmodeltype='poi'      WHERE   ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN = 0  AND ZMODELTAG.ZTAG = ZUSERTIPFILTER.ZTAG        LIMIT  1      ), 0    )> 0 ELSE ZUSERTIPFILTER.ZISSELECTED END AS ZUTF_ZISSELECTED , ZUSERTIPFILTER.ZISCOLLAPSED as ZUTF_ZISCOLLAPSED , ZUSERTIPFILTER.ZDISTANCEID as ZUTF_ZDISTANCEID , ZUSERTIPFILTER.ZISHEADER as ZUTF_ZISHEADER , ZUSERTIPFILTER.ZTAG as ZUTF_ZTAG from ZUSERTIPFILTER ", null))
    {
      while ((cursor != null) && (cursor.moveToNext()))
      {
        TipFilter filter = TipFilter.of(com.bumptech.glide.CursorValues.getInt("ZUTF_ZSECTIONID", cursor), com.bumptech.glide.CursorValues.getInt("ZUTF_ZISSELECTED", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZISCOLLAPSED", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZDISTANCEID", cursor), com.bumptech.glide.CursorValues.getInt("ZUTF_ZISHEADER", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZTAG", cursor));
        // A later row with the same section id replaces the earlier one in its inner map.
        if (filter.isHeader)
          headerFilters.put(Integer.valueOf(com.bumptech.glide.CursorValues.getInt("ZUTF_ZSECTIONID", cursor)), filter);
        else
          otherFilters.put(Integer.valueOf(com.bumptech.glide.CursorValues.getInt("ZUTF_ZSECTIONID", cursor)), filter);
      }
    }
    catch (Exception exception)
    {
    }
    result.put(Integer.valueOf(12345), headerFilters);
    result.put(Integer.valueOf(67890), otherFilters);
    return result;
  }

  public static ArrayList loadTipFilters(QueryBuilder queryBuilder)
  {
    // Returns every filter row in query order; a query failure gives the rows read up to that
    // point.
    ArrayList filters = new ArrayList();
    try (Cursor cursor = queryBuilder.rawQuery("select  ZUSERTIPFILTER.ZSECTIONID as ZUTF_ZSECTIONID, CASE WHEN ZUSERTIPFILTER.ZISSELECTED = 1  and ifnull(ZUSERTIPFILTER.ZTAG,-1) >0 THEN IFNULL(      (        SELECT          ZPOI.zidmtrip        FROM          ZPOI   LEFT JOIN zmodeltag ON zmodeltag.ZMODELIDSHARE=zpoi.zidshare AND zmodeltag.zmodelid=zpoi.zidmtrip  AND zmodeltag.zmodeltype='poi'      WHERE   ZPOI.ZISACTIVE=1 AND zpoi.ZHIDDEN = 0  AND ZMODELTAG.ZTAG = ZUSERTIPFILTER.ZTAG        LIMIT  1      ), 0    )> 0 ELSE ZUSERTIPFILTER.ZISSELECTED END AS ZUTF_ZISSELECTED , ZUSERTIPFILTER.ZISCOLLAPSED as ZUTF_ZISCOLLAPSED , ZUSERTIPFILTER.ZDISTANCEID as ZUTF_ZDISTANCEID , ZUSERTIPFILTER.ZISHEADER as ZUTF_ZISHEADER , ZUSERTIPFILTER.ZTAG as ZUTF_ZTAG from ZUSERTIPFILTER ", null))
    {
      while ((cursor != null) && (cursor.moveToNext()))
        filters.add(TipFilter.of(com.bumptech.glide.CursorValues.getInt("ZUTF_ZSECTIONID", cursor), com.bumptech.glide.CursorValues.getInt("ZUTF_ZISSELECTED", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZISCOLLAPSED", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZDISTANCEID", cursor), com.bumptech.glide.CursorValues.getInt("ZUTF_ZISHEADER", cursor) == 1, com.bumptech.glide.CursorValues.getInt("ZUTF_ZTAG", cursor)));
    }
    catch (Exception exception)
    {
    }
    return filters;
  }

  /**
   * Rethrows only exceptions raised inside a reflectively invoked method, unchecked causes as they
   * are and checked ones wrapped; any other exception is ignored.
   */
  public static void unwrapInvocationException(Exception exception)
  {
    if (exception instanceof InvocationTargetException)
    {
      Throwable cause = exception.getCause();
      if (cause instanceof RuntimeException)
        throw (RuntimeException)cause;
      throw new RuntimeException(cause);
    }
  }

  public static boolean isTraceEnabled()
  {
    // API 29 and later have a public check; older releases reflect on the hidden tag field and tag
    // check.
    if (Build.VERSION.SDK_INT >= 29)
      return Trace.isEnabled();
    try
    {
      // Both the tag and the method are loaded on the first call; the method field doubles as the
      // "already loaded" flag.
      if (isTagEnabledMethod == null)
      {
        traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
        isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", new Class[] { Long.TYPE });
      }
      return ((Boolean)isTagEnabledMethod.invoke(null, new Object[] { Long.valueOf(traceTagApp) })).booleanValue();
    }
    catch (Exception exception)
    {
      // Reflection failures give false; a failure inside the invoked method is rethrown instead.
      unwrapInvocationException(exception);
      return false;
    }
  }

  /**
   * Matches only on API 34: a NoSuchMethodError whose message names the constructor of
   * NotProvisionedException.
   */
  public static boolean isNotProvisionedError(Throwable throwable)
  {
    return (Util.SDK_INT == 34) && ((throwable instanceof NoSuchMethodError)) && (throwable.getMessage() != null) && (throwable.getMessage().contains("Landroid/media/NotProvisionedException;.<init>("));
  }

  /**
   * Same check as above for the ResourceBusyException constructor.
   */
  public static boolean isResourceBusyError(Throwable throwable)
  {
    return (Util.SDK_INT == 34) && ((throwable instanceof NoSuchMethodError)) && (throwable.getMessage() != null) && (throwable.getMessage().contains("Landroid/media/ResourceBusyException;.<init>("));
  }

  public static double latitudeToPixelY(double latitude, byte zoomLevel)
  {
    long mapSize = mapSizeForZoom(zoomLevel);
    double sinLatitude = Math.sin(latitude * 0.017453292519943295D);
    // Forward Mercator clamped to 0 .. map size; latitude 0 gives log(1) = 0 and so the vertical
    // middle, while ±90 makes the log infinite and is clamped to an edge.
    return Math.min(Math.max(0.0D, mapSize * (0.5D - Math.log((1.0D + sinLatitude) / (1.0D - sinLatitude)) / 12.566370614359172D)), mapSize);
  }

  public static double longitudeToPixelX(double longitude, byte zoomLevel)
  {
    // Linear in longitude: at zoom 1 (width 512), −180 gives 0, 0 gives 256 and 90 gives 384.
    return mapSizeForZoom(zoomLevel) * ((180.0D + longitude) / 360.0D);
  }

  public static long mapSizeForZoom(byte zoomLevel)
  {
    if (zoomLevel < 0)
      throw new IllegalArgumentException(ConcatHelper.prefixed(zoomLevel, "zoom level must not be negative: "));
    // Map width doubles per level: zoom 0 is 256 pixels and zoom 3 is 2048.
    return 256L << zoomLevel;
  }

  public static String buildShareText(RouteRow poi, String separator, Context context)
  {
    // The header is the place title followed by one separator.
    String header = ConcatHelper.appendPair(new StringBuilder(""), poi.title, separator);
    // Reservations are loaded with both flags false and formatted after the header, followed by
    // the footer.
    return formatShareRows(poi, RouteRowQueries.loadReservations(poi, false, false, AppSettings.forContext(context)), header, separator, context);
  }

  /**
   * Lifecycle callbacks; this class does nothing when a task is cancelled or declined.
   */
  @Override
  public void onCancelled()
  {
  }

  @Override
  public void onDeclined()
  {
  }
}
