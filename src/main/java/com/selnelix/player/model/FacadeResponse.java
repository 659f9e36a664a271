package com.selnelix.player.model;

public abstract class FacadeResponse {

    public abstract boolean isSuccessful();

    public abstract String getErrorCode();
}
