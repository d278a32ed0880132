package com.example.jesus.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int end_angle = 2130969016;
        public static final int init_position = 2130969245;
        public static final int max = 2130969422;
        public static final int pointer_color = 2130969558;
        public static final int pointer_halo_color = 2130969559;
        public static final int pointer_size = 2130969560;
        public static final int show_text = 2130969714;
        public static final int start_angle = 2130969750;
        public static final int text_color = 2130969858;
        public static final int text_size = 2130969859;
        public static final int wheel_active_color = 2130969978;
        public static final int wheel_size = 2130969979;
        public static final int wheel_unactive_color = 2130969980;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886126;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] HoloCircleSeekBar = {R.attr.end_angle, R.attr.init_position, R.attr.max, R.attr.pointer_color, R.attr.pointer_halo_color, R.attr.pointer_size, R.attr.show_text, R.attr.start_angle, R.attr.text_color, R.attr.text_size, R.attr.wheel_active_color, R.attr.wheel_size, R.attr.wheel_unactive_color};
        public static final int HoloCircleSeekBar_end_angle = 0;
        public static final int HoloCircleSeekBar_init_position = 1;
        public static final int HoloCircleSeekBar_max = 2;
        public static final int HoloCircleSeekBar_pointer_color = 3;
        public static final int HoloCircleSeekBar_pointer_halo_color = 4;
        public static final int HoloCircleSeekBar_pointer_size = 5;
        public static final int HoloCircleSeekBar_show_text = 6;
        public static final int HoloCircleSeekBar_start_angle = 7;
        public static final int HoloCircleSeekBar_text_color = 8;
        public static final int HoloCircleSeekBar_text_size = 9;
        public static final int HoloCircleSeekBar_wheel_active_color = 10;
        public static final int HoloCircleSeekBar_wheel_size = 11;
        public static final int HoloCircleSeekBar_wheel_unactive_color = 12;

        private styleable() {
        }
    }
}
