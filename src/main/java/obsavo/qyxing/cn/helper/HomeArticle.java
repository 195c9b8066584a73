package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the home article list, kept as JSON bytes in table home_article.
 */
@Table(name = "home_article")
public class HomeArticle extends JsonCache {
}
