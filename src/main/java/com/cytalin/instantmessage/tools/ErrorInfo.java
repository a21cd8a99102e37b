/*
 * Maps numeric result codes to Chinese messages. A static block fills one SparseArray when the
 * class is first loaded, before any getMsg call can run, and getMsg only reads it. A code with no
 * entry comes back as generated text instead of null.
 */
package com.cytalin.instantmessage.tools;

import android.util.SparseArray;

public class ErrorInfo {
    public static final int PwdError = 50001;
    private static SparseArray<String> msg = new SparseArray<>();
    static {
        msg.put(0, "成功");
        msg.put(10000, "未知错误");
        msg.put(101, "手机号不存在");
        msg.put(102, "登录超时");
        msg.put(103, "密码错误");

        // The messages for codes 1001 to 1022 keep their trailing spaces, and getMsg returns them
        // unchanged.
        msg.put(1001, "添加成功  ");
        msg.put(1002, "添加失败  ");
        msg.put(1003, "修改成功  ");
        msg.put(1004, "修改失败  ");
        msg.put(1005, "删除成功  ");
        msg.put(1006, "删除失败  ");
        msg.put(1007, "复制成功  ");
        msg.put(1008, "复制失败  ");
        msg.put(1009, "移动成功  ");
        msg.put(1010, "移动失败  ");
        msg.put(1011, "归档成功  ");
        msg.put(1012, "归档失败  ");
        msg.put(1013, "分组成功  ");
        msg.put(1014, "分组失败  ");
        msg.put(1015, "收藏成功  ");
        msg.put(1016, "收藏失败  ");
        msg.put(1017, "取消收藏成功");
        msg.put(1018, "取消收藏失败");
        msg.put(1019, "订阅成功  ");
        msg.put(1020, "订阅失败  ");
        msg.put(1021, "分组拖动成功  ");
        msg.put(1022, "分组拖动失败  ");

        msg.put(2001, "参数非法");
        msg.put(2002, "查询看板结果为空");
        msg.put(2003, "查询看板人员结果为空");
        msg.put(2004, "查询看板联系人结果为空");
        msg.put(2005, "查询归档结果为空");
        msg.put(2006, "查询列表结果为空");
        msg.put(2007, "查询卡片结果为空");
        msg.put(2008, "查询附件结果为空");
        msg.put(2009, "查询标签结果为空");
        msg.put(2010, "查询清单项目结果为空");
        msg.put(2011, "查询组织机构结果为空");
        msg.put(2012, "查询组织机构人员结果为空");
        msg.put(2013, "查询组织机构申请结果为空");
        msg.put(2014, "查询组织机构邀请结果为空");
        msg.put(2015, "查询群结果为空");
        msg.put(2016, "查询群成员结果为空");
        msg.put(2017, "查询群公告结果为空");
        msg.put(2018, "查询项目列表结果为空");
        msg.put(2019, "查询团队列表结果为空");
        msg.put(2020, "查询手机号唯一性");
        msg.put(2021, "查询个人信息");
        msg.put(2022, "查询栏目列表为空");
        msg.put(2023, "查询通知公告为空");
        msg.put(2024, "看板申请失败");
        msg.put(2025, "验证码未通过");
        msg.put(2026, "验证码错误");
        msg.put(2027, "手机号未注册");

        msg.put(9001, "没有您的考勤组");
        msg.put(9101, "超出定位范围");
        msg.put(9102, "迟到");
        msg.put(9103, "早退");
        msg.put(2000,"您没有权限修改");
        msg.put(2007,"没有找到该看板");
        msg.put(2001,"参数非法");

        msg.put(402,"账号不存在");
        msg.put(4002,"密码错误");

        msg.put(3003,"发送验证码时间过短");
        msg.put(3004,"请输入验证码");
        msg.put(80001,"分组下有合同，不能删除分组");
        msg.put(999,"您已在此组织中");
        msg.put(888,"已经在审核中");
        msg.put(777,"管理员拒绝了您的请求");

    }



    public static String getMsg(int errorCode) {
        // Falls back to the prefix followed by the code, so getMsg(9102) yields the late message
        // while getMsg(5) yields the prefix with 5 appended; the result is never null.
        return msg.get(errorCode, "未知错误码:" + errorCode);
    }
}
