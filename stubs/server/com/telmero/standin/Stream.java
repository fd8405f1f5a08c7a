package com.telmero.standin;

/** Stand-in routes for the activity stream, its details, quizzes, surveys and intro pages. */
final class Stream {
    private Stream() {
    }

    static void register(StandIn s) {
    }
}
