/*
 * Holds the server endpoint addresses as string constants: one API base, one resource base, and
 * every endpoint formed by appending a path to the API base.
 */
package com.hyphenate.easeui;

/**
 * Fields of an interface are implicitly public, static and final, so these are compile-time
 * constants. Code compiled against them inlines their values and keeps the old values until it is
 * recompiled.
 */
public interface HXNetConfig {
    /**
     * Each endpoint below is this base plus a path, so changing it moves all of them. Paths ending
     * in a slash, such as the register and search ones, let a further segment be appended
     * directly. COLLECT_URL and COLLECT_URL_List resolve to the same string, as do SEND_COMMENT
     * and ADD_COMMENT.
     */
    String HEAD_URL = "https://203.0.113.10/jrxc/api";
    String HEAD_RES_URL = "https://203.0.113.10/jrxc/";

    // 获取首页列表
    String FIRST_TITLE = HEAD_URL + "/category";
    //获取短信验证码

    String SMS_CODE = HEAD_URL + "/vcode";
    // 注册
    String REGISTER = HEAD_URL + "/user/register/";
    // 登录
    String LOGIN = HEAD_URL + "/user/login";
    // 退出登录
    String LOGOUT = HEAD_URL + "/user/logout";
    // 上传文件
    String UPLOADING_FILE = HEAD_URL + "/upload";
    // 修改用户资料
    String UPDATE_PW = HEAD_URL + "/user/update";
    // 修改密码
    String UPDATE_PWD = HEAD_URL + "/user/findpwd/";
    // 用户第三方登录
    String UPLOADING_WEIXIN = HEAD_URL + "/user/login/wb";
    String UPLOADING_QQ = HEAD_URL + "/user/login/qq";
    String UPLOADING_WEIBO = HEAD_URL + "/user/login/wx";
    //个人资料
    String SELF_INFO = HEAD_URL + "/user/info";
    // 个人收藏
    String COLLECT_URL = HEAD_URL + "/user/collect";
    // 个人收藏列表
    String COLLECT_URL_List = HEAD_URL + "/user/collect";
    //首页头部滑动图片
    String HOME_HEAD_VIEW_PAGER = HEAD_URL + "/banners/banner/";
    //排行榜列表
    String RANK_LIST = HEAD_URL + "/rank/all";
    //获取对应用户的行为和评论和点赞
    String USER_FOLLOWER = HEAD_URL + "/user/follower/";
    //获取文章列表
    String ARTICLE_LIST_URL = HEAD_URL + "/article/list";
    //点赞 -- 送花
    String ARTICLE_SEND_FLORE_URL = HEAD_URL + "/article/flower";
    //收藏文章
    String ARTICLE_CLICK_COLLECT_URL = HEAD_URL + "/article/collect";
    //点赞文章
    String ARTICLE_DIANZAN_URL = HEAD_URL + "/article/bring";
    //好友推荐 -- 周边的圈子!
    String FRIENDSCOMMENT_URL = HEAD_URL + "/user/friend/list";
    //搜索
    String SEARCH_URL = HEAD_URL + "/article/search/";
    // 发表评论
    String SEND_COMMENT = HEAD_URL + "/article/comment/put/";
    // 查看对应文章评论
    String COMMENT_LIST = HEAD_URL + "/article/comment/all/";
    //发表文章
    String PUBLISH = HEAD_URL + "/article/publish";
    //商品推荐
    String PRODUCTCOMMENT_URL = HEAD_URL + "/recommend/product";
    //广告推荐
    String ADCOMMENT_URL = HEAD_URL + "/recommend/ad";
    //添加好友
    String ADDNEWFRIEND = HEAD_URL + "/user/friend/add";
    //加入评论
    String ADD_COMMENT = HEAD_URL +"/article/comment/put/";
}
