package com.h5.library;

public final class R {
    public static final class drawable {
        public static final int play800_progress_bar_states = 2130837506;
    }
    public static final class id {
        public static final int channelsplash_iv = 2131165186;
        public static final int h5_main_pb = 2131165185;
        public static final int h5_main_wv = 2131165187;
        public static final int p8_paywiew_ll = 2131165184;
    }
    public static final class layout {
        public static final int h5_main_wv = 2130903040;
    }
}
