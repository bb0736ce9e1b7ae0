package com.garrofen;

public final class R {

    public static final class attr {
        public static final int border_color = 2130771975;
        public static final int border_width = 2130771974;
        public static final int corner_radius = 2130771973;
        public static final int lineColor = 2130771969;
        public static final int lineWidth = 2130771970;
        public static final int mutate_background = 2130771976;
        public static final int oval = 2130771977;
        public static final int roundHeight = 2130771972;
        public static final int roundWidth = 2130771971;
        public static final int rp_borderColor = 2130771983;
        public static final int rp_borderWidth = 2130771984;
        public static final int rp_progressColor = 2130771978;
        public static final int rp_progressMax = 2130771979;
        public static final int rp_style = 2130771985;
        public static final int rp_textColor = 2130771982;
        public static final int rp_textShow = 2130771980;
        public static final int rp_textSize = 2130771981;
        public static final int solidColor = 2130771968;
    }

    public static final class color {
        public static final int screenWaterMark = 2131230720;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296256;
        public static final int activity_vertical_margin = 2131296257;
    }

    public static final class drawable {
        public static final int bg_black_toast = 2130837507;
        public static final int e_delete_normal = 2130837566;
        public static final int e_delete_pressed = 2130837567;
        public static final int emoji_1f446 = 2130837568;
        public static final int emoji_1f447 = 2130837569;
        public static final int emoji_1f448 = 2130837570;
        public static final int emoji_1f449 = 2130837571;
        public static final int emoji_1f44a = 2130837572;
        public static final int emoji_1f44b = 2130837573;
        public static final int emoji_1f44c = 2130837574;
        public static final int emoji_1f44d = 2130837575;
        public static final int emoji_1f44e = 2130837576;
        public static final int emoji_1f44f = 2130837577;
        public static final int emoji_1f450 = 2130837578;
        public static final int emoji_1f47f = 2130837579;
        public static final int emoji_1f4a9 = 2130837580;
        public static final int emoji_1f4aa = 2130837581;
        public static final int emoji_1f525 = 2130837582;
        public static final int emoji_1f55a = 2130837583;
        public static final int emoji_1f55b = 2130837584;
        public static final int emoji_1f600 = 2130837585;
        public static final int emoji_1f601 = 2130837586;
        public static final int emoji_1f602 = 2130837587;
        public static final int emoji_1f603 = 2130837588;
        public static final int emoji_1f604 = 2130837589;
        public static final int emoji_1f605 = 2130837590;
        public static final int emoji_1f606 = 2130837591;
        public static final int emoji_1f607 = 2130837592;
        public static final int emoji_1f608 = 2130837593;
        public static final int emoji_1f609 = 2130837594;
        public static final int emoji_1f60a = 2130837595;
        public static final int emoji_1f60b = 2130837596;
        public static final int emoji_1f60c = 2130837597;
        public static final int emoji_1f60d = 2130837598;
        public static final int emoji_1f60e = 2130837599;
        public static final int emoji_1f60f = 2130837600;
        public static final int emoji_1f610 = 2130837601;
        public static final int emoji_1f611 = 2130837602;
        public static final int emoji_1f612 = 2130837603;
        public static final int emoji_1f613 = 2130837604;
        public static final int emoji_1f614 = 2130837605;
        public static final int emoji_1f615 = 2130837606;
        public static final int emoji_1f616 = 2130837607;
        public static final int emoji_1f617 = 2130837608;
        public static final int emoji_1f618 = 2130837609;
        public static final int emoji_1f619 = 2130837610;
        public static final int emoji_1f61a = 2130837611;
        public static final int emoji_1f61b = 2130837612;
        public static final int emoji_1f61c = 2130837613;
        public static final int emoji_1f61d = 2130837614;
        public static final int emoji_1f61e = 2130837615;
        public static final int emoji_1f61f = 2130837616;
        public static final int emoji_1f620 = 2130837617;
        public static final int emoji_1f621 = 2130837618;
        public static final int emoji_1f622 = 2130837619;
        public static final int emoji_1f623 = 2130837620;
        public static final int emoji_1f624 = 2130837621;
        public static final int emoji_1f625 = 2130837622;
        public static final int emoji_1f626 = 2130837623;
        public static final int emoji_1f627 = 2130837624;
        public static final int emoji_1f628 = 2130837625;
        public static final int emoji_1f629 = 2130837626;
        public static final int emoji_1f62a = 2130837627;
        public static final int emoji_1f62b = 2130837628;
        public static final int emoji_1f62c = 2130837629;
        public static final int emoji_1f62d = 2130837630;
        public static final int emoji_1f62e = 2130837631;
        public static final int emoji_1f62f = 2130837632;
        public static final int emoji_1f630 = 2130837633;
        public static final int emoji_1f631 = 2130837634;
        public static final int emoji_1f632 = 2130837635;
        public static final int emoji_1f633 = 2130837636;
        public static final int emoji_1f634 = 2130837637;
        public static final int emoji_1f635 = 2130837638;
        public static final int emoji_1f636 = 2130837639;
        public static final int emoji_1f637 = 2130837640;
        public static final int emoji_1f64c = 2130837641;
        public static final int emoji_1f64f = 2130837642;
        public static final int emoji_1f68c = 2130837643;
        public static final int emoji_1f68f = 2130837644;
        public static final int emoji_261d = 2130837645;
        public static final int emoji_263a = 2130837646;
        public static final int emoji_270a = 2130837647;
        public static final int emoji_270b = 2130837648;
        public static final int emoji_270c = 2130837649;
        public static final int emoji_delete_selector = 2130837650;
        public static final int emoji_e11d = 2130837651;
        public static final int emoji_e408 = 2130837652;
        public static final int emoji_grid_item_selector = 2130837653;
        public static final int express_item = 2130837654;
        public static final int icon_flower = 2130837669;
    }

