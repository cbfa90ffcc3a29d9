/*
 * Builds a static table that turns each GameCharacter constant into a fixed case number from 1 to
 * 26, indexed by the constant's ordinal. The table is filled once, in the static initializer, when
 * the class is first initialized, so any reader sees it complete. The stored numbers are fixed per
 * constant, so a lookup gives the same answer even if the enum's constants are declared in another
 * order.
 */
package com.solvadex.game.data;

import com.solvadex.game.GameCharacter;

class GameTypeSwitchMap {
    /**
     * Sized from GameCharacter.values() at initialization, so every ordinal of the running enum is
     * a valid index; slots that no assignment below reaches keep Java's default 0, which matches
     * no case number.
     */
    static final int[] $SwitchMap$com$solvadex$game$GameCharacter = new int[GameCharacter.values().length];

    static {
        // Each assignment sits in its own try so that a constant missing from the loaded enum
        // throws NoSuchFieldError only for itself; the error is swallowed and the remaining
        // constants are still mapped.
        try {
            // Example: if PINOMOUSE had ordinal 4, slot 4 would hold 1, and a lookup with
            // PINOMOUSE.ordinal() returns 1 whatever its declared position.
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.PINOMOUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.PUSS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.RUMP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.PINO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.DWARF1.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.DWARF2.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.DWARF3.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.JINN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.SOLDIER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.ROBIN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.TINMAN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.DRAGON.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the order of these statements, not the ordinals: MERLIN gets 13
            // wherever it is declared.
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.MERLIN.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.WOLF.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.GULLIVER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.SHERLOCK.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.MOUSE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.TIGER.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.RAPUNZEL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.QUEEN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.SNOWWHITE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.POOH.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.LITTLEREDRIDINGHOOD.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.TRAIN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.FAIRY.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            // MOUSE_1 is the last entry, so 26 is the largest value the table can hold.
            $SwitchMap$com$solvadex$game$GameCharacter[GameCharacter.MOUSE_1.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
    }
}
