package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the home carousel, kept as JSON bytes in table home_view_pager.
 */
@Table(name = "home_view_pager")
public class HomeViewPagerData extends JsonCache {
}
