package com.telmero.standin;

/** Stand-in routes for colleges, admissions, news and college reviews. */
final class Colleges {
    private Colleges() {
    }

    static void register(StandIn s) {
    }
}
