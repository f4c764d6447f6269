package model;

/**
 * Stand-in for the UpdateAppUtils library's update settings. Only force changes what the stand-in
 * does (no cancel button); the other switches are not kept.
 */
public class UpdateConfig {
    private boolean force;

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setDebug(boolean debug) {
    }

    public void setNeedCheckMd5(boolean needCheckMd5) {
    }

    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
