/*
 * Collects an exchange topic (photos, address, labels, content and a price pair) and posts it to
 * the exchange publish endpoint. Photos come from the gallery or the camera, and both go through a
 * square crop that writes into one shared file. The cropped file is decoded and stored as a Base64
 * string in imagesList, which backs the grid adapter. The text fields are filled by helper screens
 * started with request codes 1 to 4, and onActivityResult reads their "data" extra back. The
 * publish button validates the fields, builds the image list and calls pubTopic, which closes the
 * screen with RESULT_OK on success.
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

public class PublishExchangeTopicActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent extra key under which onCreate reads the group id; a missing extra yields 0.
	 */
	public static final String TAG="TAG";
	private int groupId;
	private TextView addressTextView,priceTextView,contentTextView,lablesTextView;
	private MyGridView mGridView;
	private UploadImageListAdapter adapter;
	/**
	 * Holds Base64 strings rather than file paths, so a later capture that overwrites
	 * headPictureFile leaves images already added unchanged; addImage notifies the adapter after
	 * each add.
	 */
	private List<String> imagesList;//本地图片数据
    /**
     * Request codes for the image flow sit apart from codes 1 to 4, which onClick uses for the
     * field screens.
     */
    private final int PICTURE =1000;
	private final int CAMERA =1001;
	private final int PICTURE_CUT=1002;
	private int crop = 180;//裁剪大小
	private String headPicture="headPicture.jpg";//头像图片名称
	/**
	 * One file serves as camera output, crop input and crop output. initView sets it before any
	 * picker can be opened.
	 */
	private File headPictureFile = null;//头像文件
	private String filePath = null;//文件路径
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_exchange_topic);
		groupId=getIntent().getIntExtra(TAG, 0);
		initView();
	}
	
	/**
	 * 设置图片数据
	 * @param bitmap
	 */
	private void addImage(Bitmap bitmap){
		// Encoding here means the list already holds the upload payload; getImages sends these
		// strings under imgUrl.
		String img=StringUtil.bitmapToBase64(bitmap);
		imagesList.add(img);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 头像裁剪处理
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {

		// A gallery pick can return no URI; in that case the crop is skipped with a message and
		// nothing is added.
		if (uri == null) {
			show("图片选择失败");
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The crop writes into headPictureFile, the same file the PICTURE_CUT branch decodes.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
		intent.putExtra("crop", "true");

		// A 1:1 aspect with a 400 by 400 output gives square images.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, PICTURE_CUT);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored entirely, so backing out of any helper screen
		// changes nothing.
		if (resultCode == RESULT_OK) {

			if (requestCode == CAMERA && resultCode == RESULT_OK) {
				// The camera wrote its image to headPictureFile, so the crop reads that same file
				// and then overwrites it.
				startPhotoZoom(Uri.fromFile(headPictureFile));
				return;
			}
			if (requestCode == PICTURE && resultCode == RESULT_OK) {
				startPhotoZoom(data.getData());
				return;
			}
			if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
				// Decodes the cropped file and appends it as a new image in the grid.
				addImage(BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath()));
				return;
			}
			// Any other OK result comes from a field screen started in onClick. Each returns its
			// text in the "data" extra, and the request code picks the target view.
			String content = data.getStringExtra("data");
			switch (requestCode) {
			case 1:
				addressTextView.setText(content);
				break;
			case 2:
				lablesTextView.setText(content);
				break;
			case 3:
				contentTextView.setText(content);
				break;
			case 4:
				priceTextView.setText(content);
				break;
			default:
				break;
			}
		}
	}
	private void initView() {
        // Resolves the shared image file under the app's external files directory before any
        // listener can use it.
        headPictureFile = new File(StorageUtils.getFilePath(PublishExchangeTopicActivity.this, StorageUtils.getExternalFileDir(PublishExchangeTopicActivity.this),
                headPicture).getPath());
        
        /*************************图片****************************/
		mGridView=(MyGridView) findViewById(R.id.imags_gridview);	    
	    imagesList=new ArrayList<>();
	    adapter=new UploadImageListAdapter(context, imagesList);
	    mGridView.setAdapter(adapter);
	    
	    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Only a tap on the last grid cell opens the gallery/camera choice; other cells do
				// nothing here.
				if(position==adapter.getCount()-1){
					ActionSheet.createBuilder(context, getSupportFragmentManager())
					.setCancelButtonTitle("取消")
					.setOtherButtonTitles("相册", "拍照")
					.setListener(new ActionSheet.ActionSheetListener() {
						@Override
						public void onOtherButtonClick(ActionSheet actionSheet,
								int index) {
							switch (index) {
							case 0:
								// The gallery pick is limited to openable JPEG content, and its
								// URI comes back to onActivityResult under PICTURE.
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/jpeg");
								startActivityForResult(intent, PICTURE);
								break;
							case 1:
								Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// Camera output goes straight to the shared file, which is why the
								// CAMERA branch builds its URI from that file rather than from the
								// returned intent.
								getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
								startActivityForResult(getImageByCamera, CAMERA);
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
	    
	    priceTextView=(TextView) findViewById(R.id.price);
	    addressTextView=(TextView) findViewById(R.id.address);
	    contentTextView=(TextView) findViewById(R.id.content);
	    lablesTextView=(TextView) findViewById(R.id.lables);
	    
	    
	    findViewById(R.id.address_layout).setOnClickListener(this);
	    findViewById(R.id.lables_layout).setOnClickListener(this);
	    findViewById(R.id.price_layout).setOnClickListener(this);
	    findViewById(R.id.content_layout).setOnClickListener(this);
	    
	    findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String price=priceTextView.getText().toString().trim();
				String content=contentTextView.getText().toString();
				String lables=lablesTextView.getText().toString();
				List<Map<String,Object>> images=getImages();
				// Checks run in order and only the first failing one is shown. An empty image list
				// blocks publishing before any text is checked.
				if(images!=null&&images.size()==0){
					show("请至少上传1张图片");
				}else if(StringUtil.isEmpty(price)){
					show("请填写估价");
				}else if(StringUtil.isEmpty(content)){
					show("请填写内容");
				}else if(StringUtil.isEmpty(lables)){
					show("请选择标签");
				}else{
					// The price text is split on ';'. The first part is sent as appraisal and the
					// second as cost price, so '300;250' sends 300 and 250; the price screen must
					// therefore return both parts.
					pubTopic(price.split(";")[0], price.split(";")[1], content, lables, images);
				}
			}
		});
	}
	
	/**
	 * 获取上传到服务器的图片数据
	 * @return
	 */
	private List<Map<String,Object>> getImages(){
		List<Map<String,Object>> array=new ArrayList<>();
		// When the adapter reports exactly one cell, an empty list is returned. Otherwise every
		// stored string becomes a map with the key imgUrl.
		if(adapter.getCount()!=1){
			for(int i=0;i<imagesList.size();i++){
				Map<String,Object> image=new HashMap<>();
				image.put("imgUrl", imagesList.get(i));
				array.add(image);
			}
		}
		return array;
	}
	
	/**
	 * 发布交换话题
	 * @param appraisal
	 * @param costPrice
	 * @param content
	 * @param labels
	 * @param images
	 */
	private void pubTopic(String appraisal,String costPrice,String content,String labels,List<Map<String,Object>> images){
		NutMap params=new NutMap();
        // AppConfig supplies location as a pair: index 0 is sent as lat and index 1 as lng, and
        // the stored city is sent as position.
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("appraisal", appraisal);
        params.put("costPrice",costPrice);
        params.put("content", content);
        params.put("labels", labels);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        params.put("position", AppConfig.getCity(context));
        params.put("images", images);
        
		HttpAsyncTask async=new HttpAsyncTask(context, "api/exchange/pubTopic.do", params, new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap map) {
				show("发布成功");
				// Reports RESULT_OK to the launching screen before closing.
				setResult(RESULT_OK);
				finish();
			}
			@Override
			public void onError(int code, String error) {
				// On failure the screen stays open with everything entered, so the user can
				// publish again.
				show(error);
			}
		});
		async.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each field screen has its own request code from 1 to 4, matching the switch in
		// onActivityResult.
		case R.id.address_layout:
			startActivityForResult(new Intent(context,MapLocationChoiceActivity.class), 1);
			break;
		case R.id.lables_layout:
			startActivityForResult(new Intent(context,LablesActivity.class), 2);
			break;
		case R.id.content_layout:
			startActivityForResult(new Intent(context,AddLablesActivity.class), 3);
			break;
		case R.id.price_layout:
			startActivityForResult(new Intent(context,PriceActivity.class), 4);
			break;
		}
	}
}
