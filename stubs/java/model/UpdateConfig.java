package model;

/**
 * Stand-in for the UpdateAppUtils library's update settings. Only force changes what the stand-in
 * does (no cancel button); the other switches are kept as given.
 */
public class UpdateConfig {
    private boolean checkWifi;
    private boolean debug;
    private boolean needCheckMd5;
    private boolean alwaysShowDownLoadDialog;
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
        this.needCheckMd5 = needCheckMd5;
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
