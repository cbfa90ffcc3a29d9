/*
 * Request kinds for referral calls, each with a fixed integer Id for intent extras.
 */
package com.solvadex.game;

public enum RequestType {
    NONE(0),
    RegisterReferralCode(1),
    CheckForAwards(2);

    RequestType(int id) {
        Id = id;
    }

    public final int Id;
}
