package com.telmero.standin;

/** Stand-in routes for accounts: log in, sign up, forgotten password, social log-in, profile, change password. */
final class Accounts {
    private Accounts() {
    }

    static void register(StandIn s) {
    }
}
