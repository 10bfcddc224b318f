package paging;

/** Hears which page (subject) a pager shows. */
public interface PageListener {
    void onPageSelected(int position);
}
