// Stand-in for the Qiniu cloud-storage SDK's UpCancellationSignal: asked during an upload whether to stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
