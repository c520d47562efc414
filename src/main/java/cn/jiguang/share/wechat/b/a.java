/*
 * Holds one piece of share content made of a string, a second string that is also read as a file
 * path, and a byte array, and validates and serializes it. c() checks the three fields in a fixed
 * order and returns the first failing ErrorCodeEnum, logging under the tag that a() also returns.
 * a(Bundle) copies all three fields into a Bundle under keys from the same table z. The static
 * initializer fills that table once when the class loads, so every method relies on it being built
 * first.
 */
package cn.jiguang.share.wechat.b;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.Logger;

import java.io.File;

public class a implements f {
    /**
     * Nine strings built by the static initializer. Index 0 is both the value of a() and the log
     * tag, and indexes 6 to 8 are the Bundle keys.
     */
    private static final String[] z;
    
    /**
     * Checked in c() against a limit of 2048 characters.
     */
    public String a;
    
    /**
     * Used both as text with a 10240-character limit and as a file path whose size on disk must
     * not exceed 10485760 bytes.
     */
    public String b;
    
    /**
     * Raw bytes, capped at 10485760 bytes in c().
     */
    public byte[] c;
    
    @Override
    public String a() {
        return z[0];
    }
    
    @Override
    public void a(Bundle bundle) {
        // Null fields are written as they are. Each key comes from the string table, so whatever
        // reads the Bundle must use the same table entries.
        bundle.putString(z[8], a);
        bundle.putByteArray(z[6], c);
        bundle.putString(z[7], b);
    }
    
    @Override
    public int b() {
        // Fixed integer returned for every instance; no field affects it.
        return 7;
    }
    
    @Override
    public ErrorCodeEnum c() {
        // Content counts as empty only when all three fields are null or zero-length, so any one
        // non-empty field passes this check.
        if ((a == null || ((a.length()) == 0))
                && (b == null || ((b.length()) == 0))
                && (c == null || ((c.length) == 0))) {
            Logger.e(z[0], z[5]);
            return ErrorCodeEnum.FILE_PARA_EMPTY;
        }
        if (a != null && ((a.length()) > 2048)) {
            Logger.e(z[0], z[4]);
            return ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
        }
        // This length check on b returns FILE_NOT_EXIST rather than a size code, so callers see
        // that code when the string is longer than 10240 characters.
        if (b != null && ((b.length()) > 10240)) {
            Logger.e(z[0], z[2]);
            return ErrorCodeEnum.FILE_NOT_EXIST;
        }
        // File.length() returns 0 for a path that does not exist, so a missing file passes this
        // size check. 10485760 is 10 × 1024 × 1024.
        if ((b != null) && ((new File(b).length()) > 10485760L)) {
            Logger.e(z[0], z[3]);
            return ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
        }
        // The byte count is compared with the same 10485760 limit used for the file on disk.
        if (c != null && ((c.length) > 10485760)) {
            Logger.e(z[0], z[1]);
            return ErrorCodeEnum.FILE_SIZE_OUT_LIMIT;
        }
        return ErrorCodeEnum.OK;
    }
    
    // Decodes the XOR-obfuscated string table
    static {
        // Each pass of the outer loop turns the current input into a String and stores it in the
        // next slot. Slots fill in order from 0 to 8, and only then is the table published to z.
        String[] decoded = new String[9];
        String encoded = "";
        // State -1 selects the default branch first, which fills slot 0. Each later state fills
        // the next slot, and state 7 fills slot 8 and ends the loop.
        int state = -1;
        int slot = 0;
        start:
        while (true) {
            char[] array = encoded.toCharArray();
            int len = array.length;
            int pos;
            int flag;
            if (len == 1) {
                pos = 0;
                flag = 1;
            } else {
                pos = 0;
                flag = 0;
            }
            while (true) {
                if (flag != 0) {
                    int keyIndex = pos;
                    while (true) {
                        char ch = array[pos];
                        int key;
                        // The key cycles through five values by character index, so index 5 reuses
                        // the key of index 0.
                        switch (keyIndex % 5) {
                            case 0: {
                                key = 84;
                                break;
                            }
                            case 1: {
                                key = 30;
                                break;
                            }
                            case 2: {
                                key = 116;
                                break;
                            }
                            case 3: {
                                key = 78;
                                break;
                            }
                            default: {
                                key = 87;
                                break;
                            }
                        }
                        // XOR with the same key undoes itself, so each character is restored in
                        // place in the array.
                        array[pos] = (char) (ch ^ key);
                        keyIndex++;
                        if (len != 0) {
                            break;
                        }
                        pos = len;
                    }
                    pos = keyIndex;
                    flag = 0;
                    continue;
                }
                if (len <= pos) {
                    // Interning makes each entry the JVM's canonical instance for equal string
                    // content.
                    String intern = new String(array).intern();
                    switch (state) {
                        case 0: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue start;
                        }
                        case 1: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 2;
                            slot = 3;
                            continue start;
                        }
                        case 2: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 3;
                            slot = 4;
                            continue start;
                        }
                        case 3: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 4;
                            slot = 5;
                            continue start;
                        }
                        case 4: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 5;
                            slot = 6;
                            continue start;
                        }
                        case 5: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 6;
                            slot = 7;
                            continue start;
                        }
                        case 6: {
                            decoded[slot] = intern;
                            slot = 8;
                            encoded = "";
                            state = 7;
                            continue start;
                        }
                        case 7: {
                            decoded[slot] = intern;
                            // z is assigned only here, after all nine slots are set.
                            z = decoded;
                            break start;
                        }
                        default: {
                            decoded[slot] = intern;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue start;
                        }
                    }
                }
                flag = 1;
            }
        }
    }
}
