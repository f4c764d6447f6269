/*
 * Observer callback: implementers receive each BusEvent passed to onBusEvent.
 */
package cn.taltario.cytimes.ui.home.drama.base;

/**
 * 监听回调：运用观察者模式
 */
public interface IBusListener {

    void onBusEvent(BusEvent event);
}
