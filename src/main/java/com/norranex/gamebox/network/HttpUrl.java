/*
 * Holds the server endpoint URLs as static strings, most built by appending a relative path to the
 * base chosen by getMode(). Static fields initialize in declaration order when the class first
 * loads, so URL_DEBUG, URL_RELEASE, URL_WWW and isDebug must stay above the first getMode()
 * caller. Each URL is computed once at that moment. Changing isDebug or URL_DEBUG later leaves the
 * stored strings as they were, while getMode() itself reads the current values. A few fields are
 * built on URL_WWW or are fixed absolute strings, and these ignore the debug switch.
 */
package com.norranex.gamebox.network;

/**
 * Everything is public and static, so no instance is needed. The static initializer runs on first
 * access to any field or method except compile-time constants such as DOWN_LOAD_NEW and
 * url_game_fenbao, which the compiler inlines into the code that reads them.
 */
public class HttpUrl {

    public static final String DOWN_LOAD_NEW = "http://m.channel.example/channel/one/game";
    /**
     * Read from the JVM system property gamebox.url, falling back to the literal when the property
     * is unset. It must end in a slash, because paths such as user/login are appended with no
     * separator.
     */
    public static String URL_DEBUG = System.getProperty("gamebox.url", "https://www.gamebox.example/Cdcloud/");
    /**
     * getMode() returns this when isDebug is false.
     */
    public static String URL_RELEASE = "https://www.gamebox.example/Cdcloud/";
    /**
     * Site root without the Cdcloud/ segment; fields built on it bypass getMode(), so isDebug does
     * not affect them.
     */
    public static String URL_WWW = "https://www.gamebox.example/";

    /**
     * getMode() reads this during class initialization, and because it is true here, every
     * getMode()-based field starts with URL_DEBUG. If this line were moved below the URL fields,
     * getMode() would see the default false during initialization and pick URL_RELEASE instead.
     */
    public static  boolean isDebug =true;

    /**
     * Example: with the property unset, this is the default debug base followed by
     * Buyxiaohaoalipay/buy.
     */
    public static final String PTB_PAY = getMode() + "Buyxiaohaoalipay/buy";
    public static final String WECHAT_PAY = getMode() + "Buyxiaohaowx/buy";

    /**
     * Final fields such as this one are fixed once built. The non-final ones below can be
     * reassigned by other code, but nothing here recomputes any of them.
     */
    public static final String DEAL_LIST = getMode() + "transaction/transactionlists";       //交易列表
    public static final String DEAL_RECORD = getMode() + "transaction/trades";               //交易纪录
    public static final String DEAL_DETAIL = getMode() + "transaction/details";              //交易详情
    public static final String SEARCHER_GAME = getMode() + "transaction/searchxiaohaogamelists";    //交易游戏标签
    public static final String DEALSELL_GAME = getMode() + "transaction/gamelists";          //游戏列表(小号发布)
    public static final String DEALSELL_XIAOHAO = getMode() + "transaction/xiaohaolists";    //小号列表
    public static final String DEALSELL_OFF = getMode() + "transaction/off";                 //下架小号
    public static final String DEALSELL_YZM = getMode() + "user/yzm3";                       //验证码
    public static final String DEAL_JZPAY=getMode()+ "Pigpay/buy";                           //交小猪直付

    //修改绑定手机号
    public static final String get_img=getMode() +"user/getloading";
    public static final String getcheckBinding=getMode()+"user/phoneBangState";
    public static final String getchangeBinding=getMode()+"user/jieBinding";


    public static String get_all_game = getMode() + "game/allGame";

        /**
         * Absolute URL on a separate host; neither isDebug nor URL_DEBUG changes it.
         */
        public static final String url_game_fenbao = "http://m.channel.example/game/fanbao";
        /**
         * Rebate endpoints; despite the different indentation, these are ordinary static fields
         * built through getMode().
         */
        public static final String getRebateMessage=getMode()+ "gm/checkFanli";//获取返利信息
        public static final String submitRebateInfo=getMode()+ "gm/applyFanli";//提交账号信息
        public static final String getRebateRecord=getMode()+ "gm/listFanli";//返利记录

    public static String get_type_game     = getMode()   + "game/allTypeGame";        //游戏分类
    public static String get_type_h5game   = getMode()   + "game/h5allTypeGame";      //h5游戏分类


    public static String get_download_url  = getMode()   + "one/game";                //下载地址
    public static String get_slide_url     = getMode()   + "game/gameSlide";          //海报图片
    public static String get_newgame_url   = getMode()   + "game/newgame";            //最新游戏
    public static String get_hotgame_url   = getMode()   + "game/hotgame";            //推荐游戏(热门推荐)
    public static String get_playedgame_url= getMode()   + "user/playlist";           //猜你喜欢
    public static String get_recommend_url = getMode()   + "game/index";              //首页推荐
    public static String get_server_url    = getMode()   + "game/getserver";          //游戏开服
    public static String get_allsearch_url = getMode()   + "game/search";             //全部搜索
    public static String get_search_url    = getMode()   + "game/toSearch";           //游戏搜索



