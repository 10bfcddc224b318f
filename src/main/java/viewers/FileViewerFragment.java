package viewers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import java.io.File;

import content.ContentFragment;

/** A document that the app does not show itself: its name, and a tap opens it in another app. */
public class FileViewerFragment extends ContentFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView name = new TextView(inflater.getContext());
        File file = argumentFile();
        String title = requireArguments().getString("title");
        name.setText(title != null ? title : file != null ? file.getName() : "");
        name.setOnClickListener(v -> {
            if (file != null && file.isFile()) {
                String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(common.StringUtils.getUriForFile(file, requireContext()), type == null ? "*/*" : type)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                common.CardStyler.startIntent(intent, getActivity());
            }
        });
        return name;
    }
}
