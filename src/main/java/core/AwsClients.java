package core;

import android.content.Context;
import app.download.ServerUrls;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;

/** The file store client of the app: S3 calls go to the app's server (ServerUrls). */
public final class AwsClients {
    private static AmazonS3 s3;

    private AwsClients() {
    }

    public static synchronized AmazonS3 s3Client(Context context) {
        if (s3 == null) {
            s3 = AmazonS3ClientBuilder.standard()
                    .withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(ServerUrls.baseUrl, "us-east-1"))
                    .withPathStyleAccessEnabled(true)
                    .withCredentials(new AWSStaticCredentialsProvider(new AnonymousAWSCredentials()))
                    .build();
        }
        return s3;
    }
}
