/*
 * Lets the user post a comment on a topic with text and at least one square-cropped picture. The
 * topic id arrives as an int extra keyed by TAG. Tapping the last grid cell offers the gallery or
 * the camera, and the result goes through the system crop screen into a shared file. That file is
 * decoded, Base64-encoded and appended to the list behind the grid adapter. The publish button
 * requires at least one image, then pubComment sends the comment and closes the screen on success.
 */
package com.velderio.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;

import com.velderio.adapter.UploadImageListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.httpclient.HttpAsyncTask.HttpCallBack;
import com.velderio.view.ActionSheet;
import com.velderio.view.ActionSheet.ActionSheetListener;
import com.velderio.view.MyGridView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.BitmapUtil;
import com.util.StorageUtils;
import com.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.util.NutMap;

/**
 * 
 * 发表育儿交流评论
 * 
 */
public class PublishExchangeCommentActivity extends BaseActivity implements
		OnClickListener {
	public final static String TAG = "TAG";
	/**
	 * Request codes for the gallery, camera and crop screens, each handled by its own branch in
	 * onActivityResult.
	 */
	private final int PICTURE = 1000;
	private final int CAMERA = 1001;
	private final int PICTURE_CUT = 1002;
	private UploadImageListAdapter adapter;// 显示上传的图片
	private MyGridView mGridView;
	private List<String> imagesList;
	private EditText contentEditText;
	private int crop = 180;
	private String headPicture = "headPicture.jpg";
	/**
	 * Shared by the camera output and the crop output, so each crop overwrites it. addImage reads
	 * it before the next pick can replace it.
	 */
	private File headPictureFile = null;
	private String filePath = null;

	/**
	 * This stays -1 when the starting intent has no int under TAG, and that value is then sent as
	 * it is.
	 */
	private int topicId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_exchange_comment);
		topicId = getIntent().getIntExtra(PublishExchangeCommentActivity.TAG,
				-1);
		initView();
	}

	/**
	 * Encodes the bitmap as Base64 and appends it, so the images keep the order they were picked in.
	 */
	private void addImage(Bitmap bitmap) {
		String image = StringUtil.bitmapToBase64(bitmap);
		imagesList.add(image);
		adapter.notifyDataSetChanged();
	}

	// 裁剪图片
	private void startPhotoZoom(Uri uri) {
		// A gallery result without a URI ends here with a message, and no crop is started.
		if (uri == null) {
			show("\u56fe\u7247\u9009\u62e9\u5931\u8d25");
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Requests a square 400 by 400 crop written to headPictureFile, not returned in the
		// intent.
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, PICTURE_CUT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Camera and gallery results only start the crop. The picture is added only when the
			// crop comes back OK, and cancelled results are ignored.
			if (requestCode == CAMERA && resultCode == RESULT_OK) {
				Uri uri = Uri.fromFile(headPictureFile);
				startPhotoZoom(uri);
			} else if (requestCode == PICTURE && resultCode == RESULT_OK) {
				// 直接裁剪图片
				Uri uri = data.getData();
				startPhotoZoom(uri);
			} else if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
				Bitmap bitmap = BitmapUtil.convertToBitmap(headPictureFile
						.getAbsolutePath());
				addImage(bitmap);
			}
		}
	}

	private void initView() {
		headPictureFile = new File(StorageUtils.getFilePath(this,
				StorageUtils.getExternalFileDir(this), headPicture).getPath());
		mGridView = (MyGridView) findViewById(R.id.imags_gridview);
		imagesList = new ArrayList<String>();
		adapter = new UploadImageListAdapter(context, imagesList);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the last grid position opens the gallery or camera sheet.
				if (position == adapter.getCount() - 1) {
					ActionSheet
							.createBuilder(context, getSupportFragmentManager())
							.setCancelButtonTitle("\u53d6\u6d88")
							.setOtherButtonTitles("\u76f8\u518c", "\u62cd\u7167")
							.setListener(new ActionSheetListener() {
								@Override
								public void onOtherButtonClick(
										ActionSheet actionSheet, int index) {
									// Index 0 maps to the first extra title, the gallery, and
									// index 1 to the camera.
									switch (index) {
									case 0:
										// 直接从相册获取
										Intent picture = new Intent(
												Intent.ACTION_GET_CONTENT); // 启动手机相册
										picture.addCategory(Intent.CATEGORY_OPENABLE);
										picture.setType("image/jpeg");
										startActivityForResult(picture,
												PICTURE);
										break;
									case 1:
										// 用相机拍摄
										Intent camera = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE); // 启动手机相机
										// The photo is saved straight to headPictureFile, and the
										// crop step then reads it from there.
										camera.putExtra(
												MediaStore.EXTRA_OUTPUT,
												Uri.fromFile(headPictureFile));
										startActivityForResult(camera, CAMERA);
										break;
									default:
										break;
									}
								}

								@Override
								public void onDismiss(ActionSheet actionSheet,
										boolean isCancel) {
								}
							}).show();
				}
			}
		});
		contentEditText = (EditText) findViewById(R.id.content);
		findViewById(R.id.publish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String commentContent = contentEditText.getText().toString()
						.trim();
				List<Map<String, Object>> images = getImages();
				// The text may be empty; only a missing picture blocks sending.
				if (images != null && images.size() == 0) {
					show("\u8bf7\u81f3\u5c11\u4e0a\u4f201\u5f20\u56fe\u7247");
				} else {
					pubComment(commentContent, images);
				}
			}
		});
	}

	/**
	 * 获取上传的图片
	 */
	private List<Map<String, Object>> getImages() {
		List<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = null;
		// An adapter count of one is taken as no picked images. Otherwise each Base64 string
		// becomes a one-entry map under "imgUrl", so three picks give three maps.
		if (adapter.getCount() == 1) {
			return array;
		}
		for (int i = 0; i < imagesList.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("imgUrl", imagesList.get(i));
			array.add(map);
		}
		return array;
	}

	/**
	 * 发送评论
	 */
	private void pubComment(String commentContent,
			List<Map<String, Object>> images) {
		NutMap map = new NutMap();
		map.put("userId", AppConfig.getUser(context).getUserId());
		map.put("content", commentContent);
		// The topic id ties the comment to its topic. The location pair gives lat at index 0 and
		// lng at index 1.
		map.put("topicId", topicId);
		map.put("images", images);
		map.put("lat", AppConfig.getLatAndLng(context)[0]);
		map.put("lng", AppConfig.getLatAndLng(context)[1]);
		HttpAsyncTask task = new HttpAsyncTask(context,
				"api/exchange/pubComment.do", map, new HttpCallBack() {
					@Override
					public void onSuccess(NutMap t) {
						show("\u53d1\u9001\u6210\u529f");
						// RESULT_OK tells the caller that a comment was sent. An error only shows
						// the message and leaves the input in place for another try.
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
