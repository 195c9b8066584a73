package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;

/**
 * A cached server answer, kept as JSON bytes; each subclass is the table of one screen's cache.
 */
public class JsonCache {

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
