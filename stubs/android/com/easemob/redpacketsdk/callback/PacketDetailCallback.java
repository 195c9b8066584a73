// Stand-in for the Easemob red packet SDK's detail callback (the real SDK can't be had here).
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

import java.util.HashMap;

public interface PacketDetailCallback {
    void showDetailError(String code, String message);

    void showGroupPacketDetail(HashMap<String, Object> map, String toNickName, String toAvatarUrl, String avatarUrl);

    void showSinglePacketDetail(RedPacketInfo info);
}
