package pages;

/** A screen of pages that loads its content again on request. */
public interface PageScreen {
    void reload();
}
