package com.landicorp.android.eptapi.utils;

/**
 * Stand-in for the Landi device SDK's listener handed to a print job: a pausable handler that
 * delivers the job's events.
 */
public class Listener extends c {
}
