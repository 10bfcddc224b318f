package tabs;

/** A screen of tabs that can be told which tab to show. */
public interface TabSwitcher {
    void selectTab(int tab);
}
