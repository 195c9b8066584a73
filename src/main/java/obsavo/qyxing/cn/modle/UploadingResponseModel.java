package obsavo.qyxing.cn.modle;

/**
 * Response of POST /upload; data.url is the stored file's path relative to /jrxc/.
 */
public class UploadingResponseModel {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
