// Stand-in for the Google Cast SDK (not served by the registry): the older media channel API, with only
// what the SDK's own request classes in the tree (zzbg, zzbo) use: the lock, the per-request source
// client, the channel that sends a status request, and the request base class.
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.cast.zzcn;
import com.google.android.gms.internal.cast.zzdk;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteMediaPlayer {

    private static final Api.AnyClientKey<Api.AnyClient> CLIENT_KEY = new Api.AnyClientKey<>();

    final Object lock = new Object();
    final SourceClient zzev = new SourceClient();
    final MediaChannel zzeu = new MediaChannel(zzev);

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();
    }

    /** The client a request is sent through, set for one request at a time. */
    static final class SourceClient {
        private GoogleApiClient client;

        void zza(GoogleApiClient client) {
            this.client = client;
        }
    }

    /** Sends status requests (request id and custom data) through the current source client. */
    static final class MediaChannel {
        private final SourceClient sourceClient;
        private final Map<Long, JSONObject> sentRequests = new LinkedHashMap<>();

        MediaChannel(SourceClient sourceClient) {
            this.sourceClient = sourceClient;
        }

        void zzb(long requestId, JSONObject customData) throws zzdk {
            if (sourceClient.client == null) {
                throw new zzdk("No source client for the request");
            }
            if (!sourceClient.client.isConnected()) {
                throw new IllegalStateException("The source client is not connected");
            }
            sentRequests.put(requestId, customData);
        }
    }

    /** A media channel request; a failure gives a result with no custom data. */
    abstract static class zzb extends BaseImplementation.ApiMethodImpl<MediaChannelResult, Api.AnyClient> {

        private static long lastRequestId;
        final long zzgc;

        zzb(GoogleApiClient client) {
            super(CLIENT_KEY, client);
            zzgc = ++lastRequestId;
        }

        protected abstract void zza(zzcn client);

        @Override
        protected MediaChannelResult createFailedResult(Status status) {
            return new zzbo(this, status);
        }
    }
}
