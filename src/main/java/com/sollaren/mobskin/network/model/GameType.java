package com.sollaren.mobskin.network.model;

public enum GameType {
    /**
     * Each game with its Steam app id.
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
