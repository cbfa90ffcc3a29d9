/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solvadex.proto;

class Placeholder { }
