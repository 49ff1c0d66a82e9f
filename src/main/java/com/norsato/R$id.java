package com.norsato;

/**
 * View IDs use type byte 0x07. The 81 IDs fill entries 0 through 80 and no two share a value.
 * Fields are listed by name, not by value: main_layout (0x7f070000) is entry 0 and feedback_submit
 * (0x7f070050) is entry 80. Values must match the packaged resource table.
 */
public final class R$id {
    public static final int ScrollView=0x7f070048;
    public static final int android_ad_imgIcon=0x7f070017;
    public static final int android_ad_txtMemo=0x7f070019;
    public static final int android_ad_txtName=0x7f070018;
    /**
     * This is separate from umeng_analyse_feedback_age_spinner (0x7f070045), so the two find
     * different views.
     */
    public static final int feedback_age_spinner=0x7f07004e;
    public static final int feedback_content=0x7f07004d;
    public static final int feedback_gender_spinner=0x7f07004f;
    public static final int feedback_submit=0x7f070050;
    public static final int feedback_title=0x7f07004c;
    public static final int feedback_umeng_title=0x7f07004b;
    public static final int icon=0x7f070014;
    public static final int main_control=0x7f070007;
    public static final int main_layout=0x7f070000;
    public static final int main_mode_tab=0x7f070005;
    public static final int main_no_sound=0x7f070002;
    /**
     * This differs from R$drawable.main_pb1 (0x7f020033), and using one in place of the other
     * looks up the wrong resource type.
     */
    public static final int main_pb1=0x7f070003;
    public static final int main_recommend=0x7f070006;
    public static final int main_seekBar=0x7f070008;
    public static final int main_type_name=0x7f070001;
    public static final int main_type_tab=0x7f070004;
    public static final int mode_tab_btn1=0x7f07001b;
    public static final int mode_tab_btn2=0x7f07001c;
    public static final int mode_tab_btn3=0x7f07001d;
    public static final int mode_tab_radio=0x7f07001a;
    public static final int mode_tab_setup=0x7f07001e;
    /**
     * This is separate from umeng_analyse_rootId (0x7f070041).
     */
    public static final int rootId=0x7f070049;
    public static final int setup_back=0x7f070009;
    public static final int setup_comment=0x7f070013;
    public static final int setup_feedback=0x7f070011;
    public static final int setup_recommend=0x7f07000a;
    public static final int setup_update=0x7f070012;
    public static final int setup_uri1=0x7f07000c;
    public static final int setup_uri2=0x7f07000e;
    public static final int setup_uri3=0x7f070010;
    public static final int setup_volume_1=0x7f07000b;
    public static final int setup_volume_2=0x7f07000d;
    public static final int setup_volume_3=0x7f07000f;
    public static final int text=0x7f070016;
    public static final int title=0x7f070015;
    public static final int type_tab_btn1=0x7f070020;
    public static final int type_tab_btn2=0x7f070021;
    public static final int type_tab_btn3=0x7f070022;
    public static final int type_tab_btn4=0x7f070023;
    public static final int type_tab_btn5=0x7f070024;
    public static final int type_tab_btn6=0x7f070025;
    public static final int type_tab_radio=0x7f07001f;
    public static final int umengBannerTop=0x7f07004a;
    public static final int umeng_analyse_app=0x7f070026;
    public static final int umeng_analyse_appIcon=0x7f070027;
    public static final int umeng_analyse_atomLinearLayout=0x7f07002d;
    public static final int umeng_analyse_atom_left_margin=0x7f07002e;
    public static final int umeng_analyse_atom_right_margin=0x7f070032;
    public static final int umeng_analyse_atomtxt=0x7f070030;
    public static final int umeng_analyse_bottom_sub=0x7f070034;
    public static final int umeng_analyse_btnSendFb=0x7f070036;
    public static final int umeng_analyse_bubble=0x7f07002f;
    public static final int umeng_analyse_description=0x7f07002b;
    public static final int umeng_analyse_dev_reply=0x7f07003b;
    public static final int umeng_analyse_editTxtFb=0x7f070035;
    public static final int umeng_analyse_exitBtn=0x7f07003f;
    public static final int umeng_analyse_feedback_age_spinner=0x7f070045;
    public static final int umeng_analyse_feedback_content=0x7f070044;
    public static final int umeng_analyse_feedback_conversation_title=0x7f070033;
    public static final int umeng_analyse_feedback_gender_spinner=0x7f070046;
    public static final int umeng_analyse_feedback_see_list_btn=0x7f070043;
    public static final int umeng_analyse_feedback_submit=0x7f070047;
    public static final int umeng_analyse_feedback_umeng_title=0x7f070042;
    public static final int umeng_analyse_feedbackpreview=0x7f07003a;
    public static final int umeng_analyse_imgBtn_submitFb=0x7f070038;
    public static final int umeng_analyse_new_dev_reply_box=0x7f07003e;
    public static final int umeng_analyse_new_reply_alert_title=0x7f07003d;
    public static final int umeng_analyse_new_reply_notifier=0x7f070039;
    public static final int umeng_analyse_notification=0x7f070029;
    public static final int umeng_analyse_progress_bar=0x7f07002c;
    public static final int umeng_analyse_progress_text=0x7f070028;
    public static final int umeng_analyse_rootId=0x7f070041;
    public static final int umeng_analyse_see_detail_btn=0x7f070040;
    public static final int umeng_analyse_stateOrTime=0x7f070031;
    public static final int umeng_analyse_state_or_date=0x7f07003c;
    public static final int umeng_analyse_title=0x7f07002a;
    public static final int umeng_analyse_um_feedbacklist_title=0x7f070037;
}
