// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react.bridge;

/** Hands the first answer to one of two callbacks (the value, or the Throwable); later answers are dropped. */
public class PromiseImpl implements Promise {
    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public synchronized void resolve(Object value) {
        if (resolve != null) {
            resolve.invoke(value);
        }
        resolve = reject = null;
    }

    @Override
    public synchronized void reject(Throwable throwable) {
        if (reject != null) {
            reject.invoke(throwable);
        }
        resolve = reject = null;
    }
}
