package com.norsato;

public final class R {
    /**
     * Array IDs carry package byte 0x7f and type byte 0x06, entries 0 and 1.
     */
    public static final class array {
        public static final int UMageList=0x7f060000;
        public static final int UMgenderList=0x7f060001;
    }
    /**
     * No attribute resources exist, so this class holds no IDs.
     */
    public static final class attr {
    }
    /**
     * Each ID packs package byte 0x7f, type byte 0x02 and a 16-bit entry index. The 83 drawables fill
     * entries 0 through 82 in name order, and no two share a value. Values must match the packaged
     * resource table, because a hand-edited value resolves to another drawable or to none.
     */
    public static final class drawable {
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
    /**
     * View IDs use type byte 0x07. The 81 IDs fill entries 0 through 80 and no two share a value.
     * Fields are listed by name, not by value: main_layout (0x7f070000) is entry 0 and feedback_submit
     * (0x7f070050) is entry 80. Values must match the packaged resource table.
     */
    public static final class id {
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
    /**
     * Layout IDs use type byte 0x03. The 16 layouts fill entries 0 (activity_main) through 15
     * (umeng_feedback, 0x7f03000f).
     */
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_setup=0x7f030001;
        public static final int android_ad_notify=0x7f030002;
        public static final int android_ad_recommend_item=0x7f030003;
        public static final int btn_mode_tab=0x7f030004;
        public static final int btn_type_tab=0x7f030005;
        public static final int umeng_analyse_download_notification=0x7f030006;
        public static final int umeng_analyse_feedback_atom=0x7f030007;
        public static final int umeng_analyse_feedback_conversation=0x7f030008;
        public static final int umeng_analyse_feedback_conversation_item=0x7f030009;
        public static final int umeng_analyse_feedback_conversations=0x7f03000a;
        public static final int umeng_analyse_feedback_conversations_item=0x7f03000b;
        public static final int umeng_analyse_feedback_list_item=0x7f03000c;
        public static final int umeng_analyse_new_reply_alert_dialog=0x7f03000d;
        public static final int umeng_analyse_send_feedback=0x7f03000e;
        public static final int umeng_feedback=0x7f03000f;
    }
    /**
     * This is the only raw resource, with type byte 0x04 and entry 0.
     */
    public static final class raw {
        public static final int other=0x7f040000;
    }
    /**
     * String IDs use type byte 0x05. The 37 strings fill entries 0 through 36 (0x7f050024,
     * UMDialog_InstallAPK) and no two share a value. Fields run by name, so app_name, entry 0, is
     * listed near the end.
     */
    public static final class string {
        public static final int UMAppUpdate=0x7f050020;
        public static final int UMBreak_Network=0x7f05001b;
        public static final int UMContentTooLong=0x7f050005;
        public static final int UMDeleteFeedback=0x7f050015;
        public static final int UMDeleteMsg=0x7f050017;
        public static final int UMDeleteThread=0x7f050013;
        public static final int UMDialog_InstallAPK=0x7f050024;
        public static final int UMEmptyFbNotAllowed=0x7f050004;
        public static final int UMFbList_ListItem_State_Fail=0x7f050008;
        public static final int UMFbList_ListItem_State_ReSend=0x7f050006;
        public static final int UMFbList_ListItem_State_Sending=0x7f050007;
        public static final int UMFb_Atom_State_Resend=0x7f05000a;
        public static final int UMFb_Atom_State_Sending=0x7f050009;
        public static final int UMFeedbackContent=0x7f05000f;
        public static final int UMFeedbackConversationTitle=0x7f05000d;
        public static final int UMFeedbackListTitle=0x7f05000c;
        public static final int UMFeedbackSummit=0x7f050010;
        public static final int UMFeedbackTitle=0x7f05000e;
        public static final int UMFeedbackUmengTitle=0x7f05000b;
        public static final int UMGprsCondition=0x7f05001e;
        public static final int UMNewReplyAlertTitle=0x7f050012;
        public static final int UMNewReplyFlick=0x7f050018;
        public static final int UMNewReplyHint=0x7f05001a;
        public static final int UMNewReplyTitle=0x7f050019;
        public static final int UMNewVersion=0x7f05001d;
        public static final int UMNotNow=0x7f050022;
        public static final int UMResendFeedback=0x7f050016;
        public static final int UMToast_IsUpdating=0x7f050023;
        public static final int UMUpdateNow=0x7f05001f;
        public static final int UMUpdateTitle=0x7f05001c;
        public static final int UMUpdatingNow=0x7f050021;
        public static final int UMViewFeedback=0x7f050014;
        public static final int UMViewThread=0x7f050011;
        public static final int app_name=0x7f050000;
        public static final int exit=0x7f050002;
        public static final int share=0x7f050003;
        public static final int show_name=0x7f050001;
    }
}
