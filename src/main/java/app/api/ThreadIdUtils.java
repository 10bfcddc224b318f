package app.api;

/** Ids of the chat threads between an account and its travel agent group. */
public final class ThreadIdUtils {
    private ThreadIdUtils() {
    }

    /** The id of the account_threads document of an account and a group: 42 and 7 give "42_7". */
    public static String buildId(int accountId, int groupId) {
        return accountId + "_" + groupId;
    }
}
