package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util3.SwitchableTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The camera permission's answer, as the journal's photo picker asks for it (positive button 4510000). */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    /** FileProvider keeps the roots of the first app that asked, for the process: each test here is a new app. */
    @org.junit.Before
    @org.junit.After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        common.FileProviderTest.forgetRoots();
    }

    /** A screen with the picker, as JournalFragment holds it. */
    public static class Host extends Fragment implements androidx.lifecycle.LifecycleScreen {
        SwitchableTask picker;

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            picker = new SwitchableTask(result -> { }, this);
        }
    }

    private static FragmentActivity host(Host fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        return activity;
    }

    @Test
    public void withTheCameraPermissionTheCaptureStarts() {
        Host fragment = new Host();
        FragmentActivity activity = host(fragment);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        SwitchableTask.isActiveTab(4510000, fragment.picker, fragment);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("android.media.action.IMAGE_CAPTURE", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void aRefusalShowsThatTheCameraIsNeeded() {
        Host fragment = new Host();
        FragmentActivity activity = host(fragment);

        SwitchableTask.isActiveTab(4510000, fragment.picker, fragment);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(activity).getNextStartedActivityForResult();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(com.tripmasters.guides.R.string.camera_permission_denied),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
