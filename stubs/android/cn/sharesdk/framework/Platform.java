// Stand-in for ShareSDK's sign-in platform (the real SDK can't be had here).
package cn.sharesdk.framework;

/** Signing in is unavailable here, so authorize() always reports an error. */
public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        listener.onError(this, 1, new Throwable(name + "登录不可用"));
    }

    public PlatformDb getDb() {
        return db;
    }
}
