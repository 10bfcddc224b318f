package app.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.model.Journal;

import dialog.CloseListener;

/**
 * Kind 19 deletes the journal of the given local id, with its entries, and then tells the
 * listener on the main thread, so that the journal's screen closes. Kind 12 makes the page of a
 * text (About your trip) for its text listener. Kind 21 shows a map part's search button when the
 * guide has active places.
 */
public final class FetchTask implements Runnable {
    public final Context context;
    public final String id;
    public final CloseListener listener;
    public final boolean flag;
    public final int kind;
    /** Hears the page that kind 12 makes. */
    public final bindings.TextActionListener textListener;
    /** Kind 1: the transport screen whose comment view shows the text, and who opens its links. */
    public androidx.fragment.app.Fragment owner;
    public final common.MessageListener linkListener;
    /** Kind 21: the search button, and what shows or hides it. */
    public final android.view.View button;
    public final buttons.ButtonVisibilityHelper visibility;
    /** The screen that started the task (kind 21's owner); null for the others. */
    public androidx.fragment.app.Fragment host;

    /** Kind 21: the map part's search button shows when the guide has active places to search. */
    public FetchTask(androidx.fragment.app.Fragment owner, android.view.View button, buttons.ButtonVisibilityHelper visibility, boolean flag, int kind) {
        this.context = owner.requireContext().getApplicationContext();
        this.id = null;
        this.listener = null;
        this.flag = flag;
        this.kind = kind;
        this.textListener = null;
        this.button = button;
        this.visibility = visibility;
        this.host = owner;
        this.owner = null;
        this.linkListener = null;
    }

    /** Kind 1: the comment (text) shows in the owner's commentsTV; a tapped link goes to the listener. */
    public FetchTask(androidx.fragment.app.Fragment owner, String text, common.MessageListener linkListener, int kind) {
        this.context = owner.requireContext().getApplicationContext();
        this.id = text;
        this.listener = null;
        this.flag = false;
        this.kind = kind;
        this.textListener = null;
        this.button = null;
        this.visibility = null;
        this.owner = owner;
        this.linkListener = linkListener;
    }

    public FetchTask(Context context, String id, CloseListener listener, boolean flag, int kind) {
        this.context = context.getApplicationContext();
        this.id = id;
        this.listener = listener;
        this.flag = flag;
        this.kind = kind;
        this.textListener = null;
        this.button = null;
        this.visibility = null;
        this.owner = null;
        this.linkListener = null;
    }

    /** Kind 12: the text (id) becomes an HTML page, which the listener gets on the main thread. */
    public FetchTask(Context context, String text, bindings.TextActionListener textListener, int kind) {
        this.context = context.getApplicationContext();
        this.id = text;
        this.listener = null;
        this.flag = false;
        this.kind = kind;
        this.textListener = textListener;
        this.button = null;
        this.visibility = null;
        this.owner = null;
        this.linkListener = null;
    }

    /** Kind 0: fetches the URL (id) and gives its text, or null on failure, to the listener on the main thread. */
    public FetchTask(Context context, String url, bindings.TextActionListener textListener, boolean flag) {
        this(context, url, textListener, 0);
    }

    /** Kind 22: the chosen language of the general settings. */
    public java.util.Locale chosenLocale;

    /**
     * Kind 22: stores the language of the locale, applies it to the app, then enables the
     * settings' language views again (they stay disabled while this runs).
     */
    public FetchTask(androidx.fragment.app.Fragment owner, Context context, java.util.Locale locale, int kind) {
        this(context, null, (bindings.TextActionListener) null, kind);
        this.chosenLocale = locale;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (kind == 22) {
            locale.LocaleUtils.getInstance(context).setLanguage(context, chosenLocale.getLanguage());
            java.util.Locale applied = locale.LocaleUtils.getLocale(context);
            new Handler(Looper.getMainLooper()).post(() -> {
                common.ViewUtils.applyLocale(applied, context);
                android.view.View root = owner.getView();
                if (root != null) {
                    root.findViewById(com.tripmasters.guides.R.id.languageTV).setEnabled(true);
                    root.findViewById(com.tripmasters.guides.R.id.languageTitleTV).setEnabled(true);
                }
            });
        } else if (kind == 0) {
            String text;
            try (okhttp3.Response response = api.ApiClient.newCall(new okhttp3.Request.Builder().url(id).build()).execute()) {
                text = response.isSuccessful() ? response.body().string() : null;
            } catch (Exception e) {
                text = null;
            }
            String page = text;
            new Handler(Looper.getMainLooper()).post(() -> textListener.onTextAction(page));
        } else if (kind == 19) {
            Journal.delete(id, data.AppSettings.getInstance(context));
            new Handler(Looper.getMainLooper()).post(listener::onClose);
        } else if (kind == 21) {
            boolean searchable;
            try (android.database.Cursor c = data.AppSettings.getInstance(context).database()
                    .rawQuery("SELECT count(*) FROM ZPOI WHERE ZISACTIVE = ?", new String[]{"1"})) {
                searchable = c.moveToFirst() && c.getInt(0) > 0;
            }
            visibility.apply(button, searchable);
        } else if (kind == 1) {
            android.text.Spannable comment = commentText(id, linkListener);
            new Handler(Looper.getMainLooper()).post(() -> {
                android.view.View view = owner.getView();
                android.widget.TextView commentsTV = view == null ? null : view.findViewById(com.tripmasters.guides.R.id.commentsTV);
                if (commentsTV != null) {
                    commentsTV.setText(comment);
                    commentsTV.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                }
            });
        } else if (kind == 12) {
            String page = toPage(id);
            new Handler(Looper.getMainLooper()).post(() -> textListener.onTextAction(page));
        }
    }

    /** A text as an HTML page: HTML is kept as it is, plain text gets its line breaks; none gives an empty page. */
    public static String toPage(String text) {
        if (text == null) {
            return "<html><body></body></html>";
        }
        String body = text.contains("<") ? text : android.text.TextUtils.htmlEncode(text).replace("\n", "<br/>");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body>" + body + "</body></html>";
    }

    /** A comment as text: HTML is read as HTML, web addresses become links, and a tapped link goes to the listener. */
    public static android.text.Spannable commentText(String text, common.MessageListener listener) {
        android.text.SpannableString comment = new android.text.SpannableString(text.contains("<")
                ? android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_COMPACT) : text);
        android.text.util.Linkify.addLinks(comment, android.text.util.Linkify.WEB_URLS);
        for (android.text.style.URLSpan span : comment.getSpans(0, comment.length(), android.text.style.URLSpan.class)) {
            final String url = span.getURL();
            int start = comment.getSpanStart(span);
            int end = comment.getSpanEnd(span);
            comment.removeSpan(span);
            comment.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(android.view.View widget) {
                    listener.onMessage(url);
                }
            }, start, end, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return comment;
    }
}
