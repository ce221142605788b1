/*
 * Empty class with no fields or methods, so only its type can tell it apart from other objects.
 */
package com.hk.talrelin.eventbus;

public class RefreshBusinCodeEvent {
}
