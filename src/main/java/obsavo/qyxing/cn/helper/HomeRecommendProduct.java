package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the recommended products, kept as JSON bytes in table home_recommend_product.
 */
@Table(name = "home_recommend_product")
public class HomeRecommendProduct extends JsonCache {
}
