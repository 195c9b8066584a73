package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the collections page, kept as JSON bytes in table collect_data.
 */
@Table(name = "collect_data")
public class CollectData {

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
