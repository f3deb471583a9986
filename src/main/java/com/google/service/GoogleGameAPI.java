/*
 * Bridges Google Play Games Services to a game engine. Each public method starts one games
 * request, and its completion callback usually becomes an event name plus a JSON string. Most
 * callbacks report through sendEventToUnity to the game listener. Room lifecycle callbacks report
 * through sendRTEventToUnity to the real-time listener. Each client getter builds its client from
 * the activity and sign-in account that GoogleServiceAPI holds at that moment. Two leaderboard
 * score buffers act as paging cursors, and a room map ties room creation and joining to the later
 * waiting-room screen. Pickers and inboxes are launched through GoogleProxyActivity with a request
 * code.
 */
package com.google.service;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.RealTimeMultiplayerClient;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.TurnBasedMultiplayerClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.InvitationBuffer;
import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.games.multiplayer.turnbased.LoadMatchesResponse;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatch;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchConfig;
import com.google.android.gms.games.multiplayer.turnbased.TurnBasedMatchUpdateCallback;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results never come back as return values: every public method returns void and reports later
 * through a listener. Callers must register listeners with setListener or setRTListener before
 * starting requests, or the events are dropped.
 */
public class GoogleGameAPI {

    /**
     * Receives nearly every result event through sendEventToUnity, and getSnapshotContent calls it
     * directly with open snapshot contents. While it is null, those results are dropped with no
     * error.
     */
    protected IGoogleGameListener listener;
    /**
     * Receives only the room events sent from MyRoomUpdateCallback through sendRTEventToUnity.
     * Waiting-room errors and message-sent results go to the other listener instead.
     */
    protected IRealTimeMessageListener rtlistener;

    /**
     * Paging cursor for loadMoreTopScores. It stays null until a loadTopScores call succeeds, and
     * each successful top or more-top load replaces it with the newest page's buffer.
     */
    protected LeaderboardScoreBuffer topScoresBuffer;
    /**
     * Paging cursor for loadMorePlayerCenteredScores, set only by successful player-centered
     * loads. While it is null, the load-more call reports a failure and sends no request.
     */
    protected LeaderboardScoreBuffer playerCenteredScoresBuffer;

    /**
     * Shared single instance, created lazily by getInstance and then reused. The rooms map and
     * both score cursors therefore persist across all callers.
     */
    protected static GoogleGameAPI gameAPI;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static GoogleGameAPI getInstance() {
        if (gameAPI == null) gameAPI = new GoogleGameAPI();
        return gameAPI;
    }

    /**
     * Every client getter and every launched screen depends on this activity. If GoogleServiceAPI
     * has no activity yet, each request built from it cannot start.
     */
    protected Activity getContextActivity() {

        return GoogleServiceAPI.getInstance().getContextActivity();
    }

    /**
     * The games clients are bound to this account. Because it is read again on each request, a
     * sign-in that changes between calls takes effect on the next request without rebuilding
     * anything here.
     */
    protected GoogleSignInAccount getSignInAccount() {

        return GoogleServiceAPI.getInstance().getGoogleSignInAccount();
    }

    /**
     * Like the getters below, builds a new client on each call instead of caching one. A client
     * therefore always uses the current activity and account, at the cost of constructing a client
     * object on every request.
     */
    protected PlayersClient getPlayersClient() {


        return Games.getPlayersClient(getContextActivity(), getSignInAccount());
    }


    protected AchievementsClient getAchievementsClient() {
        return Games.getAchievementsClient(getContextActivity(), getSignInAccount());

    }

    protected LeaderboardsClient getLeaderboardsClient() {
        return Games.getLeaderboardsClient(getContextActivity(), getSignInAccount());
    }

    protected SnapshotsClient getSnapshotsClient() {
        return Games.getSnapshotsClient(getContextActivity(), getSignInAccount());
    }

    protected RealTimeMultiplayerClient getRealTimeMultiplayerClient() {
        return Games.getRealTimeMultiplayerClient(getContextActivity(), getSignInAccount());
    }

    protected TurnBasedMultiplayerClient getTurnBasedMultiplayerClient() {
        return Games.getTurnBasedMultiplayerClient(getContextActivity(), getSignInAccount());
    }


    /**
     * Replaces any earlier listener, so only one receiver gets events at a time. Passing null
     * silences all events that go through sendEventToUnity.
     */
    public void setListener(IGoogleGameListener listener) {
        this.listener = listener;
    }

    /**
     * Only one real-time receiver is kept. A new call replaces the earlier one.
     */
    public void setRTListener(IRealTimeMessageListener rtlistener) {
        this.rtlistener = rtlistener;
    }


    /**
     * Subscribes to invitation pushes on a fresh invitations client. A received invitation is sent
     * as JSON, and a removal is sent as the bare invitation id. Each call registers another new
     * callback object.
     */
    public void registerInvitationListener() {
        Games.getInvitationsClient(getContextActivity(), getSignInAccount()).

                registerInvitationCallback(new InvitationCallback() {
                    @Override
                    public void onInvitationReceived(@NonNull Invitation invitation) {
                        String resultKey = "onInvitationReceived";
                        // Turns the invitation into a JSON object and then into a string, because
                        // the listener interface carries text only.
                        String dataJsonStr = JSONUtil.toJSON(invitation).toString();
                        sendEventToUnity(resultKey, dataJsonStr);

                    }

                    @Override
                    public void onInvitationRemoved(@NonNull String invitationId) {
                        String resultKey = "onInvitationRemoved";
                        // Unlike the received case, this payload is the raw id string with no JSON
                        // wrapper, so the receiver must not parse it as JSON.
                        sendEventToUnity(resultKey, invitationId);

                    }
                });
    }

    /**
     * Subscribes to turn-based match pushes. A received or updated match arrives as match JSON
     * under onTurnBasedMatchReceived, and a removal arrives as the plain match id.
     */
    public void registerTurnBasedMatchUpdateListener() {
        getTurnBasedMultiplayerClient().

                registerTurnBasedMatchUpdateCallback(new TurnBasedMatchUpdateCallback() {
                    @Override
                    public void onTurnBasedMatchReceived(@NonNull TurnBasedMatch turnBasedMatch) {
                        String resultKey = "onTurnBasedMatchReceived";
                        String dataJsonStr = JSONUtil.toJSON(turnBasedMatch).toString();
                        sendEventToUnity(resultKey, dataJsonStr);

                    }

                    @Override
                    public void onTurnBasedMatchRemoved(@NonNull String matchId) {
                        String resultKey = "onTurnBasedMatchRemoved";
                        // The payload is the plain match id, not a JSON object.
                        sendEventToUnity(resultKey, matchId);

                    }
                });
    }

