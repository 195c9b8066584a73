package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the recommended users, kept as JSON bytes in table home_recommend_friends.
 */
@Table(name = "home_recommend_friends")
public class HomeRecommendFriends extends JsonCache {
}
