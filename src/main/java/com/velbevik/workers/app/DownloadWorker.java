/*
 * Runs guide downloads as a background worker. runWork passes the input Data to handleInput, which
 * either walks every downloadable destination and airport of the main trip through
 * downloadTripDestinations, or downloads one guide through downloadCity. downloadCity gets a
 * TaskInfos from DownloadSteps.createTask that says which parts are already present.
 * downloadWithChecks then checks the network and free space before runDownload fetches each
 * missing part in a fixed order and returns -1, 0 or -9. updateProgress and updateStatus write
 * progress and final status into the ZDOWNLOADPROGRESS and ZDOWNLOADSTATUS columns of
 * ZTI_DESTINATION or ZTI_TRANSPORT rows, while outcomes are posted through WorkerStatus and
 * returned as a KEY_MODE value. Most steps recheck worker.isRunning() so that a stopped worker
 * leaves between steps, and cancelDownloads stops HTTP calls in flight when a run is abandoned.
 */
package com.velbevik.workers.app;

import support.AppTools;

import work.StringJoin;
import androidx.work.Data;
import work.WorkDataBuilder;
import androidx.work.ListenableWorker;

import tasks.TaskInfos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.recyclerview.widget.GuideBook;
import androidx.work.WorkerParameters;

import com.velbevik.dao.model.container.travel.ItemKind;
import com.velbevik.workers.BaseWorker;
import com.tripmasters.guides.R;

import shared.Common;

import common.Analytics;
import common.Utils;

import content.ContentLanguages;

import java.io.File;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import transfer.TransferResult;

import network.NetworkState;

import sync.SyncState;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import download.DownloadSteps;
import download.StoragePaths;

import data.Database;
import data.DownloadStore;
import data.TripDatabase;

import runtime.AppSettings;
import runtime.WorkerStatus;

import maps.MapPackage;

import trips.TripQueries;

import addons.Addon;

import guides.FileFetch;
import guides.GuideBooks;
import guides.LanguageContent;

import locale.LocaleUtils;

import net.ApiResponse;
import net.Requests;

import http.HttpClients;

import places.PlaceIndex;

import text.TextJoin;

public class DownloadWorker extends BaseWorker {

    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Returns false when there is no network, not enough space, the download failed or stopped,
     * or the outer handler caught an exception.
     * Returns true after a finished run while the worker is still running.
     */
    public static boolean downloadWithChecks(TaskInfos taskInfos, int idVoyage, int cityId, boolean isFromTransports, boolean autoConfirm, boolean verbose, boolean getContentOnly, BaseWorker worker) {
        Context context = worker.appContext;
        String sku = taskInfos.sku;
        try {
            // When offline, it posts status 121121 with code C101 and cancels outstanding
            // downloads before any space check or file access.
            if (!NetworkState.isConnected(context)) {
                WorkerStatus.post(121121, "C101", sku, worker);
                cancelDownloads(context);
                return false;
            }

            JSONObject as;
            // Reads the size table bundled as an asset and hands its "default" object to
            // DownloadSteps.checkSpace; a read or parse failure leaves it null instead of aborting
            // the download.
            try (InputStream is = context.getAssets().open("data_default_size")) {
                String text = Utils.readText(is);
                JSONObject js = new JSONObject(text);
                as = js.getJSONObject("default");
            } catch (Exception e) {
                Utils.logError(e, true);
                as = null;
            }

            // checkSpace returns an empty string when there is room; any other text is the message
            // posted with status 130 in the else branch.
            String check = DownloadSteps.checkSpace(taskInfos, as, context);

            if (Utils.isEmpty(check)) {
                try {
                    int executionResult = runDownload(taskInfos, cityId, idVoyage, isFromTransports, autoConfirm, getContentOnly, worker);
                    // Transport downloads are treated as finished whatever runDownload returned,
                    // so they never reach reportFailure.
                    if (taskInfos.isTransport) {
                        executionResult = -1;
                    }

                    // Status 10, the value updateStatus pairs with progress 100, is written only
                    // for a finished run of a worker that is still running; every other outcome
                    // writes 1. The verbose flag fills the isFromTransports slot, so it chooses
                    // which table is updated.
                    updateStatus(sku, idVoyage, (worker.isRunning() && executionResult == -1 ? 10 : 1), verbose, context);
                    // A result of 0 means the worker stopped mid-run and is posted as 125; -9 goes
                    // to reportFailure.
                    if (executionResult == 0) {
                        WorkerStatus.post(125, "", sku, worker);
                    } else {
                        if (executionResult != -1) {
                            //error happened
                            reportFailure(taskInfos, idVoyage, cityId, isFromTransports, worker);
                        }
                    }

                    if (worker.isRunning() && executionResult == -1) {
                        return true;
                    }
                } catch (Exception e) {
                    Utils.logError(e, true);
                }
                return false;
            } else {
                cancelDownloads(context);
                WorkerStatus.post(130, check, sku, worker);
                return false;
            }
        } catch (Exception e) {
            // The network is checked again, so an exception while offline is posted as 121121 with
            // the app error text and code 450, not as the C102 message.
            boolean hasNetwork = NetworkState.isConnected(context);
            Utils.logError(e, hasNetwork);
            // Cancelling and posting are wrapped as well, so a failure there cannot escape
            // downloadWithChecks.
            try {
                cancelDownloads(context);
                if (hasNetwork) {
                    WorkerStatus.post(131, "C102" + " \n" + e.getMessage(), sku, worker);
                } else {
                    WorkerStatus.post(121121, AppTools.getErrorText(context) + " (450)", sku, worker);
                }
            } catch (Exception e2) {
                Utils.logError(e2, true);
            }
        }

        return false;
    }

