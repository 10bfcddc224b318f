/*
 * Binds one row of the document list. The constructor looks up each required child view, keeps the
 * ones it needs in a DocumentItemBinding, and attaches waiting tasks to the root, download and
 * delete buttons. bind then fills the row from a DocumentItem. The signed-in user ID is read once
 * and later decides whether the delete button shows.
 */
package app.document;

import android.content.Context;
import android.view.View;

import adapters.BaseItemViewHolder;

import app.screen.ActionHandler;
import app.util3.SwitchableTask;

import binding.DocumentItemBinding;

import callbacks.WaitingTaskCallback;

import com.velbevik.view.component.CircleIconTextView;
import com.velbevik.view.component.police.TextViewStyleBase;
import com.velbevik.view.component.police.WaitingButton;
import com.tripmasters.guides.R;

import common.CardStyler;

import entities.DocumentItem;

import handlers.ContextActionTask;

import helpers.LocaleHelper;
import helpers.StringUtils;

import list.ListItem;

public final class DocumentViewHolder extends BaseItemViewHolder {

	public final DocumentItemBinding views;
	public final int currentUserId;

	public DocumentViewHolder(final DocumentListFragment context, final View view) {
		super(view);
		// missingId is updated just before each lookup, so if one returns null the exception below
		// names the first absent view.
		int missingId = R.id.deleteBtn;
		View deleteView = CardStyler.findChildViewById(view, R.id.deleteBtn);
		if (deleteView != null) {
			ActionHandler deleteHandler = new ActionHandler((CircleIconTextView) deleteView, 4);
			missingId = R.id.descriptionTV;
			TextViewStyleBase descriptionView = (TextViewStyleBase) CardStyler.findChildViewById(view, R.id.descriptionTV);
			if (descriptionView != null) {
				missingId = R.id.downloadBtn;
				// downloadBtn and mainLL are only checked for presence; neither is kept in the
				// binding.
				if (CardStyler.findChildViewById(view, R.id.downloadBtn) != null) {
					missingId = R.id.mainLL;
					if (CardStyler.findChildViewById(view, R.id.mainLL) != null) {
						missingId = R.id.nameTV;
						TextViewStyleBase nameView = (TextViewStyleBase) CardStyler.findChildViewById(view, R.id.nameTV);
						if (nameView != null) {
							// The row's root view itself is a WaitingButton and receives the task
							// with code 7.
							WaitingButton rootButton = (WaitingButton) view;
							missingId = R.id.openTV;
							TextViewStyleBase openView = (TextViewStyleBase) CardStyler.findChildViewById(view, R.id.openTV);
							if (openView != null) {
								missingId = R.id.waitingDeleteBtn;
								WaitingButton waitingDeleteBtn = (WaitingButton) CardStyler.findChildViewById(view, R.id.waitingDeleteBtn);
								if (waitingDeleteBtn != null) {
									missingId = R.id.waitingDownloadBtn;
									WaitingButton waitingDownloadBtn = (WaitingButton) CardStyler.findChildViewById(view, R.id.waitingDownloadBtn);
									if (waitingDownloadBtn != null) {
										final DocumentItemBinding views = new DocumentItemBinding();
										views.deleteButton = deleteHandler;
										views.descriptionView = descriptionView;
										views.nameView = nameView;
										views.openView = openView;
										views.waitingDeleteButton = waitingDeleteBtn;
										views.waitingDownloadButton = waitingDownloadBtn;
										this.views = views;

										final Context ctx = view.getContext();
										currentUserId = LocaleHelper.getUserId(ctx);

										rootButton.setWaitingTask(new ContextActionTask(this, ctx, context, 7));
										waitingDownloadBtn.setWaitingTask(new SwitchableTask(this, context, view, false, 22));
										// With auto end turned off, the delete button stays
										// loading until bindDocument calls endLoading on a later
										// bind.
										waitingDeleteBtn.setAutoEndLoading(false);
										waitingDeleteBtn.setWaitingTask(new WaitingTaskCallback(this, context, ctx, 23));
										return;
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public final void bind(ListItem listItem) {
		bindDocument((DocumentItem) listItem);
	}

	public final void bindDocument(final DocumentItem doc) 
	{
		this.item = doc;

		// Rebinding first clears any loading state and re-enables the delete icon left over from
		// the row's previous item. Delete shows only for a positive user ID that matches the
		// creator, a positive document ID and no processing. For example, user 5 with creator 5
		// and ID 12 shows it, while ID 0 or creator 6 hides it. Open and download are hidden while
		// processing.
		final DocumentItemBinding views = this.views;
		((WaitingButton)views.waitingDeleteButton).endLoading();
		((CircleIconTextView)((ActionHandler)views.deleteButton).target).setEnabled(true);
		StringUtils.setText((TextViewStyleBase) views.nameView, doc.fileName);
		StringUtils.setText((TextViewStyleBase) views.descriptionView, doc.description);
		((WaitingButton)views.waitingDeleteButton).setVisibility(currentUserId > 0 && doc.creatorId == currentUserId && doc.id > 0 && !doc.isProcessing ? View.VISIBLE : View.GONE);
		((TextViewStyleBase) views.openView).setVisibility(doc.isProcessing ? View.GONE : View.VISIBLE);
		((WaitingButton)views.waitingDownloadButton).setVisibility(doc.isProcessing ? View.GONE : View.VISIBLE);
	}

}
