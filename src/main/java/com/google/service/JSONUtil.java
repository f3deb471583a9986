/*
 * Turns Google Play Games and Google Sign-In objects into org.json values through static toJSON
 * overloads, which the compiler picks by the argument's static type. Overloads that take a buffer
 * or response walk their items and hand each one to the matching element overload. Element
 * overloads reuse one another for nested values, so a TurnBasedMatch pulls in Participant, Player,
 * PlayerLevelInfo, PlayerLevel and Game output. No state is kept, so calls can come in any order.
 * Most object overloads return an empty JSONObject for null input, and on JSONException they print
 * the trace and return the keys already put.
 */
package com.google.service;

import android.os.Bundle;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayerLevel;
import com.google.android.gms.games.PlayerLevelInfo;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMultiplayer;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.stats.PlayerStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * 把LeaderboardBuffer转成json
     */
    public static org.json.JSONArray toJSON(LeaderboardBuffer leaderboardBuffer) {
        // Builds one JSONObject per leaderboard, in buffer order. The buffer is only iterated and
        // never released here, so the caller still owns it. There is no null check, so a null
        // buffer throws NullPointerException at the for-each.
        org.json.JSONArray jsArray = new org.json.JSONArray();
        for (Leaderboard leaderboard : leaderboardBuffer) {
            jsArray.put(JSONUtil.toJSON(leaderboard));
        }
        return jsArray;
    }

    /**
     * 把Leaderboard转成json
     */
    public static org.json.JSONObject toJSON(Leaderboard leaderboard) {
        JSONObject jsObj = new JSONObject();
        // A null input gives an empty object rather than null, so the caller can always put the
        // result. Most element overloads below use the same guard.
        if (leaderboard != null) {
            try {
                // A JSONException from any put below stops the rest, so every key after the
                // failing one is missing from the returned object.
                jsObj.put("scoreOrder", leaderboard.getScoreOrder());
                jsObj.put("displayName", leaderboard.getDisplayName());
                // Nests the full Game object, so every leaderboard repeats the game's fields.
                jsObj.put("game", JSONUtil.toJSON(leaderboard.getGame()));
                // Uri values are put as Uri objects, not strings. Only the sign-in overload calls
                // toString on its photo URL.
                jsObj.put("iconImageUri", leaderboard.getIconImageUri());
                jsObj.put("leaderboardID", leaderboard.getLeaderboardId());

                JSONArray jsArray = new JSONArray();
                List<LeaderboardVariant> variants = leaderboard.getVariants();
                for (LeaderboardVariant variant : variants) {
                    // Each variant becomes one array item. A null variant list would throw
                    // NullPointerException, which the JSONException catch does not handle.
                    jsArray.put(JSONUtil.toJSON(variant));
                }
                jsObj.put("variants", jsArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsObj;
    }

    /**
     * 把 LeaderboardScores 转成json
     */
    public static org.json.JSONObject toJSON(LeaderboardsClient.LeaderboardScores leaderboardScores) {
        // There is no null guard: a null leaderboardScores throws NullPointerException at
        // getScores().
        JSONObject jsObj = new JSONObject();
        JSONArray jsArray = new JSONArray();
        for (LeaderboardScore lScore : leaderboardScores.getScores()) {
            jsArray.put(JSONUtil.toJSON(lScore));
        }
        try {
            jsObj.put("scores", jsArray);
            // If getLeaderboard() returns null, the Leaderboard overload yields an empty object,
            // so the key is still present.
            jsObj.put("leaderboard", JSONUtil.toJSON(leaderboardScores.getLeaderboard()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj;
    }

    /**
     * 把LeaderboardScore转成json
     */
    public static org.json.JSONObject toJSON(LeaderboardScore lScore) {
        JSONObject jsObj = new JSONObject();
        if (lScore != null) {
            try {
                // Both the formatted strings (displayRank, displayScore) and the numeric values
                // (rank, rawScore) are emitted.
                jsObj.put("displayRank", lScore.getDisplayRank());
                jsObj.put("displayScore", lScore.getDisplayScore());
                jsObj.put("rank", lScore.getRank());
                jsObj.put("rawScore", lScore.getRawScore());
                // A null score holder still produces this key, holding an empty object from the
                // Player overload.
                jsObj.put("scoreHolder", JSONUtil.toJSON(lScore.getScoreHolder()));
                jsObj.put("scoreHolderDisplayName", lScore.getScoreHolderDisplayName());
                jsObj.put("scoreHolderHiResImageUri", lScore.getScoreHolderHiResImageUri());
                jsObj.put("scoreHolderIconImageUri", lScore.getScoreHolderIconImageUri());
                jsObj.put("scoreTag", lScore.getScoreTag());
                // Epoch milliseconds are stored under the shorter key "timestamp".
                jsObj.put("timestamp", lScore.getTimestampMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsObj;
    }

    /**
     * 把LeaderboardVariant转成json
     */
    public static org.json.JSONObject toJSON(LeaderboardVariant leaderboardVariant) {
        JSONObject jsObj = new JSONObject();
        if (leaderboardVariant != null) {
            try {
                // collection and timeSpan are the SDK's integer codes, put unchanged; the receiver
                // has to map them itself.
                jsObj.put("collection", leaderboardVariant.getCollection());
                jsObj.put("displayPlayerRank", leaderboardVariant.getDisplayPlayerRank());
                jsObj.put("rawPlayerScore", leaderboardVariant.getRawPlayerScore());
                jsObj.put("numScores", leaderboardVariant.getNumScores());
                jsObj.put("playerRank", leaderboardVariant.getPlayerRank());
                jsObj.put("playerScoreTag", leaderboardVariant.getPlayerScoreTag());
                jsObj.put("timeSpan", leaderboardVariant.getTimeSpan());
                jsObj.put("displayPlayerScore", leaderboardVariant.getDisplayPlayerScore());
                jsObj.put("hasPlayerInfo", leaderboardVariant.hasPlayerInfo());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsObj;
    }

    /**
     * 把Game转成json
     */
    public static org.json.JSONObject toJSON(Game game) {
        JSONObject jsObj = new JSONObject();
        if (game != null) {
            // Null strings, such as a missing secondaryCategory, are dropped by put rather than
            // stored as JSON null, so absent keys mean no value.
            try {
                jsObj.put("areSnapshotsEnabled", game.areSnapshotsEnabled());
                jsObj.put("achievementTotalCount", game.getAchievementTotalCount());
                jsObj.put("applicationID", game.getApplicationId());
                jsObj.put("description", game.getDescription());
                jsObj.put("developerName", game.getDeveloperName());
                jsObj.put("displayName", game.getDisplayName());
                jsObj.put("featuredImageUri", game.getFeaturedImageUri());
                jsObj.put("hiResImageUri", game.getHiResImageUri());
                jsObj.put("iconImageUri", game.getIconImageUri());
                jsObj.put("leaderboardCount", game.getLeaderboardCount());
                jsObj.put("primaryCategory", game.getPrimaryCategory());
                jsObj.put("secondaryCategory", game.getSecondaryCategory());
                // themeColor is kept in the SDK's string form and is not parsed into a number.
                jsObj.put("themeColor", game.getThemeColor());
                jsObj.put("hasGamepadSupport", game.hasGamepadSupport());
                jsObj.put("isRealTimeMultiplayerEnabled", game.isRealTimeMultiplayerEnabled());
                jsObj.put("isTurnBasedMultiplayerEnabled", game.isTurnBasedMultiplayerEnabled());
                jsObj.put("isMuted", game.isMuted());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    //region Achievements

    /**
     * 把AchievementBuffer转化成Json
     */
    public static org.json.JSONArray toJSON(AchievementBuffer buffer) {
        JSONArray jsArray = new JSONArray();
        // Walks the buffer with an explicit iterator, which gives the same result as a for-each:
        // one object per achievement, in buffer order. The buffer is not released here.
        Iterator<Achievement> itr = buffer.iterator();
        while (itr.hasNext()) {
            jsArray.put(JSONUtil.toJSON(itr.next()));
        }
        return jsArray;
    }

    /**
     * 把Achievement转化成Json
     */
    public static org.json.JSONObject toJSON(Achievement achievement) {
        JSONObject jsObj = new JSONObject();
        if (achievement != null) {
            try {
                // 有阶段的成就
                if (achievement.getType() == Achievement.TYPE_INCREMENTAL) {
                    jsObj.put("currentSteps", achievement.getCurrentSteps());
                    jsObj.put("totalSteps", achievement.getTotalSteps());
                    jsObj.put("formattedCurrentSteps", achievement.getFormattedCurrentSteps());
                    jsObj.put("formattedTotalSteps", achievement.getFormattedTotalSteps());
                }
                // state and type are put as the SDK's integer codes, unmapped.
                jsObj.put("state", achievement.getState());
                jsObj.put("type", achievement.getType());
                jsObj.put("xpValue", achievement.getXpValue());
                jsObj.put("achievementID", achievement.getAchievementId());
                jsObj.put("description", achievement.getDescription());
                jsObj.put("name", achievement.getName());
                // A null player gives an empty object under "player".
                jsObj.put("player", JSONUtil.toJSON(achievement.getPlayer()));
                jsObj.put("revealedImageUri", achievement.getRevealedImageUri());
                jsObj.put("unlockedImageUri", achievement.getUnlockedImageUri());
                jsObj.put("lastUpdatedTimestamp", achievement.getLastUpdatedTimestamp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    //endregion

    //region Player

    /**
     * 把Player转化成json
     */
    public static org.json.JSONObject toJSON(Player player) {
        JSONObject jsObj = new JSONObject();
        if (player != null) {
            try {
                // Timestamps are put as raw long values.
                jsObj.put("lastPlayedWithTimestamp", player.getLastPlayedWithTimestamp());
                jsObj.put("retrievedTimestamp", player.getRetrievedTimestamp());
                jsObj.put("bannerImageLandscapeUri", player.getBannerImageLandscapeUri());
                jsObj.put("bannerImagePortraitUri", player.getBannerImagePortraitUri());
                jsObj.put("displayName", player.getDisplayName());
                jsObj.put("hiResImageUri", player.getHiResImageUri());
                jsObj.put("iconImageUri", player.getIconImageUri());
                // Level info nests the current and next PlayerLevel objects through two more
                // overloads, so one Player yields a three-deep tree.
                jsObj.put("levelInfo", JSONUtil.toJSON(player.getLevelInfo()));
                jsObj.put("name", player.getName());
                jsObj.put("playerID", player.getPlayerId());
                jsObj.put("title", player.getTitle());
                jsObj.put("isMuted", player.isMuted());
                jsObj.put("hasHiResImage", player.hasHiResImage());
                jsObj.put("hasIconImage", player.hasIconImage());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * 把PlayerLevelInfo转化成json
     */
    public static org.json.JSONObject toJSON(PlayerLevelInfo playerLevelInfo) {
        JSONObject jsObj = new JSONObject();
        if (playerLevelInfo != null) {
            try {
                // Each level goes through the PlayerLevel overload, and a null level gives an
                // empty object.
                jsObj.put("currentLevel", JSONUtil.toJSON(playerLevelInfo.getCurrentLevel()));
                jsObj.put("currentXpTotal", playerLevelInfo.getCurrentXpTotal());
                // This key is spelled "TimeStamp" with a capital S, unlike the other timestamp
                // keys here, so readers must match it exactly.
                jsObj.put("lastLevelUpTimeStamp", playerLevelInfo.getLastLevelUpTimestamp());
                jsObj.put("nextLevel", JSONUtil.toJSON(playerLevelInfo.getNextLevel()));
                jsObj.put("isMaxLevel", playerLevelInfo.isMaxLevel());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * 把PlayerLevel转化成json
     */
    public static org.json.JSONObject toJSON(PlayerLevel playerLevel) {
        JSONObject jsObj = new JSONObject();
        if (playerLevel != null) {
            try {
                // Puts three numbers and no nested values, so this is the leaf of the Player tree.
                jsObj.put("levelNumber", playerLevel.getLevelNumber());
                jsObj.put("maxXp", playerLevel.getMaxXp());
                jsObj.put("minXp", playerLevel.getMinXp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;

    }
    //endregion

    //region Snapshot

    public static org.json.JSONObject toJSON(SnapshotMetadata snapshotMetadata) {
        JSONObject jsObj = new JSONObject();
        if (snapshotMetadata != null) {
            try {
                // The float ratio is widened to double. A NaN or infinite value makes org.json's
                // put throw, which leaves every later key out.
                jsObj.put("coverImageAspectRatio", snapshotMetadata.getCoverImageAspectRatio());
                jsObj.put("coverImageUri", snapshotMetadata.getCoverImageUri());
                jsObj.put("description", snapshotMetadata.getDescription());
                jsObj.put("deviceName", snapshotMetadata.getDeviceName());
                // Stores only the game's application ID here, not the nested Game object used
                // elsewhere. getGame() must be non-null: it is dereferenced directly, and a
                // NullPointerException passes through the JSONException catch.
                jsObj.put("game", snapshotMetadata.getGame().getApplicationId());
                jsObj.put("lastModifiedTimestamp", snapshotMetadata.getLastModifiedTimestamp());
                jsObj.put("owner", JSONUtil.toJSON(snapshotMetadata.getOwner()));
                jsObj.put("playedTime", snapshotMetadata.getPlayedTime());
                jsObj.put("progressValue", snapshotMetadata.getProgressValue());
                jsObj.put("snapshotID", snapshotMetadata.getSnapshotId());
                jsObj.put("uniqueName", snapshotMetadata.getUniqueName());
                jsObj.put("title", snapshotMetadata.getTitle());
                jsObj.put("hasChangePending", snapshotMetadata.hasChangePending());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    public static org.json.JSONArray toJSON(SnapshotMetadataBuffer snapshotMetadataBuffer) {
        // Builds one object per snapshot in buffer order. The caller keeps ownership of the
        // buffer.
        JSONArray jsArray = new JSONArray();
        Iterator<SnapshotMetadata> itr = snapshotMetadataBuffer.iterator();
        while (itr.hasNext()) {
            jsArray.put(JSONUtil.toJSON(itr.next()));
        }

        return jsArray;
    }
    //endregion

    //region Multiplayer

    /**
     * 实时对局的房间信息转化成json
     */
    public static org.json.JSONObject toJSON(Room r) {
        JSONObject jsObj = new JSONObject();
        if (r != null) {
            try {
                jsObj.put("creationTimestamp", r.getCreationTimestamp());
                jsObj.put("autoMatchWaitEstimateSeconds", r.getAutoMatchWaitEstimateSeconds());
                jsObj.put("creatorID", r.getCreatorId());
                jsObj.put("description", r.getDescription());
                // Puts the IDs as a plain string array, copied by the JSONArray collection
                // constructor, separate from the full participant objects built next.
                jsObj.put("participantIDs", new JSONArray(r.getParticipantIds()));
                JSONArray jsArray = new JSONArray();
                // 参加者
                for (Participant p : r.getParticipants()) {
                    // Each participant is converted in full, including its player and result, so
                    // the room JSON grows with the number of participants.
                    jsArray.put(JSONUtil.toJSON(p));
                }
                jsObj.put("participants", jsArray);
                jsObj.put("roomID", r.getRoomId());
                // status and variant stay as integer codes.
                jsObj.put("status", r.getStatus());
                jsObj.put("variant", r.getVariant());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * 实时对局的参加者信息转成json
     */
    public static org.json.JSONObject toJSON(Participant p) {
        JSONObject jsObj = new JSONObject();
        if (p != null) {
            try {
                jsObj.put("displayName", p.getDisplayName());
                jsObj.put("hiResImageUri", p.getHiResImageUri());
                jsObj.put("iconImageUri", p.getIconImageUri());
                jsObj.put("participantID", p.getParticipantId());
                // If getPlayer() returns null, this key holds an empty object.
                jsObj.put("player", JSONUtil.toJSON(p.getPlayer()));
                // A null result also yields an empty object, so "result" is present whenever no
                // exception interrupts the puts.
                jsObj.put("result", JSONUtil.toJSON(p.getResult()));
                jsObj.put("status", p.getStatus());
                jsObj.put("isConnectedToRoom", p.isConnectedToRoom());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * 实时对局的参加者结果信息转成json
     */
    public static org.json.JSONObject toJSON(ParticipantResult r) {
        JSONObject jsObj = new JSONObject();
        if (r != null) {
            try {
                // placing and result are put as raw integers.
                jsObj.put("placing", r.getPlacing());
                jsObj.put("result", r.getResult());
                jsObj.put("participantID", r.getParticipantId());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * RealTimeMessage转成json
     */
    public static org.json.JSONObject toJSON(RealTimeMessage realTimeMessage) {
        JSONObject jsObj = new JSONObject();
        if (realTimeMessage != null) {
            try {
                jsObj.put("isReliable", realTimeMessage.isReliable());
                // Puts the Parcelable describeContents flags value as it is.
                jsObj.put("describeContents", realTimeMessage.describeContents());
                jsObj.put("senderParticipantID", realTimeMessage.getSenderParticipantId());
                // Base64-encodes the payload with DEFAULT flags, which wrap lines and end the text
                // with a newline. For example, the bytes 0x01 0x02 0x03 become "AQID" followed by
                // "\n". Receivers must decode the Base64 and tolerate these line breaks.
                jsObj.put("messageData", Base64.encodeToString(realTimeMessage.getMessageData(), Base64.DEFAULT));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    //endregion

    //region TurnBased Multiplayer

    /**
     * TurnBasedMatch转成json
     */
    public static org.json.JSONObject toJSON(TurnBasedMatch tBMatch) {
        JSONObject jsObj = new JSONObject();
        if (tBMatch != null) {
            try {
                jsObj.put("canRematch", tBMatch.canRematch());
                jsObj.put("availableAutoMatchSlots", tBMatch.getAvailableAutoMatchSlots());
                jsObj.put("creationTimestamp", tBMatch.getCreationTimestamp());
                jsObj.put("lastUpdatedTimestamp", tBMatch.getLastUpdatedTimestamp());
                jsObj.put("matchNumber", tBMatch.getMatchNumber());
                jsObj.put("status", tBMatch.getStatus());
                jsObj.put("turnStatus", tBMatch.getTurnStatus());
                jsObj.put("variant", tBMatch.getVariant());
                jsObj.put("version", tBMatch.getVersion());
                jsObj.put("isLocallyModified", tBMatch.isLocallyModified());
                // Copies the auto-match criteria Bundle key by key through the Bundle overload; a
                // null Bundle gives an empty object.
                jsObj.put("autoMatchCriteria", JSONUtil.toJSON(tBMatch.getAutoMatchCriteria()));
                jsObj.put("creatorID", tBMatch.getCreatorId());
                // Match data is a byte array, so the byte[] overload returns a Base64 string, or
                // null when there is no data. Because put with null removes the key, "data" is
                // then absent rather than JSON null.
                jsObj.put("data", JSONUtil.toJSON(tBMatch.getData()));
                jsObj.put("description", tBMatch.getDescription());
                // Converts this participant in full through the Participant overload.
                jsObj.put("descriptionParticipant", JSONUtil.toJSON(tBMatch.getDescriptionParticipant()));
                jsObj.put("participantIDs", new JSONArray(tBMatch.getParticipantIds()));

                JSONArray jsArray = new JSONArray();
                // 参加者
                for (Participant p : tBMatch.getParticipants()) {
                    jsArray.put(JSONUtil.toJSON(p));
                }
                jsObj.put("participants", jsArray);

                // Null IDs, such as the pending participant or rematch ID, are dropped by put, so
                // an absent key means no value.
                jsObj.put("pendingParticipantID", tBMatch.getPendingParticipantId());
                jsObj.put("matchID", tBMatch.getMatchId());
                jsObj.put("lastUpdaterID", tBMatch.getLastUpdaterId());
                // The previous match data follows the same byte[] path as "data".
                jsObj.put("previousMatchData", JSONUtil.toJSON(tBMatch.getPreviousMatchData()));
                jsObj.put("rematchID", tBMatch.getRematchId());
                // The Game object is nested last, so a failure in any earlier put also leaves
                // "game" out.
                jsObj.put("game", JSONUtil.toJSON(tBMatch.getGame()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * Invitation转成json
     */
    public static org.json.JSONObject toJSON(Invitation invitation) {
        JSONObject jsObj = new JSONObject();
        if (invitation != null) {
            try {
                jsObj.put("availableAutoMatchSlots", invitation.getAvailableAutoMatchSlots());
                jsObj.put("creationTimestamp", invitation.getCreationTimestamp());
                jsObj.put("invitationType", invitation.getInvitationType());
                jsObj.put("variant", invitation.getVariant());
                jsObj.put("game", JSONUtil.toJSON(invitation.getGame()));
                jsObj.put("invitationID", invitation.getInvitationId());
                // The inviter is a Participant, converted along with its player and result.
                jsObj.put("inviter", JSONUtil.toJSON(invitation.getInviter()));

                JSONArray jsArray = new JSONArray();
                // 参加者
                for (Participant p : invitation.getParticipants()) {
                    jsArray.put(JSONUtil.toJSON(p));
                }
                jsObj.put("participants", jsArray);


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * Bundle转成json
     */
    public static org.json.JSONObject toJSON(Bundle bundle) {
        JSONObject jsObj = new JSONObject();
        if (bundle != null) {
            try {
                // Values are put as stored, without recursion: a nested Bundle, array or
                // Parcelable goes into the JSONObject as a raw Java object rather than being
                // converted, and a null value removes its key. A NaN or infinite Double or Float
                // throws JSONException, which ends the loop and keeps only the keys already
                // copied.
                Set<String> keys = bundle.keySet();
                for (String key : keys) {
                    jsObj.put(key, bundle.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * byte[]转成json
     */
    public static String toJSON(byte[] bytes) {
        // Returns null, not an empty string, for null input, so callers that put the result into a
        // JSONObject drop the key. Despite the method name, the result is a plain Base64 String.
        // DEFAULT flags wrap it at 76 characters and end it with a newline.
        String jsStr = null;
        if (bytes == null) {
            return jsStr;
        }
        jsStr = Base64.encodeToString(bytes, Base64.DEFAULT);
        return jsStr;
    }


    /**
     * TurnBasedMultiplayer.InitiateMatchResult 转成json
     */
    public static org.json.JSONObject toJSON(TurnBasedMultiplayer.InitiateMatchResult result) {
        JSONObject jsObj = new JSONObject();
        if (result != null) {
            try {
                // Wraps the single match under "match"; if getMatch() is null, the result is still
                // {"match": {}}.
                jsObj.put("match", JSONUtil.toJSON(result.getMatch()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    /**
     * InvitationBuffer转成json
     */
    public static JSONArray toJSON(InvitationBuffer invitationBuffer) {
        JSONArray jsArray = new JSONArray();

        // Builds one object per invitation, in buffer order; the buffer is left for the caller to
        // release.
        Iterator<Invitation> itr = invitationBuffer.iterator();
        while (itr.hasNext()) {
            Invitation inv = itr.next();
            jsArray.put(JSONUtil.toJSON(inv));
        }

        return jsArray;
    }

    /**
     * LoadMatchesResponse转成json
     */
    public static org.json.JSONObject toJSON(LoadMatchesResponse loadMatchesResponse) {
        JSONObject jsObj = new JSONObject();
        if (loadMatchesResponse != null) {
            try {

                JSONArray jsArrayCompletedMatches = new JSONArray();
                // Each getter must return a non-null list, because the loops dereference them
                // directly. Every match goes through the full TurnBasedMatch overload, so a
                // response with many matches produces a large tree.
                for (TurnBasedMatch completedMatch : loadMatchesResponse.getCompletedMatches()) {
                    jsArrayCompletedMatches.put(JSONUtil.toJSON(completedMatch));
                }

                JSONArray jsArrayTheirTurnMatches = new JSONArray();
                for (TurnBasedMatch theirTurnMatch : loadMatchesResponse.getTheirTurnMatches()) {
                    jsArrayTheirTurnMatches.put(JSONUtil.toJSON(theirTurnMatch));
                }

                JSONArray jsArrayMyTurnMatches = new JSONArray();
                for (TurnBasedMatch myTurnMatch : loadMatchesResponse.getMyTurnMatches()) {
                    jsArrayMyTurnMatches.put(JSONUtil.toJSON(myTurnMatch));
                }

                JSONArray jsArrayInvitations = new JSONArray();
                for (Invitation invitation : loadMatchesResponse.getInvitations()) {
                    jsArrayInvitations.put(JSONUtil.toJSON(invitation));
                }

                // All four arrays are complete before the first put, and each is put even when
                // empty, so all four keys are present unless a put throws.
                jsObj.put("completedMatches", jsArrayCompletedMatches);
                jsObj.put("invitations", jsArrayInvitations);
                jsObj.put("myTurnMatches", jsArrayMyTurnMatches);
                jsObj.put("theirTurnMatches", jsArrayTheirTurnMatches);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsObj;

    }

    //endregion

    //region Event

    /**
     * 把EventBuffer转化成Json
     */
    public static org.json.JSONArray toJSON(EventBuffer eventbuffer) {
        JSONArray jsArray = new JSONArray();
        // Builds one object per event, in buffer order, without releasing the buffer.
        Iterator<Event> itr = eventbuffer.iterator();
        while (itr.hasNext()) {
            jsArray.put(JSONUtil.toJSON(itr.next()));
        }
        return jsArray;
    }

    /**
     * 把Event转化成Json
     */
    public static org.json.JSONObject toJSON(Event event) {
        JSONObject jsObj = new JSONObject();
        if (event != null) {
            try {

                // value is the event's raw counter, and formattedValue is its display string.
                jsObj.put("value", event.getValue());
                jsObj.put("visible", event.isVisible());
                jsObj.put("description", event.getDescription());
                jsObj.put("eventID", event.getEventId());
                jsObj.put("formattedValue", event.getFormattedValue());
                jsObj.put("iconImageUri", event.getIconImageUri());
                jsObj.put("name", event.getName());
                // A null player gives an empty object under "player".
                jsObj.put("player", JSONUtil.toJSON(event.getPlayer()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsObj;
    }

    //endregion


    /**
     * Player统计数据转Json
     */
    public static org.json.JSONObject toJSON(PlayerStats playerStats) {
        JSONObject jsObj = new JSONObject();
        try {
            // There is no null guard: a null playerStats throws NullPointerException at the first
            // getter. Averages and percentiles are floats widened to double, and a NaN value makes
            // put throw, which ends the object early.
            jsObj.put("averageSessionLength", playerStats.getAverageSessionLength());
            jsObj.put("daysSinceLastPlayed", playerStats.getDaysSinceLastPlayed());
            jsObj.put("numberOfPurchases", playerStats.getNumberOfPurchases());
            jsObj.put("numberOfSessions", playerStats.getNumberOfSessions());
            jsObj.put("sessionPercentile", playerStats.getSessionPercentile());
            jsObj.put("spendPercentile", playerStats.getSpendPercentile());

            jsObj.put("describeContents", playerStats.describeContents());
            jsObj.put("isDataValid", playerStats.isDataValid());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj;
    }

    /**
     * 通用接口返回状态信息|异常信息转Json
     */
    public static org.json.JSONObject toJSON(boolean success, Object data) {
        JSONObject jsObj = new JSONObject();
        try {
            int status;
            // Success maps to status -1 and failure to 0. For example, toJSON(true, x) gives
            // {"status": -1, "data": x}, and a failure with an exception whose message is
            // "timeout" gives {"status": 0, "data": "timeout"}.
            if (success) {
                status = -1;
            } else {
                status = 0;
            }
            jsObj.put("status", status);
            if (success) {
                // On success the data is put unchanged, so null data leaves out the "data" key.
                jsObj.put("data", data);
            } else {
                Object o;
                // Failure data is handled three ways: null becomes a fixed message string, an
                // Exception is reduced to its message, and anything else is put as it is. An
                // exception whose getMessage() is null ends up with no "data" key.
                if (data == null) {
                    o = "unknow error ";
                } else if (data instanceof Exception) {
                    o = ((Exception) data).getMessage();
                } else {
                    o = data;
                }
                jsObj.put("data", o);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsObj;
    }

    public static ArrayList<String> arrayToList(String[] originArr) {
        // Copies the elements in order, keeping nulls and duplicates, into a new ArrayList. A null
        // array throws NullPointerException.
        ArrayList<String> list = new ArrayList<>();
        for (String element : originArr) {
            list.add(element);
        }

        return list;
    }

    /**
     * 把GoogleSignInAccount转成json
     */
    public static org.json.JSONObject toJSON(GoogleSignInAccount account) {
        JSONObject jsObj = new JSONObject();
        try {
            // Unlike the Game-services overloads, there is no null guard on the account, and a
            // JSONException is rethrown unchecked instead of printed. Each profile field is added
            // only when it is non-null, so any of these keys may be missing.
            if (account.getId() != null) {
                jsObj.put("id", account.getId());
            }
            if (account.getAccount() != null) {
                // getAccount() returns an android.accounts.Account, which is put as that object
                // rather than as a string.
                jsObj.put("account", account.getAccount());
            }
            if (account.getIdToken() != null) {
                // The ID token is stored under "tokenId", not "idToken".
                jsObj.put("tokenId", account.getIdToken());
            }
            if (account.getEmail() != null) {
                jsObj.put("email", account.getEmail());
            }
            if (account.getDisplayName() != null) {
                jsObj.put("displayName", account.getDisplayName());
            }

            if (account.getGivenName() != null) {
                jsObj.put("givenName", account.getGivenName());
            }
            if (account.getFamilyName() != null) {
                jsObj.put("familyName", account.getFamilyName());
            }
            if (account.getPhotoUrl() != null) {
                // The photo Uri is turned into its string form here.
                jsObj.put("photoUrl", account.getPhotoUrl().toString());
            }
            if (account.getServerAuthCode() != null) {
                jsObj.put("serverAuthCode", account.getServerAuthCode());
            }

            jsObj.put("isExpired", account.isExpired());
            jsObj.put("obfuscatedIdentifier", account.zab());


            Set<Scope> scopes = account.getGrantedScopes();
            org.json.JSONArray jsArrayScopes = new org.json.JSONArray();
            // Each granted Scope contributes its URI string. A Set gives no defined order, so the
            // array order can differ between calls.
            for (Scope scope : scopes) {
                jsArrayScopes.put(scope.getScopeUri());
            }

            jsObj.put("grantedScopes", jsArrayScopes);

        } catch (JSONException e) {
            // Rethrows the exception as a RuntimeException, so a failure here reaches the caller
            // instead of producing a partial object.
            throw new RuntimeException(e);
        }

        return jsObj;
    }

}
