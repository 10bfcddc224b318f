package com.velbevik.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.velbevik.workers.app.CancelDownloadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseWorkerTest {

    @Test
    public void aRequestCarriesItsWorkerTagInputAndNetworkNeed() {
        OneTimeWorkRequest request = BaseWorker.buildRequest(2022, true, CancelDownloadWorker.class,
                new Data.Builder().putBoolean("shouldRefreshLayout", true));
        assertTrue(request.getTags().contains("com.velbevik.workers.app.CancelDownloadWorker::2022"));
        assertTrue(request.getWorkSpec().input.getBoolean("shouldRefreshLayout", false));
        assertEquals(NetworkType.CONNECTED, request.getWorkSpec().constraints.getRequiredNetworkType());
        OneTimeWorkRequest local = BaseWorker.buildRequest(2022, false, CancelDownloadWorker.class, null);
        assertEquals(NetworkType.NOT_REQUIRED, local.getWorkSpec().constraints.getRequiredNetworkType());
    }
}
