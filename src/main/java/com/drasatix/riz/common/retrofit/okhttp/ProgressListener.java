package com.drasatix.riz.common.retrofit.okhttp;

/**
 * Upload progress: bytes written so far, the total, and whether the body is fully written. Called
 * on the network thread.
 */
public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
