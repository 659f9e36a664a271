package com.selnelix.player.starter;

import com.selnelix.datalayer.playpreview.PlayPreviewRepository;
import com.selnelix.ovp.PlayPreviewResponse;

import io.reactivex.Single;

/**
 * The playout data of a shortform video, by its content id.
 */
public class PlayoutUseCase {

    private final PlayPreviewRepository repository;

    public PlayoutUseCase(PlayPreviewRepository repository) {
        this.repository = repository;
    }

    public Single<PlayPreviewResponse> execute(String contentId) {
        return repository.getPlayPreviewResponse(contentId);
    }
}
