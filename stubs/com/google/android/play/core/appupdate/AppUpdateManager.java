// Stand-in for Play Core's AppUpdateManager: no update is available until a test calls downloadUpdate().
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import java.util.ArrayList;
import java.util.List;

public class AppUpdateManager {
    private static int installStatus = InstallStatus.UNKNOWN;
    private final List<InstallStateUpdatedListener> listeners = new ArrayList<>();

    /** Test hook: an update has been downloaded; managers report it from now on until completeUpdate(). */
    public static void downloadUpdate() {
        installStatus = InstallStatus.DOWNLOADED;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(installStatus));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    /** Installs the downloaded update: listeners hear INSTALLED, then no update is left. */
    public void completeUpdate() {
        installStatus = InstallStatus.UNKNOWN;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(InstallStatus.INSTALLED));
        }
    }
}
