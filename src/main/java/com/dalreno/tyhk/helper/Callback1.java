/*
 * Has a single abstract method, so a lambda can supply run for any one value.
 */
package com.dalreno.tyhk.helper;

/**
 * A callback that hands on one value.
 */
public interface Callback1<T> {
    void run(T t);
}
