package com.sollaren.mobskin.network.model;

public enum GameType {
    /**
     * Each constant carries a fixed number that getAppId returns as it is.
     */
    CSGO(730), PUBG(578080);

    private int appId;

    GameType(int id) {
        appId = id;
    }

    public int getAppId() {
        return appId;
    }

}
