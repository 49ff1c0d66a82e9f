package com.norsato;

/**
 * Each ID packs package byte 0x7f, type byte 0x02 and a 16-bit entry index. The 83 drawables fill
 * entries 0 through 82 in name order, and no two share a value. Values must match the packaged
 * resource table, because a hand-edited value resolves to another drawable or to none.
 */
public final class R$drawable {
    public static final int android_ad_back=0x7f020000;
    public static final int android_ad_back_f=0x7f020001;
    public static final int android_ad_back_n=0x7f020002;
    public static final int android_ad_bg=0x7f020003;
    public static final int android_ad_bt=0x7f020004;
    public static final int android_ad_bt_f=0x7f020005;
    public static final int android_ad_bt_n=0x7f020006;
    public static final int android_ad_downloading=0x7f020007;
    public static final int android_ad_free=0x7f020008;
    public static final int android_ad_hide=0x7f020009;
    public static final int android_ad_titlebar_bg=0x7f02000a;
    public static final int bg=0x7f02000b;
    public static final int btn_back_n=0x7f02000c;
    public static final int btn_back_s=0x7f02000d;
    public static final int btn_back_sele=0x7f02000e;
    public static final int btn_m1_n=0x7f02000f;
    public static final int btn_m1_s=0x7f020010;
    public static final int btn_m1_sele=0x7f020011;
    public static final int btn_m2_n=0x7f020012;
    public static final int btn_m2_s=0x7f020013;
    public static final int btn_m2_sele=0x7f020014;
    public static final int btn_m3_n=0x7f020015;
    public static final int btn_m3_s=0x7f020016;
    public static final int btn_m3_sele=0x7f020017;
    public static final int btn_reco_n=0x7f020018;
    public static final int btn_reco_s=0x7f020019;
    public static final int btn_reco_sele=0x7f02001a;
    public static final int btn_setup_n=0x7f02001b;
    public static final int btn_setup_s=0x7f02001c;
    public static final int btn_setup_sele=0x7f02001d;
    public static final int btn_t1_n=0x7f02001e;
    public static final int btn_t1_s=0x7f02001f;
    public static final int btn_t1_sele=0x7f020020;
    public static final int btn_t2_n=0x7f020021;
    public static final int btn_t2_s=0x7f020022;
    public static final int btn_t2_sele=0x7f020023;
    public static final int btn_t3_n=0x7f020024;
    public static final int btn_t3_s=0x7f020025;
    public static final int btn_t3_sele=0x7f020026;
    public static final int btn_t4_n=0x7f020027;
    public static final int btn_t4_s=0x7f020028;
    public static final int btn_t4_sele=0x7f020029;
    public static final int btn_t5_n=0x7f02002a;
    public static final int btn_t5_s=0x7f02002b;
    public static final int btn_t5_sele=0x7f02002c;
    public static final int btn_t6_n=0x7f02002d;
    public static final int btn_t6_s=0x7f02002e;
    public static final int btn_t6_sele=0x7f02002f;
    public static final int ic_launcher=0x7f020030;
    public static final int img_no_sound=0x7f020031;
    public static final int logo=0x7f020032;
    /**
     * This has the same name as R$id.main_pb1 (0x7f070003) but a different value, so pass this one
     * only where a drawable is expected.
     */
    public static final int main_pb1=0x7f020033;
    public static final int menu1=0x7f020034;
    public static final int old_umeng_analyse_write_feedback_normal=0x7f020035;
    public static final int old_umeng_analyse_write_feedback_pressed=0x7f020036;
    public static final int pb1_bar=0x7f020037;
    public static final int pb1_bg=0x7f020038;
    public static final int set_1=0x7f020039;
    public static final int set_img1=0x7f02003a;
    public static final int set_img2=0x7f02003b;
    public static final int set_img3=0x7f02003c;
    public static final int setup_top_bg=0x7f02003d;
    public static final int umeng_analyse_blank_selector=0x7f02003e;
    public static final int umeng_analyse_bottom_banner=0x7f02003f;
    public static final int umeng_analyse_dev_bubble=0x7f020040;
    public static final int umeng_analyse_feedback_bar_bg=0x7f020041;
    public static final int umeng_analyse_feedback_list_item=0x7f020042;
    public static final int umeng_analyse_feedback_list_item_pressed=0x7f020043;
    public static final int umeng_analyse_feedback_list_item_selector=0x7f020044;
    public static final int umeng_analyse_gradient_green=0x7f020045;
    public static final int umeng_analyse_gradient_orange=0x7f020046;
    public static final int umeng_analyse_gray_frame=0x7f020047;
    public static final int umeng_analyse_point_new=0x7f020048;
    public static final int umeng_analyse_point_normal=0x7f020049;
    public static final int umeng_analyse_see_list_normal=0x7f02004a;
    public static final int umeng_analyse_see_list_pressed=0x7f02004b;
    public static final int umeng_analyse_see_list_selector=0x7f02004c;
    public static final int umeng_analyse_submit_selector=0x7f02004d;
    public static final int umeng_analyse_top_banner=0x7f02004e;
    public static final int umeng_analyse_user_bubble=0x7f02004f;
    public static final int umeng_analyse_write_feedback_normal=0x7f020050;
    public static final int umeng_analyse_write_feedback_pressed=0x7f020051;
    /**
     * This is the last entry: 0x7f020052 minus 0x7f020000 gives index 82.
     */
    public static final int umeng_analyse_write_feedback_selector=0x7f020052;
}
