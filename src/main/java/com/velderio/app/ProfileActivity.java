/*
 * Edits the signed-in user's profile: nickname, sex, city, avatar, and up to five child rows, each
 * with a name, a sex and an age. The form is filled from the user and child list cached by
 * AppConfig. An avatar picked from the gallery or the camera goes through the system crop into one
 * fixed file, is turned into Base64 and uploaded. Saving first posts the user fields; on success
 * it updates the cached user and the chat contact, then posts each child row separately, and each
 * reply replaces or appends the matching cached child. The lists childViews, childNames, childSex
 * and childAge share one index per row, and button tags point into them, so all four must be
 * changed together.
 */
package com.velderio.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velderio.adapter.UserChildListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.httpclient.HttpAsyncTask.HttpCallBack;
import com.velderio.httpclient.HttpRestClient;
import com.velderio.model.user.User;
import com.velderio.model.user.UserChild;
import com.velderio.view.ActionSheet;
import com.velderio.view.MyListView;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.util.BitmapUtil;
import com.util.StorageUtils;
import com.util.StringUtil;
import com.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class ProfileActivity extends BaseActivity implements OnClickListener {

	/**
	 * Row widgets, index-aligned with childViews: entry k of each list belongs to the k-th row in
	 * babyLayout.
	 */
	private List<EditText> childNames;
	private List<RadioGroup> childSex;
	private List<TextView> childAge;

	/**
	 * Child rows in display order. A row's tag holds the server child id once known, and is null
	 * for rows added on this screen and not yet saved.
	 */
	private List<View> childViews;
	private LinearLayout babyLayout;
	private MyListView mListView;
	private UserChildListAdapter adapter;
	/**
	 * Cached children loaded from AppConfig; delete buttons carry indexes into this list rather
	 * than into childViews.
	 */
	private List<UserChild> childs;

	// 相册的请求
	private final int PICTURE = 1000;
	// 相机的请求
	private final int CAMERA = 1001;
	// 截图的请求
	private final int PICTURE_CUT = 1002;
	private int crop = 180;
	private String headPicture = "headPicture.jpg";
	/**
	 * Shared target file: the camera writes here and the crop step overwrites it, so the upload
	 * reads the cropped image from this same path.
	 */
	private File headPictureFile = null;
	private String filePath = null;

	private ImageView ivAvatar;
	private EditText etName;
	private EditText addressEditText;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_profile);
		super.onCreate(savedInstanceState);

		// initView ends with bindUI, so the fields are filled from the cached user as the screen
		// is built.
		initView();
	}

	private void initView() {
		childViews = new ArrayList<View>();
		childNames = new ArrayList<EditText>();
		childSex = new ArrayList<RadioGroup>();
		childAge = new ArrayList<TextView>();
		babyLayout = (LinearLayout) findViewById(R.id.baby_layout);
		mListView = (MyListView) findViewById(R.id.childs_list);
		// Resolves the avatar file inside the app's external files directory; every pick, capture
		// and crop reuses this one path.
		headPictureFile = new File(StorageUtils.getFilePath(this, StorageUtils.getExternalFileDir(this),headPicture).getPath());
		ivAvatar = (ImageView) findViewById(R.id.avatar);
		etName = (EditText) findViewById(R.id.nickname);
		addressEditText = (EditText) findViewById(R.id.address);

		findViewById(R.id.save_baby).setOnClickListener(this);
		findViewById(R.id.day_add).setOnClickListener(this);
		findViewById(R.id.day_jian).setOnClickListener(this);

		findViewById(R.id.avatar).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionSheet.createBuilder(context, getSupportFragmentManager())
						.setCancelButtonTitle("取消")
						.setOtherButtonTitles("相册", "拍照")
						.setListener(new ActionSheet.ActionSheetListener() {
							@Override
							public void onDismiss(ActionSheet actionSheet,boolean isCancel) {
							}
							@Override
							public void onOtherButtonClick(ActionSheet actionSheet,int index) {
								switch (index) {
								case 0://相册
									 // The gallery pick asks for openable JPEG content; the chosen
									 // Uri comes back in onActivityResult as data.getData().
									 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
									 intent.addCategory(Intent.CATEGORY_OPENABLE);
									 intent.setType("image/jpeg");
									 startActivityForResult(intent, PICTURE);

									break;
								case 1://拍照
 									Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									// With EXTRA_OUTPUT the camera saves the image to
									// headPictureFile instead of returning it in the Intent, which
									// is why the CAMERA result reads that file.
									openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(headPictureFile));
									startActivityForResult(openCameraIntent, CAMERA);
									break;
								default:
									break;
								}
							}
						}).show();
			}
		});

		radioGroup = (RadioGroup) findViewById(R.id.radiogroup_sex);
		findViewById(R.id.publish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Sex is sent as 男 when id_1 is checked and as 女 otherwise, which includes the
				// case where neither button is checked.
				updateUser(etName.getText().toString(), radioGroup.getCheckedRadioButtonId() == R.id.id_1 ? "男" : "女", addressEditText.getText().toString());
			}
		});

		findViewById(R.id.addchild).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The cap of five counts loaded rows and newly added rows alike, since both go
				// into childViews.
				if(childViews.size() >= 5){
					show("最多不能超过5个宝宝");
				}else {
					// A new row gets no tag, so updateUser passes childId -1 for it and
					// addUserChild leaves childId out of the request.
					View child = getLayoutInflater().inflate(R.layout.baby_child_layout, null);
					babyLayout.addView(child);
					childViews.add(child);

					EditText name = (EditText) child.findViewById(R.id.baby_nickname);
					RadioGroup sex = (RadioGroup) child.findViewById(R.id.baby_radiogroup);
					TextView age = (TextView) child.findViewById(R.id.day);
					childNames.add(name);
					childSex.add(sex);
					childAge.add(age);
					// Delete controls stay hidden until the row is saved; addUserChild shows them
					// and wires the delete handler once the reply carries a child id.
					child.findViewById(R.id.delete_alert).setVisibility(View.GONE);
					child.findViewById(R.id.deletechild).setVisibility(View.GONE);
					TextView  tvadd = (TextView) child.findViewById(R.id.day_add);
					// The tag is the row's index in childAge, read right after the add, so the
					// fifth row gets tag 4.
					tvadd.setTag(childAge.size() - 1);
					tvadd.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							// Age stays within 1 to 90 by checking the shown text: plus raises it
							// by one unless it already reads 90, and minus below stops at 1.
							if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("90")) {
								int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
								childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge + 1) + "");
							}
						}
					});
					TextView  tvjian = (TextView) child.findViewById(R.id.day_jian);
					tvjian.setTag(childAge.size() - 1);
					tvjian.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("1")) {
								int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
								childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge - 1) + "");
							}
						}
					});
				}
			}
		});
		bindUI();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, so a cancelled crop keeps the old avatar and
		// triggers no upload.
		if (resultCode == RESULT_OK) {
			
			// Camera and gallery results both go to the crop step; only the crop result sets the
			// image and uploads it.
			if (requestCode == CAMERA && resultCode == RESULT_OK) {
				// 相机返回，启动裁剪
				startPhotoZoom(Uri.fromFile(headPictureFile));
			} else if (requestCode == PICTURE && resultCode == RESULT_OK) {
				// 相册返回，启动裁剪
				startPhotoZoom(data.getData());
			} else if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
				// 截图
				SetHeadImage(BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath()));
				// SetHeadImage has just set imgData, so the upload sends the Base64 of the freshly
				// cropped file.
				uploadAvatar(imgData);
			} else {
				/*
				 * 根据requestCode获取子Activity的结果； 设置文本
				 */
				String txt = data.getStringExtra("data");
				// Request code 2 returns text in the data extra, which fills the address field.
				switch (requestCode) {
				case 2:
					addressEditText.setText(txt);
					break;
				}
			}
		} 
	}

	private String imgData;

	/**
	 * Keeps imgData and the avatar view in step. It also runs when the remote avatar finishes
	 * loading, so imgData can hold that image rather than a new pick.
	 */
	private void SetHeadImage(Bitmap bitmap) {
		imgData = StringUtil.bitmapToBase64(bitmap);
		ivAvatar.setImageBitmap(bitmap);
	}

	// 截取图片
	private void startPhotoZoom(Uri uri) {
		if (uri == null) {
			show("图片选择失败");
		} else {
			// Starts the system crop with a square 1:1 aspect and a 300x300 output written over
			// headPictureFile. A null Uri, for example a gallery result with no data, only shows a
			// toast.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 300);
			intent.putExtra("outputY", 300);
			startActivityForResult(intent, PICTURE_CUT);
		}
	}

	/**
	 * Fills the form from the user cached by AppConfig. If no user is cached, nothing is bound and
	 * no child rows appear.
	 */
	private void bindUI() {
		User user = AppConfig.getUser(this);
		if (user != null) {
			addressEditText.setText(user.getCity());
			etName.setText(user.getNickName());
			RadioButton rad1 = (RadioButton) findViewById(R.id.id_1);
			RadioButton rad0 = (RadioButton) findViewById(R.id.id_0);
			// Any sex other than 男, null included, checks id_0.
			if ("男".equals(user.getSex())) {
				rad1.setChecked(true);
			} else {
				rad0.setChecked(true);
			}

			// The avatar URL is HostName joined to the stored avatar path by plain string
			// concatenation, so any separator must already be in one of the two parts.
			ImageLoader.getInstance().getBitmapUtils(this).display(ivAvatar, HttpRestClient.HostName + user.getUserAvatar(), new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadFailed(View view, String uri,Drawable drawable) {

				}
				@Override
				public void onLoadCompleted(View view, String uri,Bitmap bitmap, BitmapDisplayConfig config,BitmapLoadFrom from) {
					SetHeadImage(bitmap);
				}
			});

			childs = AppConfig.getUserChilds(context);
			if(childs != null) {
				// The loop index is the field i. The listeners below take their index from view
				// tags rather than from i, so later changes to i do not affect them.
				for(i=0;i<childs.size();i++){
					View child = getLayoutInflater().inflate(R.layout.baby_child_layout, null);
					// The row tag is the server child id; updateUser parses it back and sends it
					// as childId when the form is saved.
					child.setTag(childs.get(i).getChildId());
					babyLayout.addView(child);
					childViews.add(child);

					EditText name = (EditText) child.findViewById(R.id.baby_nickname);
					RadioGroup sex = (RadioGroup) child.findViewById(R.id.baby_radiogroup);
					TextView age = (TextView) child.findViewById(R.id.day);

					childNames.add(name);
					childSex.add(sex);
					childAge.add(age);

					name.setText(childs.get(i).getNickName());
					age.setText(childs.get(i).getAge()+ "");
					RadioButton rad11 = (RadioButton) child.findViewById(R.id.id_11);
					RadioButton rad00 = (RadioButton) child.findViewById(R.id.id_00);
					if ("男".equals(childs.get(i).getSex())) {
						rad11.setChecked(true);
					} else {
						rad00.setChecked(true);
					}

					TextView  tvadd = (TextView) child.findViewById(R.id.day_add);
					// Tag i indexes both childAge and childs here, because the rows are inflated
					// in the same order as childs.
					tvadd.setTag(i);
					tvadd.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("90")) {
								int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
								childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge + 1) + "");
							}
						}
					});
					TextView  tvjian = (TextView) child.findViewById(R.id.day_jian);
					tvjian.setTag(i);
					tvjian.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("1")) {
								int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
								childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge - 1) + "");
							}
						}
					});

					TextView tv = (TextView) child.findViewById(R.id.deletechild);
					tv.setTag(i);
					tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							Bundle bundle = new Bundle();
							int index = Integer.parseInt(view.getTag() + "");
							// The bundle key topicId carries the child id, and delete receives it
							// together with the row index.
							bundle.putInt("topicId", childs.get(index).getChildId());
							bundle.putInt("index",index);
							EaseAlertDialog alert = new EaseAlertDialog(context, "提示","删除该条内容吗？", bundle, new EaseAlertDialog.AlertDialogUser() {
								@Override
								public void onResult(boolean confirmed,Bundle bundle) {
									if(confirmed) {
										delete(bundle.getInt("topicId"), bundle.getInt("index"));
									}
								}
							},true);
							alert.show();
						}
					});
				}

			}

		}
	}

	private int i;

	/**
	 * Deletes a child on the server, then drops entry index from the cache and rebuilds every row
	 * from childs, so all tags become fresh 0-based indexes again. Rows added on screen but not
	 * yet saved are not in childs and disappear in the rebuild.
	 */
	private void delete(final int childId ,final int index) {
		NutMap params = new NutMap();
		params.put("childId", childId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/deleteUserChild.do", params, new HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {
				ToastUtil.show(context, "删除成功");
				// Removing by index shifts later entries down: deleting index 1 of 3 turns the old
				// index 2 into 1, which is why the rebuild below assigns new tags.
				childs.remove(index);
				AppConfig.setUserChilds(context, childs);
				// Clearing the layout and all four parallel lists at once keeps their indexes
				// aligned with the rebuilt rows.
				babyLayout.removeAllViews();
				childNames.clear();
				childSex.clear();
				childAge.clear();
				childViews.clear();
				if(childs != null) {
					for(i=0;i<childs.size();i++){
						View child = getLayoutInflater().inflate(R.layout.baby_child_layout, null);
						child.setTag(childs.get(i).getChildId());
						babyLayout.addView(child);
						childViews.add(child);

						EditText name = (EditText) child.findViewById(R.id.baby_nickname);
						RadioGroup sex = (RadioGroup) child.findViewById(R.id.baby_radiogroup);
						TextView age = (TextView) child.findViewById(R.id.day);

						childNames.add(name);
						childSex.add(sex);
						childAge.add(age);

						name.setText(childs.get(i).getNickName());
						age.setText(childs.get(i).getAge()+ "");
						RadioButton rad11 = (RadioButton) child.findViewById(R.id.id_11);
						RadioButton rad00 = (RadioButton) child.findViewById(R.id.id_00);
						if ("男".equals(childs.get(i).getSex())) {
							rad11.setChecked(true);
						} else {
							rad00.setChecked(true);
						}

						TextView  tvadd = (TextView) child.findViewById(R.id.day_add);
						tvadd.setTag(i);
						tvadd.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("90")) {
									int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
									childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge + 1) + "");
								}
							}
						});
						TextView  tvjian = (TextView) child.findViewById(R.id.day_jian);
						tvjian.setTag(i);
						tvjian.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								if (!childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString().equals("1")) {
									int currentAge = Integer.parseInt(childAge.get(Integer.parseInt(view.getTag() + "")).getText().toString());
									childAge.get(Integer.parseInt(view.getTag() + "")).setText((currentAge - 1) + "");
								}
							}
						});

						TextView tv = (TextView) child.findViewById(R.id.deletechild);
						tv.setTag(i);
						tv.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View view) {
								Bundle bundle = new Bundle();
								int index = Integer.parseInt(view.getTag() + "");
								bundle.putInt("topicId", childs.get(index).getChildId());
								bundle.putInt("index",index);
								EaseAlertDialog alert = new EaseAlertDialog(context, "提示","删除该条内容吗？", bundle, new EaseAlertDialog.AlertDialogUser() {
									@Override
									public void onResult(boolean confirmed,Bundle bundle) {
										if(confirmed) {
											delete(bundle.getInt("topicId"), bundle.getInt("index"));
										}
									}
								},true);
								alert.show();
							}
						});
					}
				}
			}

			@Override
			public void onError(int code, String error) {
				ToastUtil.show(context, error);
			}
		});
		asyncTask.execute();
	}

	/**
	 * Sends the Base64 image string, then stores the avatar path returned by the server in the
	 * cached user, so later loads use it.
	 */
	private void uploadAvatar(final String userAvatar) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("userAvatar", userAvatar);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/uploadAvatar.do", params, new HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {

				String userAvatar = result.getString("userAvatar");
				User user = AppConfig.getUser(context);
				user.setUserAvatar(userAvatar);
				AppConfig.setUser(context, user);

				show("上传头像成功");
			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	/**
	 * Sends userId plus only the non-empty fields; the same checks decide which cached fields
	 * change on success.
	 */
	private void updateUser(final String nickName,final String sex,final String city) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		if(!StringUtil.isEmpty(nickName)) {
			params.put("nickName", nickName);
		}
		if(!StringUtil.isEmpty(sex)) {
			params.put("sex", sex);
		}
		if(!StringUtil.isEmpty(city)) {
			params.put("city", city);
		}

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/updateUser.do", params, new HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {

				User user = AppConfig.getUser(context);
				if(!StringUtil.isEmpty(nickName)) {
					user.setNickName(nickName);
				}
				if(!StringUtil.isEmpty(sex)) {
					user.setSex(sex);
				}
				if(!StringUtil.isEmpty(city)) {
					user.setCity(city);
				}
				AppConfig.setUser(context, user);


				// Updates the chat contact for this account, or creates it, so the chat shows the
				// new nickname and avatar. Only a newly created contact gets its initial letter
				// computed.
				EaseUser easeUser = DemoHelper.getInstance().getContactList().get(user.getUserAccount());
				if (easeUser != null) {
					easeUser.setNick(user.getNickName());
					easeUser.setAvatar(HttpRestClient.HostName + user.getUserAvatar());
				} else {
					easeUser = new EaseUser(user.getUserAccount());
					easeUser.setNick(user.getNickName());
					easeUser.setAvatar(HttpRestClient.HostName + user.getUserAvatar());
					EaseCommonUtils.setUserInitialLetter(easeUser);
				}
				DemoHelper.getInstance().saveContact(easeUser);

				// With child rows, each row is posted separately and the screen stays open; with
				// none, success is shown and the activity finishes.
				int size = childNames.size();
				if (size != 0) {
					for (int i = 0; i < childViews.size(); i++) {
						int childId = -1;
						// An untagged row yields childId -1, which addUserChild treats as a new
						// child.
						if (childViews.get(i).getTag() != null)
							childId = Integer.parseInt(childViews.get(i).getTag() + "");

						// An empty name ends the loop early: rows before it have already been
						// posted, and the rows after it are not sent.
						if (childNames.get(i).getText().toString().length() == 0) {
							show("请输入宝宝昵称");
							return;
						}
						addUserChild(i, childNames.get(i).getText().toString(), childSex.get(i).getCheckedRadioButtonId() == R.id.id_11 ? "男" : "女", childAge.get(i).getText().toString(), childId);
					}
				}else{
					show("修改资料成功");
					finish();
				}

			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	/**
	 * Posts one child row. index is the row's position in childViews, and childId is -1 for a new
	 * child.
	 */
	private void addUserChild(final int index,final String nickName, String sex, String age, final int childId) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("nickName", nickName);
		params.put("sex", sex);
		params.put("age", age);
		if (childId != -1)
			params.put("childId", childId);

		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/addUserChild.do", params, new HttpCallBack() {
			@Override
			public void onSuccess(NutMap result) {

				// The success toast is shown only when the reply for the last row arrives.
				if (index == childViews.size() - 1) {
					show("提交成功");
				}

				User user = AppConfig.getUser(context);

				if(childs == null){
					childs = new ArrayList<UserChild>();
				}
				// The reply map becomes a UserChild. A cached entry with the same child id is
				// replaced in place; otherwise the child is appended.
				UserChild c = Lang.map2Object(result, UserChild.class);
				boolean has = false;
				for(int i = 0 ;i < childs.size();i++){
					if(childs.get(i).getChildId() == c.getChildId()){
						childs.remove(i);
						childs.add(i,c);
						has = true;
					}
				}
				if(!has){
					childs.add(c);
				}

				user.setChilds(childs);
				AppConfig.setUserChilds(context, childs);

				View childView = childViews.get(index);
				// Tagging the row with the returned id means a second save sends childId instead
				// of adding the child again.
				childView.setTag(c.getChildId());
				childView.findViewById(R.id.delete_alert).setVisibility(View.VISIBLE);
				childView.findViewById(R.id.deletechild).setVisibility(View.VISIBLE);
				TextView tv = (TextView) childView.findViewById(R.id.deletechild);
				// The delete tag is the child's position in childs, found with indexOf, matching
				// how the other delete handlers index childs.
				tv.setTag(childs.indexOf(c));
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						Bundle bundle = new Bundle();
						int index = Integer.parseInt(view.getTag() + "");
						bundle.putInt("topicId", childs.get(index).getChildId());
						bundle.putInt("index",index);
						EaseAlertDialog alert = new EaseAlertDialog(context, "提示","删除该条内容吗？", bundle, new EaseAlertDialog.AlertDialogUser() {
							@Override
							public void onResult(boolean confirmed,Bundle bundle) {
								if(confirmed) {
									delete(bundle.getInt("topicId"), bundle.getInt("index"));
								}
							}
						},true);
						alert.show();
					}
				});


			}

			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		asyncTask.execute();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.day_add:
			// The layout-level plus and minus buttons always act on the first child row and do
			// nothing while no row exists.
			if (!childAge.isEmpty() && !childAge.get(0).getText().toString().equals("90")) {
				int age = Integer.parseInt(childAge.get(0).getText().toString());
				childAge.get(0).setText((age + 1) + "");
			}
			break;

		case R.id.day_jian:
			if (!childAge.isEmpty() && !childAge.get(0).getText().toString().equals("1")) {
				int age = Integer.parseInt(childAge.get(0).getText().toString());
				childAge.get(0).setText((age - 1) + "");
			}
			break;
		}
	}
}
