/*
 * Names the two level bar placements that can be repositioned: the HUD and the inventory.
 */
package com.telbenex.levelup.client.gui;

public enum RepositionTarget {
    HUD,
    INVENTORY
}
