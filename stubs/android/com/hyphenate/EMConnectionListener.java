// Stand-in for the Hyphenate chat SDK's connection listener (the real SDK can't be had here).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
