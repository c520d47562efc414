// Stand-in for JShare (not served by any registry): checks a share and answers on the main thread.
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import java.util.Arrays;
import java.util.HashMap;

public class JShareInterface {

    private static final int ACTION_SHARE = 9;

    public static void share(String platformName, ShareParams params, final PlatActionListener listener) {
        final Platform platform = new Platform(platformName);
        final Throwable error;
        if (!Arrays.asList(QQ.Name, QZone.Name, Wechat.Name, WechatMoments.Name).contains(platformName)) {
            error = new IllegalArgumentException("unknown platform: " + platformName);
        } else if (!canShare(params)) {
            error = new IllegalArgumentException("share params incomplete for type " + params.shareType);
        } else {
            error = null;
        }
        // Nothing reaches any platform in this stub: it only checks the name and params, then
        // posts onComplete or onError (code 1) and never onCancel, whereas JShare hands the share
        // to the platform.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onComplete(platform, ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    listener.onError(platform, ACTION_SHARE, 1, error);
                }
            }
        });
    }

    private static boolean canShare(ShareParams params) {
        switch (params.shareType) {
            case 1:
                return !TextUtils.isEmpty(params.text);
            case 2:
                return !TextUtils.isEmpty(params.imageUrl) || params.imageData != null;
            case 3:
                return !TextUtils.isEmpty(params.title) && !TextUtils.isEmpty(params.url);
            default:
                return false;
        }
    }
}
