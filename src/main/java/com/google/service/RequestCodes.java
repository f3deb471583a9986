/*
 * Integer request codes for Play Games UI screens and sign-in, shared across the package, plus two
 * string key constants.
 */
package com.google.service;

interface RequestCodes {
    int SIGN_IN = 5003;
    int RC_ACHIEVEMENT_UI = 5005;
    int RC_SHOW_LEADERBOARD_UI = 5006;
    int RC_SNAPSHOTS_UI = 5008;
    int RC_RTOpponentsBox_UI = 5009;
    int RC_SHOW_INVITATION_INBOX = 5010;
    int RC_RoomWaiting_UI = 5011;
    int RC_InviteTurnBasedPlayer_UI = 5012;
    int RC_SHOW_TurnBased_INVITATION_INBOX_UI = 5013;

    String REQUEST_CODE_KEY = "REQUEST_CODE_KEY";

    String REQUEST_CODE_BUNDLE = "REQUEST_CODE_BUNDLE";
}
