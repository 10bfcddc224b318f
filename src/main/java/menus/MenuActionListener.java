package menus;

/** Hears a tap on a menu action; true when the action was handled. */
public interface MenuActionListener {
    boolean onMenuAction();
}
