/*
 * Immutable settings made of a required app territory and ConvivaConfig, plus an optional base
 * URL. The constructor refuses a null territory or ConvivaConfig. equals and hashCode compare
 * those two directly and handle the URL null-safely. Equality of the nested ConvivaConfig is left
 * to its own equals and hashCode, so two facades holding separately built but equal ConvivaConfig
 * objects compare equal.
 */
package com.selnelix.player.model;

final class AutoValue_FacadeConfig extends FacadeConfig {

    private final String appTerritory;
    private final ConvivaConfig convivaConfig;
    private final String vamBaseUrl;

    AutoValue_FacadeConfig(
            final String appTerritory,
            final ConvivaConfig convivaConfig,
            final String vamBaseUrl
    ) {
        if (appTerritory == null) {
            throw new NullPointerException("Null appTerritory");
        }
        this.appTerritory = appTerritory;
        // Required: after this check the field is never null, so equals and hashCode call into it
        // without a guard.
        if (convivaConfig == null) {
            throw new NullPointerException("Null convivaConfig");
        }
        this.convivaConfig = convivaConfig;
        this.vamBaseUrl = vamBaseUrl;
    }

    @Override
    public String getAppTerritory() {
        return appTerritory;
    }

    @Override
    public ConvivaConfig getConvivaConfig() {
        return convivaConfig;
    }

    @Override
    public String getVamBaseUrl() {
        return vamBaseUrl;
    }

    @Override
    public String toString() {
        return "FacadeConfig{"
                + "appTerritory=" + appTerritory
                + ", convivaConfig=" + convivaConfig
                + ", vamBaseUrl=" + vamBaseUrl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FacadeConfig) {
            FacadeConfig that = (FacadeConfig) o;
            return (this.appTerritory.equals(that.getAppTerritory()))
                    && (this.convivaConfig.equals(that.getConvivaConfig()))
                    && ((this.vamBaseUrl == null)
                    ? (that.getVamBaseUrl() == null) : this.vamBaseUrl.equals(that.getVamBaseUrl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.appTerritory.hashCode();
        h *= 1000003;
        h ^= this.convivaConfig.hashCode();
        h *= 1000003;
        // A null URL XORs in 0, leaving only the preceding multiply to affect h in this step.
        h ^= (vamBaseUrl == null) ? 0 : this.vamBaseUrl.hashCode();
        return h;
    }
}
