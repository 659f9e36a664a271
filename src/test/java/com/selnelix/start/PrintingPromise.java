package com.selnelix.start;

import com.facebook.react.bridge.PromiseImpl;

/** A promise that prints the answer a native module gives to JS. */
final class PrintingPromise extends PromiseImpl {

    PrintingPromise(String call) {
        super(args -> System.out.println("call " + call + " resolved: " + (args.length > 0 ? args[0] : null)),
                args -> System.out.println("call " + call + " rejected: " + (args.length > 0 ? args[0] : null)));
    }
}
