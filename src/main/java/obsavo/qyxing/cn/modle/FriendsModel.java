/*
 * Holds the parsed shape of a user list answer: code and msg, a data block with the next-page
 * cursor and the viewer's own rank, and rows of users with their counters and relation flags.
 * isVlidata is the only public field; the other fields are reached through getters, and only id
 * has a setter.
 */
package obsavo.qyxing.cn.modle;

import java.util.Date;

/**
 * User list response: code, msg, data (lastId, the viewer's ranking) and the rows.
 */
public class FriendsModel {

    private int code;
    private String msg;
    private DataBean data;
    private RowsBean[] rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public RowsBean[] getRows() {
        return rows;
    }

    public static class DataBean {
        private int lastId;
        /**
         * The viewer's own place in the ranking; the rows do not carry a rank of their own.
         */
        private int ranking;

        public int getLastId() {
            return lastId;
        }

        public int getRanking() {
            return ranking;
        }
    }

    public static class RowsBean {
        private int id;
        private String absId;
        private String headUrl;
        private String nickname;
        private String mobile;
        private int role;
        private int sex;
        private int type;
        private int vipLevel;
        /**
         * The in* fields are raw relation flags for the viewer, kept as the ints the server sends.
         */
        private int inBring;
        private int inFollow;
        private int inFlower;
        private int commentNum;
        /**
         * The only long counter, so a total past Integer.MAX_VALUE, such as 3000000000, still
         * fits.
         */
        private long coins;
        /**
         * A Date, not a number, so any age in years has to be computed from it.
         */
        private Date age;
        private Date creation;
        /**
         * Non-zero marks a friend request still waiting for an answer.
         */
        public int isVlidata;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getInBring() {
            return inBring;
        }

        public int getInFollow() {
            return inFollow;
        }

        public int getInFlower() {
            return inFlower;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public long getCoins() {
            return coins;
        }

        public Date getAge() {
            return age;
        }

        public Date getCreation() {
            return creation;
        }
    }
}
