// Stand-in for ShareSDK's signed-in user data (the real SDK can't be had here).
package cn.sharesdk.framework;

/** Nobody signs in here, so every field stays null. */
public class PlatformDb {
    private String token;
    private String userGender;
    private String userIcon;
    private String userId;
    private String userName;

    public String getToken() {
        return token;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
