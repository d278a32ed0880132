package com.branovex.sdk.base;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int presto_branovex_subtitles_view = 2131428369;

        private id() {
        }
    }
}
