package com.selnelix.react.naming;

/**
 * The name JS knows a native module by: its class's simple name.
 */
public final class ReactModuleNameResolver {

    private ReactModuleNameResolver() {
    }

    public static String getModuleName(Class<?> moduleClass) {
        return moduleClass.getSimpleName();
    }
}
