package org.velraria;

/**
 * The types of an XOR branch. The views use the ordinals as combo indexes, so the order matters.
 */
public enum XorBranchType {
    True,
    False
}
