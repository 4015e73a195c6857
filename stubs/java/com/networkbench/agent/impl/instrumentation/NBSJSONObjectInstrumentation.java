// Stand-in for the NetworkBench (Tingyun) APM agent (not its code): JSON parsing hook, here just builds the JSONObject.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public final class NBSJSONObjectInstrumentation {
    private NBSJSONObjectInstrumentation() {
    }

    public static JSONObject init(String s) throws JSONException {
        return new JSONObject(s);
    }
}
