package com.norsalix.art.model;

/**
 * A push message the developer screen builds for tests.
 */
public class PushMsgItem {
}
