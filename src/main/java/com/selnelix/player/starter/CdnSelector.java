/*
 * Wires shortform playback to JS. The use case reads playout data from a PlayPreviewRepositoryImpl
 * that is built over the React request dispatcher, together with an SpsErrorMapper and a
 * ReadableMap converter.
 */
package com.selnelix.player.starter;

import com.selnelix.datalayer.playpreview.PlayPreviewRepositoryImpl;
import com.selnelix.datalayer.playpreview.ReadableMapToPlayPreviewResponseConverter;
import com.selnelix.player.sps.request.mapper.SpsErrorMapper;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

/**
 * Asks JS for a shortform video's playout data: JS picks the CDN the stream comes from.
 */
public class CdnSelector implements PlaybackStarter {

    private final RNRequestDispatcherModule requestDispatcher;

    public CdnSelector(RNRequestDispatcherModule requestDispatcher) {
        this.requestDispatcher = requestDispatcher;
    }

    @Override
    public PlayoutUseCase getPlayoutUseCase() {
        // Each call builds a new use case and a new repository, and nothing is kept between calls.
        return new PlayoutUseCase(new PlayPreviewRepositoryImpl(requestDispatcher, new SpsErrorMapper(),
                new ReadableMapToPlayPreviewResponseConverter()));
    }
}
