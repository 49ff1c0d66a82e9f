/*
 * Only NotificationBar is defined.
 */
package com.feedback;

/**
 * Stand-in for the outside feedback SDK: how replies to the user's feedback are announced.
 */
public enum a_2 {
    NotificationBar
}
