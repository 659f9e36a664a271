/*
 * Runs one shared round of download housekeeping while any caller holds a key. The first
 * enterCheck subscribes to four stages combined with zip, and later calls only stack their keys.
 * Each stage turns its DownloadsController call into true on emission or false on error, and
 * allPassed ANDs the four results. leaveCheck pops one key and clears the subscription once none
 * remain.
 */
package com.selnelix.downloads.gate;

import com.selnelix.downloads.DownloadsController;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Stack;

public class DownloadCheckGate {

    /**
     * Keys are only counted and never read; their number decides when a round starts and ends.
     */
    private Stack<String> pendingKeys = new Stack<>();
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public void enterCheck(String key, Observable<DownloadsController> source) {
        // Subscribing only on an empty stack keeps nested callers from starting a second round.
        // For example, enterCheck("a") followed by enterCheck("b") subscribes once and holds two
        // keys.
        if (pendingKeys.empty()) {
            // zip waits for one item from each stage, and the combined value goes to a subscriber
            // that ignores it.
            disposables.add(Observable.zip(
                checkStageOne(source),
                checkStageTwo(source),
                checkStageThree(source),
                checkStageFour(source),
                DownloadCheckGate::allPassed
            ).subscribe());
        }
        pendingKeys.push(key);
    }

    private static Boolean allPassed(Boolean b1, Boolean b2, Boolean b3, Boolean b4) throws Exception {
        return b1 && b2 && b3 && b4;
    }

    /**
     * Like the other flatMap stages: call the controller, turn any emitted value into true and an
     * error into false, and run on the io scheduler.
     */
    private Observable<Boolean> checkStageFour(Observable<DownloadsController> source) {
        return source.flatMap((Function) (Function<DownloadsController, ObservableSource>) DownloadsController::resumeAllDownloads)
                     .flatMap((Function) (Function<Boolean, ObservableSource>) aBoolean -> Observable.just(true))
                     .onErrorReturn(throwable -> false)
                     .observeOn(io.reactivex.schedulers.Schedulers.io())
                     .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public void leaveCheck() {
        // Guarding the pop lets an extra leaveCheck pass without EmptyStackException, and an empty
        // stack still clears the round.
        if (!pendingKeys.empty()) {
            pendingKeys.pop();
        }
        if (pendingKeys.empty()) {
            dispose();
        }
    }

    /**
     * Clears the subscription even while keys are held; the keys remain, so enterCheck will not
     * start a new round until they are popped.
     */
    public void dispose() {
        disposables.clear();
    }

    private Observable<Boolean> checkStageOne(Observable<DownloadsController> source) {
        return source.flatMap((Function) (Function<DownloadsController, ObservableSource>) DownloadsController::syncDownloadsNotifications)
                     .flatMap((Function) (Function<Boolean, ObservableSource>) aBoolean -> Observable.just(true))
                     .onErrorReturn(throwable -> false)
                     .observeOn(io.reactivex.schedulers.Schedulers.io())
                     .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Observable<Boolean> checkStageTwo(Observable<DownloadsController> source) {
        return source.flatMap((Function) (Function<DownloadsController, ObservableSource>) DownloadsController::pauseAllDownloads)
                     .flatMap((Function) (Function<Boolean, ObservableSource>) aBoolean -> Observable.just(true))
                     .onErrorReturn(throwable -> false)
                     .observeOn(io.reactivex.schedulers.Schedulers.io())
                     .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private Observable<Boolean> checkStageThree(Observable<DownloadsController> source) {
        // startCleanUpService is called only for its side effect, and each controller then maps to
        // true.
        return source.doOnNext((Consumer<DownloadsController>) DownloadsController::startCleanUpService)
                     .flatMap((Function) (Function<DownloadsController, ObservableSource>) downloadsController -> Observable.just(true))
                     .onErrorReturn(throwable -> false)
                     .observeOn(io.reactivex.schedulers.Schedulers.io())
                     .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }
}
