package obsavo.qyxing.cn.modle;

import android.net.Uri;

/**
 * One block of an article being written: its text and an optional image.
 */
public class PublishArticleModel {

    private String text;
    private Uri imageUri;
    private boolean gone;

    public String getText() {
        return text;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public boolean isGone() {
        return gone;
    }

    public void setGone(boolean gone) {
        this.gone = gone;
    }
}
