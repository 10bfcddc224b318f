package tasks;

/** What is left to download of a guide (one flag a step), made by DownloadSteps.createTask. */
public class TaskInfos {
    public String sku;
    public boolean isTransport;
    public boolean databaseReady;
    public boolean indexReady;
    public boolean contentUpToDate;
    public boolean productReady;
    public boolean tripItemsReady;
    public boolean mapsReady;
    public boolean guideReady;
    public boolean epubReady;
    public boolean liveInfoReady;
    public boolean metroReady;
    public boolean placesReady;
    public boolean mediaReady;
    public boolean picturesSynced;

    /** The general package, which has no guide content of its own. */
    public boolean isBasic() {
        return "tripmasters_guides".equals(sku);
    }

    public boolean isComplete() {
        return databaseReady && indexReady && contentUpToDate && productReady && tripItemsReady && mapsReady
                && guideReady && epubReady && liveInfoReady && metroReady && placesReady && mediaReady && picturesSynced;
    }

    @Override
    public String toString() {
        boolean[] flags = {databaseReady, indexReady, contentUpToDate, productReady, tripItemsReady, mapsReady,
                guideReady, epubReady, liveInfoReady, metroReady, placesReady, mediaReady, picturesSynced};
        StringBuilder out = new StringBuilder(sku + (isTransport ? "(t)" : "") + ":");
        for (boolean flag : flags) {
            out.append(flag ? '1' : '0');
        }
        return out.toString();
    }
}
