// Stand-in for the diagnostics library: the fail-fast check behind libs.common.debug.Preconditions.
package com.diagnostics;

public final class Assertions {
    private Assertions() {
    }

    /**
     * Fails fast with {@code msg} when diagnostics are on and {@code ok} is false; does nothing
     * otherwise, so with diagnostics off every check is free.
     */
    public static void check(boolean ok, String msg) {
        if (DebugFlags.enabled && !ok) {
            throw new AssertionError(msg);
        }
    }
}
