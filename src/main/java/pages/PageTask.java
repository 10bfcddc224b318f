package pages;

/** Work for one page, which goes on while that page is there. */
public class PageTask {
    public final PageFragment page;

    public PageTask(PageFragment page) {
        this.page = page;
    }
}
