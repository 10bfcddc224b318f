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
