package obsavo.qyxing.cn.ui.domain;

/**
 * Video or ThumbNail
 */
public class VideoEntity {
    /**
     * file path
     */
    public String filePath;
    /**
     * video preview icon Video ID
     */
    public int ID;
    /**
     * video duration (when video)
     */
    public int duration;
    /**
     * video size (when video)
     */
    public int size;
    /**
     * video title (when video)
     */
    public String title;


}
