package documents;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/** A travel document of a trip segment (arguments segmentId and segmentType); its scan shows in imageCallback. */
public class DocumentFragment extends Fragment {
    public ImageView imageCallback;
}
