package com.telbenex.levelup.client.gui;

/**
 * Which level bar a reposition screen moves.
 */
public enum RepositionTarget {
    HUD,
    INVENTORY
}