    /**
     * Called after runDownload returned -9. When online and still running, it builds a new
     * TaskInfos for the same sku so the C103 message carries its current string form; when offline
     * it posts 121121 with no text. A running worker then has its downloads cancelled.
     */
    public static void reportFailure(TaskInfos taskInfos, int idVoyage, int cityId, boolean isFromTransports, BaseWorker worker) {
        if (NetworkState.isConnected(worker.appContext)) {
            if (worker.isRunning()) {
                TaskInfos taskInfos2 = DownloadSteps.createTask(taskInfos.sku, false, idVoyage, cityId, taskInfos.isTransport, isFromTransports, false, false, false, false, worker, worker.appContext);
                WorkerStatus.post(121, "C103-" + taskInfos2, taskInfos2.sku, worker);
            }
        } else {
            WorkerStatus.post(121121, "", taskInfos.sku, worker);
        }

        if (worker.isRunning()) {
            // cancel now
            cancelDownloads(worker.appContext);
        }
    }

    /**
     * Writes a final ZDOWNLOADSTATUS, plus ZDOWNLOADPROGRESS 100 when the status is 10. Every
     * WHERE clause skips rows already at 10, so a finished row is never moved back to another
     * status.
     */
    public static void updateStatus(String sku, int idVoyage, int downloadStatus, boolean isFromTransports, Context context) {
        TripDatabase ds = TripDatabase.get(context);
        ContentValues cv = new ContentValues();
        cv.put("ZDOWNLOADSTATUS", downloadStatus);
        if (downloadStatus == 10) {
            cv.put("ZDOWNLOADPROGRESS", 100);
        }

        if (isFromTransports) {
            // update transport
            if (Utils.isEmpty(sku)) {
                return;
            }
            // Transport rows are matched by airport code: the sku loses its "_airport" suffix, is
            // upper-cased and has its quotes doubled, so "abc_airport" becomes ABC, and rows
            // departing from or arriving at that code are updated.
            ds.update("ZTI_TRANSPORT", " ZDOWNLOADSTATUS!= 10 and ( ZTI_TRANSPORT.zdeparture_iata='" + sku.replace("_airport", "").toUpperCase().replace("'", "''") + "'  or ZTI_TRANSPORT.zarrival_iata='" + sku.replace("_airport", "").toUpperCase().replace("'", "''") + "' ) ",
                    cv, null);

        } else {
            // destination
            if (idVoyage < 1) {
                // Destination updates need a positive id, so the -1 used for the shared package
                // writes nothing here, even in the sku branch.
                return;
            }

            // A known sku updates every destination that shares that guide, except for status 4,
            // which is matched by id inside the main trip role's voyage, as a blank sku is.
            if (!SyncState.isBlank(sku) && downloadStatus != 4) {
                ds.update("ZTI_DESTINATION", StringJoin.join(" ZDOWNLOADSTATUS!= 10 and ZTI_DESTINATION.zguidesku='", String.valueOf(sku).replace("'", "''"), "'"),
                        cv, null);
            } else {
                ds.update("ZTI_DESTINATION", TextJoin.around(idVoyage, " ZDOWNLOADSTATUS != 10 and ZTI_DESTINATION.zid=", " and zvoyageid in (  select ZTI_TRIPROLE_RELATION.ZVOYAGEID FROM  ZTI_TRIPROLE_RELATION  WHERE   ZTI_TRIPROLE_RELATION.zismain=1  LIMIT 1) "),
                        cv, null);
            }
            cv.clear();
        }
    }

    public static void updateProgress(int idVoyage, int cityID, int workLoaded, boolean isFromTransports, TaskInfos taskInfos, BaseWorker worker, Context context) {
        TripDatabase ds = TripDatabase.get(context);
        // percentage of the 14 download steps, kept between 1 and 100
        long progress = workLoaded;
        long totalWork = 14;
        // Worked values: step 1 gives 100/14 = 7, step 7 gives 700/14 = 50 and step 9 gives 900/14
        // = 64, using integer division.
        progress = (totalWork != 0L) ? Math.max(1L, Math.min(100L, progress * 100 / totalWork)) : 0L;

        boolean isTransport = taskInfos.isTransport;
        String SKU = taskInfos.sku;

        // Transport rows only receive the progress value; their status is left to updateStatus.
        if (isTransport) {
            ContentValues cv = new ContentValues();
            cv.put("ZDOWNLOADPROGRESS", (int) progress);

            ds.update("ZTI_TRANSPORT", " ZDOWNLOADSTATUS!= 10 and ( ZTI_TRANSPORT.zdeparture_iata='" + SKU.replace("_airport", "").toUpperCase().replace("'", "''") + "'  or ZTI_TRANSPORT.zarrival_iata='" + SKU.replace("_airport", "").toUpperCase().replace("'", "''") + "' ) ",
                    cv, null);

        } else {
            int progressInt = (int) progress;
            ContentValues cv = new ContentValues();
            cv.put("ZDOWNLOADPROGRESS", progressInt);
            // Destinations between 1 and 99 percent are marked status 4, and updateStatus handles
            // status 4 separately when it builds its WHERE clause.
            if (progressInt > 0 && progressInt < 100) {
                cv.put("ZDOWNLOADSTATUS", 4);
            }

            // Without a sku the row is matched through StringJoin.joinIds on idVoyage and cityID;
            // with a sku, every destination with that guide sku is updated.
            if (SyncState.isBlank(SKU)) {
                ds.update("ZTI_DESTINATION", StringJoin.joinIds(" ZDOWNLOADSTATUS != 10 and ZTI_DESTINATION.zid=", idVoyage, cityID, " and zvoyageid = "),
                        cv, null);

            } else {
                ds.update("ZTI_DESTINATION", StringJoin.join(" ZDOWNLOADSTATUS!= 10 and ZTI_DESTINATION.zguidesku='", String.valueOf(SKU).replace("'", "''"), "'"),
                        cv, null);
            }
        }

        // For a non-transport task with the flag set, a progress notice with code 1261261267 and
        // no payload is posted; runDownload passes !getContentOnly for this flag.
        if (isFromTransports && !taskInfos.isTransport) {
            WorkerStatus.postProgress(1261261267, null, worker);
        }
    }

