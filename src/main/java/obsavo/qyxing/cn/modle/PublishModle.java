/*
 * Collects an article to publish through setters only, to be serialized as the request body;
 * nothing here reads the values back. Unset fields keep Java defaults: 0 for the int and double
 * fields, null for objects. Its BodyObjBean has ArticleModel's block fields without link and
 * imageFile.
 */
package obsavo.qyxing.cn.modle;

/**
 * Body of POST /article/publish.
 */
public class PublishModle {

    private int pubType;
    private String title;
    private int cid;
    private String cidName;
    /**
     * A null array is left out by Gson's default settings, while an empty one is sent as [].
     */
    private Integer[] pubRange;
    /**
     * Primitive doubles, so an unset location goes out as 0.0 rather than being left out.
     */
    private double latitude;
    private double longitude;
    /**
     * Also primitive, so 0 is sent whenever setIsHavePoint is not called.
     */
    private int isHavePoint;
    private int discuss;
    private String red;
    private String blue;
    private String thumbnail;
    private String descp;
    private BodyObjBean[] body;

    public void setPubType(int pubType) {
        this.pubType = pubType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCidName(String cidName) {
        this.cidName = cidName;
    }

    public void setPubRange(Integer[] pubRange) {
        this.pubRange = pubRange;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setIsHavePoint(int isHavePoint) {
        this.isHavePoint = isHavePoint;
    }

    public void setDiscuss(int discuss) {
        this.discuss = discuss;
    }

    public void setRed(String red) {
        this.red = red;
    }

    public void setBlue(String blue) {
        this.blue = blue;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }

    public void setBody(BodyObjBean[] body) {
        this.body = body;
    }

    public static class BodyObjBean {
        private int type;
        private String content;
        private String imgUrl;
        private String videoUrl;

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
