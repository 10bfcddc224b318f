package dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.app.AlertDialog;

/**
 * A message with up to three buttons. Its request code (argument "facebook-session") and data
 * go back to the screen that shows it (a parent fragment or the activity that is a
 * ConfirmDialogListener) with the button pressed.
 */
public class MessageDialog extends BaseDialogFragment {

    public static final String KEY_CODE = "facebook-session";
    public static final String KEY_TITLE = "KY_TITLE";
    public static final String KEY_BTN_NEGATIVE = "KEY_BTN_NEGATIVE";
    public static final String KEY_BTN_NEUTRAL = "KEY_BTN_NEUTRAL";
    public static final String KEY_BTN_POSITIVE = "KEY_BTN_POSITIVE";
    public static final String KEY_TEXT = "KY_TEXT";
    public static final String KEY_DATA = "KY_DATA";
    public static final String KEY_PAYLOAD = "KY_PAYLOAD";
    public static final String KEY_CONFIRMING = "KY_CONFIRMING";
    public static final String KEY_NO_CANCEL = "KY_NO_CANCEL";
    public static final String KEY_HTML = "KY_HTML";

    public static Bundle buildArguments(int code, String title, String btnNegative, String btnNeutral,
                                        String btnPositive, String text, String data, String payload,
                                        boolean confirming, boolean noCancel, boolean html) {
        Bundle args = new Bundle();
        args.putInt(KEY_CODE, code);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BTN_NEGATIVE, btnNegative);
        args.putString(KEY_BTN_NEUTRAL, btnNeutral);
        args.putString(KEY_BTN_POSITIVE, btnPositive);
        args.putString(KEY_TEXT, text);
        args.putString(KEY_DATA, data);
        args.putString(KEY_PAYLOAD, payload);
        args.putBoolean(KEY_CONFIRMING, confirming);
        args.putBoolean(KEY_NO_CANCEL, noCancel);
        args.putBoolean(KEY_HTML, html);
        return args;
    }

    private static void show(Bundle args, String tag, FragmentManager fm) {
        BaseDialogFragment.dismissExisting(fm, tag);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        dialog.show(fm, tag);
    }

    /** Two buttons that must be answered: the dialog can't be cancelled. */
    public static void showTwoButtons(int code, String btnNegative, String btnPositive, String text, String data,
                                      boolean confirming, FragmentManager fm) {
        show(buildArguments(code, null, btnNegative, null, btnPositive, text, data, null, confirming, true, false),
                "loading", fm);
    }

    public static void showMessage(int code, String btnPositive, String text, FragmentManager fm) {
        show(buildArguments(code, null, null, null, btnPositive, text, null, null, false, false, false),
                "message", fm);
    }

    public static void showTitledMessage(String title, String btnPositive, String text, FragmentManager fm) {
        show(buildArguments(0, title, null, null, btnPositive, text, null, null, false, false, false),
                "message", fm);
    }

    public static void showTitledTwoButtons(int code, String title, String btnNegative, String btnPositive,
                                            String text, String data, FragmentManager fm) {
        show(buildArguments(code, title, btnNegative, null, btnPositive, text, data, null, false, false, false),
                "message", fm);
    }

    /** The screen that hears the buttons: the parent fragment, else the activity. */
    ConfirmDialogListener listener() {
        Fragment parent = getParentFragment();
        if (parent instanceof ConfirmDialogListener) {
            return (ConfirmDialogListener) parent;
        }
        return getActivity() instanceof ConfirmDialogListener ? (ConfirmDialogListener) getActivity() : null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int code = args.getInt(KEY_CODE);
        String data = args.getString(KEY_DATA);
        Object payload = args.getString(KEY_PAYLOAD);
        String text = args.getString(KEY_TEXT);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(args.getString(KEY_TITLE));
        builder.setMessage(text != null && args.getBoolean(KEY_HTML) ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
        if (args.getString(KEY_BTN_POSITIVE) != null) {
            builder.setPositiveButton(args.getString(KEY_BTN_POSITIVE), (d, w) -> {
                ConfirmDialogListener l = listener();
                if (l != null) {
                    l.onPositiveBtnClick(code, data, payload);
                }
            });
        }
        if (args.getString(KEY_BTN_NEGATIVE) != null) {
            builder.setNegativeButton(args.getString(KEY_BTN_NEGATIVE), (d, w) -> {
                ConfirmDialogListener l = listener();
                if (l != null) {
                    l.onNegativeBtnClick(code, data, payload);
                }
            });
        }
        if (args.getString(KEY_BTN_NEUTRAL) != null) {
            builder.setNeutralButton(args.getString(KEY_BTN_NEUTRAL), (d, w) -> {
                ConfirmDialogListener l = listener();
                if (l != null) {
                    l.onNeutralBtnClick(code, data, payload);
                }
            });
        }
        setCancelable(!args.getBoolean(KEY_NO_CANCEL));
        return builder.create();
    }

    public static final String TAG = "MessageDialog";

    /** Shows the message over the screen of this fragment manager, in place of one shown before. */
    public static void show(String title, String button, String message, FragmentManager fm) {
        dismissExisting(fm, TAG);
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_BTN_POSITIVE, button);
        args.putString(KEY_TEXT, message);
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(args);
        dialog.show(fm, TAG);
    }
}
