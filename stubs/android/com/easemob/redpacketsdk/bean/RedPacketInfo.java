// Stand-in for the Easemob red packet SDK's packet record (the real SDK can't be had here).
package com.easemob.redpacketsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A packet's head info, or one row of its receive list (nickName, amount). */
public class RedPacketInfo implements Parcelable {
    public String toNickName;
    public String toAvatarUrl;
    public int totalCount;
    public String myAmount;
    public String groupMoneyType;
    public int itemType;
    public String nickName;
    public String amount;

    public RedPacketInfo() {
    }

    protected RedPacketInfo(Parcel in) {
        toNickName = in.readString();
        toAvatarUrl = in.readString();
        totalCount = in.readInt();
        myAmount = in.readString();
        groupMoneyType = in.readString();
        itemType = in.readInt();
        nickName = in.readString();
        amount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toNickName);
        dest.writeString(toAvatarUrl);
        dest.writeInt(totalCount);
        dest.writeString(myAmount);
        dest.writeString(groupMoneyType);
        dest.writeInt(itemType);
        dest.writeString(nickName);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel in) {
            return new RedPacketInfo(in);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };
}
