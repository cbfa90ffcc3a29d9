package com.solvadex.game.UI;

/**
 * Typical data types definition.
 */

enum ValueType {
    /**
     * The data type is integer.
     */
    INT,
    /**
     * The data type is string.
     */
    STRING,
    /**
     * The data type is floating point number.
     */
    FLOAT,
    /**
     * The type of data is unknown.
     */
    UNKNOWN
}
