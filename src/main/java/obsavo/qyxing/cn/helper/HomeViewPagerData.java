package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the home carousel, kept as JSON bytes in table home_view_pager.
 */
@Table(name = "home_view_pager")
public class HomeViewPagerData {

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
