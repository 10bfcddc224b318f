package app.pager;

/** Hears which page a pager shows. */
public interface PageListener {
    void onPageSelected(int position);
}
