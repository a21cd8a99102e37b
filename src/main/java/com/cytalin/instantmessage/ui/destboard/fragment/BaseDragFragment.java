package com.cytalin.instantmessage.ui.destboard.fragment;

import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.ui.board.entity.DeskEntity;

/**
 * A page of the board desk: it holds the desk it shows.
 */
public abstract class BaseDragFragment extends BaseFragment {

    public abstract DeskEntity getDatas();
}
