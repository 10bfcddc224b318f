package pickers;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import java.time.format.DateTimeFormatter;

/** The journal's date format, and the album picker of its photos and videos. */
public final class DateFormats {
    private static DateTimeFormatter isoFormat;

    private DateFormats() {
    }

    /** Makes the shared date format once, before the journal's events use dates. */
    public static synchronized DateTimeFormatter ensureInitialized() {
        if (isoFormat == null) {
            isoFormat = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
        }
        return isoFormat;
    }

    /** Opens the album for photos and videos. */
    public static void launchAlbumPicker(ActivityResultLauncher launcher) {
        launcher.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE).build());
    }
}
