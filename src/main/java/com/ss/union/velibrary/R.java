package com.ss.union.velibrary;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 2130903040;

        private string() {}
    }
}
