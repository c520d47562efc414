// Stand-in for JShare (not served by any registry): what one share carries.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

/**
 * Keeps only six values; JShare's ShareParams also offers setters such as setImagePath.
 */
public class ShareParams {

    String title;
    String text;
    int shareType;
    String url;
    String imageUrl;
    Bitmap imageData;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }
}
