/*
 * Home tab: a pull-to-refresh list of mixed topics (exchange, travel and child) from one home-data
 * request, topped by a banner pager of scenic images that rotates by itself. getList runs on every
 * onResume and on each pull. Its success callback rebuilds the banner through bindAd, which
 * restarts the rotation timer through setAutoSwitch, and merges the topic lists into listAll
 * through bindAdapter, newest first. The field index is written both by the pull handlers and by
 * the rotation timer. The timer is cancelled in onDestroy and whenever a new rotation starts.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velderio.adapter.GuideViewPagerAdapter;
import com.velderio.adapter.HomeListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.Page;
import com.velderio.model.child.ChildTopic;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.model.scenic.Scenic;
import com.velderio.model.travel.TravelTopic;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.nutz.lang.util.NutMap;

@SuppressWarnings("all")
public class TabHomeFragment extends Fragment implements View.OnClickListener{
    public static final String ARG_TEXT = "TabHomeFragment.text";
    private ViewPager mViewPagerAds;
    private List<View> mListViews;    
    private PullToRefreshListView pullToRefreshListView;
    private ListView mListView;
	private List<Page> listAll;
	private HomeListAdapter adapter;
    /**
     * Read and written by the pull listeners and by the rotation timer thread alike.
     */
    private int index = 1;
    /**
     * Only read in bindAdapter; it stays 1, so every successful load replaces listAll.
     */
    private int page = 1;
    private Timer timer;
    private List<ImageView> images;
	private TextView tvCity;

    public static TabHomeFragment newInstance(final String text) {
        final TabHomeFragment f = new TabHomeFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_layout_home, container, false);
        initView(rootView);
        // The adapter wraps listAll, which bindAdapter then changes in place.
        listAll = new ArrayList<Page>();
		adapter = new HomeListAdapter(getActivity(), listAll);
		mListView.setAdapter(adapter);
		return rootView;
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Reloads every time the tab becomes visible again, not only on first creation.
    	getList();
    }
    
    private void initView(View convertView){
    	convertView.findViewById(R.id.search).setOnClickListener(this);
    	tvCity = (TextView) convertView.findViewById(R.id.home_tv_city);
    	tvCity.setText(AppConfig.getCity(getActivity()));
    	pullToRefreshListView = (PullToRefreshListView) convertView.findViewById(R.id.pull_to_refresh_list);
		mListView = pullToRefreshListView.getRefreshableView();
		
		// The banner is built in code at a fixed height of 400 pixels and added as a list header
		// so it scrolls with the topics. initView runs before setAdapter, which older Android
		// versions require for addHeaderView.
		mViewPagerAds = new ViewPager(getActivity());
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 400);
		mViewPagerAds.setLayoutParams(params);
		mListView.addHeaderView(mViewPagerAds);
		
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				index = 1;
				getList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				index++;
				getList();
			}

		});
    }

    /**
     * Turns the indicator at the given position blue and all the others gray; images holds one
     * indicator per banner page, built in bindAd.
     */
    private void setCurrentProgress(int index) {
		for (int i = 0; i < images.size(); i++) {
			ImageView v = images.get(i);
			if (i == index) {
				v.setImageResource(R.drawable.icon_blue_day);
			} else {
				v.setImageResource(R.drawable.icon_gray_day);
			}
		}
	}
    
    @Override
	public void onDestroy() {
		// Stops the rotation thread so it no longer posts page changes after the fragment is gone.
		if(timer!=null)timer.cancel();
		super.onDestroy();
	}
    
    private void setAutoSwitch(){
    	// With no adapter or zero pages no timer starts, so any earlier one keeps running.
    	if(mViewPagerAds.getAdapter()==null) return;
		final int count = mViewPagerAds.getAdapter().getCount();
		if(count<=0) return;
		index = 0;
		// only one carousel timer at a time
		if(timer!=null)timer.cancel();
		timer = new Timer();
		// The first tick comes after 1 second, then one every 3 seconds, each on the Timer's own
		// thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Activity activity = getActivity();
				// A detached fragment has no activity; that tick is skipped and the timer keeps
				// running.
				if(activity==null) return;
				if(activity.isFinishing()){
					if(timer!=null)timer.cancel();
				}else{
					// The ViewPager and indicators are changed only on the UI thread, to the position
					// taken before this thread advances it.
					final int current = index;
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mViewPagerAds.setCurrentItem(current);
							setCurrentProgress(current);
						}
					});
					// Wraps around the page count: with 3 banners the shown positions run 0, 1, 2,
					// 0, 1 and so on.
					index++;
					if(index>=count){
						index = 0;
					}
				}
			}
		}, 1000, 3000);
	}

    
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.search:
			startActivity(new Intent(getActivity(), SearchTravlListActivity.class));
			break;
		}
	}
    
    private void bindAdapter(List<Page> list) {
		if (list != null) {
			sortListByCreateTime(list);
			// Pull-up is enabled only when the merged list holds 5000 or more items.
			if(list.size()>=5000){
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}else{
				pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			}
			if(page == 1){
				listAll.clear();
			}
			listAll.addAll(list);
			adapter.notifyDataSetChanged();
		}
	}
    
    
    //按时间排序  
    private void sortListByCreateTime(List<Page> pages) {  
        Collections.sort(pages, new Comparator<Page>() {  
                @Override  
                public int compare(final Page first, final Page second) {  
                  // Equal times compare as 0, and a larger sort time sorts first. For example,
                  // times 5, 9 and 7 come out as 9, 7, 5.
                  if(first.getSortTime() == second.getSortTime() || first.getSortTime().equals(second.getSortTime())){  
                      return 0;  
                  }else if(second.getSortTime() > first.getSortTime()){
                      return 1;  
                  }else{  
                      return -1;  
                  }  
                }
              }      );  
    } 
    
    private void getList(){
    	NutMap params = new NutMap();
    	params.put("userId",  AppConfig.getUser(getActivity()).getUserId());
		params.put("lat", AppConfig.getLatAndLng(getActivity())[0]);
		params.put("lng", AppConfig.getLatAndLng(getActivity())[1]);
    	// The request sends only the user and location, with no page number, so both pull
    	// directions send the same query.
    	HttpAsyncTask asyncTask = new HttpAsyncTask(getActivity(), "api/home/selectHomeData.do", params, new HttpAsyncTask.HttpCallBack() {
			
			@Override
			public void onSuccess(NutMap result) {
				pullToRefreshListView.onRefreshComplete();
				List<ExchangeTopic> exchangeTopicList = result.getList("exchanges", ExchangeTopic.class);
				List<TravelTopic> travelTopicList = result.getList("traves", TravelTopic.class);
				List<Scenic> scecicList = result.getList("scecics", Scenic.class);
				List<ChildTopic> childTopicList = result.getList("childs", ChildTopic.class);
				// The types are appended in a fixed order (exchange, travel, child), and the sort
				// in bindAdapter then interleaves them by time. An empty array still clears the
				// list, because page is 1.
				List<Page> array = new ArrayList<Page>();
				// The banner and its timer are rebuilt only when scenic items arrive; otherwise
				// the old banner stays.
				if(scecicList!=null && scecicList.size()>0){
					bindAd(scecicList);
				}
				if(exchangeTopicList!=null && exchangeTopicList.size()>0){
					array.addAll(exchangeTopicList);
				}
				if(travelTopicList!=null && travelTopicList.size()>0){
					array.addAll(travelTopicList);
				}
				if(childTopicList!=null && childTopicList.size()>0){
					array.addAll(childTopicList);
				}
				bindAdapter(array);
			}
			
			@Override
			public void onError(int code, String error) {
				pullToRefreshListView.onRefreshComplete();
			}
			
		});
    	asyncTask.setAlert(false);
    	asyncTask.execute();
    }
    
    private void bindAd(List<Scenic> scecicListAd){
    	mListViews = new ArrayList<View>();  
        images = new ArrayList<ImageView>();
        for (int i = 0; i < scecicListAd.size(); i++) {
        	Scenic scenic = scecicListAd.get(i);
        	// One indicator ImageView per banner, kept in images for setCurrentProgress.
        	ImageView cur = new ImageView(getActivity());
			images.add(cur);
			ImageView view = new ImageView(getActivity());
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().display(getActivity(), view, scenic.getImgUrl());
			mListViews.add(view);
		}
        mViewPagerAds.setAdapter(new GuideViewPagerAdapter(getActivity(), mListViews, scecicListAd));
		mViewPagerAds.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int index) {
				// A manual swipe updates the indicators, but the timer keeps its own position and
				// jumps back to it on the next tick.
				setCurrentProgress(index);
			}
			
		});
		// Restarts the rotation at position 0 with the new page count.
		setAutoSwitch();
    }

}