    public static String get_gamedetail_url = getMode()   + "game/gameDetails";       //游戏详情


    public static String get_gamedetailcomments_url=getMode()+"Comments/get";  //服务器获取评论

    public static String get_Segamedetailcomments_url=getMode()+"Comments/listscomments";  //二级


    public static String get_likegamedetailcomments_url=getMode()+"Comments/good";  //点赞


    public static String send_gamedetailcomments_url=getMode()+"Comments/commit";  //服务器发送评论

    public static String event_message=getMode()+"gm/tjSlide";//记录点击事件


    public static final String DEAL_Alipay= getMode()+"Xxpay/alipay";//支付宝充值方式
    public static final String DEAL_WXPAY= getMode()+"Xxpay/wxpay";//微信充值方式


    public static String normal_register_url=getMode()+"user/GeneralReg";   //全民账号
    public static String yzm_url=getMode()+"user/yzm";                      //注册验证码
    public static String forgetpwd_url=getMode()+"user/forgetPassword";     //忘记密码
    public static String phone_register_url = getMode() + "user/register";  //手机号注册
    public static String login_url          = getMode() + "user/login";     //登录

    public static String gift_hot     = getMode()  + "gift/hotgift";        //热门礼包
    public static String gift_senior  = getMode()  + "gift/senior";         //高级礼包
    public static String gift_exclusive  = getMode()  + "gift/exclusive";   //独家礼包

    public static String get_rebate_event =getMode() + "Information/fanlihuodong";//获取返利活动
    public static String get_new_service =getMode() + "Information/xinfuyugao";//服务器新服预告


    public static String getAuthentication=getMode()+"user/is_check";//获取用户实名认证
    public static String setAuthentication=getMode()+"user/idcheck";//提交用户实名认证
    public static String getCode=getMode()+"gift/getCode";//获取礼包码
    public static String geth5Code=getMode()+"gift/h5getCode";//获取h5礼包码
    public static  String getNovice=getMode()+"gift/novice";//新手礼包
    public static  String getMygift=getMode()+"user/mygift";//我的礼包
    public static  String getMyh5gift=getMode()+"gift/h5mygift";//我的h5礼包
    public static  String getBinding=getMode()+"user/phoneBinding";//查看用户是否绑定手机号
    public static  String getGameDetialGiftBag=getMode()+"game/gameGift";//查看游戏截图中的礼包
    public static  String getMessage1=getMode()+"Information/news";//游戏资讯
    public static  String getMessage2=getMode()+"Information/activitys";//游戏活动
    public static  String getMessage3=getMode()+"Information/raiders";//游戏攻略
    public static  String getMessage4=getMode()+"Information/evaluating";//游戏评测

    public static String get_game_server_url    = getMode()   + "game/detailserver";      //游戏开服详情
    public static String get_gameDetailsInfomation_url = getMode()   + "game/getInfomation";//游戏详情资讯
    public static String get_changename_url = getMode()   + "user/setName";               //修改用户昵称
    public static String get_checkIsVip_url = getMode()   + "Supermember/getSupermember"; //查询是否是VIP
    public static String set_pass_url = getMode()   + "user/setPass";                     //设置密码

    public static String get_customer_url = getMode()   + "user/about";                   //客服中心
    public static String agreement_url = getMode()   + "user/information";                //用户协议

    /**
     * Each payment kind has its own path: for example, alipay_url is the base plus Alipay/alipay,
     * while DEAL_Alipay is the base plus Xxpay/alipay.
     */
    public static String wxpay_url = getMode()   + "Wxpay/wxpay";                         //微信支付
    public static String wxvippay_url = getMode()   + "WxpayBuySupermember/wxpay";        //超级会员微信支付
    public static String alipay_url = getMode()   + "Alipay/alipay";                      //支付宝支付
    public static String aliViPpay_url = getMode()   + "AlipayBuySupermember/alipay";     //超级会员支付宝支付
    public static String JZpay_url =getMode()+ "Jzpay/pay";                               //交小猪支付

    public static String search_ptb_url= getMode()   + "Pay/index";                        //首页搜索游戏
    public static String ptb_record_url= getMode() +"Pay/ptbRecord";                       //平台币记录
    public static String ptb_gameRecord_url= getMode() +"Pay/gameRecord";                  //平台币记录-->游戏记录


    public static String get_invate_url= getMode()   + "Invited/getlist";                  //邀请列表


    public static String get_update_url= getMode() + "Update/versionCode";

    /**
     * Built on URL_WWW, so it lacks the Cdcloud/ segment and ignores isDebug; the result is the
     * site root followed by Apicloud/Getjpush/start.
     */
    public static String get_jpush_url= URL_WWW +  "Apicloud/Getjpush/start";

