package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the recommended companies, kept as JSON bytes in table home_recommend_ad.
 */
@Table(name = "home_recommend_ad")
public class HomeRecommendAd extends JsonCache {
}
