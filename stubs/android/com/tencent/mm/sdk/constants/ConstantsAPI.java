// Stand-in for the WeChat SDK's constants (the real SDK can't be had here).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
