package photoviewer;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

/**
 * Shows one picture of the trip, full size, with its name as the title; the picture loads from
 * its address. The other arguments of the call form (position, file name, caption, source, the
 * share, zoom, delete and edit switches) are kept in its arguments for the screens that use them.
 */
public class PhotoViewer extends DialogFragment {
    public static final String TAG = "PhotoViewer";

    public static void show(int id, String name, int position, String url, String fileName, String caption, String source,
                            boolean share, boolean zoom, boolean delete, boolean edit, FragmentManager fm) {
        if (fm.isStateSaved()) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("name", name);
        args.putInt("position", position);
        args.putString("url", url);
        args.putString("file_name", fileName);
        args.putString("caption", caption);
        args.putString("source", source);
        args.putBoolean("share", share);
        args.putBoolean("zoom", zoom);
        args.putBoolean("delete", delete);
        args.putBoolean("edit", edit);
        PhotoViewer viewer = new PhotoViewer();
        viewer.setArguments(args);
        viewer.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ImageView image = new ImageView(requireContext());
        image.setAdjustViewBounds(true);
        Glide.with(this).load(args.getString("url")).into(image);
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("name"))
                .setView(image)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
