package entrydialog;

import dialogbase.BaseDialogFragment;

/**
 * The dialog of one journal entry, opened with the entry's local id under the argument
 * KY_JEIDLOCAL1. Its content (the entry's view) comes with the journal entry screens.
 */
public class JournalEntryDialog extends BaseDialogFragment {
}