    /**
     * Single-guide entry point used by handleInput and downloadTripDestinations. It logs the
     * request with the device language and asks createTask what is already present. A complete
     * guide is only marked status 10 and reported as a success, with no network work.
     */
    public static boolean downloadCity(String sku, boolean isTransport, int idVoyage, boolean verbose, boolean exportOffline, boolean confirmPrompt, boolean isBtnResume, boolean autoConfirmLargeDL, BaseWorker worker) {
        Context context = worker.appContext;

        TaskInfos currentTaskInfos = null;
        try {
            TripDatabase ds = TripDatabase.get(context);
            int cityId = TripQueries.getCityId(ds);
            Utils.logRequest(sku, cityId, idVoyage, LocaleUtils.getLocale(context).getLanguage());

            currentTaskInfos = DownloadSteps.createTask(sku, isTransport, idVoyage, cityId, exportOffline, verbose, false, false, isBtnResume, autoConfirmLargeDL, worker, context);

            // If the worker stopped while the task was being built, the call fails without posting
            // anything.
            if (!worker.isRunning()) return false;

            boolean alreadyExist = currentTaskInfos.isComplete();
            if (alreadyExist) {
                // this destination already downloaded,
                updateStatus(currentTaskInfos.sku, idVoyage, 10, exportOffline, context);
                return true;
            }

            return downloadWithChecks(currentTaskInfos, idVoyage, cityId, verbose, confirmPrompt, exportOffline, autoConfirmLargeDL, worker);
        } catch (Exception e) {
            Utils.logError(e, true);
            // On an error, outstanding downloads are cancelled only while the worker still runs,
            // then 121 is posted with code 451; the literal "city_error" is posted as the sku when
            // no task was built.
            if (worker.isRunning()) {
                cancelDownloads(context);
            }
            WorkerStatus.post(121, AppTools.getErrorText(worker.appContext) + " (451)", (currentTaskInfos != null ? currentTaskInfos.sku : "city_error"), worker);
            return false;
        }
    }

