// Stand-in for the SPS client library (the sign-in, token and heartbeat service client): a small
// working replacement that answers from the requests; its entitlement answer is "not entitled"
// unless test code sets the client's "entitled" field (StandIns.set).
package com.sky.sps.client;

import com.sky.sps.api.play.payload.SpsThirdParty;

import java.util.ArrayList;
import java.util.List;

/** Settings the app may change after init. */
public class OptionalParams {
    SpsClientLogger logger;
    boolean signatureRequired;
    boolean dcmEnabled;
    List<SpsThirdParty> thirdParties = new ArrayList<>();
    String personaId;

    public void setLogger(SpsClientLogger logger) {
        this.logger = logger;
    }

    public void setSignatureRequired(boolean signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public void setDcmEnabled(boolean dcmEnabled) {
        this.dcmEnabled = dcmEnabled;
    }

    public void setThirdParties(List<SpsThirdParty> thirdParties) {
        this.thirdParties = thirdParties;
    }

    public void setPersonaId(String personaId) {
        this.personaId = personaId;
    }

    public String getPersonaId() {
        return personaId;
    }
}
