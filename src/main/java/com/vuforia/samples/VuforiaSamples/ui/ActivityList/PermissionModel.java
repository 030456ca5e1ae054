package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

/**
 * One row of PermissionListAdapter: a readable name and detail, and the permission itself
 * (for example android.Manifest.permission.CAMERA).
 */
public class PermissionModel {

    private String permissionName;
    private String permissionDetail;
    private String permission;

    public PermissionModel(String permissionName, String permissionDetail, String permission) {
        this.permissionName = permissionName;
        this.permissionDetail = permissionDetail;
        this.permission = permission;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public String getPermissionDetail() {
        return permissionDetail;
    }

    public String getPermission() {
        return permission;
    }
}
