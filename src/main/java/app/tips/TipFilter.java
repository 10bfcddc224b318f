package app.tips;

/** A filter of the tips list (a row of ZUSERTIPFILTER). */
public final class TipFilter {
    public final int sectionId;
    public final boolean isSelected;
    public final boolean isCollapsed;
    public final int distanceId;
    public final boolean isHeader;
    public final int tag;

    private TipFilter(int sectionId, boolean isSelected, boolean isCollapsed, int distanceId, boolean isHeader, int tag) {
        this.sectionId = sectionId;
        this.isSelected = isSelected;
        this.isCollapsed = isCollapsed;
        this.distanceId = distanceId;
        this.isHeader = isHeader;
        this.tag = tag;
    }

    public static TipFilter of(int sectionId, boolean selected, boolean collapsed, int distanceId, boolean header, int tag) {
        return new TipFilter(sectionId, selected, collapsed, distanceId, header, tag);
    }
}
