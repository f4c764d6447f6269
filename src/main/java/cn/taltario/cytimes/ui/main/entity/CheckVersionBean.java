/*
 * Holds the reply of the version check with plain getters and setters, and is passed unchanged
 * from the presenters to the view's returnVersionData.
 */
package cn.taltario.cytimes.ui.main.entity;

/**
 * @Description: 检查更新bean
 */
public class CheckVersionBean {

    private int version_number;
    private String update_version;
    private String update_file_url;
    /**
     * Kept as a String rather than a boolean, so callers have to interpret its text to decide
     * whether the update is forced.
     */
    private String is_force_update;

    public int getVersion_number() {
        return version_number;
    }

    public void setVersion_number(int version_number) {
        this.version_number = version_number;
    }

    public String getUpdate_version() {
        return update_version;
    }

    public void setUpdate_version(String update_version) {
        this.update_version = update_version;
    }

    public String getUpdate_file_url() {
        return update_file_url;
    }

    public void setUpdate_file_url(String update_file_url) {
        this.update_file_url = update_file_url;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(String is_force_update) {
        this.is_force_update = is_force_update;
    }
}
