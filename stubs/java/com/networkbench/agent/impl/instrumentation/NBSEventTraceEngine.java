// Stand-in for the NetworkBench (Tingyun) APM agent (not its code): click-trace hooks, no-ops since the tracer is not rebuilt.
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public final class NBSEventTraceEngine {
    private NBSEventTraceEngine() {
    }

    public static void onClickEventEnter(View v, Object o) {
    }

    public static void onClickEventExit() {
    }
}
