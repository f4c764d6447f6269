package com.dalbera.components.base.mvp;

/**
 * The view side of every contract.
 */
public interface BaseView {

    /**
     * @param code      the server's or the network error's code
     * @param msg       the message to show
     * @param success   whether the request succeeded
     * @param showToast whether the view should show msg as a toast
     */
    void onErrorSuccess(int code, String msg, boolean success, boolean showToast);
}
