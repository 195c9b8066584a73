// Stand-in for the Baidu location SDK's listener (the real SDK can't be had here).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
