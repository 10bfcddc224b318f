package common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {
    /** FileProvider keeps each authority's roots for the process; each test has a data folder of its own. */
    public static void forgetRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @org.junit.Before
    public void setUp() throws ReflectiveOperationException {
        forgetRoots();
    }

    @Test
    public void aCopiedFileIsSharedThroughTheManifestsFileProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "share/receipt.pdf");
        StringUtils.copyToFile(new ByteArrayInputStream(new byte[] {1, 2, 3}), file.getPath());
        assertEquals(3, file.length());
        Uri uri = StringUtils.getUriForFile(file, context);
        assertEquals("content://com.tripmasters.guides.fileprovider/cache/share/receipt.pdf", uri.toString());
    }
}
