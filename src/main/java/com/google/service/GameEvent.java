/*
 * Event names that game features report to Unity, grouped by achievements, leaderboards, events,
 * stats, player info, snapshots, invitations and turn-based matches. Each value is the same text
 * as its constant name. The receiving side matches that text exactly, so mixed spellings such as
 * Turnbased versus TurnBased must be kept as they are.
 */
package com.google.service;

/**
 * Holds String constants only; it declares no methods, so implementing it adds nothing but these
 * names.
 */
public interface GameEvent {
    // Achievement result event
    String onDisplayAchievementFail = "onDisplayAchievementFail";
    String onLoadAchievementResult = "onLoadAchievementResult";

    // Leaderboard result event
    String onDisplayLeaderboardFail = "onDisplayLeaderboardFail";
    String onLoadCurrentPlayerScoresResult = "onLoadCurrentPlayerScoresResult";
    String onLoadLeaderboardMetadatasResult = "onLoadLeaderboardMetadatasResult";
    String onLoadLeaderboardMetadataResult = "onLoadLeaderboardMetadataResult";
    String onLoadPlayerCenteredScoresResult = "onLoadPlayerCenteredScoresResult";
    String onLoadTopScoresResult = "onLoadTopScoresResult";

    // Event game result event
    String onLoadEventResult = "onLoadEventResult";

    //Stats result event
    String onLoadStatsResult = "onLoadStatsResult";

    //Player info result event
    String onLoadPlayerInfoResult = "onLoadPlayerInfoResult";

    //Snapshot result event
    String onShowSnapshotsResult = "onShowSnapshotsResult";
    String onSaveSnapshotResult = "onSaveSnapshotResult";
    String onLoadSnapshotMetasResult = "onLoadSnapshotMetasResult";
    String onDeleteSnapshotResult = "onDeleteSnapshotResult";
    String onGetSnapshotFail = "onGetSnapshotFail";

    //Session Invitation friends event
    String onInvitationReceived = "onInvitationReceived";
    String onInvitationRemoved = "onInvitationRemoved";

    //Session turn based result event
    String onTakeTurnResult = "onTakeTurnResult";
    String onLoadTurnBasedMatchResult = "onLoadTurnBasedMatchResult";
    String onInitiateTurnbasedMatchResult = "onInitiateTurnbasedMatchResult";
    /**
     * GoogleProxyActivity sends this with the chosen player ids and the auto-match minimum and
     * maximum, which default to 0.
     */
    String onInviteTurnbasedPlayerResult = "onInviteTurnbasedPlayerResult";

    /**
     * GoogleProxyActivity sends this with a status and, when the inbox returned them, match and
     * invitation objects.
     */
    String onShowTurnbasedInvitationInboxResult = "onShowTurnbasedInvitationInboxResult";
    String onTurnBasedMatchReceived = "onTurnBasedMatchReceived";
    String onTurnBasedMatchRemoved = "onTurnBasedMatchRemoved";

    String onCancelTurnbasedMatchResult = "onCancelTurnbasedMatchResult";
    String onLoadTurnbasedMatchesResult = "onLoadTurnbasedMatchesResult";
    String onAcceptTurnBasedInvitationResult = "onAcceptTurnBasedInvitationResult";


    String onDismissTurnbasedMatchResult = "onDismissTurnbasedMatchResult";
    String onDeclineTurnbasedInvitationResult = "onDeclineTurnbasedInvitationResult";
    String onFinishTurnbasedMatchResult = "onFinishTurnbasedMatchResult";

    /**
     * This name spells TurnBase without the final d; senders and Unity must use this exact text.
     */
    String onLeaveTurnBaseMatchResult = "onLeaveTurnBaseMatchResult";
    String onRematchTurnBasedResult = "onRematchTurnBasedResult";
    String onDismissTurnBasedInvitationResult = "onDismissTurnBasedInvitationResult";
    String onGetActivationHintResult = "onGetActivationHintResult";

}
