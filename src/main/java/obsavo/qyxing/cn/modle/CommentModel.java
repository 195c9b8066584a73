/*
 * Holds the parsed shape of a comment list answer: a status code, a lastId cursor in data and an
 * array of comment rows, each with its author in cuser and its counters. The client has no setters
 * here, so a row changes only by parsing a new answer.
 */
package obsavo.qyxing.cn.modle;

import java.util.Date;

/**
 * Comment list response: code, data.lastId and the rows.
 */
public class CommentModel {

    private int code;
    private DataBean data;
    /**
     * Stays null when the answer has no rows key; check it before iterating.
     */
    private RowsBean[] rows;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public RowsBean[] getRows() {
        return rows;
    }

    public static class DataBean {
        private int lastId;

        public int getLastId() {
            return lastId;
        }
    }

    public static class RowsBean {
        private int id;
        private CuserBean cuser;
        private String content;
        private int bringNum;
        private int flowerNum;
        private int followNum;
        /**
         * Parsed into a java.util.Date, so the date text must match the parser's format.
         */
        private Date creation;

        public int getId() {
            return id;
        }

        public CuserBean getCuser() {
            return cuser;
        }

        public String getContent() {
            return content;
        }

        public int getBringNum() {
            return bringNum;
        }

        public int getFlowerNum() {
            return flowerNum;
        }

        public int getFollowNum() {
            return followNum;
        }

        public Date getCreation() {
            return creation;
        }

        /**
         * Field for field a subset of a FriendsModel row: the same identity, role, sex, type and
         * vipLevel without the counters.
         */
        public static class CuserBean {
            private int id;
            private String absId;
            private String headUrl;
            private String nickname;
            private String mobile;
            private int role;
            private int sex;
            private int type;
            private int vipLevel;

            public int getId() {
                return id;
            }

            public String getAbsId() {
                return absId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public int getRole() {
                return role;
            }

            public int getSex() {
                return sex;
            }

            public int getType() {
                return type;
            }

            public int getVipLevel() {
                return vipLevel;
            }
        }
    }
}
