/*
 * Declares a package-private class that has no declared members at all.
 */
package com.solvadex.proto;

class EmptyHolder { // Empty
}
