// Stand-in for TakePhoto (com.jph.takephoto): permission.InvokeListener.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** Checks the permissions the call needs; only GRANTED and NOT_NEED let it run now. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
