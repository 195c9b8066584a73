/*
 * Holds the parsed shape of an article list answer: a status code, a paging cursor in data and an
 * array of rows. Each row carries the article's metadata, its author, ordered body blocks and
 * several per-viewer int flags. Only id, redNum, blueNum and the body block fields have setters,
 * so those are the parts the client can change on a parsed row.
 */
package obsavo.qyxing.cn.modle;

import java.io.File;
import java.util.Date;

/**
 * Article list response: code, data.lastId (-1 = no more pages) and the rows.
 */
public class ArticleModel {

    /**
     * The status as the server sends it; nothing in this class interprets it.
     */
    private int code;
    /**
     * Holds the cursor for the next page; see the class comment for the end value.
     */
    private DataBean data;
    /**
     * An array, so it stays null when the answer has no rows key; check it before iterating.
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
        private String title;
        private String cidName;
        /**
         * Parsed into a java.util.Date, so the parser's date format has to match the server's text
         * or the parse fails.
         */
        private Date creation;
        private AuthorBean author;
        /**
         * Ordered blocks of the article body; each block carries its type code and whichever of
         * content, imgUrl, videoUrl and link the server filled, the rest staying null.
         */
        private BodyObjBean[] body;
        private int bringNum;
        private int flowerNum;
        private int commentNum;
        /**
         * Like the other is* fields, a raw int kept exactly as the server sends it, so callers
         * compare against the server's values.
         */
        private int isBring;
        private int isFollow;
        private int isCollect;
        private int isFlower;
        private int isHavePoint;
        private int discuss;
        private String red;
        private String blue;
        private int redNum;
        private int blueNum;
        private String chatroomid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public String getCidName() {
            return cidName;
        }

        public Date getCreation() {
            return creation;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public BodyObjBean[] getBody() {
            return body;
        }

        public int getBringNum() {
            return bringNum;
        }

        public int getFlowerNum() {
            return flowerNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getIsBring() {
            return isBring;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsFlower() {
            return isFlower;
        }

        public int getIsHavePoint() {
            return isHavePoint;
        }

        public int getDiscuss() {
            return discuss;
        }

        public String getRed() {
            return red;
        }

        public String getBlue() {
            return blue;
        }

        public int getRedNum() {
            return redNum;
        }

        /**
         * redNum and blueNum are the only counters in a row with setters, so the client can change
         * them on the parsed row itself.
         */
        public void setRedNum(int redNum) {
            this.redNum = redNum;
        }

        public int getBlueNum() {
            return blueNum;
        }

        public void setBlueNum(int blueNum) {
            this.blueNum = blueNum;
        }

        public String getChatroomid() {
            return chatroomid;
        }

        /**
         * Author summary nested in each row; absId is the id ChatRoomFragment takes as "userId"
         * for a one-to-one chat.
         */
        public static class AuthorBean {
            private int id;
            private String absId;
            private String nickname;
            private String mobile;
            private String headUrl;
            private int role;
            private int sex;
            private int vipLevel;
            private int inFollow;

            public int getId() {
                return id;
            }

            public String getAbsId() {
                return absId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public int getRole() {
                return role;
            }

            public int getSex() {
                return sex;
            }

            public int getVipLevel() {
                return vipLevel;
            }

            public int getInFollow() {
                return inFollow;
            }
        }

        /**
         * Has setters for every field except link, so the client can fill blocks as well as read
         * parsed ones.
         */
        public static class BodyObjBean {
            private int type;
            private String content;
            private String imgUrl;
            private String videoUrl;
            private String link;
            /**
             * The local file while composing; transient, so Gson neither sends nor reads it.
             */
            private transient File imageFile;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getLink() {
                return link;
            }

            public File getImageFile() {
                return imageFile;
            }

            public void setImageFile(File imageFile) {
                this.imageFile = imageFile;
            }
        }
    }
}
