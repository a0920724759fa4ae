// Stand-in for Play Core's AppUpdateInfo: no update is offered; the install status is the manager's.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateInfo {
    private final int installStatus;

    AppUpdateInfo(int installStatus) {
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }

    public int installStatus() {
        return installStatus;
    }
}
