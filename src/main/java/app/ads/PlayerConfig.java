/*
 * Player settings as a string map, collected by a builder. build() copies the builder's map into
 * an unmodifiable one, so later builder calls leave configs already built unchanged.
 */
package app.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PlayerConfig {

    public static final class PlayerConfigBuilder {

        private final Map<String, String> params = new HashMap<String, String>();

        public PlayerConfig build() {
            return new PlayerConfig(params);
        }

        /**
         * Rejects null or more than 65535 characters; a repeat call replaces the earlier id under
         * "playerid".
         */
        public PlayerConfigBuilder setPlayerId(String playerId) {
            if (playerId == null) {
                throw new IllegalArgumentException("Player ID can not be null");
            }

            if (playerId.length() > 65535) {
                throw new IllegalArgumentException("Player ID can not be more than 65535 characters");
            }

            params.put("playerid", playerId);

            return this;
        }

    }

    public final Map<String, String> params;

    private PlayerConfig(Map<String, String> map) {
        params = Collections.unmodifiableMap(new HashMap<String, String>(map));
    }

}
