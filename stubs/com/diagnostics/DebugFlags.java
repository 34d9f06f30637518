// Stand-in for the diagnostics library: the process-wide switch that libs.common.debug.Preconditions
// sets through setEnabled and that Assertions reads.
package com.diagnostics;

public final class DebugFlags {
    /**
     * True while diagnostic checks run; volatile so a change on one thread is seen by all.
     */
    public static volatile boolean enabled;

    private DebugFlags() {
    }
}
