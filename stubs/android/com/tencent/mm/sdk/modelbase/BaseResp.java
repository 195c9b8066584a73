// Stand-in for the WeChat SDK's answer to a request (the real SDK can't be had here).
package com.tencent.mm.sdk.modelbase;

/** An answer: its kind (a ConstantsAPI command) and errCode (0 done, -1 failed, -2 cancelled). */
public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
