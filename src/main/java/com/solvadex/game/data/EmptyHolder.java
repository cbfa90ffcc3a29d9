/*
 * Declares a package-private class with no declared fields or methods.
 */
package com.solvadex.game.data;

class EmptyHolder {
}