    /**
     * Fetches the signed-in player. Both outcomes are reported under onLoadPlayerInfoResult,
     * wrapped by JSONUtil.toJSON(success, data) so the receiver can branch on the success flag.
     */
    public void loadPlayerInfo() {

        Task<Player> playerTask = getPlayersClient().getCurrentPlayer();
        playerTask.addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(@NonNull Task<Player> task) {


                // Declared as Object because it holds either a player JSON object or an exception,
                // and the two-argument JSONUtil.toJSON accepts either.
                Object playerData;
                if (task.isSuccessful()) {

                    playerData = JSONUtil.toJSON(task.getResult());

                } else {
                    // The exception object itself is handed on, not its message, so the wrapper
                    // decides how errors are written.
                    playerData = task.getException();
                }

                JSONObject resultJsonObj = JSONUtil.toJSON(task.isSuccessful(), playerData);
                String resultKey = "onLoadPlayerInfoResult";
                String dataJsonStr = resultJsonObj.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });


    }

    /**
     * Reads the launch hint bundle. The JSON always carries the three keys invitation,
     * turnBasedMatch and snapshotMetadata, whether or not the game was started from one of them.
     */
    public void getActivationHint() {

        Task<Bundle> hintTask = Games.getGamesClient(getContextActivity(), getSignInAccount()).
                getActivationHint();
        hintTask.addOnCompleteListener(new OnCompleteListener<Bundle>() {
            @Override
            public void onComplete(@NonNull Task<Bundle> task) {
                // Starts as an empty JSON object so the success path can fill it in place. The
                // failure path replaces it with the exception.
                Object activationHint = new JSONObject();
                if (task.isSuccessful()) {
                    // A normal start gives no bundle, read as one holding none of the three keys.
                    Bundle bundle = task.getResult() != null ? task.getResult() : Bundle.EMPTY;
                    // bundle.getParcelable returns null for an absent key. A normal start
                    // therefore passes null for all three values into JSONUtil.toJSON.
                    Invitation inv = bundle.getParcelable("invitation");
                    TurnBasedMatch turnbasedMatch = bundle.getParcelable("turn_based_match");

                    // This key is the full constant string used for snapshot metadata, unlike the
                    // two short keys above.
                    SnapshotMetadata snapshotMetadata = bundle.getParcelable("com.google.android.gms.games.SNAPSHOT_METADATA");
                    try {
                        ((JSONObject) activationHint).put("invitation", JSONUtil.toJSON(inv));
                        ((JSONObject) activationHint).put("turnBasedMatch", JSONUtil.toJSON(turnbasedMatch));
                        ((JSONObject) activationHint).put("snapshotMetadata", JSONUtil.toJSON(snapshotMetadata));

                    } catch (JSONException e) {
                        // A failed put only prints the stack trace. Whatever was already put is
                        // still sent as a success.
                        e.printStackTrace();
                    }

                } else {
                    activationHint = task.getException();
                }

                // Wraps the hint object or the exception with the task's success flag, so success
                // is true even when all three hints are null.
                JSONObject objData = JSONUtil.toJSON(task.isSuccessful(), activationHint);

                String resultKey = "onGetActivationHintResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });
    }

    /**
     * Gets the invitation inbox intent and hands it to the proxy activity under the bundle key
     * "intent" with RC_SHOW_INVITATION_INBOX. The inbox's own result is not reported here. Only a
     * failure to get the intent sends onShowInvitationBoxResult.
     */
    public void showInvitationInbox() {

        Task<Intent> showinviteTask = Games.getInvitationsClient(getContextActivity(), getSignInAccount()).
                getInvitationInboxIntent();
        showinviteTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if (task.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent", task.getResult());
                    startActivityForResult(RequestCodes.RC_SHOW_INVITATION_INBOX, bundle);

                } else {
                    // Failure payloads for screen launches are built by hand as
                    // {"status":0,"data":message} instead of through JSONUtil, so their shape
                    // differs from the wrapped results used elsewhere.
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        // Takes only the exception message, so the error type and cause are lost.
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onShowInvitationBoxResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);


                }


            }
        });
    }

    /**
     * Fire-and-forget: the unlock task is not observed, so neither success nor failure reaches any
     * listener. The same holds for the three achievement updates below.
     */
    public void unlockAchievement(String achievementId) {
        getAchievementsClient().unlock(achievementId);
    }

    public void revealAchievement(String achievementId) {
        getAchievementsClient().reveal(achievementId);
    }

    /**
     * numSteps is passed through unchanged and is applied only to incremental achievements.
     */
    public void incrementAchievement(String achievementId, int numSteps) {
        getAchievementsClient().increment(achievementId, numSteps);
    }

    /**
     * Sets an absolute step count instead of adding to it. Calling it twice with 5 leaves 5 steps,
     * while incrementAchievement with 5 twice gives 10.
     */
    public void setAchievementStep(String achievementId, int steps) {
        getAchievementsClient().setSteps(achievementId, steps);
    }

    /**
     * Unlike the inbox and picker screens, this starts the intent straight on the context
     * activity. That activity's onActivityResult receives RC_ACHIEVEMENT_UI, not the proxy
     * activity. Only a failure to get the intent is reported, as onDisplayAchievementFail.
     */
    public void showAchievements() {

        Task<Intent> showAchievementsTask = getAchievementsClient().getAchievementsIntent();
        showAchievementsTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {

                if (task.isSuccessful()) {
                    getContextActivity().startActivityForResult(task.getResult(), RequestCodes.RC_ACHIEVEMENT_UI);


                } else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onDisplayAchievementFail";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }

            }
        });


    }

    /**
     * forceReload true asks the server for fresh data, while false allows cached data. The
     * achievement list arrives as a buffer that is converted to JSON and then freed.
     */
    public void loadAchievements(boolean forceReload) {
        Task<AnnotatedData<AchievementBuffer>> loadTask = getAchievementsClient().load(forceReload);
        loadTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<AchievementBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<AchievementBuffer>> task) {

                // The buffer is taken only on success, so the null check below also marks the
                // failure path.
                AchievementBuffer buffer = task.isSuccessful() ? task.getResult().get() : null;
                // Conversion must finish before the release below, because JSONUtil reads the
                // entries from the buffer and a released buffer has no readable data.
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(buffer)
                        : task.getException());
                // Releasing frees the data the buffer holds. Skipping it keeps that memory until
                // the process drops it.
                if (buffer != null) {
                    buffer.release();
                }

                String resultKey = "onLoadAchievementResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });

    }


    /**
     * No result is observed. A submitted score reaches the listener only through a later score
     * load.
     */
    public void submitLeaderboardScore(String leaderboardId, long score) {
        getLeaderboardsClient().submitScore(leaderboardId, score);

    }

    /**
     * Opens one leaderboard directly on the context activity with RC_SHOW_LEADERBOARD_UI. A
     * failure to get the intent is reported as onDisplayLeaderboardFail, the same key as
     * showLeaderboards, so the receiver cannot tell which call failed.
     */
    public void showLeaderboard(String leaderboardId) {
        Task<Intent> intentTask = getLeaderboardsClient().getLeaderboardIntent(leaderboardId);
        intentTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {

                if (task.isSuccessful()) {
                    getContextActivity().startActivityForResult(task.getResult(), RequestCodes.RC_SHOW_LEADERBOARD_UI);


                } else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onDisplayLeaderboardFail";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }
            }
        });

    }

    /**
     * Opens the list of all leaderboards, using the same request code and failure key as the
     * single-leaderboard screen.
     */
    public void showLeaderboards() {

        Task<Intent> showAllLeaderboardsTask = getLeaderboardsClient().getAllLeaderboardsIntent();
        showAllLeaderboardsTask.addOnCompleteListener(new OnCompleteListener<Intent>() {

            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if (task.isSuccessful()) {
                    getContextActivity().startActivityForResult(task.getResult(), RequestCodes.RC_SHOW_LEADERBOARD_UI);


                } else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onDisplayLeaderboardFail";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }
            }
        });
    }

    /**
     * Loads one leaderboard's metadata. The result is a single Leaderboard object, not a buffer,
     * so nothing is released.
     */
    public void loadLeaderboardMetadata(String leaderboardId, boolean forceReload) {

        Task<AnnotatedData<Leaderboard>> loadMetadata = getLeaderboardsClient().
                loadLeaderboardMetadata(leaderboardId, forceReload);
        loadMetadata.addOnCompleteListener(new OnCompleteListener<AnnotatedData<Leaderboard>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<Leaderboard>> task) {
                // getResult() is read only inside the success branch of the ternary, so a failed
                // task never dereferences its missing result.
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get())
                        : task.getException());


                String resultKey = "onLoadLeaderboardMetadataResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });


    }

    /**
     * Loads metadata for every leaderboard of the game as a buffer, converts it, and then frees
     * it. The event key carries a trailing s to tell it apart from the single-leaderboard load.
     */
    public void loadLeaderboardMetadatas(boolean forceReload) {
        Task<AnnotatedData<LeaderboardBuffer>> loadMetadatas = getLeaderboardsClient().loadLeaderboardMetadata(forceReload);
        loadMetadatas.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardBuffer>> task) {

                LeaderboardBuffer leaderboardBuffer = task.isSuccessful() ? task.getResult().get() : null;
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(leaderboardBuffer)
                        : task.getException());
                // On failure leaderboardBuffer stays null, so there is nothing to release.
                if (leaderboardBuffer != null) {
                    leaderboardBuffer.release();
                }

                String resultKey = "onLoadLeaderboardMetadatasResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });

    }

    /**
     * Loads the first page of top scores. iTimeSpan and iCollection are the library's time-span
     * and collection codes, passed through unchanged. The score buffer is kept so that
     * loadMoreTopScores can page from it.
     */
    public void loadTopScores(String leaderboardId, int iTimeSpan, int iCollection, int iMaxResults, boolean bForceReload) {

        Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadTopScoresTask = getLeaderboardsClient().
                loadTopScores(leaderboardId, iTimeSpan, iCollection, iMaxResults, bForceReload);
        loadTopScoresTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                JSONObject objData;
                if (task.isSuccessful()) {
                    LeaderboardsClient.LeaderboardScores leaderboardScores = task.getResult().get();
                    // Saves the page as the paging cursor before the conversion and release that
                    // follow, so a later loadMoreTopScores has a buffer to continue from.
                    topScoresBuffer = leaderboardScores.getScores();
                    objData = JSONUtil.toJSON(task.isSuccessful(), JSONUtil.toJSON(leaderboardScores));
                    // Releases the whole LeaderboardScores result after its JSON has been built.
                    leaderboardScores.release();
                } else {
                    // On failure the cursor keeps its earlier value, so an earlier successful page
                    // can still be paged from.
                    objData = JSONUtil.
                            toJSON(task.isSuccessful(), task.getException());
                }


                String resultKey = "onLoadTopScoresResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });


    }

    /**
     * pageDirection is the library's next or previous page constant. Results use the same
     * onLoadTopScoresResult key as the first load, so the receiver handles both the same way.
     */
    public void loadMoreTopScores(int iMaxResults, int pageDirection) {

        // Without a first page there is no cursor to page from, so the method reports failure
        // under the shared key and sends no request.
        if (topScoresBuffer == null) {
            String resultKey = "onLoadTopScoresResult";
            String dataJsonStr = JSONUtil.toJSON(false, "you need call loadTopScores before call loadMoreTopScores").toString();
            sendEventToUnity(resultKey, dataJsonStr);
            return;
        }
        // loadMoreScores needs the buffer from a preceding load of the same leaderboard, and
        // iMaxResults caps how many extra entries come back.
        Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadmoreTopScoresTask =
                getLeaderboardsClient().loadMoreScores(topScoresBuffer, iMaxResults, pageDirection);


        loadmoreTopScoresTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                JSONObject objData;
                if (task.isSuccessful()) {
                    LeaderboardsClient.LeaderboardScores leaderboardScores = task.getResult().get();
                    // Moves the cursor to the newest page, so repeated calls keep walking in the
                    // requested direction.
                    topScoresBuffer = leaderboardScores.getScores();
                    objData = JSONUtil.toJSON(task.isSuccessful(), JSONUtil.toJSON(leaderboardScores));
                    leaderboardScores.release();
                } else {
                    objData = JSONUtil.
                            toJSON(task.isSuccessful(), task.getException());
                }


                String resultKey = "onLoadTopScoresResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });


    }

    /**
     * Player-centered twin of loadMoreTopScores. It shares the onLoadPlayerCenteredScoresResult
     * key with the first load and the same rule that a first load must have succeeded.
     */
    public void loadMorePlayerCenteredScores(int iMaxResults, int pageDirection) {

        // A null cursor means no successful player-centered load has happened yet. Failure is
        // reported under the shared key and no request is sent.
        if (playerCenteredScoresBuffer == null) {
            String resultKey = "onLoadPlayerCenteredScoresResult";
            String dataJsonStr = JSONUtil.toJSON(false, "you need call loadPlayerCenteredScores before call loadMorePlayerCenteredScores").toString();
            sendEventToUnity(resultKey, dataJsonStr);
            return;
        }
        Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadTask =
                getLeaderboardsClient().loadMoreScores(playerCenteredScoresBuffer, iMaxResults, pageDirection);

        loadTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {

            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                JSONObject resultobj;

                if (task.isSuccessful()) {
                    LeaderboardsClient.LeaderboardScores leaderboardScores = task.getResult().get();
                    if (task.isSuccessful()) {
                        // Replaces the cursor with the newest page so that repeated calls continue
                        // from it.
                        playerCenteredScoresBuffer = leaderboardScores.getScores();
                    }
                    resultobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ?
                            JSONUtil.toJSON(leaderboardScores) : task.getException());
                    leaderboardScores.release();

                } else {
                    // Builds the failure with a literal false, which matches task.isSuccessful()
                    // on this branch.
                    resultobj = JSONUtil.toJSON(false, task.getException());
                }


                String resultKey = "onLoadPlayerCenteredScoresResult";
                String dataJsonStr = resultobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });

    }

    /**
     * Loads scores around the signed-in player's rank, for example ranks just above and below
     * theirs. Arguments go through unchanged, and the score buffer becomes the cursor for
     * loadMorePlayerCenteredScores.
     */
    public void loadPlayerCenteredScores(String leaderboardId, int iTimeSpan, int iCollection,
                                         int iMaxResults, boolean bForceReload) {
        Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> loadTask =
                getLeaderboardsClient().loadPlayerCenteredScores(leaderboardId, iTimeSpan, iCollection, iMaxResults, bForceReload);
        loadTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                // Taken only on success. On failure it stays null, which the release check below
                // relies on.
                LeaderboardsClient.LeaderboardScores playerScores = task.isSuccessful() ? task.getResult().get() : null;
                if (task.isSuccessful()) {
                    playerCenteredScoresBuffer = playerScores.getScores();
                }
                // Conversion runs before the release, because the JSON is read from the live
                // result.
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(playerScores)
                        : task.getException());
                if (playerScores != null) {
                    playerScores.release();
                }

                String resultKey = "onLoadPlayerCenteredScoresResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });

    }

    /**
     * Fetches only the signed-in player's own entry for the given time span and collection. It is
     * a single score object, so nothing is released.
     */
    public void loadCurrentPlayerLeaderboardScore(String leaderboardId, int iTimeSpan, int iCollection) {
        Task<AnnotatedData<LeaderboardScore>> loadScoreTask = getLeaderboardsClient().loadCurrentPlayerLeaderboardScore(leaderboardId, iTimeSpan, iCollection);

        loadScoreTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {

            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LeaderboardScore>> task) {
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get())
                        : task.getException());

                // This key has a plural name but carries one score entry.
                String resultKey = "onLoadCurrentPlayerScoresResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });


    }

    /**
     * Shows the saved-game picker through the proxy activity with RC_SNAPSHOTS_UI. The flags
     * decide whether the picker offers a new-save button and deletion, and maxSnapshot caps how
     * many saves it lists. The choice returns through the proxy, not here.
     */
    public void showSnapshot(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshot) {
        Task<Intent> selectTask = getSnapshotsClient().

                getSelectSnapshotIntent(title, allowAddButton, allowDelete, maxSnapshot);
        selectTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if (task.isSuccessful()) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("intent", task.getResult());
                    startActivityForResult(RequestCodes.RC_SNAPSHOTS_UI, bundle);

                } else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onShowSnapshotsResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);


                }
            }
        });


    }

    /**
     * Lists metadata of all saved games under onLoadSnapshotMetasResult. The buffer is freed right
     * after it is turned into JSON.
     */
    public void loadSnapshotMetas(final boolean forceReload) {
        Task<AnnotatedData<SnapshotMetadataBuffer>> loadSnaps = getSnapshotsClient().load(forceReload);
        loadSnaps.addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> task) {

                // Stays null on failure, so the release below runs only for a loaded buffer.
                SnapshotMetadataBuffer snapshotMetadataBuffer = task.isSuccessful() ? task.getResult().get() : null;
                JSONObject objData = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(snapshotMetadataBuffer)
                        : task.getException());
                if (snapshotMetadataBuffer != null) {
                    snapshotMetadataBuffer.release();
                }


                String resultKey = "onLoadSnapshotMetasResult";
                String dataJsonStr = objData.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });

    }

    /**
     * Writes contentVal into the saved game named filename, creating it if it does not exist, with
     * iconVal decoded as the cover image. Every outcome, including early failures, is reported as
     * onSaveSnapshotResult. Nothing is opened unless the icon bytes decode to a bitmap.
     */
    public void saveSnapshot(final String filename, byte[] iconVal, byte[] contentVal) {
        // iconVal must be non-null because its length is read here. decodeByteArray returns null
        // for bytes that are not a supported image, and that null selects the early failure path.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(iconVal, 0, iconVal.length);
        // Failing here, before any open, avoids leaving a saved game open without a commit when
        // the cover image is unusable.
        if (bitmap == null) {
            JSONObject objData = JSONUtil.
                    toJSON(false, "screenshot file not exit " + iconVal);
            String resultKey = "onSaveSnapshotResult";
            String dataJsonStr = objData.toString();
            sendEventToUnity(resultKey, dataJsonStr);

        } else {
            // A final copy lets the anonymous callback below capture the content array.
            final byte[] content = contentVal;


            // createIfNotFound is true, so a new name creates a save. The policy -1 is
            // SnapshotsClient.RESOLUTION_POLICY_MANUAL, so conflicts come back to this code
            // instead of being resolved automatically.
            Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = getSnapshotsClient().open(filename, true, -1);
            openTask.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                @Override
                public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                    if (task.isSuccessful()) {
                        SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict =
                                task.getResult();
                        Snapshot snapshot;
                        // On conflict the write goes to the conflicting snapshot, which then resolves
                        // the conflict before the resolved copy is committed.
                        if (dataOrConflict.isConflict()) {
                            snapshot = dataOrConflict.getConflict().getSnapshot();
                        } else {
                            snapshot = dataOrConflict.getData();
                        }
                        // The description records the local time of this save, and the cover image
                        // is the decoded icon.
                        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                                .setCoverImage(bitmap)
                                .setDescription("Modified: " +
                                        Calendar.getInstance().getTime())
                                .build();

                        // Writes the new bytes into whichever snapshot was chosen above, so both
                        // the plain path and the conflict path carry the new content.
                        snapshot.getSnapshotContents().writeBytes(content);

                        // Without a conflict, one commitAndClose writes both data and metadata.
                        // With a conflict, onSuccessTask runs the commit only after
                        // resolveConflict succeeds, so a failed resolve skips the commit and its
                        // exception reaches the listener below instead.
                        Task<SnapshotMetadata> commitTask = !dataOrConflict.isConflict()
                                ? getSnapshotsClient().commitAndClose(snapshot, metadataChange)
                                : getSnapshotsClient().resolveConflict(dataOrConflict.getConflict().getConflictId(), snapshot)
                                .onSuccessTask(resolved -> getSnapshotsClient().commitAndClose(resolved.getData(), metadataChange));
                        commitTask.addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                            @Override
                            public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                // Success sends the committed metadata as JSON. Failure sends the
                                // exception from whichever step failed, open excepted, since that
                                // case is handled below.
                                JSONObject objData = JSONUtil.
                                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult())
                                        : task.getException());

                                String resultKey = "onSaveSnapshotResult";
                                String dataJsonStr = objData.toString();
                                sendEventToUnity(resultKey, dataJsonStr);


                            }
                        });


                    } else {

                        // Open itself failed, so no snapshot is held and only the exception is
                        // reported.
                        JSONObject objData = JSONUtil.
                                toJSON(task.isSuccessful(), task.getException());

                        String resultKey = "onSaveSnapshotResult";
                        String dataJsonStr = objData.toString();
                        sendEventToUnity(resultKey, dataJsonStr);


                    }
                }
            });

        }

    }

    /**
     * Deletes the saved game whose unique name matches exactly. All outcomes, including no match,
     * go out as onDeleteSnapshotResult.
     */
    public void deleteSnapshot(String  uniqueName) {
        // Lists saved games with forceReload false, so cached metadata may be used for the lookup.
        getSnapshotsClient().load(false).addOnCompleteListener(new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> loadTask) {

                if (loadTask.isSuccessful()) {
                    // Records whether the scan matched, so exactly one result event follows: the
                    // delete callback when it did, or the not-found event when it did not.
                    boolean found=false;
                    SnapshotMetadataBuffer metadataBuffer = loadTask.getResult().get();
                    // Linear scan by name. Names are compared with equals, so a null uniqueName
                    // never matches and leads to the not-found event.
                    for (SnapshotMetadata data : metadataBuffer) {
                        if (data.getUniqueName().equals(uniqueName)) {
                            found=true;
                            // The delete result is a string that is passed on as the success data.
                            Task<String> deltask = getSnapshotsClient().delete(data);
                            deltask.addOnCompleteListener(new OnCompleteListener<String>() {
                                @Override
                                public void onComplete(@NonNull Task<String> task) {
                                    JSONObject objData = JSONUtil.
                                            toJSON(task.isSuccessful(), task.isSuccessful() ? task.getResult()
                                            : task.getException());

                                    String resultKey = "onDeleteSnapshotResult";
                                    String dataJsonStr = objData.toString();
                                    sendEventToUnity(resultKey, dataJsonStr);



                                }
                            });
                            // Stops at the first match, so at most one delete is started per call.
                            break;
                        }
                    }
                    // Released on the success path whether or not a match was found. The failure
                    // branch below holds no buffer.
                    metadataBuffer.release();
                    if (!found) {
                        JSONObject objData = JSONUtil.
                                toJSON(false, "delete snapshot fail,no that snapshot find "+uniqueName);

                        String resultKey = "onDeleteSnapshotResult";
                        String dataJsonStr = objData.toString();
                        sendEventToUnity(resultKey, dataJsonStr);
                    }
                } else {

                    // On this branch loadTask.isSuccessful() is false, so the ternary always picks
                    // the exception.
                    JSONObject objData = JSONUtil.
                            toJSON(loadTask.isSuccessful(), loadTask.isSuccessful() ? loadTask.getResult()
                            : loadTask.getException());

                    String resultKey = "onDeleteSnapshotResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);


                }
            }
        });


    }

    /**
     * Opens the saved game so its bytes can be handed to the listener. Because open uses
     * createIfNotFound true, an unknown name yields a newly created empty save instead of a
     * failure. Errors go out as onGetSnapshotFail with a plain text payload, not JSON.
     */
    public void getSnapshotContent(String uniqueName) {


        Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = getSnapshotsClient().open(uniqueName, true, -1);
        openTask.addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(@NonNull Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (task.isSuccessful()) {
                    SnapshotsClient.DataOrConflict<Snapshot> dataOrConflict =
                            task.getResult();
                    Snapshot snapshot;
                    // On conflict this reads the conflicting version and leaves the conflict
                    // unresolved.
                    if (dataOrConflict.isConflict()) {
                        snapshot = dataOrConflict.getConflict().getSnapshot();
                    } else {
                        snapshot = dataOrConflict.getData();
                    }
                    // The contents object goes straight to the listener instead of being
                    // serialized, and this method neither closes nor commits it. A null listener
                    // ends on the closed-snapshot failure path as well.
                    if (listener != null && (!snapshot.getSnapshotContents().isClosed())) {
                        // The metadata is sent as a JSON string next to the raw contents, so the
                        // receiver gets both in one call.
                        String jsonStr = JSONUtil.toJSON(snapshot.getMetadata()).toString();
                        GoogleGameAPI.this.listener.onGetSnapshotData(jsonStr, snapshot.getSnapshotContents());

                    } else {

                        // The same failure text is sent when the listener is missing and when the
                        // contents are closed.
                        String resultKey = "onGetSnapshotFail";
                        String dataJsonStr = "read snap data fail,snapshot closed ";
                        sendEventToUnity(resultKey, dataJsonStr);

                    }
                } else {
                    // Logs the stack trace, then sends the exception message appended to fixed
                    // text.
                    task.getException().printStackTrace();
                    String resultKey = "onGetSnapshotFail";
                    String dataJsonStr = "read snap data fail with "+task.getException().getMessage();
                    sendEventToUnity(resultKey, dataJsonStr);

                }
            }
        });



    }

    /**
     * Shows the real-time opponent picker through the proxy activity with RC_RTOpponentsBox_UI.
     * The player bounds and the quick-match flag go to the intent, while allowedAutoMatchBitMask
     * is not passed on.
     */
    public void showSelectRTOpponentsBox(int minPlayers, int maxPlayers, long allowedAutoMatchBitMask, boolean showQuickMatch) {

        Task<Intent> task = getRealTimeMultiplayerClient().getSelectOpponentsIntent(minPlayers, maxPlayers, showQuickMatch);
        task.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if(task.isSuccessful()){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("intent",task.getResult());
                    startActivityForResult(RequestCodes.RC_RTOpponentsBox_UI,bundle);
                }else {

                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onSelectRTOpponentsBoxResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }

            }
        });


    }

    /**
     * Auto-match only: delegates with no invited players.
     */
    public void createRTGameRoom(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        createRTGameRoom(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask, null);
    }

    /**
     * Creates a real-time room. Each call makes a new message handler and a new
     * MyRoomUpdateCallback, and the result arrives later through that callback, not through a
     * task. exclusiveBitMask goes into the auto-match criteria, and invited ids are added only
     * when given.
     */
    public void createRTGameRoom(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask, String[] invitePlayerIds) {
        // The criteria bundle carries the auto-match bounds and mask. With min 1 and max 1, for
        // example, one random opponent is sought.
        Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, exclusiveBitMask);
        RealTimeMessageHandler handler = new RealTimeMessageHandler(this);
        // One handler instance serves both incoming messages and room status changes for this
        // room.
        RoomConfig.Builder roomBuilder = RoomConfig.builder(new MyRoomUpdateCallback()).setOnMessageReceivedListener(handler).setRoomStatusUpdateCallback(handler).setAutoMatchCriteria(autoMatchCriteria);
        if (invitePlayerIds != null) {
            // The id array is turned into a list with JSONUtil.arrayToList before being passed to
            // the builder.
            roomBuilder.addPlayersToInvite(JSONUtil.arrayToList(invitePlayerIds));
        }
        RoomConfig config = roomBuilder.build();
        getRealTimeMultiplayerClient().create(config);
    }

    /**
     * Rooms known by id. Success in onRoomCreated, onJoinedRoom or onRoomConnected stores the
     * latest Room, and a successful leave removes it. showRTWaitingRoom only works for ids found
     * here.
     */
    protected HashMap<String, Room> rooms = new HashMap<>();

    /**
     * Inner class, so it writes to the outer rooms map and sends through the outer real-time
     * listener. Every handler sends its events through sendRTEventToUnity, not the general
     * listener.
     */
    class MyRoomUpdateCallback extends RoomUpdateCallback {
        @Override
        public void onRoomCreated(int status, @Nullable Room room) {
            String resultKey;
            String dataJsonStr;

            // A status of 0 with a room present counts as success. Any other status, or a null
            // room, takes the fail branch.
            if (status == 0 && room != null) {
                resultKey = "onRoomCreatedSuccess";
                // Storing the room here is what lets showRTWaitingRoom find it later by id.
                rooms.put(room.getRoomId(), room);

                dataJsonStr = JSONUtil.toJSON(room).toString();

            } else {
                // The fail payload carries both the status code and the room JSON, which may come
                // from a null room.
                resultKey = "onRoomCreatedFail";
                JSONObject jo = new JSONObject();
                try {
                    jo.put("data", JSONUtil.toJSON(room));
                    jo.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dataJsonStr = jo.toString();
            }
            sendRTEventToUnity(resultKey, dataJsonStr);
        }

        @Override
        public void onJoinedRoom(int status, @Nullable Room room) {
            String resultKey;
            String dataJsonStr;

            // Same success rule as onRoomCreated. A join also stores the room so a waiting room
            // can be shown for it.
            if (status == 0 && room != null) {
                resultKey = "onJoinedRoomSuccess";
                rooms.put(room.getRoomId(), room);

                dataJsonStr = JSONUtil.toJSON(room).toString();

            } else {
                resultKey = "onJoinedRoomFail";
                JSONObject jo = new JSONObject();
                try {
                    jo.put("data", JSONUtil.toJSON(room));
                    jo.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dataJsonStr = jo.toString();
            }
            sendRTEventToUnity(resultKey, dataJsonStr);
        }

        @Override
        public void onLeftRoom(int status, @NonNull String roomId) {
            String resultKey;
            String dataJsonStr;

            // roomId is annotated non-null, so in practice only status decides the branch.
            if (status == 0 && roomId != null) {
                resultKey = "onLeftRoomSuccess";
                // The success payload is the bare room id, not JSON.
                dataJsonStr = roomId;
                sendRTEventToUnity(resultKey, dataJsonStr);
                // Removed after the event is sent, so the receiver still sees the room as known
                // while handling the event.
                rooms.remove(roomId);

            } else {
                resultKey = "onLeftRoomFail";
                JSONObject jo = new JSONObject();
                try {
                    jo.put("data", roomId);
                    jo.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dataJsonStr = jo.toString();
                sendRTEventToUnity(resultKey, dataJsonStr);
            }

        }

        @Override
        public void onRoomConnected(int status, @Nullable Room room) {
            String resultKey;
            String dataJsonStr;

            // Overwrites the stored Room with the connected version for the same id.
            if (status == 0 && room != null) {
                resultKey = "onRoomConnectedSuccess";
                rooms.put(room.getRoomId(), room);
                dataJsonStr = JSONUtil.toJSON(room).toString();
            } else {
                resultKey = "onRoomConnectedFail";
                JSONObject jo = new JSONObject();
                try {
                    jo.put("data", JSONUtil.toJSON(room));
                    jo.put("status", status);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dataJsonStr = jo.toString();
            }
            sendRTEventToUnity(resultKey, dataJsonStr);
        }
    }


    /**
     * Leaving needs a RoomConfig, so a fresh one is built with new callbacks. Its onLeftRoom still
     * removes the room from the shared map, because the callback class writes to the outer field.
     */
    public void leaveRTRoom(String roomId) {
        RealTimeMessageHandler handler = new RealTimeMessageHandler(this);
        RoomConfig config = RoomConfig.builder(new MyRoomUpdateCallback()).setOnMessageReceivedListener(handler).setRoomStatusUpdateCallback(handler).build();
        getRealTimeMultiplayerClient().leave(config, roomId);
    }

    /**
     * Requires that the room was first created, joined or connected through this class, since only
     * those results fill the map. minParticipants is passed to the waiting-room intent. Errors are
     * sent on the general listener under onRTRoomWaitingResult, not the real-time one.
     */
    public void showRTWaitingRoom(String roomId, int minParticipants) {
        Room room = rooms.get(roomId);
        // An unknown id fails at once without calling the games client, and the payload names the
        // missing id.
        if (room == null) {
            String resultKey = "onRTRoomWaitingResult";
            JSONObject jo = new JSONObject();
            try {

                jo.put("status", 0);
                jo.put("data", "room not found for id " + roomId + " ,create room or join other room ");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String dataJsonStr = jo.toString();
            sendEventToUnity(resultKey, dataJsonStr);
            return;
        }

        // The intent is shown through the proxy activity with RC_RoomWaiting_UI, so the waiting
        // room's outcome returns there.
        getRealTimeMultiplayerClient().getWaitingRoomIntent(room, minParticipants).addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if (task.isSuccessful()) {
                    Bundle b = new Bundle();
                    b.putParcelable("intent", task.getResult());
                    startActivityForResult(RequestCodes.RC_RoomWaiting_UI, b);

                } else {
                    JSONObject o = new JSONObject();
                    try {
                        o.put("status", 0);
                        o.put("data", task.getException().getMessage());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onRTRoomWaitingResult";
                    String dataJsonStr = o.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }

            }
        });

    }

    /**
     * Joins the room of a received invitation. Like room creation, it builds a new handler and
     * callback, and the outcome arrives as onJoinedRoom through the real-time listener.
     */
    public void acceptRTInvite(String inviteId) {
        RealTimeMessageHandler handler = new RealTimeMessageHandler(this);
        RoomConfig.Builder builder = RoomConfig.builder(new MyRoomUpdateCallback()).setOnMessageReceivedListener(handler).setRoomStatusUpdateCallback(handler);
        builder.setInvitationIdToAccept(inviteId);
        RoomConfig config = builder.build();
        getRealTimeMultiplayerClient().join(config);
    }

    /**
     * Fire-and-forget: neither this nor declineRTInvitation reports a result.
     */
    public void dismissRTInvitation(String invitationId) {
        getRealTimeMultiplayerClient().dismissInvitation(invitationId);
    }


    public void declineRTInvitation(String invitationId) {
        getRealTimeMultiplayerClient().declineInvitation(invitationId);
    }


    /**
     * Sends every pending invitation, not only real time ones, as onLoadRTInvitationsResult. The
     * buffer is released after conversion.
     */
    public void loadRTInvitations() {

        Task<AnnotatedData<InvitationBuffer>> loadTask = Games.getInvitationsClient(getContextActivity(), getSignInAccount()).loadInvitations();
        loadTask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<InvitationBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<InvitationBuffer>> task) {
                String resultKey = "onLoadRTInvitationsResult";

                // The success flag and the payload come from the same task state, so data is
                // invitation JSON on success and the exception on failure.
                JSONObject jo = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get()) : task.getException());
                if (task.isSuccessful()) {
                    task.getResult().get().release();
                }
                String dataJsonStr = jo.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });
    }

    /**
     * The send result comes from the library's ReliableMessageSentCallback instead of a task.
     * tokenId identifies the message, and recipientParticipantId names the participant it was sent
     * to.
     */
    public void sendReliableMessage(byte[] messageData, String roomId,
                                    String recipientParticipantId) {
        getRealTimeMultiplayerClient().sendReliableMessage(messageData, roomId, recipientParticipantId, new RealTimeMultiplayerClient.ReliableMessageSentCallback() {
            @Override
            public void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId) {
                JSONObject jo = new JSONObject();
                try {
                    // The library's statusCode is stored inside the data, so the receiver must
                    // read statusCode to know whether delivery worked.
                    jo.put("statusCode", statusCode);
                    jo.put("tokenId", tokenId);
                    jo.put("recipientParticipantId", recipientParticipantId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The wrapper's success flag is always true here, whatever statusCode says.
                JSONObject jobj = JSONUtil.toJSON(true, jo);
                String resultKey = "onReliableMessageSentResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });

    }


    /**
     * Unreliable send to one participant. Success sends the literal "success". The key is shared
     * with the two other unreliable sends, so the receiver cannot tell them apart.
     */
    public void sendUnreliableMessage(byte[] messageData, String roomId,
                                      String recipientParticipantId) {


        getRealTimeMultiplayerClient().sendUnreliableMessage(messageData, roomId, recipientParticipantId).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj;
                if (task.isSuccessful()) {
                    jobj = JSONUtil.toJSON(true, "success");
                } else {
                    jobj = JSONUtil.toJSON(false, task.getException());
                }
                String resultKey = "onUnreliableMessageSentResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });
    }

    /**
     * Unreliable send to several participants at once, reported under the same key as the
     * single-recipient send.
     */
    public void sendUnreliableMessages(byte[] messageData, String roomId,
                                       String[] recipientParticipantIds) {
        // Arrays.asList wraps the array without copying, and a null array throws here before any
        // send.
        List<String> recipients = Arrays.asList(recipientParticipantIds);
        getRealTimeMultiplayerClient().sendUnreliableMessage(messageData, roomId, recipients).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj;
                if (task.isSuccessful()) {
                    jobj = JSONUtil.toJSON(true, "success");
                } else {
                    jobj = JSONUtil.toJSON(false, task.getException());
                }
                String resultKey = "onUnreliableMessageSentResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });
    }


    /**
     * Sends to every other participant in the room and reports under the shared unreliable-send
     * key.
     */
    public void sendUnreliableMessageToOthers(byte[] messageData, String roomId) {
        getRealTimeMultiplayerClient().sendUnreliableMessageToOthers(messageData, roomId).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj;
                if (task.isSuccessful()) {
                    jobj = JSONUtil.toJSON(true, "success");
                } else {
                    jobj = JSONUtil.toJSON(false, task.getException());
                }
                String resultKey = "onUnreliableMessageSentResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });
    }


    /**
     * Shows the turn-based opponent picker through the proxy activity with
     * RC_InviteTurnBasedPlayer_UI. The chosen players return there. Only a failure to get the
     * intent is reported.
     */
    public void showSelectTurnbasedOpponentsBox(int minPlayers,
                                                int maxPlayers, boolean showAutoMatchBtn) {
        Task<Intent> intentTask = getTurnBasedMultiplayerClient()

                .getSelectOpponentsIntent(minPlayers, maxPlayers, showAutoMatchBtn);

        intentTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if(task.isSuccessful()){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("intent",task.getResult());
                    startActivityForResult(RequestCodes.RC_InviteTurnBasedPlayer_UI,bundle);

                }else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onInviteTurnbasedPlayerResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }


            }
        });


    }

    /**
     * Builds a turn-based match config from optional invited ids and optional auto-match bounds
     * and creates the match. The new match or the error is reported as
     * onInitiateTurnbasedMatchResult.
     */
    public void createTurnbasedMatch(int minAutoMatchPlayers, int maxAutoMatchPlayers,
                                     String[] invitePlayerIds) {

        TurnBasedMatchConfig.Builder builder = TurnBasedMatchConfig.builder();
        if (invitePlayerIds != null) {
            builder.addInvitedPlayers(JSONUtil.arrayToList(invitePlayerIds));

        }
        // Auto-match criteria are added only when minAutoMatchPlayers is positive. With min 0 and
        // two invited ids, the match holds only the invitees.
        if (minAutoMatchPlayers > 0) {
            // The real-time helper builds the criteria bundle here too, with exclusive mask 0, so
            // no role-based exclusion applies.
            Bundle autoMatchCriteria = RoomConfig.createAutoMatchCriteria(minAutoMatchPlayers, maxAutoMatchPlayers, 0);
            builder.setAutoMatchCriteria(autoMatchCriteria);

        }
        getTurnBasedMultiplayerClient().createMatch(builder.build()).addOnCompleteListener(new OnCompleteListener<TurnBasedMatch>() {
            @Override
            public void onComplete(@NonNull Task<TurnBasedMatch> task) {

                JSONObject jobj;
                if (task.isSuccessful()) {
                    jobj = JSONUtil.toJSON(true, JSONUtil.toJSON(task.getResult()));
                } else {
                    jobj = JSONUtil.toJSON(false, task.getException());
                }
                String resultKey = "onInitiateTurnbasedMatchResult";
                String dataJsonStr = jobj.toString();

                sendEventToUnity(resultKey, dataJsonStr);
            }


        });


    }

    /**
     * Cancels a match. On success the library's returned string is passed on as the data,
     * otherwise the exception.
     */
    public void cancelTurnBasedMatch(String matchId) {

        Task<String> resultTask = getTurnBasedMultiplayerClient().cancelMatch(matchId);
        resultTask.addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? task.getResult() : task.getException());
                String resultKey = "onCancelTurnbasedMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });
    }

    /**
     * Dismissing yields no value, so success carries the literal "success".
     */
    public void dismissTurnBasedMatch(String matchId) {

        Task<Void> resultTask = getTurnBasedMultiplayerClient().dismissMatch(matchId);
        resultTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? ("success") : task.getException());
                String resultKey = "onDismissTurnbasedMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);


            }
        });

    }

    /**
     * One listener is shared by both overloads, so the result key and payload are the same whether
     * or not final data is given.
     */
    public void finishTurnbasedMatch(String matchId, byte[] matchData) {
        OnCompleteListener<TurnBasedMatch> onCompleteListener = new OnCompleteListener<TurnBasedMatch>() {
            @Override
            public void onComplete(@NonNull Task<TurnBasedMatch> task) {

                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? (JSONUtil.toJSON(task.getResult())) : task.getException());
                String resultKey = "onFinishTurnbasedMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        };

        // null matchData selects the overload without data, which keeps the match's current data
        // instead of sending empty bytes.
        if (matchData != null) {

            Task<TurnBasedMatch> resultTask = getTurnBasedMultiplayerClient().finishMatch(matchId, matchData);
            resultTask.addOnCompleteListener(onCompleteListener);
        } else {
            Task<TurnBasedMatch> resultTask = getTurnBasedMultiplayerClient().finishMatch(matchId);
            resultTask.addOnCompleteListener(onCompleteListener);
        }
    }

    /**
     * Leaves a match when it is not the player's turn. It shares onLeaveTurnBaseMatchResult with
     * leaveMatchDuringTurn.
     */
    public void leaveTurnBasedMatch(String matchId) {
        Task<Void> resultTask = getTurnBasedMultiplayerClient().leaveMatch(matchId);
        resultTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? ("success") : task.getException());
                String resultKey = "onLeaveTurnBaseMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });
    }


    /**
     * Leaves during the player's own turn. pendingParticipantId names who plays next, and the
     * result uses the same key as leaveTurnBasedMatch.
     */
    public void leaveMatchDuringTurn(String matchId, String pendingParticipantId) {
        Task<Void> resultTask = getTurnBasedMultiplayerClient().leaveMatchDuringTurn(matchId, pendingParticipantId);
        resultTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? ("success") : task.getException());
                String resultKey = "onLeaveTurnBaseMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);

            }
        });
    }

    /**
     * Loads one match by id. The AnnotatedData is unwrapped with get() before conversion, and it
     * is not a buffer, so nothing is released.
     */
    public void loadTurnBasedMatch(String matchId) {

        Task<AnnotatedData<TurnBasedMatch>> loadtask = getTurnBasedMultiplayerClient().loadMatch(matchId);
        loadtask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<TurnBasedMatch>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<TurnBasedMatch>> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? (JSONUtil.toJSON(task.getResult().get())) : task.getException());
                String resultKey = "onLoadTurnBasedMatchResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });

    }

    /**
     * reqtype and matchTurnStatuses pass through to loadMatchesByStatus. The response is converted
     * to JSON and then released, because it holds buffers of matches and invitations.
     */
    public void loadTurnBasedMatches(int reqtype, int[] matchTurnStatuses) {


        Task<AnnotatedData<LoadMatchesResponse>> loadmatchtask = getTurnBasedMultiplayerClient().
                loadMatchesByStatus(reqtype, matchTurnStatuses);
        loadmatchtask.addOnCompleteListener(new OnCompleteListener<AnnotatedData<LoadMatchesResponse>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<LoadMatchesResponse>> task) {
                JSONObject jobj = JSONUtil.
                        toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get())
                                : task.getException());
                // Released only on success, and only after the JSON above has been built from it.
                if (task.isSuccessful()) {
                    task.getResult().get().release();
                }
                String resultKey = "onLoadTurnbasedMatchesResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }


        });

    }


    /**
     * Starts a new match from a finished one with the same participants and reports the new match
     * as JSON.
     */
    public void rematchTurnBased(String matchId) {

        Task<TurnBasedMatch> rematchTask = getTurnBasedMultiplayerClient().rematch(matchId);
        rematchTask.addOnCompleteListener(new OnCompleteListener<TurnBasedMatch>() {
            @Override
            public void onComplete(@NonNull Task<TurnBasedMatch> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult()) : task.getException());
                String resultKey = "onRematchTurnBasedResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }


        });


    }

    /**
     * Sends the updated match data and passes the turn to pendingParticipantId. The resulting
     * match state is reported as onTakeTurnResult.
     */
    public void takeTurn(String matchId, byte[] matchData,
                         String pendingParticipantId) {
        Task<TurnBasedMatch> taketurnTask = getTurnBasedMultiplayerClient().takeTurn(matchId, matchData, pendingParticipantId);
        taketurnTask.addOnCompleteListener(new OnCompleteListener<TurnBasedMatch>() {
            @Override
            public void onComplete(@NonNull Task<TurnBasedMatch> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult()) : task.getException());
                String resultKey = "onTakeTurnResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }


        });
    }

    /**
     * Accepting returns the joined match, which is sent as JSON.
     */
    public void acceptTurnBasedInvitation(String inviteId) {
        Task<TurnBasedMatch> acceptInviteTask = getTurnBasedMultiplayerClient().acceptInvitation(inviteId);
        acceptInviteTask.addOnCompleteListener(new OnCompleteListener<TurnBasedMatch>() {
            @Override
            public void onComplete(@NonNull Task<TurnBasedMatch> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult()) : task.getException());
                String resultKey = "onAcceptTurnBasedInvitationResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }

        });
    }

    /**
     * Declining yields no value, so success carries the literal "success".
     */
    public void declineTurnBasedInvitation(String invitationId) {
        Task<Void> declineTask = getTurnBasedMultiplayerClient().declineInvitation(invitationId);
        declineTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? ("success") : task.getException());
                String resultKey = "onDeclineTurnbasedInvitationResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });
    }

    /**
     * Dismissing removes the invitation from the player's own list, reported under
     * onDismissTurnBasedInvitationResult.
     */
    public void dismissTurnBasedInvitation(String invitationId) {
        Task<Void> dismissTask = getTurnBasedMultiplayerClient().dismissInvitation(invitationId);
        dismissTask.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {

                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? ("success") : task.getException());
                String resultKey = "onDismissTurnBasedInvitationResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });


    }


    /**
     * Shows the turn-based match inbox through the proxy activity with
     * RC_SHOW_TurnBased_INVITATION_INBOX_UI. A failure to get the intent is reported with the
     * hand-built status 0 payload.
     */
    public void showTurnbasedInvitationBox() {
        Task<Intent> showInviteTask = getTurnBasedMultiplayerClient().getInboxIntent();
        showInviteTask.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(@NonNull Task<Intent> task) {
                if(task.isSuccessful()){
                    Bundle bundle=new Bundle();
                    bundle.putParcelable("intent",task.getResult());
                    startActivityForResult(RequestCodes.RC_SHOW_TurnBased_INVITATION_INBOX_UI,bundle);
                }else {
                    JSONObject objData = new JSONObject();
                    try {
                        objData.put("status", 0);
                        objData.put("data", task.getException().getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String resultKey = "onShowTurnbasedInvitationInboxResult";
                    String dataJsonStr = objData.toString();
                    sendEventToUnity(resultKey, dataJsonStr);

                }
            }
        });


    }

    /**
     * Fire-and-forget event counter update. The task is not observed, so no result reaches the
     * listener.
     */
    public void incrementEvent(String eventId, int increment) {
        Games.getEventsClient(getContextActivity(), getSignInAccount()).increment(eventId, increment);

    }

    /**
     * Uses the same onLoadEventResult key as loadEventByIds. The buffer is released after
     * conversion.
     */
    public void loadEvent(boolean forceReload) {
        Games.getEventsClient(getContextActivity(), getSignInAccount()).load(forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<EventBuffer>> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get()) : task.getException());
                if (task.isSuccessful()) {
                    task.getResult().get().release();
                }
                String resultKey = "onLoadEventResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });


    }

    /**
     * Loads only the listed event ids, with the same release-after-conversion order as loadEvent
     * and the same result key.
     */
    public void loadEventByIds(boolean forceReload, String[] eventIds) {
        Games.getEventsClient(getContextActivity(), getSignInAccount()).loadByIds(forceReload, eventIds).addOnCompleteListener(new OnCompleteListener<AnnotatedData<EventBuffer>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<EventBuffer>> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get()) : task.getException());
                if (task.isSuccessful()) {
                    task.getResult().get().release();
                }
                String resultKey = "onLoadEventResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });
    }

    /**
     * Loads the player's stats, not saved game state, and reports them as onLoadStatsResult. The
     * stats object is not a buffer, so nothing is released.
     */
    public void loadGameStates(boolean forceReload) {
        Games.getPlayerStatsClient(getContextActivity(), getSignInAccount()).loadPlayerStats(forceReload).addOnCompleteListener(new OnCompleteListener<AnnotatedData<PlayerStats>>() {
            @Override
            public void onComplete(@NonNull Task<AnnotatedData<PlayerStats>> task) {
                JSONObject jobj = JSONUtil.toJSON(task.isSuccessful(), task.isSuccessful() ? JSONUtil.toJSON(task.getResult().get()) : task.getException());
                String resultKey = "onLoadStatsResult";
                String dataJsonStr = jobj.toString();
                sendEventToUnity(resultKey, dataJsonStr);
            }
        });

    }




    /**
     * Central exit for general results. With no listener set, the event is dropped with no log or
     * queue.
     */
    protected void sendEventToUnity(String eventName, String jsonData) {
        if (listener != null) {
            listener.onGameEvent(eventName, jsonData);
        }
    }

    /**
     * Real-time counterpart, used only by the room callbacks. It drops events while rtlistener is
     * null.
     */
    protected void sendRTEventToUnity(String eventName, String jsonData) {
        if (rtlistener != null) {
            rtlistener.onGameEvent(eventName, jsonData);
        }
    }





    /**
     * Launches GoogleProxyActivity with the request code stored under REQUEST_CODE_KEY and the
     * optional bundle under REQUEST_CODE_BUNDLE. The callers put the games intent in that bundle
     * under "intent". The same code is also the request code, so the context activity later
     * receives the proxy's result with the matching code.
     */
    protected void startActivityForResult(int reqCode, Bundle bundle) {

        Intent intent = new Intent();
        intent.setClass(getContextActivity(), GoogleProxyActivity.class);
        intent.putExtra("REQUEST_CODE_KEY", reqCode);
        // With a null bundle the extra is left out entirely instead of being stored as null.
        if (bundle != null) {
            intent.putExtra("REQUEST_CODE_BUNDLE", bundle);
        }

        getContextActivity().startActivityForResult(intent, reqCode);

    }

}
