/*
 * Declares an empty package-private class with no members.
 */
package com.solvadex.proto;

class Placeholder3 {
}
