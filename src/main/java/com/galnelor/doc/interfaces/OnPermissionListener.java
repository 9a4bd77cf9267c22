/*
 * Callback that receives a list of permission strings together with the request code they were
 * asked under.
 */
package com.galnelor.doc.interfaces;

import java.util.List;

public interface OnPermissionListener {
    void onActionGranted(List<String> permissionAllGranted,int requestCode);
}
