// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.security;

/** Signs requests; the stage flag picks the stage key set. */
public class HMAC {
    private boolean stageEnvironment;

    public void useStageEnvironment(boolean stageEnvironment) {
        this.stageEnvironment = stageEnvironment;
    }

    public boolean isStageEnvironment() {
        return stageEnvironment;
    }
}
