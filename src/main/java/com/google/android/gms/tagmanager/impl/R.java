package com.google.android.gms.tagmanager.impl;

public final class R {

    public static final class string {
        public static final int tagmanager_preview_dialog_button = 2132018236;
        public static final int tagmanager_preview_dialog_message = 2132018237;
        public static final int tagmanager_preview_dialog_title = 2132018238;


        private string() {
        }
    }

    private R() {
    }
}
