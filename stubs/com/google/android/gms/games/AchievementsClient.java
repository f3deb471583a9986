// Stand-in for Play Games' AchievementsClient: the player's progress on the store's achievements.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

public class AchievementsClient extends StoreClient {
    AchievementsClient(Activity activity, GoogleSignInAccount account) {
        super(activity, account);
    }

    private Achievement find(String id, boolean incremental) throws ApiException {
        Achievement achievement = GamesStore.found(store.achievements.get(id), "achievement " + id);
        if (incremental && achievement.getType() != Achievement.TYPE_INCREMENTAL) {
            throw GamesStore.error(GamesStore.ERROR, "achievement " + id + " has no steps");
        }
        achievement.lastUpdatedTimestamp = System.currentTimeMillis();
        return achievement;
    }

    private static Void steps(Achievement achievement, int steps) {
        achievement.currentSteps = Math.min(steps, achievement.getTotalSteps());
        if (achievement.currentSteps == achievement.getTotalSteps()) {
            achievement.state = Achievement.STATE_UNLOCKED;
        } else if (achievement.state == Achievement.STATE_HIDDEN) {
            achievement.state = Achievement.STATE_REVEALED;
        }
        return null;
    }

    /**
     * Returns a Task here. In Play Games, unlock returns nothing and unlockImmediate returns the
     * Task.
     */
    public Task<Void> unlock(String id) {
        return call(() -> {
            find(id, false).state = Achievement.STATE_UNLOCKED;
            return null;
        });
    }

    public Task<Void> reveal(String id) {
        return call(() -> {
            Achievement achievement = find(id, false);
            if (achievement.state == Achievement.STATE_HIDDEN) {
                achievement.state = Achievement.STATE_REVEALED;
            }
            return null;
        });
    }

    public Task<Void> increment(String id, int numSteps) {
        return call(() -> {
            Achievement achievement = find(id, true);
            return steps(achievement, achievement.getCurrentSteps() + numSteps);
        });
    }

    public Task<Void> setSteps(String id, int numSteps) {
        return call(() -> {
            Achievement achievement = find(id, true);
            return steps(achievement, Math.max(numSteps, achievement.getCurrentSteps()));
        });
    }

    /**
     * forceReload is ignored here, and achievements always come from the in-memory store. Play
     * Games would fetch fresh data from the server.
     */
    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return load(() -> {
            for (Achievement achievement : store.achievements.values()) {
                achievement.player = me;
            }
            return new AchievementBuffer(new ArrayList<>(store.achievements.values()));
        });
    }

    public Task<Intent> getAchievementsIntent() {
        return screen("ACHIEVEMENTS");
    }
}
