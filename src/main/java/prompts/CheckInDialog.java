package prompts;

import dialogs.BaseDialogFragment;

/** The prompt that offers the check-in page. */
public class CheckInDialog extends BaseDialogFragment {
}
