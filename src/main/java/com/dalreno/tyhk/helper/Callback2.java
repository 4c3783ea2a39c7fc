/*
 * Same shape as Callback1 but with a second value; it can also be given as a lambda.
 */
package com.dalreno.tyhk.helper;

/**
 * A callback that hands on two values.
 */
public interface Callback2<A, B> {
    void run(A a, B b);
}
