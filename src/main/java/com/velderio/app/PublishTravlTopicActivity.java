/*
 * Collects a travel topic from the form and posts it to api/travel/pubTopic.do. onCreate reads the
 * "type" and "scenicId" extras, and initView binds the views. A scenicId other than -1 shows the
 * destination row and sends scenicId in place of images. Photos come from the gallery or the
 * camera. Both go through the system crop into the shared headPictureFile, then are decoded,
 * Base64-encoded and appended to imagesList behind the grid adapter. Text rows are filled by child
 * activities whose request code (1-6) picks the TextView in onActivityResult. The publish button
 * validates the form and calls pubTopic, which ends with RESULT_OK on success.
 */
package com.velderio.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velderio.adapter.UploadImageListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.view.ActionSheet;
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

// 发布游记信息
public class PublishTravlTopicActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "TAG";

	private TextView textViewLables, textViewTitle, textViewAddress,
			textViewToAddress, textViewDay, textViewLCount, textViewCCount,
			textViewContent, textViewDate;

	private TextView tvTitle1, tvTitle2;

	private MyGridView mGridView; // 图片展示GridView

	/**
	 * Holds Base64 strings rather than paths. The list is handed to the adapter in initView;
	 * addImage appends here and then notifies the adapter so the grid redraws.
	 */
	private List<String> imagesList; // 上传的图片集合

	private UploadImageListAdapter adapter;

	private View line1, line2, travlView, wheretogouView;

	/**
	 * -1 means no scenic spot was passed. onCreate, the publish check and pubTopic all branch on
	 * this value.
	 */
	private int scenicId;

	private TextView wheretoGo;

	/**
	 * Request codes 1000-1002 sit apart from the codes 1-6 that onClick uses for text pickers, so
	 * onActivityResult can tell image results from text results.
	 */
	private final int PICTURE = 1000; // 选择相册图片

	private final int CAMERA = 1001; // 调用照相机

	private final int PICTURE_CUT = 1002; // 图片裁剪

	private int crop = 180;

	/**
	 * One file is both the camera's output and the crop's output. Each new photo overwrites it,
	 * which works because addImage encodes the crop result as soon as it returns.
	 */
	private String headPicture = "headPicture.jpg"; // 拍照及裁剪图片的文件名

	private File headPictureFile = null;

	private String filePath = null;

	/**
	 * Topic type sent to the server. It is overwritten by the "type" extra and by the two tab
	 * clicks.
	 */
	private String publicType = "周边活动";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_travl_topic);
		// An empty "type" extra falls back to the default value.
		publicType = getIntent().getStringExtra("type");
		if (StringUtil.isEmpty(publicType)) {
			publicType = "周边活动";
		}
		scenicId = getIntent().getIntExtra("scenicId", -1);
		// initView must run before the visibility switch below, because it assigns wheretogouView,
		// travlView and wheretoGo.
		initView();
		if (-1 != scenicId) {
			wheretogouView.setVisibility(View.VISIBLE);
			travlView.setVisibility(View.GONE);
			wheretoGo.setText(getIntent().getStringExtra("scenicName"));
		} else {
			wheretogouView.setVisibility(View.GONE);
			travlView.setVisibility(View.VISIBLE);
		}
		// Only the second tab's highlight is set here; the first tab's look comes from the layout.
		if ("长途旅行".equals(publicType)) {
			tvTitle1.setTextColor(getResources().getColor(R.color.black));
			tvTitle2.setTextColor(getResources().getColor(R.color.orange));
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
		}
	}

	// 将选中的图片拼接在已有集合中
	private void addImage(Bitmap bitmap) {
		// Storing Base64 text lets getImages send each entry directly as imgUrl.
		String imgData = StringUtil.bitmapToBase64(bitmap);
		imagesList.add(imgData);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 图片剪切
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {
		// The crop writes a 400x400, 1:1 image to headPictureFile, and its result comes back under
		// PICTURE_CUT.
		if (uri == null) {
			show("图片选择失败");
		} else {
			// 调用系统自带的剪切图片的意图
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse("file:///"
					+ headPictureFile.getPath()));
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 400);

			startActivityForResult(intent, PICTURE_CUT);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are dropped here, so the resultCode checks in the branches
		// below always hold.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == CAMERA && resultCode == RESULT_OK) {
			// The camera was told to write into headPictureFile, so the Uri is rebuilt from that
			// file rather than read from data.
			Uri uri = Uri.fromFile(headPictureFile);
			startPhotoZoom(uri);
		} else if (requestCode == PICTURE && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			startPhotoZoom(uri);
		} else if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
			try {

				// The crop wrote into headPictureFile. If decoding or encoding throws, the error
				// is only printed and no image is added.
				addImage(BitmapUtil.convertToBitmap(headPictureFile
						.getAbsolutePath()));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Any other request code is a text picker started in onClick, and its reply is in the
			// "data" extra. Example: date_layout starts CalendarActivity with code 1, so its reply
			// lands in textViewDate.
			String txt = data.getStringExtra("data");
			switch (requestCode) {
			case 1:
				textViewDate.setText(txt);
				break;
			case 2:
				textViewAddress.setText(txt);
				break;
			case 3:
				textViewLables.setText(txt);
				break;
			case 4:
				textViewContent.setText(txt);
				break;
			case 5:
				textViewTitle.setText(txt);
				break;
			case 6:
				textViewToAddress.setText(txt);
				break;
			default:
				break;
			}
		}
	}

	private void initView() {
		// The photo file is set first because both picker branches and startPhotoZoom read it.
		headPictureFile = new File(StorageUtils.getFilePath(this,
				StorageUtils.getExternalFileDir(context), headPicture)
				.getPath());

		mGridView = (MyGridView) findViewById(R.id.imags_gridview);
		imagesList = new ArrayList<String>();
		adapter = new UploadImageListAdapter(context, imagesList);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the last grid cell opens the album/camera sheet; taps on the other cells do
				// nothing here.
				if (position == adapter.getCount() - 1) {
					// 底部按钮显示
					ActionSheet
							.createBuilder(context, getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles("相册", "拍照")
							.setListener(new ActionSheet.ActionSheetListener() {
								@Override
								public void onOtherButtonClick(
										ActionSheet actionSheet, int index) {
									switch (index) {
									case 0:
										// 从相册中选择图片
										Intent intent = new Intent();
										intent.setAction(Intent.ACTION_GET_CONTENT);
										intent.addCategory(Intent.CATEGORY_OPENABLE);
										intent.setType("image/jpeg");
										startActivityForResult(intent,
												PICTURE);
										break;

									case 1:
										// 拍照
										Intent imageCaptureIntent = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE);
										// With EXTRA_OUTPUT, the camera writes the full photo into
										// headPictureFile instead of returning a thumbnail in the
										// result Intent.
										imageCaptureIntent
												.putExtra(
														MediaStore.EXTRA_OUTPUT,
														Uri.fromFile(headPictureFile));
										startActivityForResult(
												imageCaptureIntent, CAMERA);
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

		textViewTitle = (TextView) findViewById(R.id.title);
		textViewAddress = (TextView) findViewById(R.id.address);
		textViewToAddress = (TextView) findViewById(R.id.foraddress);
		textViewDate = (TextView) findViewById(R.id.date);
		textViewDay = (TextView) findViewById(R.id.day);
		textViewLCount = (TextView) findViewById(R.id.person_l_value);
		textViewCCount = (TextView) findViewById(R.id.person_s_value);
		textViewContent = (TextView) findViewById(R.id.content);
		textViewLables = (TextView) findViewById(R.id.lables);
		wheretoGo = (TextView) findViewById(R.id.wheretogo);

		tvTitle1 = (TextView) findViewById(R.id.id_tab_tv_1);
		tvTitle2 = (TextView) findViewById(R.id.id_tab_tv_2);

		line1 = findViewById(R.id.id_tab_line_iv);
		line2 = findViewById(R.id.id_tab_line_iv_2);

		travlView = findViewById(R.id.layout_name);
		wheretogouView = findViewById(R.id.wheretogou_layout);

		// These six rows open picker activities; see onClick for the request code each one uses.
		findViewById(R.id.date_layout).setOnClickListener(this);
		findViewById(R.id.address_layout).setOnClickListener(this);
		findViewById(R.id.lables_layout).setOnClickListener(this);
		findViewById(R.id.title_layout).setOnClickListener(this);
		findViewById(R.id.content_layout).setOnClickListener(this);
		findViewById(R.id.foraddress_layout).setOnClickListener(this);

		// The plus and minus buttons step the day and person counters in place, without a child
		// activity.
		findViewById(R.id.day_add).setOnClickListener(this);
		findViewById(R.id.day_jian).setOnClickListener(this);
		findViewById(R.id.p_l_add).setOnClickListener(this);
		findViewById(R.id.p_l_jian).setOnClickListener(this);
		findViewById(R.id.p_s_add).setOnClickListener(this);
		findViewById(R.id.p_s_jian).setOnClickListener(this);

		findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the title is trimmed; the other fields are sent exactly as shown.
				String title = textViewTitle.getText().toString().trim();
				String address = textViewToAddress.getText().toString();
				String date = textViewDate.getText().toString();
				String day = textViewDay.getText().toString();
				String lcount = textViewLCount.getText().toString();
				String scount = textViewCCount.getText().toString();
				String content = textViewContent.getText().toString();
				String lables = textViewLables.getText().toString();
				List<Map<String, Object>> images = getImages();
				// Images are required only when there is no scenic spot. The title and the counter
				// values are not checked here.
				if (scenicId == -1 && images != null && images.size() == 0) {
					show("请至少上传1张图片");
				} else {
					// Destination, date, content and labels are required in both modes.
					if (StringUtil.isEmpty(address)
							|| StringUtil.isEmpty(date)
							|| StringUtil.isEmpty(content)
							|| StringUtil.isEmpty(lables)) {
						show("请填写完整信息");
					} else {
						pubTopic(publicType, title, address, date, day, lcount,
								scount, content, lables, images);
					}
				}
			}
		});

		findViewById(R.id.id_tab_1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTitle1.setTextColor(getResources().getColor(R.color.orange));
				tvTitle2.setTextColor(getResources().getColor(R.color.black));
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.INVISIBLE);

				// The tabs change only publicType and the highlight; the form contents stay as
				// they are.
				publicType = "周边活动";
			}
		});

		findViewById(R.id.id_tab_2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvTitle1.setTextColor(getResources().getColor(R.color.black));
				tvTitle2.setTextColor(getResources().getColor(R.color.orange));
				line1.setVisibility(View.INVISIBLE);
				line2.setVisibility(View.VISIBLE);

				publicType = "长途旅行";
			}
		});
	}

	private List<Map<String, Object>> getImages() {
		List<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
		// When the adapter reports a single cell, the list stays empty. Otherwise each Base64
		// string becomes a map keyed imgUrl; for example, two images give [{imgUrl:a},{imgUrl:b}].
		if (adapter.getCount() != 1) {
			for (int i = 0; i < imagesList.size(); i++) {
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("imgUrl", imagesList.get(i));
				array.add(params);
			}
		}
		return array;
	}

	/**
	 * 发布话题
	 * 
	 * @param topicType
	 *            话题类别
	 * @param title
	 *            标题
	 * @param destination
	 *            目的地
	 * @param departure
	 *            出发时间
	 * @param dayCount
	 *            行程天数
	 * @param adultCount
	 *            成人人数
	 * @param childCount
	 *            儿童人数
	 * @param content
	 *            话题内容
	 * @param labels
	 *            标签
	 * @param images
	 *            图片实体Map封装
	 */
	private void pubTopic(String topicType, String title, String destination,
			String departure, String dayCount, String adultCount,
			String childCount, String content, String labels,
			List<Map<String, Object>> images) {
		NutMap params = new NutMap();
		// All form values, the counters included, are sent as strings.
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("topicType", topicType);
		params.put("title", title);
		params.put("destination", destination);
		params.put("departure", departure);
		params.put("dayCount", dayCount);
		params.put("adultCount", adultCount);
		params.put("childCount", childCount);
		params.put("content", content);
		params.put("labels", labels);
		// Index 0 of getLatAndLng is sent as lat and index 1 as lng.
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		String from = textViewAddress.getText().toString();
		// An empty departure field falls back to the city from AppConfig.
		params.put("position", StringUtil.isEmpty(from) ? AppConfig.getCity(context) : from);
		// scenicId and images are exclusive in the request: a scenic topic carries no images.
		if (scenicId != -1) {
			params.put("scenicId", scenicId);
		} else {
			params.put("images", images);
		}
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/travel/pubTopic.do", params,
				new HttpAsyncTask.HttpCallBack() {

					@Override
					public void onSuccess(NutMap result) {
						show("发布成功");
						// RESULT_OK tells the calling activity a topic was published before this
						// screen closes.
						setResult(RESULT_OK);
						finish();
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	@Override
	public void onClick(View v) {
		// Rows pass request codes that onActivityResult maps back to TextViews. Content, title and
		// destination all open AddLablesActivity and differ only by code (4, 5, 6).
		switch (v.getId()) {
		case R.id.content_layout:
			startActivityForResult(
					new Intent(context, AddLablesActivity.class), 4);
			break;
		case R.id.lables_layout:
			startActivityForResult(new Intent(context, LablesActivity.class), 3);
			break;
		case R.id.address_layout:
			startActivityForResult(new Intent(context,
					MapLocationChoiceActivity.class), 2);
			break;
		case R.id.date_layout:
			startActivityForResult(
					new Intent(context, CalendarActivity.class), 1);
			break;
		case R.id.day_add:
			// The day count stays between 1 and 90 by checking the text. At "90" a tap does
			// nothing; at "89" it becomes "90".
			if (!textViewDay.getText().toString().equals("90")) {
				int day = Integer.parseInt(textViewDay.getText().toString());
				textViewDay.setText((day + 1) + "");
			}
			break;
		case R.id.day_jian:
			if (!textViewDay.getText().toString().equals("1")) {
				int day = Integer.parseInt(textViewDay.getText().toString());
				textViewDay.setText((day - 1) + "");
			}
			break;
		case R.id.title_layout:
			startActivityForResult(
					new Intent(context, AddLablesActivity.class), 5);
			break;
		case R.id.foraddress_layout:
			startActivityForResult(
					new Intent(context, AddLablesActivity.class), 6);
			break;
		case R.id.p_l_add:
			// The adult count is kept between 1 and 50 in the same way.
			if (!textViewLCount.getText().toString().equals("50")) {
				int count = Integer
						.parseInt(textViewLCount.getText().toString());
				textViewLCount.setText((count + 1) + "");
			}
			break;
		case R.id.p_l_jian:
			if (!textViewLCount.getText().toString().equals("1")) {
				int count = Integer
						.parseInt(textViewLCount.getText().toString());
				textViewLCount.setText((count - 1) + "");
			}

			break;
		case R.id.p_s_add:
			// The child count uses the same 1 to 50 range.
			if (!textViewCCount.getText().toString().equals("50")) {
				int count = Integer
						.parseInt(textViewCCount.getText().toString());
				textViewCCount.setText((count + 1) + "");
			}

			break;
		case R.id.p_s_jian:
			if (!textViewCCount.getText().toString().equals("1")) {
				int count = Integer
						.parseInt(textViewCCount.getText().toString());
				textViewCCount.setText((count - 1) + "");
			}

			break;
		default:
			break;
		}
	}
}
