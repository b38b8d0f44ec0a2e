/*
 * Gathers app-wide values: module type names, default coordinates, preference and field keys,
 * login-screen suffixes and third-party share platform keys. The final fields are compile-time
 * constants. Fields without final, such as APP_KEY, APP_ID, API_HOST, the platform keys and
 * SHARE_PLATS, can be reassigned at runtime, and every reader sees the new value.
 */
package com.zenbefen.android.main.common;

public class Constants {
    /**
     * Coordinates are kept as decimal-degree strings rather than numbers, so a reader must parse
     * them before doing any arithmetic.
     */
    public static final String DEFAULT_LAT = "34.266695357902464";
    public static final String DEFAULT_LNG = "117.18058347702026";
    public static final String INDEX = "index";
    public static final String WEB = "web";
    public static final String BLOGGROUP = "bloggroup";

    public static final String CARPARK = "carpark";

    public static final String GONGJIAO = "gongjiao";

    public static final String PIAOWU = "piaowu";

    public static final String ZHENGWU = "zhengwu";

    public static final String SUPERMARKET = "supermarket";

    public static final String TUJI = "tuji";

    public static final String VOD = "vod";

    public static final String LIVE = "live";

    public static final String PUBLICBICYCLE = "publicbicycle";

    public static final String LUKUANG = "lukuang";

    public static final String CONTRIBUTE = "contribute";

    public static final String QRCODE = "qrcode";


    /**
     * Because these are not final, Java does not inline them into other classes at compile time;
     * each read fetches the current static value, so assignments elsewhere take effect everywhere.
     */
    public static String APP_KEY = "4";
    public static String APP_ID = "YOUR_APP_ID";


    public static String API_HOST = "";


    public static final String SETTING_TOKEN_DB = "setting_token_db";


    public static final String CITY_URL = "city_url";
    public static final String CURRENT_CITY = "current_city";
    public static final int LEFT_RIGHT_DISTANCE = 50;
    public static final String LAT_KEY = "latitude";
    public static final String LNG_KEY = "longitude";
    //SINA
    public static String SINA_SUNSUMER_KEY = "";
    public static String SINA_APP_SECRET = "";
    public static String SINA_REDIRECT_URL = "";
    /**
     * A comma-separated scope list built by string concatenation; it is still a compile-time
     * constant because every part is a literal.
     */
    public static final String SINA_SCOPE =
            "email,direct_messages_read,direct_messages_write,"
                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                    + "follow_app_official_microblog," + "invitation_write";

    //TENCENT
    public static String TENCENT_SUNSUMER_KEY = "";
    public static String TENCENT_REDIRECT_URL = "";
    public static String TENCENT_APP_SECRET = "";

    //微信
    public static String WEIXIN_APP_ID = "";
    public static String WEIXIN_SECRET = "";

    //人人
    public static String RENREN_API_KEY = "";
    public static String RENREN_SECRET_KEY = "";
    public static String RENREN_APP_ID = "";

    //腾讯QQ空间
    public static String TENCENT_ZONE_APP_ID = "";
    public static String TENCENT_ZONE_APP_KEY = "";

    public static String SHARE_PLATS = "";
    //天气
    public static final String WEATHER = "weather";
    public static final String HOME = "home";
    //特殊频道
    public static final String SPECIAL = "special";
    //阅读
    public static final String READ = "read";
    //航班、火车、旅游
    public static final String TRAVEL = "travel";
    //新闻
    public static final String NEWS = "news";
    //投票
    public static final String VOTE = "vote";

    /**
     * Both keys are case-sensitive, with capitals as written, so any lookup must match this exact
     * spelling.
     */
    public static final String ERRORCODE = "ErrorCode";
    public static final String ERRORTEXT = "ErrorText";

    public static final int DETAULT_COUNT = 20;
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PWD = "login_pwd";


    //登录页面
    public static final String M_LOGIN = ".login";
    //设置新密码
    public static final String M_SET_PASSWORD = ".setpwd";
    //手机号码登录
    public static final String M_LOGIN_BY_PHONE = ".loginbyphone";
    //验证手机号码
    public static final String M_CHECKTEL = ".checkphone";
    //确定手机号码
    public static final String M_CONFIRMTEL = ".confirmtel";
    //    个人中心
    public static final String M_UCENTER = ".ucenter";
    //首页
    public static final String M_MAIN = ".main";

    /**
     * Like LOGIN_NAME and LOGIN_PWD, this is a storage key name, not a stored value.
     */
    public static final String CONTENT_TEXT_SIZE_LEVEL = "content_text_size_level";

    public static final String MODULE_ID = "module_id";

    public static final String IS_REVEIVE_NOTIFY = "is_receive_notify";
}
