package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the friend list, kept as JSON bytes in table friends_data.
 */
@Table(name = "friends_data")
public class FriendsData {

    @Column(autoGen = true, isId = true, name = "id")
    private int id;
    @Column(name = "bytes")
    private byte[] bytes;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
