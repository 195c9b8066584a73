package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the friend list, kept as JSON bytes in table friends_data.
 */
@Table(name = "friends_data")
public class FriendsData extends JsonCache {
}
