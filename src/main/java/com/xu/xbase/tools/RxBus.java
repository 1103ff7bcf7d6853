package com.xu.xbase.tools;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus: what is posted reaches every subscriber of its type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * The subject is serialized, so posts from several threads reach subscribers one at a time.
     * Late subscribers get no earlier events.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType also passes events of subclasses of type.
        return bus.ofType(type);
    }
}
