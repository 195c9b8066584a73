// Stand-in for the WeChat SDK's request base (the real SDK can't be had here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
