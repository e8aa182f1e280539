/*
 * Supplies the request code and permissions for a permission request, and receives its success or
 * failure.
 */
package com.sydelia._interface;

public interface PermissionInterface {

    //获取权限申请码
    int getPermissionsRequestCode();

    //获取全部权限
    String[] getPermissions();

    public void requestPermissionsSuccess();

    public void requestPermissionsFail();
}
