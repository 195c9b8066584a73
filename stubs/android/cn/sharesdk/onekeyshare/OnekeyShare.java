// Stand-in for ShareSDK's one-key share panel (the real SDK can't be had here).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

/** Sharing is unavailable here: show() only says so. */
public class OnekeyShare {
    private boolean ssoDisabled;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /**
     * Every value set above is ignored here; ShareSDK's own show() opens a panel that shares them.
     */
    public void show(Context context) {
        Toast.makeText(context, "分享不可用", Toast.LENGTH_SHORT).show();
    }
}
