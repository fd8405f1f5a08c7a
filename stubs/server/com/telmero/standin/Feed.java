package com.telmero.standin;

/** Stand-in routes for the discussion feed: comments, replies, likes and attachments. */
final class Feed {
    private Feed() {
    }

    static void register(StandIn s) {
    }
}
