package com.norsato;

/**
 * String IDs use type byte 0x05. The 37 strings fill entries 0 through 36 (0x7f050024,
 * UMDialog_InstallAPK) and no two share a value. Fields run by name, so app_name, entry 0, is
 * listed near the end.
 */
public final class R$string {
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
