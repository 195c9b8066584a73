// Stand-in for ShareSDK's WeChat platform name (the real SDK can't be had here).
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
