// Stand-in for JShare (not served by any registry): the Wechat platform name.
package cn.jiguang.share.wechat;

public class Wechat {
    public static final String Name = "Wechat";
}
