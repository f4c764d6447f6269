/*
 * Holds a single boolean, is_tip, which starts false, with a getter and a setter.
 */
package cn.taltario.cytimes.ui.task.entity;

public class TaskV2CheckBean {
    private boolean is_tip = false;

    public boolean getIs_tip() {
        return is_tip;
    }

    public void setIs_tip(boolean is_tip) {
        this.is_tip = is_tip;
    }
}
