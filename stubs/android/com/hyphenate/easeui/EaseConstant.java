// Stand-in for the EaseUI library's constants class (the real library can't be had here).
package com.hyphenate.easeui;

public class EaseConstant {
}
