package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Cached copy of the category menu, kept as JSON bytes in table title.
 */
@Table(name = "title")
public class Title {

    @Column(autoGen = true, isId = true, name = "id")
    private int id;
    @Column(name = "title")
    private byte[] title;

    public byte[] getTitle() {
        return title;
    }

    public void setTitle(byte[] title) {
        this.title = title;
    }
}
