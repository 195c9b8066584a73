package obsavo.qyxing.cn.modle;

/**
 * Response of GET /article/articleresult/{id}: one article row.
 */
public class SingleArticle {

    private int code;
    private ArticleModel.RowsBean data;

    public int getCode() {
        return code;
    }

    public ArticleModel.RowsBean getData() {
        return data;
    }
}
