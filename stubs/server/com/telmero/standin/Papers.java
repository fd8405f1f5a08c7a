package com.telmero.standin;

/** Stand-in routes for settings boards and past papers. */
final class Papers {
    private Papers() {
    }

    static void register(StandIn s) {
    }
}
