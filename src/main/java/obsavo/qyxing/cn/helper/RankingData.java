package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Table;

/**
 * Cached copy of the ranking list, kept as JSON bytes in table ranking_data.
 */
@Table(name = "ranking_data")
public class RankingData extends JsonCache {
}
