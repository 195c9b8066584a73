/*
 * Holds the category tree: a code and rows, each row with an id, a name and a child list, plus a
 * checked flag on both levels that the server need not send. Setters on code and rows let the
 * client build or replace a tree itself.
 */
package obsavo.qyxing.cn.modle;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tree of GET /category; checked is client state.
 */
public class TitleModel {

    private int code;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private int id;
        private String name;
        /**
         * False after every parse unless the answer sets it; nothing here persists it.
         */
        private boolean checked;
        /**
         * Starts as an empty ArrayList, so a row sent without a child key still yields an empty
         * list, though an explicit null in the JSON replaces it.
         */
        private List<ChildBean> child = new ArrayList<>();

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private int id;
            private String name;
            /**
             * Has a setter but no getter, so this class lets the flag be written but not read.
             */
            private boolean checked;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
