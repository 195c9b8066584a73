// Stand-in for the EaseUI library's chat user (the real library can't be had here).
package com.hyphenate.easeui.domain;

public class EaseUser {
    protected String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
