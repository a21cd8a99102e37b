/*
 * A two-column popup for picking an asset type: the left list shows the groups and the right list
 * shows the types of the selected group. Clicks on either list update parentlist (the shown
 * group's index as a string) and mine (the current pick), which the OK button returns. Reset
 * returns a blank AssetMine, and a tap on the outer root closes the popup without returning
 * anything. The list fields are read in the constructor, so initView must have filled them by the
 * time the constructor body runs.
 */
package com.cytalin.instantmessage.ui.assets.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.adapter.AssetSelectAdapter;
import com.cytalin.instantmessage.ui.assets.adapter.AssetSelectChildAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetMine;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

/**
 * Holds the group data and tracks the highlighted group and type while the popup is open.
 */
public class AssetsListPop extends BasePopWindow {

	private AssetSelectChildAdapter childadapter;
	private AssetSelectAdapter Adapter;
	private List<AssetSelectEntitiy> entity;
	private ListView listview_assetparentList;
	private ListView listview_assetchildlist;
	private TextView text_reset;
	private TextView text_ok;
	private LinearLayout linear_organ_root;
	private LinearLayout linear_organ;
	private AssetMine mine;
	/**
	 * Index of the group whose types are shown, kept as a string because it is copied into
	 * AssetMine.setParent; it starts at "0", matching the first group that the constructor shows.
	 */
	private String parentlist = "0";

	public AssetsListPop(Context context, List<AssetSelectEntitiy> entity) {
		super(context, R.layout.assets_select_list);
		this.entity=entity;
		setListener();
		 // The adapters are created after setListener, which works because the listeners only read
		 // these fields when a click happens.
		 childadapter = new AssetSelectChildAdapter(context);
		 Adapter=new AssetSelectAdapter(context);
		 listview_assetparentList.setAdapter(Adapter);
		 listview_assetchildlist.setAdapter(childadapter);
		// With data present, the first group and its first type are highlighted, but mine stays
		// null until a click.
		if(entity!=null&&entity.size()>0){
			Adapter.addData(entity);
			childadapter.addData(entity.get(0).getAssettypelist());
			Adapter.setOrganKeyId(0);
			childadapter.setSelectOrgan(0);
		}
	}

	private void setListener() {
		listview_assetchildlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,final int position,
							long arg3) {
				         // The item comes from the clicked list's own adapter, so it is the type
				         // at that row in the group now shown.
				         AssetTypeList  type= (AssetTypeList) parent.getAdapter().getItem(position);
				         childadapter.setSelectOrgan(position);
				         mine=new AssetMine();
				         mine.setValue(type.getValue());
				         // parentlist is the group shown, the first one until a group row is clicked.
				         mine.setParent(parentlist);
	                      
					}
				});
		listview_assetparentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					 final int position, long arg3) {
				// Clicking the third group, for example, gives "2".
				parentlist=String.valueOf(position);
				Adapter.setOrganKeyId(position);
				childadapter.clear();
				// entity is non-empty here, since the group list only has rows after the
				// constructor added them.
				childadapter.addData(entity.get(position).getAssettypelist());
				childadapter.setSelectOrgan(0);
				// The highlighted first type of the group now shown becomes the pick.
				mine=null;
				if(childadapter.getCount()>0){
					AssetTypeList type=childadapter.getItem(0);
					mine=new AssetMine();
					mine.setValue(type.getValue());
					mine.setParent(parentlist);
				}
			}
		});
		linear_organ_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

		text_reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A fresh AssetMine with nothing set, which tells the receiver that no filter
				// applies.
				AssetMine mine=new AssetMine();
				closeAndReturn(mine);
			}
		});
		text_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns the last pick, which is null until a child or group row has been clicked.
				closeAndReturn(mine);
			}
		});

	}

	@Override
	public void initView(View view) {
		listview_assetparentList = (ListView) ViewHolder.get(view,
				R.id.listview_newmission_boardlist);
		listview_assetchildlist = (ListView) ViewHolder.get(view,
				R.id.listview_newmission_boardmemlist);
		text_reset = (TextView) ViewHolder.get(view, R.id.text_reset);
		text_ok = (TextView) ViewHolder.get(view, R.id.text_ok);
		linear_organ_root = (LinearLayout) ViewHolder.get(view,
				R.id.linear_organ_root);
		linear_organ = (LinearLayout) ViewHolder.get(view, R.id.linear_organ);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) linear_organ
				.getLayoutParams();
		// The picker panel takes half the screen height, while setLayoutParam makes the window
		// itself fill the screen.
		p.height = (int) (DisplayUtil.heightPixels * 0.5);
		linear_organ.setLayoutParams(p);
	}

	@Override
	public void setLayoutParam() {
		setWidth(DisplayUtil.widthPixels * 1);
		setHeight(DisplayUtil.heightPixels * 1);
		setOutsideTouchable(true);
		setFocusable(true);
	}

}
