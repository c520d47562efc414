// Stand-in for JShare (not served by any registry): the QZone platform name.
package cn.jiguang.share.qqmodel;

public class QZone {
    public static final String Name = "QZone";
}
