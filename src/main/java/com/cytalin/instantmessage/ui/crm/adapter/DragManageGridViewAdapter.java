/*
 * Declares the operations a draggable board grid adapter offers to its drag handling: reordering
 * items, merging items with BoardFolderEntity folders, removing and replacing entries, clearing
 * empty slots, and reading or refreshing the whole DeskEntity data set. Only the contract is
 * given; behaviour comes from implementing classes.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.view.View;

import com.cytalin.instantmessage.ui.board.entity.BoardFolderEntity;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;

public interface DragManageGridViewAdapter {
    /**
     * Arguments are the new position first and then the old one, the reverse of the usual from-to
     * order.
     */
    void reorderItems(int newPosition, int oldPosition);

    void setDisplayMerge(int start, int end, View to);

    View refreshItemForPosition(int position, View view);

    int addMainData(int newPosition, BoardFolderEntity parentFolderEntity);

    BoardFolderEntity removeMainData(int index);

    void clearNullData();

    void removeSubDialogMiddleData(int index);

    void reorderItems(int newPosition, int oldPosition, BoardFolderEntity folderEntity);

    void mainReplaceNullData(BoardFolderEntity oldFolderEntity);
    void setmMergeItem(int index, BoardFolderEntity folderEntity);
    void setmMergeItem(int index, int space, BoardFolderEntity folderEntity);

    BoardFolderEntity getOnclickPosition(int position);
    int getmCount();

    DeskEntity getAllData();
    void mNotifyDataSetChanged();

    boolean isFolder(int position);
}
