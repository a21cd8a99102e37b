package com.cytalin.instantmessage.tools;

/**
 * 命令对话框的响应动作
 * 
 */
public final class DialogAction {
    // 当天的签到和结束时间关闭
    public static final String DIALOG_ACTION_EXPIRE_CLOSE = "expire_close";

    // 当天的开始时间关闭
    public static final String DIALOG_ACTION_PLAN_BEGIN_CLOSE = "plan_begin_close";

    // 声音铃声提醒
    public static final String DIALOG_ACTION_BEEPTIMER = "beep_timer";
    
    //回调的相机
    public static final String DIALOG_ACTION_CALL_BACK_CAMERA = "call_back_camera";
    
    //回调图片
    public static final String DIALOG_ACTION_CALL_BACK_IMG = "call_back_img";
    
    //选择文件
    public static final String DIALOG_ACTION_CALL_BACK_SELECTE_FILE = "call_back_select_file";
        
    //添加名片成员
    public static final String DIALOG_ACTION_CALL_BACK_ADD_CARD_MEM = "call_back_add_card_mem";
}
