/*
 * Lifecycle states the listeners record in a wrapper's state field.
 */
package com.solvadex.game.data;

enum PlayerState {
    None,
    IdleCreated,
    Idle,
    Initialized,
    Preparing,
    Prepared,
    Started,
    Paused,
    Stopped,
    PlaybackCompleted,
    End,
    Error
}
