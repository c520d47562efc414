// Stand-in for JShare (not served by any registry): a WeChat share message.
package cn.jiguang.share.wechat.b;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

public interface f {

    String a();

    void a(Bundle bundle);

    int b();

    ErrorCodeEnum c();
}