    // returns -1 when done, 0 when the worker stopped and -9 when a step failed
    public static int runDownload(TaskInfos taskInfos, int cityID, int voyageID, boolean isFromTransports, boolean autoConfirm, boolean getContentOnly, BaseWorker worker) {
        boolean downloadPackage;
        boolean updateContentLang;

        Context context = worker.appContext;

        boolean indexReady = taskInfos.indexReady;
        downloadPackage = taskInfos.isTransport;
        String downloaded_sku = taskInfos.sku;
        // Progress step 1 is written only when the index or the database still has to be fetched.
        if (!indexReady || !taskInfos.databaseReady) {
            updateProgress(voyageID, cityID, 1, !getContentOnly, taskInfos, worker, context);
        }

        // databaseReady means the shared package database is present, which skips the whole first
        // phase.
        updateContentLang = taskInfos.databaseReady;

        if (!updateContentLang) {
            boolean sqlGeneralCallsFinished = false;
            String errorLog = "";

            try {
                // Starts as true, so a worker that is no longer running does not turn this phase
                // into -9.
                sqlGeneralCallsFinished = true;

                DownloadStore store = DownloadStore.get(context);
                if (worker.isRunning()) {
                    boolean updatePackage = !taskInfos.contentUpToDate;
                    String[] langs = {LocaleUtils.getLocale(context).getLanguage()};
                    double[] steps = {20, 1.0};
                    String rootPath = StoragePaths.of(context).getRootPath();
                    // Downloads the shared guides package for the device language into the storage
                    // root, asking for a package update only when the content is not up to date;
                    // {20, 1.0} is the progress pair passed with it.
                    TransferResult result = store.download("tripmasters_guides", true, true, false, updatePackage, langs, taskInfos, steps, rootPath, worker);
                    sqlGeneralCallsFinished = result.isSuccess();

                    // Failure details are collected only for a running worker, so a stop is not
                    // reported as an error, and interruptions are not logged at all.
                    if (worker.isRunning() && !sqlGeneralCallsFinished) {
                        errorLog = " 5: " + taskInfos + ": " + result.describe();
                        Exception error = (Exception) result.error;
                        if (error != null && !(error instanceof InterruptedException)) {
                            Utils.logError(error, !downloadPackage && AppSettings.isTrackingEnabled(context));
                        }
                        errorLog += SyncState.describe("tripmasters_guides", true, false, true, TripDatabase.get(context));
                    }
                }

                if (worker.isRunning() && sqlGeneralCallsFinished) {
                    // Basic and transport tasks skip the database setup; for any other task,
                    // setupDatabase must also succeed for the phase to pass.
                    sqlGeneralCallsFinished = taskInfos.isBasic() || downloadPackage || DownloadSteps.setupDatabase(context, "tripmasters_guides");
                    if (!sqlGeneralCallsFinished) {
                        errorLog = " 6: setupDatabase ";
                    }

                    // The package sync time is recorded once the download passed, whatever
                    // setupDatabase returned.
                    SyncState.markDone(Common.now(), "tripmasters_guides", TripDatabase.get(context));
                }
            } catch (SocketTimeoutException ste) {
                sqlGeneralCallsFinished = false;
            } catch (Exception e) {
                sqlGeneralCallsFinished = false;
                Utils.logError(e, !downloadPackage && AppSettings.isTrackingEnabled(context));
            } finally {
                // The result and the collected error text go to analytics only for non-transport
                // downloads with tracking enabled; because this is in finally, it also covers
                // timeouts and other errors.
                if (!downloadPackage && AppSettings.isTrackingEnabled(context)) {
                    Analytics.logStep("trip_m_db_tripmasters_guides", sqlGeneralCallsFinished, worker.isRunning(), errorLog, true);
                }
            }

            if (!sqlGeneralCallsFinished) return -9;

            updateProgress(voyageID, cityID, 2, !getContentOnly, taskInfos, worker, context);
        }

        // The guide index is fetched whenever createTask found it missing, even with
        // getContentOnly; a getContentOnly run ends after this step with -1.
        if (!taskInfos.indexReady) {
            if (!com.bumptech.glide.CursorValues.fetchGuideIndex(taskInfos, worker, context)) {
                return -9;
            }

            updateProgress(voyageID, cityID, 3, !getContentOnly, taskInfos, worker, context);
        }

        if (!getContentOnly) {
            if (!worker.isRunning()) return 0;

            // The content refresh runs only for out-of-date content, and it clears picturesSynced
            // so that the picture sync at the end runs again.
            if (!taskInfos.contentUpToDate) {
                taskInfos.picturesSynced = false;
                boolean downloadShopData = false;

                try {
                    TripDatabase ds = TripDatabase.get(context);
                    try {
                        context.getString(R.string.Updating_Content);
                        // Progress is reported as pairs of total steps and current step; 18 is the
                        // base that languages and downloads raise later.
                        double steps = 18;
                        worker.onProgress(new double[]{steps, 0});

                        // A sku refreshed recently counts as done without downloading, unless the
                        // run came from transports; toDays truncates, so even 47 hours gives 1 and
                        // passes.
                        if (!isFromTransports && Common.durationBetween(SyncState.lastUpdate(downloaded_sku, ds), Instant.now().atOffset(ZoneOffset.UTC)).toDays() <= 1L) {
                            // content was updated recently
                            downloadShopData = true;
                        } else {
                            int progress;
                            int partDone;

                            if (!taskInfos.isBasic()) {
                                LanguageContent sni = new LanguageContent(context, ds);

                                worker.onProgress(new double[]{steps, 1});
                                // The cache directory is deleted before LanguageContent prepares
                                // and clears its data, ahead of the per-language downloads.
                                Utils.deleteRecursively(new File(StoragePaths.of(context).cacheDir));

                                worker.onProgress(new double[]{steps, 2});
                                sni.prepare(worker);

                                worker.onProgress(new double[]{steps, 3});
                                sni.clear();

                                worker.onProgress(new double[]{steps, 4});
                                ArrayList<String> langs = ContentLanguages.list(downloaded_sku, ds);

                                // Each language adds three steps (texts, audio, images). For
                                // example, two languages give a total of 24, and partDone runs
                                // from 6 to 11 and ends at 12.
                                progress = 18 + langs.size() * 3;
                                double percent = progress;

                                worker.onProgress(new double[]{percent, 5});
                                partDone = 6;
                                for (String lang : langs) {
                                    // Losing the worker or the network breaks out of the language
                                    // loop between parts, but the package downloads below still
                                    // run and decide the outcome.
                                    if (!worker.isRunning() || !NetworkState.isConnected(context)) break;

                                    worker.onProgress(new double[]{percent, partDone++});
                                    sni.downloadTexts(lang, worker);
                                    if (!worker.isRunning() || !NetworkState.isConnected(context)) break;

                                    worker.onProgress(new double[]{percent, partDone++});
                                    sni.downloadAudio(lang);
                                    if (!worker.isRunning() || !NetworkState.isConnected(context)) break;

                                    worker.onProgress(new double[]{percent, partDone++});
                                    sni.downloadImages(lang);
                                }
                            } else {
                                // Basic tasks skip language content and keep the base total of 18
                                // with the step counter at 1.
                                progress = 18;
                                partDone = 1;
                            }

                            // step count reached so far
                            int total = progress;
                            int step = partDone;
                            boolean updateActivities;
                            try {
                                DownloadStore g_db = DownloadStore.get(context);

                                // The total grows by 20 for the shared package, for example 24
                                // becomes 44 with two languages, or 38 for a basic task.
                                total = progress + 20;
                                double percent = total;
                                worker.onProgress(new double[]{percent, step++});
                                boolean updateDestinations = taskInfos.isTransport;
                                boolean updateDestinationsLang = !taskInfos.contentUpToDate;
                                // The language-update flag is always true here, because this
                                // branch only runs when contentUpToDate is false; the destinations
                                // flag is set only for transport tasks.
                                updateActivities = g_db.download("tripmasters_guides", true, false, updateDestinations, updateDestinationsLang, new String[]{LocaleUtils.getLocale(context).getLanguage()}, taskInfos, new double[]{percent, step++}, StoragePaths.of(context).getRootPath(), worker).isSuccess();

                                // Non-basic tasks with a sku also download that guide's own
                                // content, which adds another 20 to the total; both downloads must
                                // succeed.
                                if (!Utils.isEmpty(downloaded_sku) && !taskInfos.isBasic()) {
                                    total = progress + 40;
                                    percent = total;
                                    worker.onProgress(new double[]{percent, step++});

                                    boolean downloadAllContentLang = true;
                                    if (!taskInfos.isBasic()) {
                                        // also update the guide content of this sku
                                        String mContext_sContext = taskInfos.sku;
                                        boolean contentInsert = taskInfos.isTransport;
                                        boolean allLangs = !taskInfos.contentUpToDate;
                                        downloadAllContentLang = g_db.download(mContext_sContext, false, false, contentInsert, allLangs, new String[]{LocaleUtils.getLocale(context).getLanguage()}, taskInfos, new double[]{percent, step++}, StoragePaths.of(context).getRootPath(), worker).isSuccess();
                                    }
                                    updateActivities = updateActivities & downloadAllContentLang;
                                }
                                if (updateActivities) {
                                    worker.onProgress(new double[]{total, step++});
                                }
                            } catch (Exception e) {
                                // the content update did not complete
                                Utils.logError(e, true);
                                updateActivities = false;
                            }

                            // After both downloads succeed, a running, non-transport,
                            // auto-confirmed task marks the guide's metro data for fetching, and
                            // that result becomes the outcome; in every other case the refresh
                            // counts as successful.
                            if (updateActivities) {
                                boolean metroUpdated;
                                if (worker.isRunning() && !downloadPackage && autoConfirm) {
                                    worker.onProgress(new double[]{total, step});
                                    metroUpdated = com.bumptech.glide.MetroHelpers.markMetroForFetch(downloaded_sku, ds);
                                } else {
                                    metroUpdated = true;
                                }
                                double downloadProgression = total;
                                // Sending total as both values reports the refresh as complete.
                                worker.onProgress(new double[]{downloadProgression, downloadProgression});
                                downloadShopData = metroUpdated;
                            } else {
                                downloadShopData = false;
                            }
                        }
                    } catch (Throwable e) {
                        Utils.logError(e, true);
                        downloadShopData = false;
                    } finally {
                        // The sync time is recorded only when the refresh succeeded and the worker
                        // is still running. Otherwise the old time stays, and the next run
                        // refreshes again.
                        if (worker.isRunning() && downloadShopData) {
                            SyncState.markDone(Common.now(), downloaded_sku, ds);
                        }
                    }
                } catch (Throwable e) {
                    Utils.logError(e, true);
                    downloadShopData = false;
                }

                if (!downloadShopData) return -9;
            }

            if (!worker.isRunning()) return 0;
            if (!worker.isRunning()) return 0;

            // The step is decided by whether the product file exists after fetchProduct, not by
            // the fetch call; the result is logged to analytics as "product_" plus the sku.
            if (!taskInfos.productReady) {
                AppTools.fetchProduct(context, downloaded_sku, true);
                boolean productExists = new File(StoragePaths.of(context).productFile).exists();
                Analytics.logStep(com.google.android.gms.internal.firebase_auth_api.StringJoins.concat("product_", downloaded_sku), productExists, worker.isRunning(), null, NetworkState.isConnected(context));
                if (!productExists) return -9;
            }

            if (!worker.isRunning()) return 0;

            if (!taskInfos.tripItemsReady) {
                // Trip items are synced from the download store, and the step passes only if the
                // trip database then holds trip items; progress 7 is written with the transport
                // flag off.
                TripQueries.syncTripItems(worker, DownloadStore.get(context), context);
                if (TripQueries.hasTripItems(TripDatabase.get(context))) {
                    updateProgress(voyageID, cityID, 7, false, taskInfos, worker, context);
                } else {
                    return -9;
                }
            }

            // The world map archive is downloaded with 60-second client timeouts, saved as
            // world.zip in the maps directory and unzipped there; the map package is saved to
            // DownloadStore only after both the save and the unzip succeed.
            if (!taskInfos.mapsReady) {
                boolean bMapLibrePackageDL;
                TripDatabase.get(context);

                MapPackage mapPackage = new MapPackage();
                mapPackage.name = "tripmasters_guides";
                mapPackage.version = "20240930";
                try {
                    String url = new StringBuilder("https://maps.example/maplibre_maps/").append("20240930").append("/world.zip").toString();
                    String userAgent = AppSettings.getUserAgent();
                    MediaType mediaType = Requests.DEFAULT_TYPE;
                    OkHttpClient client = HttpClients.create(60000L, 60000L);
                    Request.Builder builder = Requests.builder(userAgent);
                    builder.url(url);
                    builder.tag("DL_DATA_QUERY");
                    Request request = builder.build();
                    try (Response response = client.newCall(request).execute()) {
                        String zipPath = StoragePaths.of(context).getMapsDir() + "/world.zip";
                        if (Utils.saveResponse(zipPath, response) && Utils.unzip(zipPath, StoragePaths.of(context).getMapsDir(), worker)) {
                            DownloadStore.get(context).save(mapPackage);
                            bMapLibrePackageDL = true;
                        } else {
                            bMapLibrePackageDL = false;
                        }
                    }
                } catch (Exception e) {
                    // Any network, file or unzip exception fails the map step.
                    bMapLibrePackageDL = false;
                }

                if (!bMapLibrePackageDL) return -9;

                updateProgress(voyageID, cityID, 8, false, taskInfos, worker, context);
            }

            if (!worker.isRunning()) return 0;

            // The guide data is fetched first, and progress step 9 is written only on success.
            if (!taskInfos.guideReady) {
                if (!com.bumptech.glide.CursorValues.fetchGuideData(taskInfos, voyageID, worker, context)) {
                    return -9;
                }

                updateProgress(voyageID, cityID, 9, false, taskInfos, worker, context);
            }

            if (!worker.isRunning()) return 0;

            // Guide book step: a book with an id of 0 or less, or no name, needs no file, and an
            // existing <id>.epub in the books directory is kept. Otherwise the API call must
            // succeed with a non-empty body, be saved, and the file must then exist.
            if (!taskInfos.epubReady) {
                boolean success1;
                try {
                    TripDatabase ds = TripDatabase.get(context);
                    GuideBook epub = TripQueries.findGuideBook(77, cityID, downloaded_sku, ds);
                    long bookId = epub.id;

                    boolean isInInfoGuide = (bookId > 0L) && !Utils.isEmpty(epub.name);
                    if (isInInfoGuide) {
                        String taskInfosIBUID = bookId + ".epub";
                        String dlPath = StoragePaths.of(context).getBooksDir() + "/" + taskInfosIBUID;
                        if (!new File(dlPath).exists()) {
                            ApiResponse r = GuideBooks.request(bookId, epub.name, TripQueries.getCityId(ds), context);
                            if (ApiResponse.isSuccessful(r) && Utils.isNotEmpty((String) r.body)
                                    && FileFetch.save((String) r.body, dlPath)) {
                                success1 = new File(dlPath).exists();
                            } else {
                                success1 = false;
                            }
                        } else {
                            success1 = true;
                        }
                    } else {
                        success1 = true;
                    }
                } catch (Exception ignore) {
                    // Any exception while finding or saving the book fails the step with -9.
                    success1 = false;
                }

                if (!success1) return -9;
            }

            if (!worker.isRunning()) return 0;

            boolean[] missingInfos;
            // findMissing is queried only when live info or metro data is missing; with both ready
            // the array stays null and is never read.
            if (taskInfos.liveInfoReady && taskInfos.metroReady) {
                missingInfos = null;
            } else {
                missingInfos = DownloadSteps.findMissing(downloaded_sku, worker, TripDatabase.get(context));
            }

            if (!taskInfos.liveInfoReady) {
                boolean liveInfo = missingInfos[0];
            }

            if (!worker.isRunning()) return 0;

            // Metro data is fetched only when findMissing's second flag is false; the result goes
            // to analytics as "metro_" plus the sku, and a failure returns -9.
            if (!taskInfos.metroReady && (missingInfos == null || !missingInfos[1])) {
                boolean metroReady = com.bumptech.glide.CursorValues.fetchGuideMetro(taskInfos, worker, context);
                Analytics.logStep(com.google.android.gms.internal.firebase_auth_api.StringJoins.concat("metro_", downloaded_sku), metroReady, worker.isRunning(), null, NetworkState.isConnected(context));
                if (!metroReady) return -9;
            }

            if (!worker.isRunning()) return 0;

            // Rebuilding the place index never fails the run; errors are only logged.
            if (!taskInfos.placesReady) {
                try {
                    PlaceIndex.rebuild(null, taskInfos.sku, TripDatabase.get(context), context);
                } catch (Exception e) {
                    Utils.logError(e, true);
                }
            }

            if (!worker.isRunning()) return 0;

            // Missing media must be fetched successfully, or the run ends with -9.
            if (!taskInfos.mediaReady && !com.bumptech.glide.CursorValues.fetchGuideMedia(taskInfos, worker, context)) {
                return -9;
            }

            if (!worker.isRunning()) return 0;

            // Runs when pictures were never synced or the content refresh reset the flag; the
            // result is logged as "picture_sync_" plus the sku.
            if (!taskInfos.picturesSynced) {
                boolean picturesSynced = DownloadSteps.syncPictures(taskInfos, worker, context);
                Analytics.logStep(com.google.android.gms.internal.firebase_auth_api.StringJoins.concat("picture_sync_", downloaded_sku), picturesSynced, worker.isRunning(), null, NetworkState.isConnected(context));
                if (!picturesSynced) return -9;
            }
        }

        // Every needed step passed, or getContentOnly limited the run to the database and the
        // index.
        return -1;
    }

