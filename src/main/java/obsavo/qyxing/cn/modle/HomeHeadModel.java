/*
 * Holds the parsed banner answer: a list of rows, each with one content string, and rows stays
 * null when the answer has no rows key.
 */
package obsavo.qyxing.cn.modle;

import java.util.List;

/**
 * Banner response: rows of text content.
 */
public class HomeHeadModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
