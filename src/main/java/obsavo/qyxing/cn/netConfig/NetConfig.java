/*
 * Holds the request URLs for the backend as string constants; every endpoint is formed by
 * appending a path to HEAD_URL. Interface fields are implicitly public static final, so callers
 * read them directly, such as NetConfig.LOGIN. Because each value is a compile-time constant
 * expression, it is copied into the classes that use it. Changing a value here therefore takes
 * effect only after those classes are recompiled.
 */
package obsavo.qyxing.cn.netConfig;

/**
 * 数据请求後台网络总地址类
 */
public interface NetConfig {
    /**
     * Every endpoint constant below is concatenated onto this base, so changing the host or the
     * "api" prefix here moves all of them together; it has no trailing slash, which is why each
     * suffix starts with "/".
     */
    String HEAD_URL = "https://203.0.113.10/jrxc/api";
    /**
     * Same host as HEAD_URL but without the "api" segment and with a trailing slash, so a relative
     * path can be appended directly; no constant in this interface is built from it.
     */
    String HEAD_RES_URL = "https://203.0.113.10/jrxc/";
    /**
     * Not combined into any URL here; it is a standalone string constant.
     */
    String WX_APP_ID = "YOUR_WX_APP_ID";


    //获取首页栏目目录
    String FIRST_TITLE = HEAD_URL + "/category";


    //用户注册
    String REGISTER = HEAD_URL + "/user/register/";
    //用户登录
    String LOGIN = HEAD_URL + "/user/login";
    //修改密码
    String UPDATE_PW = HEAD_URL + "/user/update";
    //忘记密码
    String UPDATE_PWD = HEAD_URL + "/user/findpwd/";

    //获取文章
    String ARTICLE_LIST_URL = HEAD_URL + "/article/list";
    //个人中心数据
    String SELF_INFO = HEAD_URL + "/user/info";
    //点赞与非点赞 我自己的页面
    String USER_DIANZAN_URL = HEAD_URL + "/user/bring";
    //文章页面 点赞 与非点赞操作
    String ARTICLE_DIANZAN_URL = HEAD_URL + "/article/bring";
    //每日一句获取品论接口
    String PRODUCTCOMMENT_URL = HEAD_URL + "/recommend/product";
    //每日商品获取 品论接口
    String ADCOMMENT_URL = HEAD_URL + "/recommend/ad";
    //发布文章
    String PUBLISH = HEAD_URL + "/article/publish";
    //添加商品匹配URL
    String ADD_ORDER_P = HEAD_URL + "/order/add";
    //验证订单并充值页面
    String VERRIFY_ORDER_G = HEAD_URL + "/order/result/validate/";
    //好友获取会员码页面
    String FRIEND_ENSURE_G = HEAD_URL + "/user/getviladata/";
    //发送请求的的验证码
    String SMS_CODE = HEAD_URL + "/vcode";
    //批量添加好友
    String RECOMMEND_FRIEND = HEAD_URL + "/user/recommend_user/";
    //是否添加好友
    String ADDNEWFRIEND = HEAD_URL + "/user/friend/add";

    //      删除收藏
    String DELETE_COLLECT = HEAD_URL + "/user/collect/delete/";


    //        返回我所有关注的收藏文章
    String COLLECT_URL_List = HEAD_URL + "/user/collect";
    //     点击收藏的接口
    String ARTICLE_CLICK_COLLECT_URL = HEAD_URL + "/article/collect";
    //发送文章
    String ARTICLE_SEND_FLORE_URL = HEAD_URL + "/article/flower";
    //发送用户
    String USER_SEND_FLORE_URL = HEAD_URL + "/user/flower";
    //发送评论
    String SEND_COMMENT = HEAD_URL + "/article/comment/put/";
    //获取评论数据
    String COMMENT_LIST = HEAD_URL + "/article/comment/all/";
    //添加关注列表
    String FOLLOWING_URL = HEAD_URL + "/user/follow";
    //首页被点赞的人里面进入摇动页面 的"获取"数据
    String RANKING_LIST = HEAD_URL + "/rank/ranking";

    //推荐好友
    String FRIENDSCOMMENT_URL = HEAD_URL + "/user/friend/list";
    //点击后的banner 页面  获取文章实体
    String HOME_HEAD_VIEW_PAGER = HEAD_URL + "/banners/banner/";

    //排行榜
    String RANK_LIST = HEAD_URL + "/rank/all";
    //发布文章连接网址
    String UPLOADING_FILE = HEAD_URL + "/upload";
    //登出
    String LOGOUT = HEAD_URL + "/user/logout";
    //根据关键字匹配内容
    String SEARCH_ARTICLE = HEAD_URL + "/article/searchArticles/0";
    //根据关键字匹配好友
    String SEARCH_FRIEND = HEAD_URL + "/user/search_friends";

    //修改版本跟新
    String UPDATE_VRESION = HEAD_URL + "/update/version/";
    //查找动态的接口
    String SEARCH_URL = HEAD_URL + "/article/search/";
    //    获取单片文章实体
    String SINGLE_ARTCLE_G = HEAD_URL + "/article/articleresult/";
    /**
     * Like several endpoints here it ends in "/", so a value appended to it directly forms a new
     * path segment without adding a separator.
     */
    String ADD_COMMENT_G = HEAD_URL + "/article/support/";

    //用户足记  我的页面的足迹
    String USER_FOOTER = HEAD_URL + "/user/myfooter/";
    //啊个人设置成功记录 上传到服务器
    String SET_USER_BG_P = HEAD_URL + "/user/updatebgpic";
    //上传微博记录
    String UPLOADING_WEIBO = HEAD_URL + "/user/login/wx";
    //上传微信
    String UPLOADING_WEIXIN = HEAD_URL + "/user/login/wb";
    //上传QQ
    String UPLOADING_QQ = HEAD_URL + "/user/login/qq";
    //获取关注我的人 List
    String USER_FOLLOWER = HEAD_URL + "/user/myComment/";
}