    public static final class id {
        public static final int FILL = 2131165185;
        public static final int STROKE = 2131165184;
        public static final int iv_middle = 2131165247;
        public static final int tv_left = 2131165245;
        public static final int tv_right = 2131165246;
        public static final int tv_toast = 2131165235;
    }

    public static final class layout {
        public static final int layout_toast = 2130903058;
        public static final int toast_task_tip = 2130903061;
    }

    public static final class raw {
        public static final int audio = 2131099648;
        public static final int screenrec = 2131099649;
    }

    public static final class string {
        public static final int action_settings = 2131361794;
        public static final int announce = 2131361796;
        public static final int app_name = 2131361792;
        public static final int hello_world = 2131361793;
        public static final int share = 2131361795;
        public static final int view_more_multi_launch_fail = 2131361797;
        public static final int view_more_multi_launch_notification = 2131361798;
        public static final int view_more_multi_launch_success = 2131361799;
    }

    public static final class styleable {
        public static final int[] RoundAngleImageView = {16843037, R.attr.roundWidth, R.attr.roundHeight, R.attr.corner_radius, R.attr.border_width, R.attr.border_color, R.attr.mutate_background, R.attr.oval};
        public static final int RoundAngleImageView_android_scaleType = 0;
        public static final int RoundAngleImageView_border_color = 5;
        public static final int RoundAngleImageView_border_width = 4;
        public static final int RoundAngleImageView_corner_radius = 3;
        public static final int RoundAngleImageView_mutate_background = 6;
        public static final int RoundAngleImageView_oval = 7;
        public static final int RoundAngleImageView_roundHeight = 2;
        public static final int RoundAngleImageView_roundWidth = 1;
        public static final int[] RoundProgressBar = {R.attr.rp_progressColor, R.attr.rp_progressMax, R.attr.rp_textShow, R.attr.rp_textSize, R.attr.rp_textColor, R.attr.rp_borderColor, R.attr.rp_borderWidth, R.attr.rp_style};
        public static final int RoundProgressBar_rp_borderColor = 5;
        public static final int RoundProgressBar_rp_borderWidth = 6;
        public static final int RoundProgressBar_rp_progressColor = 0;
        public static final int RoundProgressBar_rp_progressMax = 1;
        public static final int RoundProgressBar_rp_style = 7;
        public static final int RoundProgressBar_rp_textColor = 4;
        public static final int RoundProgressBar_rp_textShow = 2;
        public static final int RoundProgressBar_rp_textSize = 3;
        public static final int[] RoundView = {R.attr.solidColor, R.attr.lineColor, R.attr.lineWidth};
        public static final int RoundView_lineColor = 1;
        public static final int RoundView_lineWidth = 2;
        public static final int RoundView_solidColor = 0;
    }
}
