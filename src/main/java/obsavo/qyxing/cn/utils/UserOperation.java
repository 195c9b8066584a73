/*
 * Sends the like, flower, follow and collect requests for articles, comments and users. Each
 * method builds a GET URL from a NetConfig base plus path segments, then hands it to xUtils. The
 * callback stores the response body in the shared static res, along with a label in operationName.
 * Each method then parses whatever res holds with MyGson into a ResultModel, and shows a toast or
 * calls MyStartLogin.goLogin depending on its code.
 */
package obsavo.qyxing.cn.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import obsavo.qyxing.cn.modle.ResultModel;
import obsavo.qyxing.cn.netConfig.NetConfig;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UserOperation {
    /**
     * Shared by all four methods and written only from their onSuccess callbacks, so it holds the
     * last response body received by any of them. It stays null until the first success.
     */
    public static String res;
    /**
     * Label used in the success toast; like res, it is shared, so it reflects whichever callback
     * ran most recently.
     */
    public static String operationName = "";
    /**
     * 点赞 踩
     */
    public static boolean dianzanM(final Context context, int articleId, int commentId, int operation) {
        boolean flag = false;
        // The path is base/articleId/commentId/operation; for example articleId 12, commentId 0
        // and operation 1 give ARTICLE_DIANZAN_URL + "/12/0/1".
        RequestParams requestParams = new RequestParams(NetConfig.ARTICLE_DIANZAN_URL + "/" + articleId + "/" + commentId + "/" + operation);
        // x.http().get queues the request and returns straight away; onSuccess runs later and only
        // then updates res and operationName.
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                res = result;
                operationName = "点赞";
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("UserOperation", "点赞异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        // This block parses res as it stands when it runs, which may be a body stored by an
        // earlier call of any method here. While res is null nothing is shown and false is
        // returned.
        try {
            if (res != null) {
                ResultModel resultModel = MyGson.gson.fromJson(res, ResultModel.class);
                int code = resultModel.getCode();
                // Code 0 is the only case that sets flag to true.
                if (code == 0) {
                    Toast.makeText(context, operationName + "成功", Toast.LENGTH_SHORT).show();
                    flag = true;
                } else {
                    Toast.makeText(context, "已经点过赞啦", Toast.LENGTH_SHORT).show();
                    // goLogin acts only on code 104, so a 104 shows this toast and then the login
                    // toast before LoginActivity opens.
                    MyStartLogin.goLogin(context, code);
                }
            }
        } catch (Exception e) {
            // A body that does not parse as ResultModel is only printed, and flag keeps its
            // current value.
            e.printStackTrace();

        }
        return flag;
    }

    /**
     * 送花
     */
    public static boolean sendFlore(final Context context, int articleId, int commentId) {
        // The last path segment is fixed at 1, so the URL has the same shape as the like request.
        RequestParams requestParams = new RequestParams(NetConfig.ARTICLE_SEND_FLORE_URL + "/" + articleId + "/" + commentId + "/1");
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                res = result;
                operationName = "送花";
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("UserOperation", "送花异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        try {
            if (res != null) {
                ResultModel resultModel = MyGson.gson.fromJson(res, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, "送了一朵花", Toast.LENGTH_SHORT).show();
                } else if (code == 107) {
                    Toast.makeText(context, "" + resultModel.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    MyStartLogin.goLogin(context, code);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is false in every case, whatever code was received.
        return false;
    }

    /**
     * 关注 取关好友
     */
    public static boolean following(final Context context, int uid, int option) {
        boolean flag = false;
        // The URL is base/uid/option; for example uid 5 and option 1 give FOLLOWING_URL + "/5/1".
        RequestParams requestParams = new RequestParams(NetConfig.FOLLOWING_URL + "/" + uid + "/" + option);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                res = result;
                operationName = "关注";
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("UserOperation", "关注好友异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        try {
            if (res != null) {
                ResultModel resultModel = MyGson.gson.fromJson(res, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, operationName + "成功", Toast.LENGTH_SHORT).show();
                    flag = true;
                } else {
                    Toast.makeText(context, "您已经关注过了", Toast.LENGTH_SHORT).show();
                    MyStartLogin.goLogin(context, code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return flag;
    }

    /**
     * 收藏取消收藏
     */
    public static boolean collect(final Context context, int id, int option) {
        boolean flag = false;
        // The URL is base/id/option. The success toast uses the fixed label set in the callback,
        // whatever option was sent.
        RequestParams requestParams = new RequestParams(NetConfig.ARTICLE_CLICK_COLLECT_URL + "/" + id + "/" + option);
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                res = result;
                operationName = "收藏";
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("UserOperation", "收藏异常 ：" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

        try {
            if (res != null) {
                ResultModel resultModel = MyGson.gson.fromJson(res, ResultModel.class);
                int code = resultModel.getCode();
                if (code == 0) {
                    Toast.makeText(context, operationName + "成功", Toast.LENGTH_SHORT).show();
                    flag = true;
                } else {
                    Toast.makeText(context, "您已经收藏过了", Toast.LENGTH_SHORT).show();
                    MyStartLogin.goLogin(context, code);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return flag;
    }

}
