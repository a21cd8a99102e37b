/*
 * Builds grid tiles for CrmMainBlockModel items. A tap opens a screen for some labels, and a long
 * press starts a drag of the tile. For the drag, the size of the pressed view, a drawable of it
 * and a filled-in dragModel are written into static fields of DragCrmBottomView. This is how the
 * drag carries its data, since startDrag gets null clip data and null local state. The tile is
 * drawn into a bitmap that LJDragShadowBuilder uses as the drag shadow.
 */
package com.cytalin.instantmessage.ui.crm.home.adapter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenListActivity;
import com.cytalin.instantmessage.ui.crm.activity.DanWeiCusListActivity;
import com.cytalin.instantmessage.ui.crm.home.LJDragShadowBuilder;
import com.cytalin.instantmessage.ui.crm.home.view.DragCrmBottomView;
import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessage.ui.crm.xiansuo.activity.CrmXianSuoMainActivity;
import com.cytalin.instantmessage.ui.destboard.view.DragGridView.DragDrawable;
import com.cytalin.instantmessagetest.R;

public class CrmMainGridviewAdapter extends MyBaseAdapter<CrmMainBlockModel> {
    public CrmMainGridviewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so each view's
        // listeners capture only this position's model.
        View view1 = mInflater.inflate(R.layout.adapter_crm_main_gridview_item, parent, false);
        final ImageView mImg = (ImageView) view1.findViewById(R.id.img);
        TextView mTitle = (TextView) view1.findViewById(R.id.title);
        final CrmMainBlockModel model = getItem(position);
        mTitle.setText(model.getText());
        mImg.setBackgroundResource(model.getImg());
        // The tap is routed by the tile's label text, not by its position.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = model.getText();
                onclick(text);
            }
        });

        view1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A short 50 ms vibration marks the start of the drag. It needs the vibrator
                // service and the VIBRATE permission.
                Vibrator mVibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
                mVibrator.vibrate(50);
                // The measured size of the pressed tile goes into a static point that the bottom
                // view shares.
                DragCrmBottomView.dragViewWidthHeighPoint.x = view.getMeasuredWidth();
                DragCrmBottomView.dragViewWidthHeighPoint.y = view.getMeasuredHeight();
                // bindData must run before startDrag so the shared dragModel already describes
                // this tile when the drag begins.
                bindData(model.getText());
                Drawable drawable = getDragDrawable(view);
                DragCrmBottomView.drawable = drawable;
                int w = drawable.getIntrinsicWidth();
                int h = drawable.getIntrinsicHeight();
                // A translucent drawable gets ARGB_8888 to keep its alpha, and an opaque one uses
                // the 2-byte-per-pixel RGB_565. createBitmap throws if the intrinsic width or
                // height is zero or less.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // The bounds must be set before draw, because a drawable with empty bounds paints
                // nothing onto the canvas.
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                LJDragShadowBuilder mysBuilder = new LJDragShadowBuilder(bitmap);
                // The drag starts with no clip data, no local state and flags 0. The receiver gets
                // the tile's data only through the DragCrmBottomView statics.
                view.startDrag(null, mysBuilder, null, 0);
                // Returning false tells the framework the long click was not consumed.
                return false;
            }
        });
        return view1;
    }


    /**
     * Sets the static drag flags to mark a drag that comes from outside the bottom bar:
     * isAlienData is true, there is no source position (-1) and no swap is in progress. It then
     * stores the label and picks icons by label text. Only the first three labels also set a
     * target activity. For the others, cls keeps whatever an earlier call stored, because
     * dragModel is one shared static object. An unknown label changes only the name.
     */
    public void bindData(String text) {
        DragCrmBottomView.isAlienData = true;
        DragCrmBottomView.mDragPosition = -1;
        DragCrmBottomView.swaping = false;
        DragCrmBottomView.dragModel.setName(text);
        switch (text) {
            case "客户":
                DragCrmBottomView.dragModel.setCls(DanWeiCusListActivity.class);
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_kh_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_kh_p);
                break;
            case "联系人":
                DragCrmBottomView.dragModel.setCls(CrmCusLianXiRenListActivity.class);
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_lxr_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_lxr_p);
                break;
            case "线索":
                DragCrmBottomView.dragModel.setCls(CrmXianSuoMainActivity.class);
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_xs_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_xs_p);
                break;
            case "跟进记录":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_gjjl_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_gjjl_p);
                break;
            case "任务管理":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_rwgl_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_rwgl_p);
                break;
            case "附近客户":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_fjkh_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_fjkh_p);
                break;
            case "路线拜访":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_lxbf_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_lxbf_p);
                break;
            case "统计报表":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_tjbb_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_tjbb_p);
                break;
            case "合同":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_ht_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_ht_p);
                break;
            case "销售":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_sale_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_sale_p);
                break;
            case "订单":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_dd_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_dd_p);
                break;
            case "采购":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_cg_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_cg_p);
                break;
            case "售后":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_sh_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_sh_p);
                break;
            case "新建客户":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_xjkh_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_xjkh_p);
                break;
            case "名片扫描":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_mpsm_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_mpsm_p);
                break;
            case "创建任务":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_cjrw_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_cjrw_p);
                break;
            case "新增跟进":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_xzgj_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_xzgj_p);
                break;
            case "系统设置":
                DragCrmBottomView.dragModel.setNormalImg(R.drawable.crm_b_xtsz_n);
                DragCrmBottomView.dragModel.setPressedImg(R.drawable.crm_b_xtsz_p);
                break;
            default:
                break;

        }
    }

    /**
     * Wraps the pressed view in a DragDrawable, whose intrinsic size decides the size of the
     * shadow bitmap.
     */
    private Drawable getDragDrawable(View view) {

        return new DragDrawable(view);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Only the first three labels open an activity, and any other text does nothing.
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity.
     */
    private void onclick(String text) {
        Intent intent = new Intent();
        switch (text) {
            case "客户":
                intent.setClass(mContext, DanWeiCusListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            case "联系人":
                intent.setClass(mContext, CrmCusLianXiRenListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;

            case "线索":
                intent.setClass(mContext, CrmXianSuoMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }


}