    /**
     * Starts CancelDownloadWorker through launch, then cancels the HTTP calls tracked by
     * HttpClients.
     */
    public static void cancelDownloads(Context context) {
        CancelDownloadWorker.launch(context);
        HttpClients.cancelAll();
    }

    /**
     * Always returns Success, with the outcome in KEY_MODE: 122 after a finished pass or an
     * auto-verify stop, 125 when the worker was cancelled, and 121 on failure or when a transport
     * download finished while offline.
     */
    public static ListenableWorker.Result.Success handleInput(Data inputData, BaseWorker worker) {
        boolean exportOffline = inputData.getBoolean("is_periodic", false);
        TripDatabase ds = TripDatabase.get(worker.appContext);
        // Auto-verify: a blocked add-on ends with 122. With no add-on, a negative state or an
        // active add-on, trip destinations are only checked (check-only mode) when the add-on
        // exists, has a positive state and is active, and then the call ends with 122. An inactive
        // add-on with a state of 0 or more falls through to the normal path.
        if (inputData.getBoolean("auto_verify", false)) {
            if (TripQueries.isAddonBlocked(true, ds)) {
                return modeResult(122);
            }
            Addon addon = TripQueries.findAddon(-1, ds);
            if ((addon == null) || (addon.state < 0) || (addon.isActive())) {
                if ((addon != null) && (addon.state > 0) && (addon.isActive())) {
                    downloadTripDestinations(true, false, inputData.getBoolean("KEY_AI3", false), exportOffline, worker);
                }

                return modeResult(122);
            }
        }
        boolean resetDownload2 = inputData.getBoolean("KEY_AI4", false);

        // KEY_AI5 equal to 232 asks for all trip destinations instead of one guide.
        if (inputData.getInt("KEY_AI5", -1) == 232) {
            downloadTripDestinations(false, resetDownload2, inputData.getBoolean("KEY_AI3", false), exportOffline, worker);
            return modeResult(122);
        }

        boolean isTransport = inputData.getBoolean("KEY_AI2", false);
        String sku = inputData.getString("BCD_1");
        Context context = worker.appContext;
        // On a transport reset, the sku's index row in ZDATADOWNLOAD is deleted, with quotes
        // doubled for the SQL literal; a failure is ignored.
        if (resetDownload2 && isTransport) {
            DownloadStore store = DownloadStore.get(context);
            try {
                store.execute(" delete from ZDATADOWNLOAD  where  zfile='index'  and zsku = '" + String.valueOf(sku).replace("'", "''") + "'");
            } catch (Exception e) {
                // best effort
            }
        }

        boolean showConfirm = inputData.getBoolean("BCD_DL_NCP", true);
        boolean autoConfirmLargeDL = inputData.getBoolean("KEY_AI1", false);
        int inputCity = inputData.getInt("BCD_3", -20);
        int cityId;
        // -20 marks a missing BCD_3, in which case the default city id is used; the chosen id
        // reaches downloadCity in its idVoyage slot.
        if (inputCity == -20) {
            cityId = TripQueries.getDefaultCityId(ds);
        } else {
            cityId = inputCity;
        }
        boolean downloadSuccess = downloadCity(sku, isTransport, cityId, resetDownload2, exportOffline, showConfirm, true, autoConfirmLargeDL, worker);
        if (downloadSuccess) {
            // A transport download that succeeded while the device is now offline is reported as
            // mode 121: a C103.1 message from a new TaskInfos goes under both BCD_51 and BCD_2,
            // and the sku under BCD_1.
            if ((isTransport) && (worker.isRunning()) && (!NetworkState.isConnected(context))) {
                TaskInfos taskInfos = DownloadSteps.createTask(sku, showConfirm, cityId, TripQueries.getCityId(TripDatabase.get(context)), autoConfirmLargeDL, resetDownload2, false, false, true, exportOffline, worker, context);
                String msg_z = "C103.1" + "-" + taskInfos;
                LinkedHashMap<String, Object> m = new LinkedHashMap<>();
                m.put("KEY_MODE", 121);
                m.put("BCD_51", msg_z);
                m.put("BCD_2", msg_z);
                m.put("BCD_1", taskInfos.sku);
                Data od = new Data(m);
                Common.validate(od);
                return new ListenableWorker.Result.Success(od);
            }
            return modeResult(122);
        } else {
            if (worker.wasCancelled()) {
                return modeResult(125);
            } else {
                return modeResult(121);
            }
        }
    }

