/*
 * One method that takes four values of caller-chosen types and returns nothing.
 */
package com.lorvator.overpostermaker.callback;

/**
 * Click callback that the adapters report to their hosts. The four values are chosen by each
 * adapter, e.g. (list, position, path, activity).
 */
public interface OnClickCallback<A, B, C, D> {
    void onClickCallBack(A a, B b, C c, D d);
}
