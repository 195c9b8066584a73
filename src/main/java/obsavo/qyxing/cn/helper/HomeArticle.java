package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the home article list, kept as JSON bytes in table home_article.
 */
@Table(name = "home_article")
public class HomeArticle {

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
