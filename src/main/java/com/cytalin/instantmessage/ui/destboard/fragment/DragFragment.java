/*
 * Shows one desk's boards as a grid of tiles; setData must be called before the view is created. A
 * tap goes to open, which branches on board type. A folder shows a three-column grid of its own
 * boards in a dialog that is kept in a static helper field. Any other board first dismisses that
 * dialog, then is either broadcast for deletion if archived or opened in its detail screen. The
 * desk grid and every folder grid are built by the same showBoards code.
 */
package com.cytalin.instantmessage.ui.destboard.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.board.activity.BoardDetailActivity;
import com.cytalin.instantmessage.ui.board.entity.BoardFolderEntity;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessage.ui.destboard.helper.DragMainGridViewHelper;
import com.cytalin.instantmessage.ui.destboard.view.FolderView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

/**
 * One desk: its boards and folders as tiles. A board opens, an archived board asks (through the
 * DELETE_GUIDANG_DATA broadcast) to be deleted, a folder shows its boards.
 */
public class DragFragment extends BaseDragFragment {

    private DeskEntity data;
    private int position;

    public void setData(DeskEntity data) {
        this.data = data;
    }

    public void setCurrentAdatperItenPosition(int position) {
        this.position = position;
    }

    @Override
    public DeskEntity getDatas() {
        return data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.board_gridview_list_container, container, false);
        // Precondition: data is dereferenced here, so setData must have been called first.
        showBoards((GridView) view.findViewById(R.id.gridview), data.getBoardList());
        return view;
    }

    private void showBoards(GridView gridView, List<BoardFolderEntity> boards) {
        final TileAdapter adapter = new TileAdapter(getActivity());
        if (boards != null) {
            adapter.addData(boards);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                open(adapter.getItem(pos));
            }
        });
    }

    private void open(BoardFolderEntity board) {
        // Type "2" marks a folder. The literal is on the left, so a null type falls through to the
        // board case.
        if ("2".equals(board.getBoardType())) {
            GridView folder = new GridView(getActivity());
            folder.setNumColumns(3);
            showBoards(folder, board.getBoardList());
            // Kept in a static field so that a tap on a board inside the folder, handled by a
            // nested call to open, can find and dismiss this dialog.
            DragMainGridViewHelper.mSubDialog = new Dialog(getActivity());
            DragMainGridViewHelper.mSubDialog.setContentView(folder);
            DragMainGridViewHelper.mSubDialog.show();
            return;
        }
        // Taps on the desk grid reach this as well, and the field may still hold an earlier folder
        // dialog there.
        if (DragMainGridViewHelper.mSubDialog != null) {
            DragMainGridViewHelper.mSubDialog.dismiss();
        }
        if ("1".equals(board.getArchives())) {
            // The whole board travels in the intent under "board", and the archived board is not
            // opened.
            getActivity().sendBroadcast(new Intent(PandaEventBusObject.DELETE_GUIDANG_DATA).putExtra("board", board));
        } else {
            startActivity(new Intent(getActivity(), BoardDetailActivity.class)
                    .putExtra("boardId", board.getBoardId()).putExtra("boardName", board.getBoardName()));
        }
    }

    private static class TileAdapter extends MyBaseAdapter<BoardFolderEntity> {

        TileAdapter(Context context) {
            super(context);
        }

        @Override
        public View convertToView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = mInflater.inflate(R.layout.boardlist_gridview_item, null);
            }
            // Each binding overwrites both the image and the name, so a reused view never shows
            // the previous tile's data.
            BoardFolderEntity board = getItem(position);
            ((FolderView) ViewHolder.get(view, R.id.iv_board_avator)).setData(board);
            ((TextView) ViewHolder.get(view, R.id.tv_board_name)).setText(board.getBoardName());
            return view;
        }
    }
}
