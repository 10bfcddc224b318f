package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.ServerUrls;
import app.security.PrefsCipher;

import common.SharedPrefs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.StubServers;

/** Encrypted preferences (kind 13), the camera picker (kind 14) and the download written to a file. */
@RunWith(RobolectricTestRunner.class)
public class SwitchableTaskTest {
    @Rule
    public StubServers servers = new StubServers(null);

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FileProvider keeps the roots of its authority process-wide, under the first test's data
     * folder: the tests that share files forget them before and after.
     */
    @org.junit.Before
    @org.junit.After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    @Test
    public void encryptedPreferencesKeepTheirKeysAndValuesHidden() {
        SharedPrefs signIn = SharedPrefs.getInstance(app);
        SwitchableTask prefs = signIn.delegate;
        PrefsCipher cipher = new PrefsCipher(app.getPackageName());
        prefs.putStringPref("token", "abc", true);
        assertFalse(signIn.preferences.contains("token"));
        assertNotEquals("abc", signIn.preferences.getString(cipher.encrypt("token"), null));
        assertEquals("abc", prefs.getStringPref("token", null, true));
        prefs.putStringPref("count", "42", true);
        assertEquals(42, prefs.getIntPref(0, "count", true));
        prefs.putStringPref("flag", "true", true);
        assertTrue(prefs.getBooleanPref("flag", false, true));
        prefs.putIntPref(7, "plain_count");
        assertEquals(7, prefs.getIntPref(0, "plain_count", false));
        prefs.putBooleanPref("hidden_flag", true, true);
        assertTrue(prefs.getBooleanPref("hidden_flag", false, true));
        assertFalse(signIn.preferences.contains("hidden_flag"));

        signIn.preferences.edit().putString(cipher.encrypt("broken"), "not a cipher text").commit();
        assertEquals("a value that does not decrypt: the default", "none", prefs.getStringPref("broken", "none", true));
        assertFalse(prefs.getBooleanPref("broken", false, true));

        prefs.removePref("token", true);
        assertNull(prefs.getStringPref("token", null, true));
        prefs.removePrefs(true, true, "count", "flag");
        assertEquals(0, prefs.getIntPref(0, "count", true));
        signIn.putString("MAIN_a", "1");
        signIn.putString("MAIN_b", "2");
        signIn.putString("OTHER", "3");
        prefs.removePrefsWithPrefix("MAIN_");
        assertFalse(signIn.preferences.contains("MAIN_a") || signIn.preferences.contains("MAIN_b"));
        assertTrue(signIn.preferences.contains("OTHER"));
    }

    /** A screen with a photo picker, as the journal and the chat make theirs. */
    public static final class Owner extends Fragment implements androidx.lifecycle.LifecycleScreen {
        SwitchableTask picker;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            picker = new SwitchableTask(result -> { }, this);
        }
    }

    private Owner owner() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Owner owner = new Owner();
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();
        return owner;
    }

    @Test
    public void cameraOpensWithAFileToWriteToWhenAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Owner owner = owner();
        SwitchableTask.attachLifecycle(owner.picker, owner);
        Intent capture = shadowOf(owner.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        String file = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("C_IMAGE_FILE_NAME_", null);
        assertTrue(new File(file).exists());
        assertEquals("content", ((Uri) capture.getParcelableExtra("output")).getScheme());
    }

    @Test
    public void withoutPermissionTheCameraIsAskedForAndTheDialogCodesLaunch() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        Owner owner = owner();
        SwitchableTask.attachLifecycle(owner.picker, owner);
        assertEquals(Manifest.permission.CAMERA, shadowOf(owner.requireActivity()).getLastRequestedPermission().requestedPermissions[0]);

        assertTrue(SwitchableTask.isActiveTab(4500000, owner.picker, owner));
        Intent settings = shadowOf(owner.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(SwitchableTask.isActiveTab(4510000, owner.picker, owner));
        assertFalse(SwitchableTask.isActiveTab(56200, owner.picker, owner));
        assertFalse(SwitchableTask.isActiveTab(4510000, null, owner));
    }

    @Test
    public void downloadIsWrittenToItsFileThenHandedOn() throws Exception {
        java.net.HttpURLConnection put = (java.net.HttpURLConnection) new java.net.URL(ServerUrls.baseUrl + "/files/guide.txt").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("guide text".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());

        File target = new File(app.getCacheDir(), "guide.txt");
        CountDownLatch done = new CountDownLatch(1);
        Callback next = new Callback() {
            public void onResponse(Call call, Response response) {
                done.countDown();
            }

            public void onFailure(Call call, IOException e) {
            }
        };
        SwitchableTask task = new SwitchableTask(ServerUrls.baseUrl, new ResponseCallback(null, next, false, 0), target.getPath(), 0);
        new OkHttpClient().newCall(new Request.Builder().url(ServerUrls.baseUrl + "/files/guide.txt").build()).enqueue(task);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("guide text", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
