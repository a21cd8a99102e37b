/*
 * Shows one asset's details in a scrolling page hosted as a tab. When its view is created it binds
 * the labelled rows and hooks the scroll view, so scroll offsets reach mScrollTabHolder together
 * with this page's position. It also waits for one layout pass to size the footer. It then fetches
 * the detail for the asset id held statically on AssetsLedgerDeatailActivity and fills the rows
 * from the response. adjustScroll lets the holder align this page's offset with the shared header.
 */
package com.cytalin.instantmessage.ui.assets.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.assets.activity.AssetsLedgerDeatailActivity;
import com.cytalin.instantmessage.ui.assets.entity.AssetFileEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetList;
import com.cytalin.instantmessage.ui.assets.response.AssetsDetailResponse;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class AssetsLedgerDetailFragment1 extends ScrollTabHolderFragment implements
        CrmDetailInfoScrollview.ScrollViewListener {
    /**
     * Bundle key under which newInstance stores the page position that onCreate reads back.
     */
    private static final String ARG_POSITION = "position";

    /**
     * Page index sent with every scroll event, so the holder knows which tab moved.
     */
    private int mPosition;
    private CrmDetailInfoScrollview scrollview;
    private View footer;
    private View header;
    private TitleAlignLeftView model;
    private TitleAlignLeftView source;
    private TitleAlignLeftView amount;
    private TitleAlignLeftView administratorName;
    private TitleAlignLeftView contractUser;
    private TitleAlignLeftView fileList;
    private TitleAlignLeftView contractPhone;
    private TitleAlignLeftView assetUserName;
    private TitleAlignLeftView stockPlace;
    private TitleAlignLeftView buyTime;
    private TitleAlignLeftView supplier;
    private TitleAlignLeftView beizhu;

    private LinearLayout linear_parent;
    /**
     * Measured height of linear_parent, captured once on the first global layout; it stays 0
     * before that.
     */
    private int mHeaderHeight;

    /**
     * Use this factory instead of the constructor. onCreate calls getArguments().getInt, so a
     * fragment created without an arguments Bundle would fail there.
     */
    public static BaseFragment newInstance(int position) {
        AssetsLedgerDetailFragment1 f = new AssetsLedgerDetailFragment1();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPosition = getArguments().getInt(ARG_POSITION);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.assetsledgerdetailfragment1, null);
        scrollview = (CrmDetailInfoScrollview) view.findViewById(R.id.scrollView);
        footer = view.findViewById(R.id.footer);
        header = view.findViewById(R.id.header);
        linear_parent =  (LinearLayout) view.findViewById(R.id.linear_parent);
        model = (TitleAlignLeftView) view.findViewById(R.id.model);
        source = (TitleAlignLeftView) view.findViewById(R.id.source);
        amount = (TitleAlignLeftView) view.findViewById(R.id.amount);
        stockPlace = (TitleAlignLeftView) view.findViewById(R.id.stockPlace);
        assetUserName = (TitleAlignLeftView) view.findViewById(R.id.assetUserName);
        administratorName = (TitleAlignLeftView) view.findViewById(R.id.administratorName);
        buyTime = (TitleAlignLeftView) view.findViewById(R.id.buyTime);
        contractUser = (TitleAlignLeftView) view.findViewById(R.id.contractUser);
        contractPhone = (TitleAlignLeftView) view.findViewById(R.id.contractPhone);
        supplier = (TitleAlignLeftView) view.findViewById(R.id.supplier);
        fileList = (TitleAlignLeftView) view.findViewById(R.id.fileList);
        beizhu = (TitleAlignLeftView) view.findViewById(R.id.beizhu);
        // Over-scroll is disabled and this fragment is registered as the listener, so every scroll
        // reaches onScrollChanged.
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollview.setScrollViewListener(this);
        ViewTreeObserver vto = linear_parent.getViewTreeObserver();
        // Runs after layout, when measured heights are known.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout()
            {
                Rect rect = new  Rect();
                View v = getActivity().getWindow().getDecorView();
                v.getWindowVisibleDisplayFrame(rect);
                v.getHeight();
                // Removed immediately, so the footer resize, which causes another layout, does not
                // re-enter this callback.
                linear_parent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderHeight = linear_parent.getMeasuredHeight();
                // Stretch the footer so short content still fills the visible area
                if (mHeaderHeight < (rect.bottom+ header.getHeight())){
                    ViewGroup.LayoutParams paramsImg = footer.getLayoutParams();
                    // The footer is resized when the content is shorter than the visible bottom
                    // plus the header height. For example, with rect.bottom 1920, a content height
                    // of 1200 and 90dp equal to 270px, the footer becomes 450px. Math.max keeps it
                    // at 0 instead of negative when the content nearly fills the screen.
                    paramsImg.height =Math.max(0, rect.bottom - mHeaderHeight - DisplayUtil.dip2px(getActivity(), 90));
                    footer.setLayoutParams(paramsImg);
                    return;
                }
            }
        });
        // The request starts before the view is returned, and its callback writes into the rows,
        // which are already bound above.
        getAssetDetail();
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // Matches this page's offset to the header's remaining height: with a 600px header and
        // scrollHeight 200, the view scrolls to y 400.
        scrollview.scrollTo(0, header.getHeight() - scrollHeight);
    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // The inherited holder may be null, so scroll events are dropped until it is attached.
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    /***
     * 获取 信息详情
     */
    private void getAssetDetail() {
        // The parameter map is passed to getorganid first, then assetId is added from the
        // activity's static field before the GET is sent.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("assetId", AssetsLedgerDeatailActivity.assetId);
        // Both outcomes go to getDetail; an error passes null, which leaves every row as it was.
        new Request<AssetsDetailResponse>().loadDataGet(HttpConfig.ASSET_DETAIL_HEADER, AssetsDetailResponse.class, params,
                new Request.OnNetWorkListener<AssetsDetailResponse>() {

                    @Override
                    public void onSuccess(AssetsDetailResponse object) {
                        getDetail(object);
                    }

                    @Override
                    public void onError() {
                        getDetail(null);
                    }
                });
    }

    /**
     * 初始化 数据
     *
     * @param object
     */
    private void getDetail(AssetsDetailResponse object) {
        // Rows are filled only for a non-null response whose isVaild returns true; otherwise the
        // views are not touched.
        if (object != null && object.isVaild()) {
          AssetList information=object.getAssetInfo();

            model.setText(information.getModel());
            source.setText(information.getSource());

            // Normalises the amount through Double, so "1500" is shown as "1500.0". Text that does
            // not parse, or a null amount, throws and falls back to the raw string.
            try {
                amount.setText(Double.valueOf(information.getAmount()).toString());
            } catch (Exception e) {
                amount.setText(information.getAmount());
            }
            stockPlace.setText(information.getStockPlaceName());
            assetUserName.setText(information.getAssetUserName());
            administratorName.setText(information.getAdministratorName());
            buyTime.setText(information.getBuyTime());
            contractUser.setText(information.getContractUser());
            contractPhone.setText(information.getContractPhone());
            supplier.setText(information.getSupplier());
            // The attachments' names, one a line.
            StringBuilder files = new StringBuilder();
            if (information.getFileItems() != null) {
                for (AssetFileEntity file : information.getFileItems()) {
                    // The separator is added only before the second and later names, so names a
                    // and b give "a\nb" with no trailing newline; a null list leaves the row
                    // empty.
                    files.append(files.length() > 0 ? "\n" : "").append(file.getFileName());
                }
            }
            fileList.setText(files.toString());
            beizhu.setText(information.getRemark());
        }
    }
}
