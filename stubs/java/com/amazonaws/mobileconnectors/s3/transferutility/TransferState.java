// Stand-in: replaces the AWS Android SDK's TransferState (aws-android-sdk-s3 is not served).
package com.amazonaws.mobileconnectors.s3.transferutility;

/** The states of an upload. */
public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
