/*
 * Response codes, each carrying a fixed integer Id from 0 to 4.
 */
package com.solvadex.game;

public enum ResponseCode {
    NONE(0),
    SERVER_FAIL(1),
    REGISTER_OK(2),
    REGISTER_DENY(3),
    GIVE_AWARDS(4);

    ResponseCode(int id) {
        Id = id;
    }

    public final int Id;
}
