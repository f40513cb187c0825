/*
 * Lets the user build a topic post from text, a chosen label and at least one square-cropped
 * picture, then sends it to the server. Tapping the last grid cell opens a sheet that offers the
 * gallery or the camera. Either result goes to the system crop screen, and the cropped file is
 * decoded, Base64-encoded and appended to the image list behind the grid adapter. The label and
 * address pickers return their text through onActivityResult. The publish button checks the images
 * and the label before pubTopic posts everything and closes the screen on success.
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
import android.widget.TextView;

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
 * 发布话题
 * 
 */
public class PublishChildTopicActivity extends BaseActivity implements
		OnClickListener {
	private TextView textViewLables, addressTextView;
	public final static String TAG = "TAG";
	/**
	 * Request codes for the gallery, camera and crop screens. They differ from the codes 1 and 2
	 * used for the label and address pickers, so onActivityResult can tell each result apart.
	 */
	private final int PICTURE = 1000;
	private final int CAMERA = 1001;
	private final int PICTURE_CUT = 1002;
	private UploadImageListAdapter adapter;// 显示上传的图片
	private MyGridView mGridView;
	/**
	 * Base64 strings of the cropped images, in pick order. The adapter holds this same list
	 * object, so it must be changed in place and followed by notifyDataSetChanged.
	 */
	private List<String> imagesList;
	private EditText contentEditText;
	private int crop = 180;
	private String headPicture = "headPicture.jpg";
	/**
	 * One file is shared by the camera output and the crop output, and each new crop overwrites
	 * it. addImage turns it into a string right away, so earlier pictures are kept.
	 */
	private File headPictureFile = null;
	private String filePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_child_topic);
		initView();
	}

	/**
	 * Encodes the cropped bitmap as Base64 and adds it after the images picked before.
	 */
	private void addImage(Bitmap bitmap) {
		String image = StringUtil.bitmapToBase64(bitmap);
		imagesList.add(image);
		adapter.notifyDataSetChanged();
	}

	// 裁剪图片
	private void startPhotoZoom(Uri uri) {
		// A gallery result may carry no URI; the user then sees a message and no image is added.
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
		// Asks for a 1:1 crop scaled to 400 by 400 pixels, written into headPictureFile rather
		// than returned in the intent.
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, PICTURE_CUT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Camera and gallery results only start the crop screen, and an image is added only
			// when the crop returns. Cancelled results never reach this point because of the outer
			// check.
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
			// This runs after the image branches for every successful result. Codes 1000 to 1002
			// fall to the default case, so only the label (1) and address (2) pickers set text,
			// taken from their "data" string extra.
			String txt = data != null ? data.getStringExtra("data") : null;
			switch (requestCode) {
			case 1:
				textViewLables.setText(txt);
				break;
			case 2:
				addressTextView.setText(txt);
				break;
			default:
				break;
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
				// Only the last grid position opens the source chooser; tapping any other cell
				// does nothing here.
				if (position == adapter.getCount() - 1) {
					ActionSheet
							.createBuilder(context, getSupportFragmentManager())
							.setCancelButtonTitle("\u53d6\u6d88")
							.setOtherButtonTitles("\u76f8\u518c", "\u62cd\u7167")
							.setListener(new ActionSheetListener() {
								@Override
								public void onOtherButtonClick(
										ActionSheet actionSheet, int index) {
									// Index 0 is the first other-button title and index 1 the
									// second, matching the gallery and camera branches below.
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
										// The camera writes the full photo straight into
										// headPictureFile, which onActivityResult then hands to
										// the crop screen.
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

		addressTextView = (TextView) findViewById(R.id.address);
		textViewLables = (TextView) findViewById(R.id.lables);
		findViewById(R.id.address_layout).setOnClickListener(this);
		findViewById(R.id.lables_layout).setOnClickListener(this);

		findViewById(R.id.publish).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String topicContent = contentEditText.getText().toString()
						.trim();
				String labels = textViewLables.getText().toString();
				List<Map<String, Object>> images = getImages();
				// The checks run in order, so a missing picture is reported before a missing
				// label, and only one message is shown per tap.
				if (images != null && images.size() == 0) {
					show("\u8bf7\u81f3\u5c11\u4e0a\u4f201\u5f20\u56fe\u7247");
				} else if (StringUtil.isEmpty(labels)) {
					show("\u8bf7\u9009\u62e9\u6807\u7b7e");
				} else {
					pubTopic(topicContent, labels, images);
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
		// An adapter count of one is read as no picked images, so an empty list comes back and the
		// publish check rejects it. Otherwise each Base64 string becomes its own map under
		// "imgUrl"; two picks give two one-entry maps.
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
	 * 发布话题
	 */
	private void pubTopic(String content, String labels,
			List<Map<String, Object>> images) {
		NutMap map = new NutMap();
		// The request body takes the user id, the trimmed text, the location pair (index 0 as lat,
		// 1 as lng), the city, the image maps and the label text as shown on screen.
		map.put("userId", AppConfig.getUser(context).getUserId());
		map.put("content", content);
		map.put("lat", AppConfig.getLatAndLng(context)[0]);
		map.put("lng", AppConfig.getLatAndLng(context)[1]);
		map.put("position", AppConfig.getCity(context));
		map.put("images", images);
		map.put("labels", labels);
		HttpAsyncTask task = new HttpAsyncTask(context, "api/child/pubTopic.do",
				map, new HttpCallBack() {
					@Override
					public void onSuccess(NutMap t) {
						show("\u53d1\u5e03\u6210\u529f");
						// RESULT_OK tells the caller that a topic was published. On error the
						// screen stays open with its text and pictures, so the user can retry.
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
		// Request codes 1 and 2 match the switch at the end of onActivityResult, which fills in
		// the chosen label or address.
		case R.id.lables_layout:
			Intent lables = new Intent(context, LablesActivity.class);
			startActivityForResult(lables, 1);
			break;
		case R.id.address_layout:
			Intent address = new Intent(context, MapLocationChoiceActivity.class);
			startActivityForResult(address, 2);
			break;
		default:
			break;
		}
	}
}
