package model;

/**
 * Stand-in for the UpdateAppUtils library's UI settings. The stand-in has one plain dialog, so the
 * UI type is not kept.
 */
public class UiConfig {
    public void setUiType(String uiType) {
    }
}
