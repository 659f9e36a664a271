/*
 * Fills a model builder by reflection so that build() can succeed in tests. Each public
 * one-argument method whose name starts with "set" gets an empty or zero value chosen by its
 * parameter type, and the same builder is returned so the test can chain its own setters
 * afterwards.
 */
package com.selnelix.databinding;

import androidx.databinding.ObservableBoolean;

import com.selnelix.corecomponents.data.model.ColorPalette;

import java.lang.reflect.Method;

/** Builds the app's AutoValue models in tests: every setter gets a blank value, then the test's own. */
final class Values {

    private Values() {
    }

    static <B> B blank(B builder) throws Exception {
        for (Method method : builder.getClass().getMethods()) {
            // getMethods lists public methods only, inherited ones included; methods that are not
            // setters, or that take other than one argument, are skipped.
            if (!method.getName().startsWith("set") || method.getParameterCount() != 1) {
                continue;
            }
            // Parameter types outside this list keep value null and are not set, so the caller has
            // to set those properties itself.
            Class<?> type = method.getParameterTypes()[0];
            Object value = null;
            if (type == String.class) {
                value = "";
            } else if (type == boolean.class || type == Boolean.class) {
                value = Boolean.FALSE;
            } else if (type == int.class || type == Integer.class) {
                value = 0;
            } else if (type == float.class || type == Float.class) {
                value = 0f;
            } else if (type == double.class || type == Double.class) {
                value = 0d;
            } else if (type == long.class || type == Long.class) {
                value = 0L;
            } else if (type == ColorPalette.class) {
                value = ColorPalette.builder().setPrimary(0).setSecondary(0).setPrimaryForDarkBackground(0)
                        .setTertiary(0).build();
            } else if (type == ObservableBoolean.class) {
                value = new ObservableBoolean();
            } else if (type == java.util.List.class || type == java.util.ArrayList.class) {
                value = new java.util.ArrayList<>();
            }
            if (value != null) {
                // setAccessible lets a public method be invoked even when the builder's own class
                // is not public.
                method.setAccessible(true);
                method.invoke(builder, value);
            }
        }
        // Setters the test calls after this replace the blanks, because each later call overwrites
        // the earlier value.
        return builder;
    }
}
