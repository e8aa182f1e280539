/*
 * Stand-in for the channel SDK's switch-account callback: the same answers as a sign-in.
 */
package com.welvenex.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
