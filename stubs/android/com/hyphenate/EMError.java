// Stand-in for the Hyphenate chat SDK's error codes (the real SDK can't be had here).
package com.hyphenate;

public class EMError {
    public static final int USER_REMOVED = 1;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 2;
}
