/*
 * Drives one registration end to end under Robolectric. It builds and sets up ExampleActivity,
 * which opens the login Dialog. It then fills the panel's name and password fields by their hints,
 * taps Register, waits until the status text starts with the success prefix ExampleActivity
 * writes, and prints that text.
 */
package com.welvaren.example;

import com.welvaren.sdk.base.login.LoginTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The example run (README): the game's Activity starts the login against the stand-in account
 * server, a player registers a name and password on the login panel, and the run prints what the
 * game received.
 */
public class ExampleRun extends LoginTestBase {
    @Test
    public void registerOnTheLoginPanel() {
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle();
        tap("Create account");
        type("Please enter your user name or email", "player1");
        type("Please enter your password", "secret12");
        tap("Register");
        await(() -> game.status.getText().toString().startsWith("Logged in"));
        System.out.println("The game received: " + game.status.getText());
    }
}
