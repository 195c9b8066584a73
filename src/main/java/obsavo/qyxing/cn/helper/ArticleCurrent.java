/*
 * Maps one row of the xUtils table article_c to a plain object, with the id column generated by
 * the database and articleId, firstVisiblePosition and y stored in columns of the same names.
 */
package obsavo.qyxing.cn.helper;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "article_c")
public class ArticleCurrent {

    /**
     * Leave this at 0 before saving; autoGen lets the database assign the value when the row is
     * inserted.
     */
    @Column(autoGen = true, isId = true, name = "id")
    private int id;
    @Column(name = "articleId")
    private int articleId;
    @Column(name = "firstVisiblePosition")
    private int firstVisiblePosition;
    @Column(name = "y")
    private int y;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

}