    /**
     * Wraps one KEY_MODE value in output Data, checked by Common.validate, inside a Success
     * result.
     */
    public static ListenableWorker.Result.Success modeResult(int mode) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<>();
        m.put("KEY_MODE", mode);
        Data od = new Data(m);
        Common.validate(od);
        return new ListenableWorker.Result.Success(od);
    }

    /**
     * Downloads the shared guides package first, then each downloadable destination guide of the
     * main trip, then airport guides. In check-only mode (isCardioAddonDisabled) it only marks
     * complete destinations as 10 and skips the airports.
     */
    public static void downloadTripDestinations(boolean isCardioAddonDisabled, boolean isFullClear, boolean clearTravel, boolean periodic, BaseWorker docWorker) {
        Integer disabledStatus = 2;
        TripDatabase tripDB = TripDatabase.get(docWorker.appContext);
        downloadCity("tripmasters_guides", false, -1, false, false, false, false, periodic, docWorker);

        // clearTravel sets status 2 on every downloadable destination of the main trip, including
        // those at 10; outside check-only mode, only unfinished rows are reset.
        if (clearTravel) {
            ContentValues cv = new ContentValues();
            cv.put("ZDOWNLOADSTATUS", disabledStatus);
            tripDB.update("ZTI_DESTINATION",
                    "   zvoyageid in (  select ZTI_TRIPROLE_RELATION.ZVOYAGEID FROM  ZTI_TRIPROLE_RELATION  WHERE   ZTI_TRIPROLE_RELATION.zismain=1  LIMIT 1)  AND  ZTI_DESTINATION.ZHASDOWNLOAD=1 ",
                    cv, null);
            cv.clear();
        } else if (!isCardioAddonDisabled) {
            ContentValues cv = new ContentValues();
            cv.put("ZDOWNLOADSTATUS", disabledStatus);
            tripDB.update("ZTI_DESTINATION",
                    " ZDOWNLOADSTATUS!= 10 AND zvoyageid = (  select ZTI_TRIPROLE_RELATION.ZVOYAGEID FROM  ZTI_TRIPROLE_RELATION  WHERE   ZTI_TRIPROLE_RELATION.zismain=1  LIMIT 1)  AND  ZTI_DESTINATION.ZHASDOWNLOAD=1 ",
                    cv, null);
        }

        ArrayList<String> lookedUpSKU = new ArrayList<>();
        boolean b_ = true;
        // Rows are ordered so that destinations not yet ended come first, because the CASE gives
        // them NULL, which SQLite sorts before 0. Within that, started destinations come before
        // upcoming ones, then they are ordered by nearest start time and by row key.
        try (Cursor curser = tripDB.query(
                "select distinct  ZTI_RELATION.ZTRIPITEMID as ZTI_R_ZIDM , abs(strftime('%s',datetime('now' ))) as NOW_TIME , ZTI_DESTINATION.ZGUIDESKU as ZTIDES_ZGUIDESKU, ZTI_DESTINATION.ZGUIDEID as ZTIDES_ZGUIDEID, STRFTIME( '%s',        DATETIME( ZTI_DESTINATION.zstartdate , 'unixepoch' )      ) as STARTDATE  FROM  ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID "
                        + Database.joinRelation(ItemKind.DESTINATION)
                        + " left join ZTI_DESTINATION ON ZTI_DESTINATION.ZID = ZTI_RELATION.ZTRIPITEMID  where  ZTI_TRIPROLE_RELATION.zismain=1  AND ZTI_DESTINATION.ZDOWNLOADSTATUS !=10 AND  ZTI_DESTINATION.ZHASDOWNLOAD=1  ORDER BY    CASE WHEN NOW_TIME >= ( ZTI_DESTINATION.zstartdate )    AND NOW_TIME >= ( ZTI_DESTINATION.zenddate )  THEN 0 end  , case when STARTDATE-NOW_TIME>-1 then 1 else 0 end   ,(STARTDATE-NOW_TIME) asc   , ZTI_RELATION.Z_PK asc",
                null)) {
            if (curser != null && curser.getCount() > 0) {
                // looping through all rows
                while ((curser.moveToNext()) && (b_) && (docWorker.isRunning())) {
                    String sku = com.bumptech.glide.CursorValues.getString("ZTIDES_ZGUIDESKU", curser);
                    com.bumptech.glide.CursorValues.getString("ZTIDES_ZGUIDEID", curser);
                    boolean isEmptySKU = SyncState.isBlank(sku);
                    // Each non-blank sku is handled once even when several destinations share it;
                    // blank skus are not deduplicated.
                    if (!isEmptySKU && lookedUpSKU.contains(sku)) {
                        continue;
                    }
                    if (!isEmptySKU) {
                        lookedUpSKU.add(sku);
                    }

                    int destinationID = com.bumptech.glide.CursorValues.getInt("ZTI_R_ZIDM", curser);
                    // Check-only mode: a complete destination is marked 10, and b_ stays true only
                    // if the worker still runs after the check, so an error or a stop ends the
                    // loop.
                    if (isCardioAddonDisabled) {
                        Context context = docWorker.appContext;
                        boolean checked = false;
                        try {
                            TaskInfos arg3 = DownloadSteps.createTask(sku, false, destinationID, TripQueries.getCityId(TripDatabase.get(context)), false, isFullClear, false, false, false, periodic, docWorker, context);
                            if (docWorker.isRunning()) {
                                if (arg3.isComplete()) {
                                    updateStatus(arg3.sku, destinationID, 10, false, context);
                                }
                                checked = true;
                            }
                        } catch (Exception e) {
                            Utils.logError(e, true);
                            if (docWorker.isRunning()) {
                                cancelDownloads(context);
                            }
                        }
                        b_ = checked;
                    } else {
                        // Otherwise the guide is downloaded, and the first failed download stops
                        // the remaining destinations.
                        b_ = downloadCity(sku, false, destinationID, isFullClear, false, false, false, periodic, docWorker);
                    }
                }
            }
        } catch (Exception e2) {
            Utils.logError(e2, true);
        }

        // Airport guides are fetched only in full mode, not on periodic runs, and only when every
        // destination succeeded and the worker still runs.
        if ((!isCardioAddonDisabled) && (!periodic) && (b_) && (docWorker.isRunning())) {
            tripDB = TripDatabase.get(docWorker.appContext);
            ItemKind kind = ItemKind.TRANSPORT;
            // The UNION lists lower-cased arrival and departure codes with "_airport" appended
            // (ABC becomes abc_airport) for plane and private flight legs that are unfinished or
            // whose index record has timestamp -1; UNION also removes duplicate codes.
            try (Cursor curser = tripDB.query(
                    " select    (lower( ZTI_TRANSPORT.zarrival_iata) || '_airport')   as ZTITRA_ZDEPARTURE_IATA FROM ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID "
                            + Database.joinRelation(kind)
                            + " left join ZTI_TRANSPORT ON ZTI_TRANSPORT.ZID = ZTI_RELATION.ZTRIPITEMID  LEFT join zdatadownload on zdatadownload.zfile='index'  and zdatadownload.zsku=ZTITRA_ZDEPARTURE_IATA where  ZTI_TRIPROLE_RELATION.zismain=1  AND ( ZTI_TRANSPORT.ZDOWNLOADSTATUS!=10 or zdatadownload.ztimestamp =-1)  AND ifnull( ZTI_TRANSPORT.zarrival_iata, '') != ''  AND ifnull(ZTI_TRANSPORT.ztransport_type, '')   in (  'Plane'  , 'Private Flight')  union   select    (lower( ZTI_TRANSPORT.zdeparture_iata) || '_airport')   as ZTITRA_ZDEPARTURE_IATA FROM  ZTI_TRIPROLE_RELATION  left join ZVOYAGE ON ZVOYAGE.ZIDMTRIP=ZTI_TRIPROLE_RELATION.ZVOYAGEID "
                            + Database.joinRelationFrom("zvoyage", "ZTI_TRIPROLE_RELATION", kind)
                            + " left join ZTI_TRANSPORT ON ZTI_TRANSPORT.ZID = ZTI_RELATION.ZTRIPITEMID  left join zdatadownload on zdatadownload.zfile='index'  and zdatadownload.zsku=ZTITRA_ZDEPARTURE_IATA WHERE  ZTI_TRIPROLE_RELATION.zismain=1  AND ( ZTI_TRANSPORT.ZDOWNLOADSTATUS!=10 or  zdatadownload.ztimestamp =-1)  AND ifnull( ZTI_TRANSPORT.zdeparture_iata, '') != ''  AND ifnull( ZTI_TRANSPORT.ztransport_type, '')   in (  'Plane'  , 'Private Flight')  GROUP BY  ZTITRA_ZDEPARTURE_IATA",
                    null)) {
                if (curser != null && curser.getCount() > 0) {
                    boolean next = true;
                    // looping through all airports
                    while ((curser.moveToNext()) && (next) && (docWorker.isRunning())) {
                        // Each airport gets idVoyage -1 and exportOffline true, which downloadCity
                        // passes to updateStatus as isFromTransports, so ZTI_TRANSPORT rows are
                        // updated; the loop stops at the first failure.
                        next = downloadCity(com.bumptech.glide.CursorValues.getString("ZTITRA_ZDEPARTURE_IATA", curser), false, -1, isFullClear, true, false, false, false, docWorker);
                    }
                }
            } catch (Exception e2) {
                Utils.logError(e2, true);
            }
        }
    }

    /**
     * Progress arrays sent to this worker are ignored; the stored progress comes from
     * updateProgress.
     */
    @Override
    public final void onProgress(double[] d) {

    }

    /**
     * Delegates to handleInput, so the result is always a Success that carries KEY_MODE.
     */
    @Override
    public final ListenableWorker.Result runWork() {
        return handleInput(getInputData(), this);
    }

    @Override
    public final int getNotificationId() {
        return 132;

    }

    /**
     * Builds input for the single-guide path: KEY_AI5 is 2, not 232, and BCD_DL_NCP is false.
     * isDownloadCity goes into KEY_AI4, which handleInput reads as the reset flag, and isBtnResume
     * goes into KEY_AI1, read as autoConfirmLargeDL.
     */
    public static WorkDataBuilder buildInputData(int cityId, String sku, boolean isDownloadCity, boolean isTransport, boolean isBtnResume) {
        WorkDataBuilder dataBuilder = new WorkDataBuilder(0);
        Boolean downloadCity = isDownloadCity;
        Map values = dataBuilder.values;
        values.put("KEY_AI4", downloadCity);
        values.put("KEY_AI2", isTransport);
        values.put("KEY_AI5", 2);
        values.put("BCD_1", sku);
        values.put("BCD_DL_NCP", Boolean.FALSE);
        values.put("BCD_3", cityId);
        values.put("KEY_AI4", isDownloadCity);
        values.put("KEY_AI1", isBtnResume);

        return dataBuilder;
    }


}
