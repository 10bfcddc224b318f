/*
 * Shows one document full screen. showDocumentDialog packs the document's fields into arguments
 * and shows the dialog under its class-name tag, and onViewCreated rebuilds a Document from those
 * arguments. Encrypted documents hide sharing and are passed to a background TaskDispatcher. Other
 * documents get a share task and a viewer fragment that createContentFragment picks from the
 * document type. createContentFragment is static, so it can build viewers without a dialog
 * instance.
 */
package app.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.browse.map.TaskDispatcher;

import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import content.ContentFragment;

import documents.Document;

import filetypes.DocumentType;

import fragments.BaseDialogFragment;

import helpers.ScreenTracker;

import listeners.ClickDispatcher;

import paged.FullScreenPagedFragment;
import paged.PagedFragment;

import pdf.PdfViewerFragment;

import tasks.BackgroundExecutor;

import viewers.FileViewerFragment;
import viewers.HtmlFileFragment;
import viewers.ImageViewerFragment;
import viewers.SegmentWebFragment;
import viewers.VideoFragment;

public class DocumentDialog extends BaseDialogFragment 
{

    public static void showDocumentDialog(int segmentId, String segmentType, int id, String nameDocument, 
            String urlDocument, String pathDocument, String fileName, 
            boolean isEncrypted, boolean isFront, boolean hideShareButton, boolean isTripInfoDocument, FragmentManager fm) 
    {
        // Called with the same tag that show uses below, so it targets any earlier instance opened
        // through this method.
        dismissExisting(fm, DocumentDialog.class.getName());
        DocumentDialog df = new DocumentDialog();
        df.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Mtrip_Dialog_FullScreen);

        Bundle args = new Bundle();
        args.putInt("id_doc", id);
        args.putString("url_doc", urlDocument);
        args.putString("title_doc", nameDocument);
        args.putString("path_doc", pathDocument);
        args.putString("file_name_doc", fileName);
        args.putBoolean("isEncrypted", isEncrypted);
        args.putBoolean("isFront", isFront);
        args.putBoolean("isTripInfoDocument", isTripInfoDocument);
        args.putBoolean("hideShareButton", hideShareButton);
        args.putInt("segmentId", segmentId);
        args.putString("segmentType", segmentType);
        // onViewCreated reads these arguments back and copies them into the Document.
        df.setArguments(args);

        df.show(fm, DocumentDialog.class.getName());
    }


    public DocumentDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.document_dialog, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // This is only a request; the runtime may ignore it.
        System.gc();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.backBtn).setOnClickListener(new ClickDispatcher(this, 16));


        
        // Assumes the arguments are set, which holds when the dialog is opened through
        // showDocumentDialog.
        final Bundle args = getArguments();
        final Document doc = new Document();
        doc.id = args.getInt("id_doc");
        final String url = args.getString("url_doc");
        doc.title = args.getString("title_doc");
        // The type is derived from the URL rather than passed in, and it steers which viewer
        // createContentFragment builds.
        doc.type = DocumentType.fromUrl(url);
        doc.fileName = args.getString("file_name_doc");
        doc.isFront = args.getBoolean("isFront");
        doc.isEncrypted = args.getBoolean("isEncrypted");
        doc.isTripInfoDocument = args.getBoolean("isTripInfoDocument");
        doc.url = url;
        doc.path = args.getString("path_doc");
        doc.segmentId = args.getInt("segmentId");
        doc.segmentType = args.getString("segmentType");

        final WaitingButton shareBtn = (WaitingButton)view.findViewById(R.id.waitingShareBtn);

        // For encrypted documents no viewer fragment is added here; only the title is set, and the
        // background TaskDispatcher receives the Document.
        if (doc.isEncrypted) {
            shareBtn.setVisibility(View.GONE);

            ((TextView) view.findViewById(R.id.titleNumberOfPage)).setText(doc.title);

            BackgroundExecutor.execute(new TaskDispatcher(this, doc, 2)); 
            
        } else {

            // Sharing is offered only for unencrypted documents whose caller did not ask to hide
            // it.
            if (args.getBoolean("hideShareButton")) {
                shareBtn.setVisibility(View.GONE);
            } else {
                shareBtn.setWaitingTask(new DocumentShareAction(this, doc));
            }

            try
            {
                FragmentManager fm = getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
                
                // Passing false means a paged document gets PagedFragment, not the full-screen
                // variant.
                ft.add(R.id.fragment_container_document, createContentFragment(false, doc), null);
                ft.commit();

            }
            catch(Exception e)
            {

            }

        }

        ScreenTracker.trackScreen(getContext(), "Document");

    }

    // Picks the viewer fragment matching the document type
    public static ContentFragment createContentFragment(final boolean fullScreen, final Document doc)
    {

        // The type checks run before isPaged, so a document of type 1, 2, 3, 4, 11 or 33 always
        // gets that type's viewer. For example, type 3 gives PdfViewerFragment whatever fullScreen
        // is. Only unmatched types reach isPaged, and FileViewerFragment takes whatever is left.
        ContentFragment fragment;

        final int kind = doc.type;
        if(kind == 3)
        {
            fragment = new PdfViewerFragment();
            Bundle args = doc.toArguments();
            fragment.setArguments(args);

        }
        else if(kind == 4 || kind == 2)
        {
            fragment = new HtmlFileFragment();
            // HTML viewers receive only the file name and folder path, not the URL.
            Bundle htmlArgs = new Bundle();
            htmlArgs.putString("imageFileName", doc.fileName);
            htmlArgs.putString("path", doc.path);
            fragment.setArguments(htmlArgs);
        }
        else if(kind == 11)
        {
            fragment= new SegmentWebFragment();
            // Web segment viewers get the URL, the segment identity and the blob data instead of a
            // file path.
            Bundle htmlArgs = new Bundle();
            htmlArgs.putString("imageFileName", doc.fileName);
            htmlArgs.putString("url", doc.url);
            htmlArgs.putString("segmentType", doc.segmentType);
            htmlArgs.putInt("segmentId", doc.segmentId);
            htmlArgs.putString("blobData", doc.blobData);
            fragment.setArguments(htmlArgs);
        }
        else if(kind == 1)
        {
            fragment = new ImageViewerFragment();
            Bundle args = doc.toArguments();
            
            fragment.setArguments(args);
        }
        else if(kind == 33)
        {
            fragment = new VideoFragment();
            // Video gets only the URL, the ID and the trip info flag, rather than the full
            // argument set from toArguments.
            Bundle args = new Bundle();
            args.putString("url", doc.url);
            args.putInt("id", doc.id);
            args.putBoolean("isTripInfoDocument", doc.isTripInfoDocument);

            fragment.setArguments(args);
        }
        else if(doc.isPaged())
        {
            if(fullScreen)
            {
                fragment = new FullScreenPagedFragment();
                Bundle args = doc.toArguments();
                fragment.setArguments(args);
            }
            else
            {
                fragment = new PagedFragment();
                Bundle args = doc.toArguments();
                fragment.setArguments(args);
            }
        }
        else
        {
            fragment = new FileViewerFragment();  
            Bundle args = doc.toArguments();
            
            fragment.setArguments(args);
        }
        
        return fragment;
    }
}
