/*
 * Collects a group topic (text and photos) and posts it to the group topic endpoint together with
 * the group id from the launching intent. Photos come from the gallery or the camera, then go
 * through a square crop written to one shared file. That file is decoded and kept as a Base64
 * string in imagesList, which backs the grid adapter. An address picked on the map screen comes
 * back through onActivityResult and is shown in addressTextView. Publishing requires at least one
 * image.
 */
package com.velderio.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

public class PublishGroupTopicActivity extends BaseActivity{
	/**
	 * Intent extra key holding the group id; a missing extra yields 0, which pubTopic then sends
	 * as groupId.
	 */
	public static final String TAG="TAG";
	private int groupId;
	private EditText contentEditText;
	private TextView addressTextView;
	private MyGridView mGridView;
	private UploadImageListAdapter adapter;
	/**
	 * Base64 strings of cropped images, appended by addImage and read by getImages.
	 */
	private List<String> imagesList;//本地图片数据
    private final int PICTURE =1000;
	private final int CAMERA =1001;
	private final int PICTURE_CUT=1002;
	private int crop = 180;//裁剪大小
	private String headPicture="headPicture.jpg";//头像图片名称
	/**
	 * One file serves as camera output, crop input and crop output; it is created in initView.
	 */
	private File headPictureFile = null;//头像文件
	private String filePath = null;//文件路径
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_group_topic);
		groupId=getIntent().getIntExtra(TAG, 0);
		initView();
	}
	
	/**
	 * 设置图片数据
	 * @param bitmap
	 */
	private void addImage(Bitmap bitmap){
		// Encoding at once lets the next capture overwrite headPictureFile without affecting this
		// image.
		String img=StringUtil.bitmapToBase64(bitmap);
		imagesList.add(img);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 头像裁剪处理
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri) {

		// A gallery result without a URI ends the flow with a message and adds nothing.
		if (uri == null) {
			show("图片选择失败");
			return;
		}
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// The crop result lands in the same shared file that the PICTURE_CUT branch decodes.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
		intent.putExtra("crop", "true");

		// A 1:1 aspect at a 400 by 400 output gives square images.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 400);
		intent.putExtra("outputY", 400);
		startActivityForResult(intent, PICTURE_CUT);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK, such as cancelling the camera, change nothing.
		if (resultCode == RESULT_OK) {

			if (requestCode == CAMERA && resultCode == RESULT_OK) {
				// The camera wrote to the shared file, so the crop URI is rebuilt from that file.
				startPhotoZoom(Uri.fromFile(headPictureFile));
				return;
			}
			if (requestCode == PICTURE && resultCode == RESULT_OK) {
				startPhotoZoom(data.getData());
				return;
			}
			if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {
				addImage(BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath()));
				return;
			}
			// The only other request started here is the map screen with code 1, so any remaining
			// OK result is read as the address from the "data" extra.
			String content = data.getStringExtra("data");
			addressTextView.setText(content);
		}
	}
	private void initView() {
        headPictureFile = new File(StorageUtils.getFilePath(PublishGroupTopicActivity.this, StorageUtils.getExternalFileDir(PublishGroupTopicActivity.this),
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
				// Only a tap on the last grid cell opens the gallery/camera choice.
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
								Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
								intent.addCategory(Intent.CATEGORY_OPENABLE);
								intent.setType("image/jpeg");
								startActivityForResult(intent, PICTURE);
								break;
							case 1:
								Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// Camera output goes to the shared file rather than the result
								// intent, which is why the CAMERA branch ignores the returned
								// data.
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
	    
	    // The topic text is read from the view with the id name in this layout.
	    contentEditText=(EditText) findViewById(R.id.name);
	    addressTextView=(TextView) findViewById(R.id.address);
	    
	    findViewById(R.id.layout_desc).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(context,MapLocationChoiceActivity.class), 1);
			}
		});
	    
	    findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content=contentEditText.getText().toString().trim();
				List<Map<String,Object>> images=getImages();
				// Only the image count is checked, so empty text still publishes.
				if(images!=null&&images.size()==0){
					show("请至少上传1张图片");
				}else{
					pubTopic(content, images);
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
		// When the adapter reports exactly one cell, the list comes back empty and the publish
		// check rejects it. Otherwise each string is wrapped as an imgUrl map.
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
	 * 发布圈子话题
	 * @param content
	 * @param images
	 */
	private void pubTopic(String content,List<Map<String,Object>> images){
		NutMap params=new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        // Ties the topic to the group id passed in by the launching intent.
        params.put("groupId", groupId);
        params.put("content", content);
        // AppConfig supplies coordinates as a pair, with index 0 sent as lat and index 1 as lng;
        // position is the stored city, not the address text.
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        params.put("position", AppConfig.getCity(context));
        params.put("images", images);
		HttpAsyncTask async=new HttpAsyncTask(context, "api/group/pubTopic.do", params, new HttpAsyncTask.HttpCallBack() {
			@Override
			public void onSuccess(NutMap map) {
				show("发布成功");
				// RESULT_OK tells the launching screen that the topic was posted.
				setResult(RESULT_OK);
				finish();
			}
			@Override
			public void onError(int code, String error) {
				show(error);
			}
		});
		async.execute();
	}

}
