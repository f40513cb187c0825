package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.adapter.MeMenuListAdapter;
import com.velderio.adapter.UserChildListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.httpclient.HttpRestClient;
import com.velderio.model.user.User;
import com.velderio.model.user.UserChild;
import com.velderio.view.ActionSheet;
import com.velderio.view.MyListView;
import com.velderio.view.TitleBarLayout;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.SettingsActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.util.BitmapUtil;
import com.util.StorageUtils;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class TabMeFragment extends Fragment {

	public static final String ARG_TEXT = "TabMeFragment.text";
	public MyListView mListView;
	public MyListView mChildsListView;
	private ImageView avatar;
	private TextView nickName;
	private TextView fansCount;
	private TextView fllowCount;
	private ImageView sex;
	//相册选图
	private final int PICTURE = 1000;
	//拍照
	private final int CAMERA = 1001;
	//裁切
	private final int PICTURE_CUT = 1002;
	private int crop = 180;
	private String headPicture = "headPicture.jpg";// file的名字
	private File headPictureFile = null;
	private String imgData = null;
	public static TabMeFragment newInstance(String text) {
		TabMeFragment f = new TabMeFragment();
		Bundle b = new Bundle();
		b.putString(ARG_TEXT, text);
		f.setArguments(b);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView = inflater.inflate(R.layout.fragment_layout_me,
				container, false);
		initView(convertView);
		return convertView;
	}

	/**
	 * Fetches the current user's profile, syncs it into the chat contact list, caches it and
	 * redraws the header. On error nothing changes.
	 */
	private void detailUser() {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(getActivity()).getUserId());

		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
				"api/user/detailUser.do", params, new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						User user = Lang.map2Object(result, User.class);
						if (user != null) {
							// Chat contact sync is wrapped so that a failure there still lets the
							// user and children be cached below.
							try {
								EaseUser easeUser = DemoHelper
										.getInstance().getContactList().get(user.getUserAccount());
							if (easeUser != null) {
									easeUser.setNick(user.getNickName());
									// The server sends a relative avatar path, so HostName is
									// prefixed before it is handed to the chat contact.
									easeUser.setAvatar(HttpRestClient.HostName+ user.getUserAvatar());
								}
							else{
								easeUser =new EaseUser(user.getUserAccount());
								easeUser.setNick(user.getNickName());
								easeUser.setAvatar(HttpRestClient.HostName+ user.getUserAvatar());
								// A new contact gets its initial letter set before saving. An
								// existing one keeps its own.
								EaseCommonUtils.setUserInitialLetter(easeUser);
								
							}
							DemoHelper.getInstance().saveContact(easeUser);
							} catch (Exception e) {
								e.printStackTrace();
							}							
							// The cached user and children are replaced first, because initUser
							// redraws only from the cache.
							AppConfig.setUser(getActivity(), user);
							List<UserChild> childs = user.getChilds();
							AppConfig.setUserChilds(getActivity(), childs);
							initUser();
						}
					}

					@Override
					public void onError(int code, String error) {
					}
				});

		asyncTask.execute();

	}

	private void initView(View convertView) {
		// Both the camera and the crop write to this one file, and the crop result is read back
		// from it, so the path must stay the same for the fragment's lifetime.
		headPictureFile = new File(StorageUtils.getFilePath(this.getActivity(),StorageUtils.getExternalFileDir(this.getActivity()), headPicture).getPath());
		TitleBarLayout titleBarLayout = (TitleBarLayout) convertView
				.findViewById(R.id.titlebar);
		// 主页的标签页没有返回，右边是设置
		convertView.findViewById(R.id.titlebar_layout_left_layout).setVisibility(View.GONE);
		titleBarLayout.setTitleRight("设置");
		titleBarLayout
				.setRightLayoutClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								SettingsActivity.class));

					}
				});
		// names and res are parallel lists. Entry i uses icon i, and position i must match case i
		// in the click switch below. Adding an item means adding it to both lists and to the
		// switch.
		List<String> names = new ArrayList<String>();
		List<Integer> res = new ArrayList<Integer>();
		names.add("我的发布");
		names.add("我的收藏");
		names.add("我的童伴");
		names.add("我的交换");
		names.add("我建立的圈子");
		names.add("我的评论");
		res.add(R.drawable.icon60);
		res.add(R.drawable.icon61);
		res.add(R.drawable.icon62);
		res.add(R.drawable.icon63);
		res.add(R.drawable.icon64);
		res.add(R.drawable.icon65);
		mListView = (MyListView) convertView
				.findViewById(R.id.me_listview_menu);
		mListView
				.setAdapter(new MeMenuListAdapter(getActivity(), names, null, res));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent;
				switch (position) {
				case 0:
					intent = new Intent(getActivity(),
							MyPublishFragmentActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(getActivity(),
							MyCollectFragmentActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(getActivity(),
							MyMemberFragmentActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(getActivity(),
							MyExchangeFragmentActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(getActivity(),
							MyGroupListActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(getActivity(),
							MyCommentActivity.class);
					intent.putExtra("TAG", AppConfig.getUser(getActivity())
							.getUserId());
					intent.putExtra("name", "我");
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
		avatar = (ImageView) convertView.findViewById(R.id.me_iv_avatar);
		nickName = (TextView) convertView.findViewById(R.id.me_tv_nickname);
		fansCount = (TextView) convertView.findViewById(R.id.me_fansCount);
		fllowCount = (TextView) convertView.findViewById(R.id.me_followCount);
		sex = (ImageView) convertView.findViewById(R.id.sex);
		convertView.findViewById(R.id.fans_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(),
								MyFansActivity.class);
						i.putExtra("userId", AppConfig.getUser(getActivity())
								.getUserId());
						startActivity(i);
					}
				});
		convertView.findViewById(R.id.follows_layout).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(),
								MyFlollsActivity.class);
						i.putExtra("userId", AppConfig.getUser(getActivity())
								.getUserId());
						startActivity(i);
					}
				});
		convertView.findViewById(R.id.update_avatar).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActionSheet
								.createBuilder(getActivity(),
										getActivity().getSupportFragmentManager())
								.setCancelButtonTitle("取消")
								.setOtherButtonTitles("相册", "拍照")
								.setListener(new ActionSheet.ActionSheetListener() {

									@Override
									public void onOtherButtonClick(
											ActionSheet actionSheet, int index) {
									switch (index) {
									case 0:
										/**
										 * 相册
										 */
										Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
										intent.addCategory(Intent.CATEGORY_OPENABLE);
										// The picker offers only JPEG images.
										intent.setType("image/jpeg");
										startActivityForResult(intent,PICTURE);
										break;
									case 1:
										/**
										 * 拍照
										 */
										Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
										camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
										startActivityForResult(camera,CAMERA);
										break;
									}
									}

									@Override
									public void onDismiss(
											ActionSheet actionSheet,
											boolean isCancel) {
									}
								})


								.show();
					}
				});

		
		mChildsListView = (MyListView) convertView.findViewById(R.id.childs_list);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The cached user is shown at once. detailUser then refreshes from the server and calls
		// initUser again when it returns.
		initUser();
		detailUser();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//结果码不等于取消时候
		if (resultCode != Activity.RESULT_CANCELED) {

			switch (requestCode) {
			case CAMERA:
				if (resultCode == Activity.RESULT_OK) {
					// The camera returns no Uri; the photo is in headPictureFile because
					// EXTRA_OUTPUT pointed there.
					startPhotoZoom(Uri.fromFile(headPictureFile));
				}
				break;
			
			case PICTURE:
				if (resultCode == Activity.RESULT_OK) {
					// A null Uri from the picker reaches startPhotoZoom, which shows a toast
					// instead of cropping.
					startPhotoZoom(data.getData());
				}
				break;

			case PICTURE_CUT:
				if (resultCode == Activity.RESULT_OK) {
					
					// The crop wrote its output over headPictureFile, so this loads the cropped
					// image, not the raw camera shot.
					Bitmap bm = BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath()); 
					// Must run before uploadAvatar: it fills imgData, which the upload sends on
					// the next line.
					SetHeadImage(bm);
					uploadAvatar(imgData);
				}
				break;
				
			}

		}
	}
	/**
	 * 显示头像并转为Base64待上传
	 * @param bm
	 */
	private void SetHeadImage(Bitmap bm) {
		imgData = StringUtil.bitmapToBase64(bm);
		avatar.setImageBitmap(bm);
	}
	/**
	 * 调用系统裁剪，结果写入headPictureFile
	 */
	private void startPhotoZoom(Uri uri){
		if(uri == null){
			ToastUtil.show(getActivity(), "图片选择失败");
		}else{
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri,"image/*");
			// Crop output goes to the same file the camera used, so after a camera shot the source
			// and destination are the same file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));

			intent.putExtra("crop", "true");		
			// 裁剪框比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// 输出图片大小
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			startActivityForResult(intent, PICTURE_CUT);
		}
	}

	/**
	 * Sends the Base64 avatar. On failure the server's error text is shown as a toast.
	 */
	private void uploadAvatar(String img) {

		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(getActivity()).getUserId());
		params.put("userAvatar", img);

		HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(),
				"api/user/uploadAvatar.do", params, new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// Only the cached avatar path is updated from the server reply. The image
						// view already shows the local crop.
						String userAvatar = result.getString("userAvatar");
						User user = AppConfig.getUser(getActivity());
						user.setUserAvatar(userAvatar);
						AppConfig.setUser(getActivity(), user);
						ToastUtil.show(getActivity(), "上传头像成功");
					}

					@Override
					public void onError(int code, String error) {
						ToastUtil.show(getActivity(), error);
					}
				});

		asyncTask.execute();
	}

	/**
	 * Fills the header and the children list from the cached user. Does nothing if no user is
	 * cached.
	 */
	private void initUser() {
		User user = AppConfig.getUser(getActivity());
		if (user != null) {
			nickName.setText(user.getNickName());
			// Counts are turned into strings so that setText does not treat the int as a resource
			// id.
			fansCount.setText(user.getFansCount() + "");
			fllowCount.setText(user.getFollowCount() + "");

			ImageLoader.getInstance().display(getActivity(), avatar,
					user.getUserAvatar());
			StringUtil.sexBind(getActivity(), sex, user.getSex());

			UserChildListAdapter adapter = new UserChildListAdapter(
					getActivity(), AppConfig.getUserChilds(getActivity()));
			mChildsListView.setAdapter(adapter);
		}
	}
}
