package com.gartevia.game;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static int ad_badge;
        public static int border;
        public static int btn_green;
        public static int btn_red;
        public static int btn_small;
        public static int ic_star;

        private drawable() {
        }

        static {
            ad_badge = 0x7f06000a;
            border = 0x7f060040;
            btn_red = 0x7f060042;
            btn_green = 0x7f060041;
            btn_small = 0x7f060043;
            ic_star = 0x7f06005f;
        }
    }

    public static final class id {

        public static int ad_app_icon;
        public static int ad_body;
        public static int ad_call_to_action;
        public static int ad_headline;
        public static int ad_image;
        public static int star_layout;

        private id() {
        }

        static {
            ad_app_icon = 0x7f070027;
            ad_body = 0x7f070028;
            ad_call_to_action = 0x7f070029;
            ad_headline = 0x7f07002c;
            ad_image = 0x7f07002d;
            star_layout = 0x7f07013e;
        }
    }

    public static final class layout {

        public static int ad_unified;
        public static int ad_unified_1;
        public static int ad_unified_2;
        public static int ad_unified_2_1;
        public static int ad_unified_3;
        public static int ad_unified_banner;
        public static int ad_unified_quit;

        private layout() {
        }

        static {
            ad_unified = 0x7f090000;
            ad_unified_1 = 0x7f090001;
            ad_unified_2 = 0x7f090002;
            ad_unified_2_1 = 0x7f090003;
            ad_unified_3 = 0x7f090004;
            ad_unified_banner = 0x7f090005;
            ad_unified_quit = 0x7f090006;
        }
    }

    public static final class mipmap {

        public static int ic_launcher;

        private mipmap() {
        }

        static {
            ic_launcher = 0x7f0b0000;
        }
    }

    public static final class string {

        public static int app_name;
        public static int com_google_firebase_crashlytics_mapping_file_id;
        public static int com_google_firebase_crashlytics_version_control_info;
        public static int default_web_client_id;
        public static int gcm_defaultSenderId;
        public static int google_api_key;
        public static int google_app_id;
        public static int google_crash_reporting_api_key;
        public static int google_storage_bucket;
        public static int project_id;

        private string() {
        }

        static {
            app_name = 0x7f0d0002;
            com_google_firebase_crashlytics_mapping_file_id = 0x7f0d0018;
            com_google_firebase_crashlytics_version_control_info = 0x7f0d0019;
            default_web_client_id = 0x7f0d002d;
            gcm_defaultSenderId = 0x7f0d0044;
            google_api_key = 0x7f0d0045;
            google_app_id = 0x7f0d0046;
            google_crash_reporting_api_key = 0x7f0d0047;
            google_storage_bucket = 0x7f0d0048;
            project_id = 0x7f0d0088;
        }
    }
}
