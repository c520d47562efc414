// Stand-in for HiPermission (not served by any registry): checks a list of permissions and reports each.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class HiPermission {

    private final Context mContext;
    private List<PermissionItem> mPermissions;

    private HiPermission(Context context) {
        mContext = context;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Only reports which permissions are already granted and never requests any, unlike
     * HiPermission, which asks the user for the missing ones before calling back.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        boolean allGranted = true;
        for (int i = 0; i < mPermissions.size(); i++) {
            String permission = mPermissions.get(i).permission;
            if (checkPermission(mContext, permission)) {
                callback.onGuarantee(permission, i);
            } else {
                allGranted = false;
                callback.onDeny(permission, i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }
}
