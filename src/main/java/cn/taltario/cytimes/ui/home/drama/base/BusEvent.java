package cn.taltario.cytimes.ui.home.drama.base;

/**
 * Base of every event posted through Bus; subclasses carry their own data.
 */
public abstract class BusEvent {

    public BusEvent() {
    }
}
