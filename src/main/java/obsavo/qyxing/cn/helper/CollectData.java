package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the collections page, kept as JSON bytes in table collect_data.
 */
@Table(name = "collect_data")
public class CollectData extends JsonCache {
}
