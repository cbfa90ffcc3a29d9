/*
 * Lists the two archive formats an expansion file can use during verification.
 */
package com.solvadex.game;

public enum ArchiveType {
    ZIP,
    TAR
}
