/*
 * Generic single-method listener that receives one value of type T.
 */
package com.quanozo.project.base.tool;

public interface Callback<T> {
    void callback(T t);
}
