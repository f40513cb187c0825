package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.util.NetUtils;

import org.nutz.lang.util.NutMap;

/**
 * 消息界面
 * 
 */
public class TabMessageFragment extends EaseConversationListFragment {

	public static final String ARG_TEXT = "TabTSFragment.text";
	private TextView errorText;

	public static TabMessageFragment newInstance(String text) {
		TabMessageFragment f = new TabMessageFragment();
		Bundle b = new Bundle();
		b.putString(ARG_TEXT, text);
		f.setArguments(b);
		return f;
	}

	@Override
	protected void initView() {
		super.initView();
		View errorView = View.inflate(getActivity(),
				R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorView);
		errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
		//设置消息标题
		EaseTitleBar titleBar = (EaseTitleBar) getView().findViewById(
				R.id.title_bar);
		titleBar.setRightImageResource(R.drawable.icon_l_57);
		titleBar.setRightLayoutClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),ChatActivity.class);
				intent.putExtra("userId", "traveltogether");
				startActivity(intent);
			}
		});
		titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IndexActivity activity = (IndexActivity) getActivity();
				// getActivity() is null once the fragment is detached. The cast assumes the host
				// is IndexActivity.
				if(activity!=null){
					 activity.selectTab(0, TabHomeFragment.ARG_TEXT);
				}
				
			}
		});
		selectUserMsgCount();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Counts are refetched on every show or hide of the tab, as well as on resume and in
		// initView.
		selectUserMsgCount();
	}

	@Override
	public void onResume() {
		super.onResume();
		selectUserMsgCount();
	}

	@Override
	protected void setUpView() {
		super.setUpView();
		registerForContextMenu(conversationListView);
		conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//评论
				if(position == 0){
					startActivity(new Intent(getActivity(),MyReciveCommentActivity.class));
				}else if(position == 1){
					Intent intent = new Intent(getActivity(),MyReciveExchangeMsgActivity.class);
					startActivity(intent);
				}else if(position == 2){
					startActivity(new Intent(getActivity(),MyReciveMsgActivity.class));
				}else{
					EMConversation conversation = conversationListView
							.getItem(position);
					String username = conversation.getUserName();
					// Tapping your own conversation shows a toast instead of opening a chat.
					if (username.equals(EMClient.getInstance().getCurrentUser()))
						Toast.makeText(getActivity(),
								R.string.Cant_chat_with_yourself,
								Toast.LENGTH_LONG).show();
					else {
						Intent intent = new Intent(getActivity(),
								ChatActivity.class);
						// Single chats pass no chatType. 3 marks a chat room and 2 any other
						// group.
						if (conversation.isGroup()) {
							if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
								intent.putExtra("chatType", 3);
							} else {
								intent.putExtra("chatType", 2);

							}

						}
						intent.putExtra("userId", username);
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// Distinguishes having no network at all from having a network that cannot reach the chat
		// server.
		if (NetUtils.hasNetwork(getActivity())) {
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		} else {
			errorText.setText(R.string.the_current_network);
		}
	}

	private void selectUserMsgCount() {

		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(getActivity()).getUserId());

		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
				"api/user/selectUserMsgCount.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {

						int commentMsgCount = result.getInt(
								"commentMsgCount", 0);
						int exchangeMsgCount = result.getInt(
								"exchangeMsgCount", 0);
						int groupMsgCount = result.getInt("groupMsgCount", 0);
						// The list is cleared first so each refresh holds exactly three counts, in
						// the order comment, exchange, group. Missing keys count as 0.
						unReadList.clear();
						unReadList.add(commentMsgCount);
						unReadList.add(exchangeMsgCount);
						unReadList.add(groupMsgCount);
						
						conversationListView.refresh();
					}

					// On error the previously shown counts stay.
					@Override
					public void onError(int code, String error) {

					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

}
