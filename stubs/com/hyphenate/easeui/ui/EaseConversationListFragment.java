// Stand-in for EaseUI's com.hyphenate.easeui.ui.EaseConversationListFragment (Easemob UI kit, served by no registry).
// The message tab's base: title bar, an error bar for a chat that is not connected, and the
// EaseConversationList (three fixed rows, counts in unReadList, then the chat conversations).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.velderio.app.R;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    protected FrameLayout errorItemContainer;
    protected EaseConversationList conversationListView;
    /** Unread counts of the fixed rows: 0 comments, 1 exchange messages, 2 group messages. */
    protected List<Integer> unReadList = new ArrayList<Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
        errorItemContainer = (FrameLayout) getView().findViewById(R.id.fl_error_item);
        conversationListView = (EaseConversationList) getView().findViewById(R.id.list);
    }

    protected void setUpView() {
        conversationListView.init(unReadList);
    }

    @Override
    public void onResume() {
        super.onResume();
        showConnection();
        conversationListView.refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && conversationListView != null) {
            showConnection();
            conversationListView.refresh();
        }
    }

    /** The chat is connected while an account is signed in (there is no chat server here). */
    private void showConnection() {
        if (EMClient.getInstance().getCurrentUser() == null) {
            onConnectionDisconnected();
        } else {
            onConnectionConnected();
        }
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }
}
