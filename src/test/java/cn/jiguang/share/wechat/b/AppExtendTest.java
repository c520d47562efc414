/*
 * Robolectric tests of the class a in this package. Each test builds an instance through a helper
 * that fills its fields a, b and c with an info text, a path and a byte array. The first test
 * checks b() and looks for the path among the values that a(Bundle) writes. The second expects c()
 * to return one error code each for empty input, overlong text, a missing file, oversized data and
 * an oversized file, and OK for one valid set.
 */
package cn.jiguang.share.wechat.b;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class AppExtendTest {

    /**
     * Fields are assigned in order: a gets info, b gets path and c gets data.
     */
    private static a extend(String info, String path, byte[] data) {
        a extend = new a();
        extend.a = info;
        extend.b = path;
        extend.c = data;
        return extend;
    }

    @Test
    public void loadsAndWritesItsFields() {
        a extend = extend("info", "/sdcard/a.png", new byte[]{1, 2});
        assertEquals(7, extend.b());
        Bundle bundle = new Bundle();
        extend.a(bundle);
        // The key names are hidden in the string table: only the values can be checked.
        assertTrue(bundle.keySet().stream().anyMatch(k -> "/sdcard/a.png".equals(bundle.get(k))));
    }

    @Test
    public void checksEachField() throws IOException {
        assertEquals(ErrorCodeEnum.FILE_PARA_EMPTY, extend(null, "", new byte[0]).c());
        // 2049 characters is one more than the 2048 accepted in the last assertion.
        assertEquals(ErrorCodeEnum.FILE_SIZE_OUT_LIMIT, extend("x".repeat(2049), null, null).c());
        assertEquals(ErrorCodeEnum.FILE_NOT_EXIST, extend(null, "p".repeat(10241), null).c());
        // 10485761 bytes is 10 × 1024 × 1024 + 1, one byte over 10 MiB.
        assertEquals(ErrorCodeEnum.FILE_SIZE_OUT_LIMIT, extend(null, null, new byte[10485761]).c());
        File big = File.createTempFile("big", ".bin");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength gives the temporary file that size without writing its contents.
            file.setLength(10485761L);
        }
        assertEquals(ErrorCodeEnum.FILE_SIZE_OUT_LIMIT, extend(null, big.getPath(), null).c());
        // The temporary file is removed once its check has passed.
        big.delete();
        assertEquals(ErrorCodeEnum.OK, extend("x".repeat(2048), "/sdcard/a.png", new byte[]{1}).c());
    }
}