    public static String get_mall_index_url= getMode() + "Shop/index";                     //积分商城首页
    public static String get_mall_detail_url= getMode() + "Shop/gift";                     //礼品兑换详情页
    public static String get_mall_list_url= getMode()  + "Shop/listgift";                  //礼品列表
    public static String get_exchage_record_url= getMode() + "Shop/score";                 //积分记录


    public static String get_mall_dogift_url= getMode()   + "Shop/dogift";                 //礼品兑换
    public static String get_mall_score_url= getMode()   + "Shop/checkjf";                 //获取用户积分信息
    public static String get_mall_coin_url= getMode()    + "user/get_money";               //获取我的金币信息
    public static String get_exchange_coin_url= getMode()   + "GoldCoin/exchangedjq";      //金币兑换代金券

    public static String put_address__url= getMode()   + "Shop/addaddress";                //添加地址

    public static String get_make_score__url= getMode()   + "Shop/task";                   //赚取积分

    public static String get_mall_sign__url= getMode()   + "Shop/signin";                   //用户签到

    public static String mall_gettask_url= getMode()   + "Shop/gettask";                   //完成任务

    public static String signlog_log_url= getMode() + "Shop/signin_log";

    public static String exchange_game_url= getMode() + "GoldCoin/gamelist";//获取兑换游戏

    /**
     * Also rooted at URL_WWW rather than getMode(), as is the login field below.
     */
    public static final String URL_USER_TOURIST = URL_WWW +"Sdkapi/visitors/visitors";

    /**
     * The uppercase tokens in these three templates are literal text. Nothing in this class
     * substitutes them, so a caller must replace them before use.
     */
    public static String GET_QQ_UNIONID = "https://graph.qq.com/oauth2.0/me?access_token=ACCESSTOKEN&unionid=1";
    public static String GET_CODE_REQUEST = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    public static String GET_USER_INFO = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";

    /**
     * 授权登录
     */

    public static final String URL_WEICHAT_LOGIN = URL_WWW + "Sdkapi/Login/bang_handle";
    /**
     * Declared after the URL_WWW-based fields but still built through getMode(); field order
     * matters only relative to the base fields and isDebug.
     */
    public static final String url_game_Type = getMode() + "game/gamestypes";
    public static final String getInvateMessage = getMode() + "welcome/about";

    public static final String getExchangeRecord = getMode() + "Withdraw/lists";

    public static String get_exchange_zfbdeal_url= getMode()   + "Withdraw/balance2cash";     //兑换支付宝
    public static String get_exchange_ptbdeal_url= getMode()   + "Withdraw/balance2ptb";        //兑换平台币

    public static String get_h5newgame_url   = getMode()   + "game/h5newgame";            //最新游戏
    public static String get_h5slide_url     = getMode()   + "game/h5gameSlide";          //海报图片
    public static String get_h5hotgame_url   = getMode()   + "game/h5hotgame";            //推荐游戏(热门推荐)
    public static String get_h5recommend_url = getMode()   + "game/h5index";              //首页推荐

    public static final String url_h5game_Type = getMode() + "game/h5gamestypes";               //游戏类型分类
    public static String get_h5server_url    = getMode()   + "game/h5getserver";
    public static String get_h5gamedetail_url = getMode()   + "game/h5gameDetails";       //游戏详情

    //优惠券
    public static String get_COUPONLIST = getMode()   + "coupon/index";       //优惠券列表
    /**
     * Coupon fields follow the same pattern: the base chosen when the class loaded, plus a coupon/
     * path.
     */
    public static String get_MYCOUPON = getMode()   + "coupon/mycoupons";       //我的优惠券
    public static String get_GETCOUPON = getMode()   + "coupon/getcoupon";       //获取优惠券
    public static String get_DETAILCOUPON = getMode()   + "coupon/lists";       //获取优惠券详情

    public static final String getDEALNOTICE = getMode() + "Withdraw/notice";

    public static String h5gift_hot     = getMode()  + "gift/h5hot";        //热门礼包
    public static String h5gift_new     = getMode()  + "gift/h5new";        //新游礼包
    public static String h5gift_big     = getMode()  + "gift/h5big";        //大R礼包
    public static String h5gift_bignew  = getMode()  + "gift/h5bignew";        //新游大R礼包

    /**
     * Reports the same flag that getMode() branches on.
     */
    public static boolean getLog(){
        return isDebug;
    }

    /**
     * Returns the base for new URLs from the current flag and fields. During static initialization
     * it sees only the fields declared above the caller. If URL_DEBUG were declared below these
     * constants, this would return null, and a field like login_url would become the text null
     * followed by user/login.
     */
    public static String getMode(){
        if (isDebug){
            // URL_DEBUG already ends in Cdcloud/, so callers add paths with no leading slash; a
            // leading slash would produce a double slash.
            return URL_DEBUG;
        }else {
            // With isDebug false this gives URL_RELEASE. URL_RELEASE has the same default text as
            // URL_DEBUG, so the two modes differ only when the system property is set or either
            // field is reassigned.
            return URL_RELEASE;
        }
    }
}
