// Stand-in for the Hyphenate chat SDK's operation callback (the real SDK can't be had here).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
