/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.solvadex.game.event;

class EventPlaceholder {}
