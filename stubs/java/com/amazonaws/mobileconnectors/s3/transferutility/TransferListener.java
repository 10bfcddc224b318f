// Stand-in: replaces the AWS Android SDK's TransferListener (aws-android-sdk-s3 is not served).
package com.amazonaws.mobileconnectors.s3.transferutility;

/** Told, on the main thread, how an upload goes. */
public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
