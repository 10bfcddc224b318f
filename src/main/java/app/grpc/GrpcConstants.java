package app.grpc;

import app.core.ApiBase;

import androidx.media3.ui.e0_2;

import java.util.logging.Logger;

/**
 * INTERNAL_STUB_TYPE is created once, when the class loads, with the name "internal-stub-type".
 */
public abstract class GrpcConstants {
    public static final e0_2 INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(GrpcConstants.class.getName());
        if (!ApiBase.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        INTERNAL_STUB_TYPE = new e0_2("internal-stub-type", 3);
    }
}
