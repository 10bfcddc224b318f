package curve;

import java.util.Comparator;

import station.StationItem;

/**
 * Orders list rows. Mode 6, the guide list: the selected header, the selected guides, the other
 * header, the other guides, each group by name. Other modes keep the rows' type order.
 */
public class RowComparator implements Comparator<StationItem> {
    public final int mode;

    public RowComparator(int mode) {
        this.mode = mode;
    }

    private static int section(StationItem item) {
        if (item.isSelectedHeader) {
            return 0;
        }
        if (item.isOtherHeader) {
            return 2;
        }
        return item.isSelected ? 1 : 3;
    }

    @Override
    public int compare(StationItem a, StationItem b) {
        if (mode != 6) {
            return Integer.compare(a.type, b.type);
        }
        int bySection = Integer.compare(section(a), section(b));
        if (bySection != 0) {
            return bySection;
        }
        String nameA = a.name == null ? "" : a.name;
        String nameB = b.name == null ? "" : b.name;
        return nameA.compareToIgnoreCase(nameB);
    }
}
