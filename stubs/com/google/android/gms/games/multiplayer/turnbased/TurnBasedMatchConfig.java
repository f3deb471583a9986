// Stand-in for Play Games' TurnBasedMatchConfig: who to invite and how to auto-match.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Public fields and no variant setting, unlike Play Games' TurnBasedMatchConfig, which has getters
 * and a match variant.
 */
public class TurnBasedMatchConfig {
    public final List<String> invitedPlayerIds;
    public final Bundle autoMatchCriteria;

    TurnBasedMatchConfig(List<String> invitedPlayerIds, Bundle autoMatchCriteria) {
        this.invitedPlayerIds = invitedPlayerIds;
        this.autoMatchCriteria = autoMatchCriteria;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> invitedPlayerIds = new ArrayList<>();
        private Bundle autoMatchCriteria;

        public Builder addInvitedPlayers(ArrayList<String> playerIds) {
            invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            autoMatchCriteria = criteria;
            return this;
        }

        public TurnBasedMatchConfig build() {
            return new TurnBasedMatchConfig(invitedPlayerIds, autoMatchCriteria);
        }
    }
}
