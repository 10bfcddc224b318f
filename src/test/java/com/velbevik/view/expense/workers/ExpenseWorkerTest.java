package com.velbevik.view.expense.workers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;

import app.download.ServerUrls;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpenseWorkerTest {
    private MockWebServer server;
    private Application app;
    private String savedBase;
    private SQLiteDatabase db;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        savedBase = ServerUrls.baseUrl;
        ServerUrls.baseUrl = server.url("/").toString().replaceAll("/$", "");
        db = settings.AppSettings.getInstance(app).getWritableDatabase();
        db.execSQL("CREATE TABLE ZTI_TRIPROLE_RELATION (ZVOYAGEID INTEGER, ZISMAIN INTEGER)");
        db.execSQL("CREATE TABLE ZEXPENSE (Z_PK INTEGER PRIMARY KEY, ZIDMTRIP INTEGER, ZLOCALID TEXT, ZVOYAGEID INTEGER, ZUSERID INTEGER, ZIMAGEURL TEXT)");
    }

    @After
    public void stop() throws Exception {
        ServerUrls.baseUrl = savedBase;
        server.shutdown();
    }

    /** One run of the worker, as WorkManager would start it. */
    private ListenableWorker.Result sync() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        return new ExpenseWorker(app, params).runWork();
    }

    private String rows() {
        StringBuilder text = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT ifnull(ZIDMTRIP, 0), ZLOCALID FROM ZEXPENSE ORDER BY ZIDMTRIP", null)) {
            while (c.moveToNext()) {
                text.append(c.getInt(0)).append(':').append(c.getString(1)).append(' ');
            }
        }
        return text.toString().trim();
    }

    @Test
    public void syncReplacesTheTripsSentExpensesAndKeepsThoseNotSent() throws Exception {
        db.execSQL("INSERT INTO ZTI_TRIPROLE_RELATION VALUES (5, 1)");
        db.execSQL("INSERT INTO ZEXPENSE (ZIDMTRIP, ZLOCALID, ZVOYAGEID) VALUES (7, 'old', 5), (NULL, 'draft', 5)");
        server.enqueue(new MockResponse().setBody("[{\"id\":8,\"local_id\":\"a\",\"user_id\":3},{\"id\":9,\"local_id\":\"b\"}]"));

        assertEquals(ListenableWorker.Result.success(), sync());
        assertEquals("/5/expenses", server.takeRequest().getPath());
        assertEquals("0:draft 8:a 9:b", rows());
    }

    @Test
    public void withoutAMainTripNothingIsFetched() throws Exception {
        assertEquals(ListenableWorker.Result.success(), sync());
        assertEquals(0, server.getRequestCount());
    }
}
