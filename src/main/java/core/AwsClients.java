package core;

import android.content.Context;
import app.download.ServerUrls;
import com.amazonaws.client.builder.AwsClientBuilder;

/**
 * The file store client of the app: S3 calls go to the app's server (ServerUrls). It is the
 * store's endpoint, which the uploads (TransferUtility) send to; the Java SDK's own S3 client is
 * not built, as its Apache HTTP client does not run on Android (the platform's org.apache.http
 * hides it).
 */
public final class AwsClients {
    private AwsClients() {
    }

    public static AwsClientBuilder.EndpointConfiguration s3Client(Context context) {
        return new AwsClientBuilder.EndpointConfiguration(ServerUrls.baseUrl, "us-east-1");
    }
}
