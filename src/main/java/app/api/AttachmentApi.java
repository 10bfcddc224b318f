/*
 * Static helpers that get attachment links and upload documents, each returning an ApiResponse
 * produced by TravelSupport. The two download methods share one flow. A stored URL is probed with
 * a request, and a fresh presigned URL is requested and then fetched once only when the stored URL
 * is empty or answered with 403. Otherwise the stored URL is handed back in the response body.
 * uploadDocument sends a two-part multipart form to the CMS host with a CMS token.
 */
package app.api;

import android.content.Context;

import app.download.FormatLocales;
import app.download.ServerUrls;
import app.travel.support.TravelSupport;

import config.AppSettings;

import core.ApiBase;

import net.ApiResponse;
import net.HeaderPair;
import net.PartList;

import settings.DownloadSettings;

import util.StringUtils;

import java.io.File;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class AttachmentApi extends ApiBase {

	public static ApiResponse getAttachmentPresignedUrl(int attachmentId, Context context, int tripId) {
		String AttachmentPresignedUrlEndPoint = "/attachments/%d/presigned_url";
		if (attachmentId < 1) {
			return new ApiResponse(-450);
		}
		if (tripId < 1) {
			return new ApiResponse(-450);
		}
		String urlString = String.format(FormatLocales.LOCALE, "%s://%s/v1/trips/%d" + AttachmentPresignedUrlEndPoint, "https", "api.voyages.example", tripId, attachmentId);
		ApiResponse sendResult = TravelSupport.sendPost("GET", urlString, getUserToken(context), "", true, context);

		return sendResult;
	}

	/**
	 * Returns the URL to use in r.body, or null when a presigned URL was needed but could not be
	 * obtained. An attachmentId of zero or less skips all requests and echoes attachmentURL back,
	 * even when it is empty.
	 */
	public static ApiResponse downloadAttachment(int attachmentId, String attachmentURL, String token, boolean isCDNTest, Context context) {
		ApiResponse r = null;
		if (attachmentId > 0) {
			// the stored URL is reused unless it is missing or rejected with 403
			if (StringUtils.isEmpty(attachmentURL) || TravelSupport.sendJsonRequest(attachmentURL, null, token, context).status == HttpURLConnection.HTTP_FORBIDDEN) {
				int contentID = -1;
				// A content id is looked up only for CDN tests; otherwise -1 is passed on.
				if (isCDNTest) {
					contentID = DownloadSettings.getContentId(AppSettings.getGuideId(context));
				}
				r = com.bumptech.glide.CursorValues.requestPresignedUrl(attachmentId, contentID, isCDNTest, context);
				if (ApiResponse.isSuccessful(r)) {
					// The result of this follow-up request is discarded, so r still carries the
					// presigned URL in its body.
					TravelSupport.sendJsonRequest((String) r.body, null, token, context);
				} else {
					r = null;
				}
			} else {
				r = new ApiResponse();
				r.body = attachmentURL;
			}
		} else {
			r = new ApiResponse();
			r.body = attachmentURL;
		}
		return r;
	}

	/**
	 * Same flow as downloadAttachment, but the fresh URL comes from getAttachmentPresignedUrl, so
	 * a tripId below 1 leads to a null result. A reused stored URL is marked 200 here explicitly.
	 */
	public static ApiResponse downloadAttachmentWithFallback(int attachmentId, int tripId, Context context, String attachmentURL, String token) {
		ApiResponse r = null;
		if (attachmentId > 0) {
			// the stored URL is reused unless it is missing or rejected with 403
			if (StringUtils.isEmpty(attachmentURL) || TravelSupport.sendJsonRequest(attachmentURL, null, token, context).status == HttpURLConnection.HTTP_FORBIDDEN) {
				r = getAttachmentPresignedUrl(attachmentId, context, tripId);
				if (ApiResponse.isSuccessful(r)) {
					TravelSupport.sendJsonRequest((String) r.body, null, token, context);
				} else {
					r = null;
				}
			} else {
				r = new ApiResponse();
				r.body = attachmentURL;
				r.status = HttpURLConnection.HTTP_OK;
			}
		} else {
			r = new ApiResponse();
			r.body = attachmentURL;
		}
		return r;
	}

	/**
	 * Returns status -490 with the file name as body when no MIME type is found, and null if
	 * anything throws while building or sending.
	 */
	public static ApiResponse uploadDocument(int guideId, String name, File f, Context c) {
		try {
			PartList parts = new PartList();
			String mT = StringUtils.getMimeType(f);
			if (StringUtils.isEmpty(mT)) {
				ApiResponse r = new ApiResponse(-490);
				r.body = f.getName();
				return r;
			}
			String pName = f.getName();
			RequestBody reqFile = RequestBody.create(f, MediaType.get(mT));
			MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("document", pName, reqFile);
			parts.add(filePart);
			// The name field carries no file name and no media type.
			parts.add(MultipartBody.Part.Companion.createFormData("name", null, RequestBody.Companion.create(name, null)));

			String urlString = String.format(FormatLocales.LOCALE, "%s://%s/%d/documents", "https", ServerUrls.CMS_HOST, guideId);
			ApiResponse sendResult = TravelSupport.sendRequest(urlString, new HeaderPair("Authorization", getCMSToken(c)), parts, false, c);
			return sendResult;
		} catch (Throwable t) {
			StringUtils.logException(t, true);
			return null;
		}
	}
}
