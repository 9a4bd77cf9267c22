/*
 * Switches between page states and shows progress indicators and toasts for a screen.
 */
package com.galnelor.doc.base;

public interface BaseView {
    void showLoadingPage();
    void showSucessPage();
    void showErrorPage();
    void showNetWorkErrorPage();
    void showEmptyPage();

    void showProgress(String msg);
    void dismissProgress();

    void toast(String msg);
}
