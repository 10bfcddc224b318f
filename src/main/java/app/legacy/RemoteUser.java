package app.legacy;

import java.util.Objects;

/** Who a remote caller is: its package, process and user ids. */
public final class RemoteUser {

    public static final class Info {
        public final String packageName;
        public final int pid;
        public final int uid;

        Info(String packageName, int pid, int uid) {
            this.packageName = packageName;
            this.pid = pid;
            this.uid = uid;
        }
    }

    public final Info info;

    public RemoteUser(String packageName, int pid, int uid) {
        this.info = new Info(packageName, pid, uid);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RemoteUser)) {
            return false;
        }
        Info other = ((RemoteUser) obj).info;
        return info.packageName.equals(other.packageName) && info.pid == other.pid && info.uid == other.uid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(info.packageName, info.pid, info.uid);
    }
}
