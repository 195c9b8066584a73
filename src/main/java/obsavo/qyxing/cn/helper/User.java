package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the logged-in user's info, kept as JSON bytes in table user_info.
 */
@Table(name = "user_info")
public class User {

    @Column(autoGen = true, isId = true, name = "id")
    private int id;
    @Column(name = "userInfo")
    private byte[] userInfo;

    public byte[] getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(byte[] userInfo) {
        this.userInfo = userInfo;
    }
}
