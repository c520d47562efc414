// Stand-in for JShare (not served by any registry): share check results.
package cn.jiguang.share.android.api;

public enum ErrorCodeEnum {
    OK, FILE_PARA_EMPTY, FILE_SIZE_OUT_LIMIT, FILE_NOT_EXIST
}
