/*
 * One process-wide loader from getDefault files each RequestObserver under its container and under
 * its tag, each key mapping to a CompositeDisposable. Builder.build registers the observer and
 * then subscribes. The observer unregisters itself on completion or error; cancelling removes a
 * whole group and disposes it, which stops delivery to the callback. Map access goes only through
 * synchronized methods of the one instance.
 */
package com.vn.fa.net;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * Runs request Observables and delivers their results on the main thread. Each running request is
 * kept under its container (a screen, presenter, ...) and its tag, so cancelAll(container) or
 * cancelByTag(tag) stops it and its callback is not called any more.
 */
public class RequestLoader {
    private static volatile RequestLoader defaultInstance;

    /**
     * Weak keys let a container be collected without cancelAll, dropping its group; keys compare
     * by equals, so equal containers share one group.
     */
    private final Map<Object, CompositeDisposable> containers = new WeakHashMap<>();
    private final Map<String, CompositeDisposable> tags = new HashMap<>();

    public static RequestLoader getDefault() {
        if (defaultInstance == null) {
            synchronized (RequestLoader.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RequestLoader();
                }
            }
        }
        return defaultInstance;
    }

    public synchronized void cancelAll(Object container) {
        // Removing the group before disposing it makes a later request with the same container
        // start a fresh group; adding to a disposed CompositeDisposable would dispose the new
        // observer at once.
        CompositeDisposable disposables = containers.remove(container);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public synchronized void cancelByTag(String tag) {
        CompositeDisposable disposables = tags.remove(tag);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private synchronized void add(RequestObserver observer) {
        if (observer.container != null) {
            CompositeDisposable disposables = containers.get(observer.container);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                containers.put(observer.container, disposables);
            }
            disposables.add(observer);
        }
        if (observer.tag != null) {
            CompositeDisposable disposables = tags.get(observer.tag);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                tags.put(observer.tag, disposables);
            }
            disposables.add(observer);
        }
    }

    private synchronized void remove(RequestObserver observer) {
        if (observer.container != null) {
            CompositeDisposable disposables = containers.get(observer.container);
            if (disposables != null) {
                disposables.delete(observer);
            }
        }
        if (observer.tag != null) {
            CompositeDisposable disposables = tags.get(observer.tag);
            if (disposables != null) {
                disposables.delete(observer);
            }
        }
    }

    public interface CallBack<T> {
        void onStart();

        void onFinish(T result);

        void onError(Throwable throwable);
    }

    /**
     * DisposableObserver calls onStart from onSubscribe on the subscribing thread, which is why
     * onStart reaches the callback at once rather than on the main thread.
     */
    private class RequestObserver<T> extends DisposableObserver<T> {
        private final CallBack<T> callBack;
        private final Object container;
        private final String tag;

        RequestObserver(CallBack<T> callBack, Object container, String tag) {
            this.callBack = callBack;
            this.container = container;
            this.tag = tag;
        }

        @Override
        protected void onStart() {
            if (callBack != null) {
                callBack.onStart();
            }
        }

        @Override
        public void onNext(T result) {
            if (callBack != null) {
                callBack.onFinish(result);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            remove(this);
            if (callBack != null) {
                callBack.onError(throwable);
            }
        }

        /**
         * Completion only unregisters; the callback got the result in onNext, and a source
         * completing without an item calls neither onFinish nor onError.
         */
        @Override
        public void onComplete() {
            remove(this);
        }
    }

    public static class Builder {
        private Observable api;
        private CallBack callBack;
        private Object container;
        private String tag;

        public Builder api(Observable api) {
            this.api = api;
            return this;
        }

        public Builder callback(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder container(Object container) {
            this.container = container;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Starts the request: onStart is called at once, the result or the error later on the
         * main thread.
         */
        public void build() {
            RequestLoader loader = getDefault();
            RequestObserver observer = loader.new RequestObserver(callBack, container, tag);
            // Registering before subscribing puts the observer in its groups before onStart runs,
            // so a cancel from inside onStart already reaches it.
            loader.add(observer);
            // observeOn moves onNext, onError and onComplete to the main thread; a null api throws
            // NullPointerException here.
            api.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }
}
