package com.fenvetra.sports.car.tracking.racing.app.resources;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int achievement_1 = 0x7f0b001f;
        public static final int achievement_2 = 0x7f0b0020;
        public static final int achievement_3 = 0x7f0b0021;
        public static final int achievement_4 = 0x7f0b0022;
        public static final int achievement_5 = 0x7f0b0023;
        public static final int app_id = 0x7f0b0024;
        public static final int event_1 = 0x7f0b0038;
        public static final int event_2 = 0x7f0b0039;
        public static final int event_3 = 0x7f0b003a;
        public static final int google_app_id = 0x7f0b003c;
        public static final int leaderboard_1 = 0x7f0b003d;
        public static final int leaderboard_2 = 0x7f0b003e;
        public static final int package_name = 0x7f0b003f;

        private string() {
        }
    }
}
