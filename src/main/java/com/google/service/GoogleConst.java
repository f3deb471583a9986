/*
 * Integer constants for paging direction, activity result codes (RESULT_OK -1, RESULT_CANCELED 0,
 * as Android uses), multiplayer status codes, leaderboard collections and time spans.
 */
package com.google.service;

public interface GoogleConst {
    int PageDirectionPREV = 1;
    int PageDirectionNEXT = 0;
    int PageDirectionNONE = -1;
    int RESULT_OK = -1;
    int RESULT_CANCELED = 0;
    int RESULT_LEFT_ROOM = 10005;
    int REAL_TIME_CONNECTION_FAILED = 7000;
    int REAL_TIME_MESSAGE_SEND_FAILED = 7001;
    int MULTIPLAYER_DISABLED = 6003;
    int REAL_TIME_ROOM_NOT_JOINED = 7004;
    int COLLECTION_PUBLIC = 0;

    @Deprecated
    int COLLECTION_SOCIAL = 1;
    int TIME_SPAN_DAILY = 0;
    int TIME_SPAN_WEEKLY = 1;
    int TIME_SPAN_ALL_TIME = 2;
}
