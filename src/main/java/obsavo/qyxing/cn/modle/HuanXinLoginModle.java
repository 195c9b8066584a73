/*
 * Holds the parsed login answer with every account field under data, so a missing data key leaves
 * getData null and no field reachable. The password comes back from the server and is read through
 * getPassword.
 */
package obsavo.qyxing.cn.modle;

/**
 * Response of POST /user/login/qq: the account data.
 */
public class HuanXinLoginModle {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String userName;
        private String nickName;
        private String password;
        private String userIconUrl;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPassword() {
            return password;
        }

        public String getUserIconUrl() {
            return userIconUrl;
        }
    }
}
