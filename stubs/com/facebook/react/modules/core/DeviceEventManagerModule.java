// Stand-in for React Native's Android bridge (com.facebook.react): plain Java, no JNI or JS engine.
package com.facebook.react.modules.core;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** Every event emitted to JS is kept (name, data) in one list for the whole process and printed. */
    public static class RCTDeviceEventEmitter {
        private static final List<Map.Entry<String, Object>> EMITTED = new ArrayList<>();

        public void emit(String eventName, Object data) {
            synchronized (EMITTED) {
                EMITTED.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
            }
            System.out.println("RN event " + eventName + ": " + data);
        }

        public static List<Map.Entry<String, Object>> getEmittedEvents() {
            synchronized (EMITTED) {
                return new ArrayList<>(EMITTED);
            }
        }

        public static void clearEmittedEvents() {
            synchronized (EMITTED) {
                EMITTED.clear();
            }
        }
    }
}
