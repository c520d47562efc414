// Stand-in for HiPermission (not served by any registry): one permission to check.
package me.weyye.hipermission;

public class PermissionItem {

    final String permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
    }
}
