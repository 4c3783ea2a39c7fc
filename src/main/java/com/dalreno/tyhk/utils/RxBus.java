/*
 * Provides one shared event bus; post sends an object to every current subscriber whose requested
 * class it is an instance of.
 */
package com.dalreno.tyhk.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 的对象按类型送到订阅者
 */
public class RxBus {
    private static volatile RxBus instance;
    /**
     * SerializedSubject lets posts come from several threads; PublishSubject does not replay, so
     * events posted before subscribing are lost.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
