package app.grpc;

import app.core.ApiBase;

import io.grpc.CallOptions;

import java.util.logging.Logger;

/**
 * INTERNAL_STUB_TYPE is created once, when the class loads, with the name "internal-stub-type".
 */
public abstract class GrpcConstants {
    public static final CallOptions.Key<Object> INTERNAL_STUB_TYPE;

    static {
        Logger.getLogger(GrpcConstants.class.getName());
        if (!ApiBase.isNullOrEmpty(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
            Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
        }
        INTERNAL_STUB_TYPE = CallOptions.Key.create("internal-stub-type");
    }
}
