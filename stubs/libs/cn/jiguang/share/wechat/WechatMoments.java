// Stand-in for JShare (not served by any registry): the WechatMoments platform name.
package cn.jiguang.share.wechat;

public class WechatMoments {
    public static final String Name = "WechatMoments";
}
