/*
 * BusEvent that carries one public flag, set by the constructor, reporting the start outcome.
 */
package cn.taltario.cytimes.ui.home.drama.base.bus.event;

import cn.taltario.cytimes.ui.home.drama.base.BusEvent;

public class DJXStartEvent  extends BusEvent {

    //是否成功激活核心
    public boolean isSuccess=false;



    public DJXStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
