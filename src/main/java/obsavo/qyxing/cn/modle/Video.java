package obsavo.qyxing.cn.modle;

/**
 * A profile video: the video path and its cover image path.
 */
public class Video {

    private String videoUrl;
    private String videoImageUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }
}
