package model;

/**
 * Stand-in for the UpdateAppUtils library's UI settings. The stand-in has one plain dialog, so the
 * UI type is only kept.
 */
public class UiConfig {
    private String uiType;

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }
}
