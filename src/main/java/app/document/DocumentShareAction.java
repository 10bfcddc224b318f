/*
 * Shares a document from its dialog in two steps. runInBackground builds a share Intent from the
 * document's path, file name and URL, and onTaskCompleted then starts that Intent on the dialog's
 * activity.
 */
package app.document;

import android.content.Intent;

import app.helpers2.AppUtils;
import sharing.BackgroundWaitingTask;

import common.CardStyler;

import documents.Document;

import formatting.HtmlFormatter;

import helpers.StringUtils;

import ui.ViewUtils;

public final class DocumentShareAction extends BackgroundWaitingTask {

	public final Document document;
	public final DocumentDialog fragment;

	public DocumentShareAction(final DocumentDialog fragment, final Document document)
	{
		this.fragment = fragment;
		this.document = document;
	}

    @Override
    public final boolean onTaskCompleted(final Object result) 
    {
		Intent sharingIntent= (Intent) result;
		if(sharingIntent!= null)
		{
			// Nothing is started if the intent is null or the dialog is already detached from its
			// activity.
			if (!ViewUtils.isFragmentDetached(fragment))
			{
				CardStyler.startIntent(sharingIntent, fragment.getActivity());
			}
		}

		return false;
    }

    @Override
    public final Object runInBackground()
    {
    	Document doc = document;
        // With path "/docs" and file name "a.pdf", the source is "/docs/a.pdf" and the copy goes
        // under "/docs/temp/". The MIME type comes from the URL, not from the file name.
        return AppUtils.createShareIntent(doc.id, null, 
        		                          doc.path + "/" + doc.fileName, 
        		                          HtmlFormatter.getMimeType(doc.url), 
        		                          doc.path + "/temp/" + StringUtils.getFileName(doc.url), 
        		                          doc.isTripInfoDocument,
        		                          fragment.getContext());
    }

}
