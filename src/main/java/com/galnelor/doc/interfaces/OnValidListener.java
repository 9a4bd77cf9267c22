/*
 * Two-step callback: check returns a boolean verdict and doValid performs an action, with the
 * order of calls left to the caller.
 */
package com.galnelor.doc.interfaces;

public interface OnValidListener {
    boolean check();
    void doValid();
}
