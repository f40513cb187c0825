/*
 * Shows one exchange topic, pages through its comments, and lets the user post a comment with
 * images, collect the topic, confirm one offer or close the exchange. onCreate reads the topic id,
 * wires the views and starts the first comment page, then requests the topic detail, whose reply
 * fills the header through bindUI. Comment paging shares the index field: pull-down and a
 * successful post reset it to 1, pull-up advances it, and a reply is applied only while index
 * still equals the page it asked for. Comment images go through gallery or camera, then a square
 * crop into one shared file, and wait as Base64 strings in imagesList until sent. Every server
 * call uses HttpAsyncTask with a callback that shows the error text on failure.
 */
package com.velderio.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velderio.adapter.ExchangeCommentListAdapter;
import com.velderio.adapter.ExchangeImageListAdapter;
import com.velderio.adapter.LablesListAdapter;
import com.velderio.adapter.UploadImageListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeComment;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.view.ActionSheet;
import com.velderio.view.MyGridView;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.BitmapUtil;
import com.util.StorageUtils;
import com.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class MyExchangeDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/******
	 * TAG：上个界面传过来的帖子id
	 */
	public static final String TAG = "TAG";
	/*****
	 * 接口分页参数
	 */
	private int index = 1;
	/**
	 * Read from the intent extra named by TAG, 0 when absent, and sent as "topicId" with every
	 * request in this screen.
	 */
	private int topicId;
	private TextView nickName2;
	private TextView time;
	private TextView address;
	private TextView price;
	private MyGridView lables;
	private ImageView avatar;
	private TextView content;
	private MyGridView images;
	private MyListView mListView;
	private TextView nickName;
	private TextView borwseCount;
	
	private ImageView userAvatar;
	
	private EditText editText;
	private ExchangeCommentListAdapter adapter;
	private List<ExchangeComment> allComments;
	private PullToRefreshScrollView mScrollView;
	
	/******
	 * imageGridView用于预览选中的图片
	 */

	private MyGridView mGridView;
	/**
	 * The click listener treats this adapter's last position as the add-image item, so picked
	 * images and that item share one grid.
	 */
	private UploadImageListAdapter imageListAdapter;
	/**
	 * Holds Base64 strings appended by SetHeadImage; getImages turns them into the request's image
	 * list and a successful post clears it.
	 */
	private List<String> imagesList;
	private String headPicture = "headPicture.jpg";
	/**
	 * One file reused as camera output and as crop output, so each new capture or crop overwrites
	 * the last; the PICTURE_CUT branch reads the image back from here.
	 */
	private File headPictureFile = null;
	/**
	 * Request codes that keep activity results apart in onActivityResult: PICTURE and CAMERA lead
	 * on to a crop, PICTURE_CUT adds the cropped image.
	 */
	private final int PICTURE = 1000;
	private final int CAMERA = 1001;
	private final int PICTURE_CUT = 1002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_exchange_detail);
		topicId = getIntent().getIntExtra(TAG, 0);
		// Views must be found first, because the detail reply writes into them through bindUI.
		initView();
		detailTopic();
	}

	private void initView() {
		userAvatar = (ImageView) findViewById(R.id.user_avatar);
		nickName2 = (TextView) findViewById(R.id.nickname2);
		time = (TextView) findViewById(R.id.time);
		address = (TextView) findViewById(R.id.address);
		price = (TextView) findViewById(R.id.price);

		// 构建照片文件
		headPictureFile = new File(StorageUtils.getFilePath(this,
				StorageUtils.getExternalFileDir(this), headPicture).getPath());
		mGridView = (MyGridView) findViewById(R.id.comments_images);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// 当点击的是最后一个（添加按钮）时，选择要上传的图片
				if (position == imageListAdapter.getCount() - 1) {
					// In the listener below, index 0 is the first extra button (gallery) and 1 is
					// the second (camera); cancelling only reaches onDismiss, which does nothing.
					ActionSheet
							.createBuilder(context,
									getSupportFragmentManager())
							.setCancelButtonTitle("取消")
							.setOtherButtonTitles("相册", "拍照")
							.setListener(new ActionSheet.ActionSheetListener() {
								@Override
								public void onDismiss(ActionSheet actionSheet,
										boolean isCancel) {

								}

								@Override
								public void onOtherButtonClick(
										ActionSheet actionSheet, int index) {
									switch (index) {
									case 0:
										// 从系统图库里选择照片
										Intent intent1 = new Intent(
												Intent.ACTION_GET_CONTENT);
										intent1.addCategory(Intent.CATEGORY_OPENABLE);
										intent1.setType("image/jpeg");
										startActivityForResult(intent1,
												PICTURE);
										break;
									case 1:
										// 从相机获取照片
										Intent intent2 = new Intent(
												MediaStore.ACTION_IMAGE_CAPTURE);
										// The camera writes the photo straight to headPictureFile,
										// so the CAMERA result is read from that file, not from
										// the returned intent.
										intent2.putExtra(
												MediaStore.EXTRA_OUTPUT,
												Uri.fromFile(headPictureFile));
										startActivityForResult(intent2, CAMERA);
										break;
									default:
										break;
									}
								}
							}).show();
				}
			}
		});
		findViewById(R.id.btn_emojicon).setOnClickListener(this);
		editText = (EditText) findViewById(R.id.et_comment);
		
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Sending fires on the IME send action or on an Enter key down, and only when the
				// field is not empty. Returning false otherwise lets the default editor handling
				// run.
				if ((actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) && !StringUtil.isEmpty(editText))
				{
					// Sends the typed text together with any picked images as one comment.
					pubComment(editText.getText().toString(), getImages());
					return true;
				}
				return false;
			}
		});
		mListView = (MyListView) findViewById(R.id.comments_list);
		borwseCount = (TextView) findViewById(R.id.browse_count);
		nickName = (TextView) findViewById(R.id.nickname);
		avatar = (ImageView) findViewById(R.id.avatar);
		content = (TextView) findViewById(R.id.content);
		lables = (MyGridView) findViewById(R.id.lables);
		images = (MyGridView) findViewById(R.id.images);
		
		findViewById(R.id.parise).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
		findViewById(R.id.collect).setOnClickListener(this);
		findViewById(R.id.publish).setOnClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		
		imagesList = new ArrayList<String>();
		// imagesList is shared with the adapter, so later adds and clears only need
		// notifyDataSetChanged.
		imageListAdapter = new UploadImageListAdapter(context, imagesList);
		mGridView.setAdapter(imageListAdapter);
		
		mScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
		// Only pull-down is allowed at first; bindAdapter switches to BOTH once a full page comes
		// back.
		mScrollView.setMode(Mode.PULL_FROM_START);
		mScrollView
				.setOnRefreshListener(new OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Page 1 makes bindAdapter clear the list, so pull-down replaces all
						// comments instead of appending.
						index = 1;
						selectExchangeComment();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The page number is advanced before the request is sent. A failed request
						// rolls it back, so the next pull-up asks for the same page again.
						index++;
						selectExchangeComment();
					}
				});
		
		allComments = new ArrayList<ExchangeComment>();
		adapter = new ExchangeCommentListAdapter(context, allComments);
		// Same sharing as the image grid: bindAdapter edits allComments in place and then notifies
		// this adapter.
		mListView.setAdapter(adapter);
		// 加载评论
		
		selectExchangeComment();
	}
	
	/**
	 * Called from the detail reply; fills the header and sizes the image strip to fit all of the
	 * topic's images in one row.
	 */
	private void bindUI(final ExchangeTopic t) {

		nickName2.setText(t.getNickName());
		ImageLoader.getInstance().display(context, userAvatar, t.getUserAvatar());
		time.setText(t.getCreateTime());
		// The city and the formatted distance are joined with no separator.
		address.setText(t.getCity()
				+ StringUtil.distanceFormart(t.getDistance()));
		price.setText("估值:￥" + t.getAppraisal());
		
		content.setText(t.getContent());
		lables.setAdapter(new LablesListAdapter(context, StringUtil.getLables(t.getLabels())));

		//根据图片的数量动态计算要横向滚动的图片的长达
		int imageCnt = t.getImages().size(); //图片的数量
		// Values are in dp and become pixels through the screen density; the extra 4 dp per image
		// leaves room for spacing.
		int columnWidth = 100; //每个item的宽度
		DisplayMetrics dm = new DisplayMetrics();
	    ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
	    float density = dm.density;
		// For example 3 images at density 2.0 give 3 × (100 + 4) × 2 = 624 px of width and items
		// of 100 × 2 = 200 px.
		int gridviewWidth = (int) (imageCnt * (columnWidth + 4) * density);
		int itemWidth = (int) (columnWidth * density);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		images.setLayoutParams(params);
		images.setColumnWidth(itemWidth);
		images.setHorizontalSpacing(5);
		images.setStretchMode(GridView.NO_STRETCH);
		// One column per image keeps every image on a single row.
		images.setNumColumns(imageCnt);
		images.setAdapter(new ExchangeImageListAdapter(context, t.getImages()));
		
	}

	private void addCollect() {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		// The collect calls send the same three parameters; a successful add shows nothing.
		params.put("collectType", 2);
		params.put("topicId", topicId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/addCollect.do",
				params, new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {

					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}
	private void cancelCollect() {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("collectType", 2);
		params.put("topicId", topicId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/cancelCollect.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {

					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	private void detailTopic() {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("topicId", topicId);
		// Latitude is element 0 and longitude element 1 of the array from AppConfig.
		params.put("lat",  AppConfig.getLatAndLng(context)[0]);
		params.put("lng",  AppConfig.getLatAndLng(context)[1]);
		
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/detailMyPubExchangeTopic.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// The reply map is copied into an ExchangeTopic by its keys before
						// binding.
						ExchangeTopic topic = Lang.map2Object(result,
								ExchangeTopic.class);
						bindUI(topic);
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	private void bindAdapter(List<ExchangeComment> comments) {
		// A null list changes nothing, not even the refresh mode.
		if (comments == null) {
			return;
		}
		// Page 1 replaces the list; any later page is appended after what is shown.
		if (index == 1) {
			allComments.clear();
		}
		allComments.addAll(comments);
		// The 20 here matches the pagesize sent by selectExchangeComment: 20 comments back allow
		// pull-up for the next page, 7 back mean the last page and leave only pull-down.
		adapter.notifyDataSetChanged();

		// 如果返回条目数小于PAGESIZE，说明没有下一页 则只允许下拉刷新
		if (comments.size() < 20) {
			// 更新刷新模式
			mScrollView.setMode(Mode.PULL_FROM_START);
		} else {
			// 更新刷新模式
			mScrollView.setMode(Mode.BOTH);
		}
	}

	private void selectExchangeComment() {
		// Captured so the callback can tell whether index has moved since this request was sent.
		final int page = index;
		NutMap params = new NutMap();
		params.put("topicId", topicId);
		params.put("page", index);
		params.put("pagesize", 20);
		params.put("lat", AppConfig.getLatAndLng(context)[0]);
		params.put("lng", AppConfig.getLatAndLng(context)[1]);
		
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/exchange/selectExchangeComment.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						// Called before the page check, so the refresh indicator stops even when
						// the reply is dropped.
						mScrollView.onRefreshComplete();
						// A reply to a page that a later comment or refresh has replaced is dropped.
						if (page != index) return;
						// Comments come from the reply's "data" list.
						List<ExchangeComment> comments = result.getList("data",
								ExchangeComment.class);
						bindAdapter(comments);
					}

					@Override
					public void onError(int code, String error) {
						mScrollView.onRefreshComplete();
						// For example a failed page 3 sets index back to 2; a failed page 1 leaves
						// it at 1.
						if (index > 1) index--;
						show(error);
					}
				});
		asyncTask.setAlert(false);
		asyncTask.execute();
	}

	/******
	 * 点击发送按钮后，把图片列表转换为接口需要的参数形式
	 */
	private List<Map<String, Object>> getImages() {
		List<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
		// A count of exactly one gives an empty list; otherwise each stored string becomes a map
		// with the single key "imgUrl".
		if (imageListAdapter.getCount() != 1) {
			for (int i = 0; i < imagesList.size(); i++) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("imgUrl", imagesList.get(i));
				array.add(map);
			}
		}
		return array;
	}

	private void pubComment(String content, List<Map<String, Object>> images) {
		NutMap params = new NutMap();
		params.put("userId", AppConfig.getUser(context).getUserId());
		params.put("content", content);
		params.put("topicId", topicId);
		// An empty list here means a comment with no images.
		params.put("images", images);
		params.put("lat",  AppConfig.getLatAndLng(context)[0]);
		params.put("lng",  AppConfig.getLatAndLng(context)[1]);
		
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/exchange/pubComment.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						show("发送成功");
						//清空评论框
						editText.setText("");
						// Clearing the shared list empties the preview grid; resetting to page 1
						// then reloads the comments so the new one appears and any older page
						// reply is dropped.
						imagesList.clear();
						imageListAdapter.notifyDataSetChanged();
						//重新加载评论列表
						index = 1;
						selectExchangeComment();
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	// 确认交换
	private void confirmExchange(final int commentId) {
		// The chosen offer is identified by its comment id together with the topic id; success
		// only shows a message.
		NutMap params = new NutMap();

		params.put("commentId", commentId);
		params.put("topicId", topicId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/confirmExchange.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						show("交换成功");
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	// 关闭交换
	private void closeExchange(final int commentId) {
		// Only the topic id is sent; success shows a message and changes nothing on screen.
		NutMap params = new NutMap();
		params.put("topicId", topicId);
		HttpAsyncTask asyncTask = new HttpAsyncTask(context,
				"api/user/closeExchange.do", params,
				new HttpAsyncTask.HttpCallBack() {
					@Override
					public void onSuccess(NutMap result) {
						show("交换已关闭");
					}

					@Override
					public void onError(int code, String error) {
						show(error);
					}
				});
		asyncTask.execute();
	}

	// 处理选图、拍照和裁剪的返回结果
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 用户没有进行有效的设置操作，返回
		if (resultCode != RESULT_OK) {
			return;
		}

		// RESULT_OK was already checked above, so these branches dispatch only on requestCode.
		if (requestCode == CAMERA && resultCode == RESULT_OK) {
			// The camera has already written to headPictureFile, so its file URI is what gets
			// cropped.
			startPhotoZoom(Uri.fromFile(headPictureFile));
		} else if (requestCode == PICTURE && resultCode == RESULT_OK) {
			// A gallery pick arrives as the content URI in the returned intent.
			Uri uri = data.getData();
			startPhotoZoom(uri);
		} else if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
			// The crop writes into headPictureFile, so the image is decoded from that path.
			Bitmap bitmap = BitmapUtil.convertToBitmap(headPictureFile
					.getAbsolutePath());
			SetHeadImage(bitmap);
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 *
	 * @param photo
	 */
	private void SetHeadImage(Bitmap photo) {
		// The cropped bitmap is kept only as a Base64 string, which is what the comment request
		// sends.
		String imgData = StringUtil.bitmapToBase64(photo);
		imagesList.add(imgData);
		imageListAdapter.notifyDataSetChanged();
	}

	private void startPhotoZoom(Uri uri) {
		// A null URI stops here with a message, and no crop is started.
		if (uri == null) {
			show("图片选择失败");
			return;
		}
		// The crop takes any image type, keeps a 1:1 ratio and scales to 400 × 400 pixels.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
		// crop为true是设置在开启的intent中设置显示的view可以剪裁
		intent.putExtra("crop", "true");

		// aspectX,aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);

		// outputX,outputY 是剪裁图片的宽高
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);

		// Besides the data flag, the crop is also told to write to headPictureFile, which is what
		// the PICTURE_CUT branch reads.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PICTURE_CUT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect:
			// This button only adds a collect.
			addCollect();
			break;
		case R.id.btn_emojicon:
			// 切换图片选择区域的显示
			if(mGridView.getVisibility() == View.VISIBLE)
				mGridView.setVisibility(View.GONE);
			else
				mGridView.setVisibility(View.VISIBLE); 
			break;
		case R.id.publish:
			// The owner picks one of the offers, and that offer's comment id is confirmed.
			if (allComments.isEmpty()) {
				show("还没有人提出交换");
				break;
			}
			// One label per loaded comment, in list order, so a dialog position is also an index
			// into allComments.
			String[] offers = new String[allComments.size()];
			for (int i = 0; i < offers.length; i++) {
				offers[i] = allComments.get(i).getNickName() + "：" + allComments.get(i).getContent();
			}
			new AlertDialog.Builder(context).setTitle("选择要交换的物品")
					.setItems(offers, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// For example picking the second label confirms the comment at index
							// 1.
							confirmExchange(allComments.get(which).getCommentId());
						}
					}).show();
			break;
		case R.id.close:
			// Closes the exchange for this topic; the argument does not go into the request.
			closeExchange(0);
			break;
		default:
			break;
		}

	}
}
