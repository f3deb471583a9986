/*
 * Names of sign-in, sign-out and service-resolution events sent to the service listener.
 */
package com.google.service;

public interface GoogleServiceEvent {
    String onSignInSuccess="onSignInSuccess";
    String onSignInFail="onSignInFail";
    String onResolveCanceled="onResolveCanceled";
    String onSignOutComplete="onSignOutComplete";
}
