/*
 * Shows the home list of ongoing sales (saleStats GOING) in a pull-to-refresh list, topped by a
 * banner pager, a scrolling news marquee and a sort navigation bar. onCreateView inflates the
 * layout, initViews prepares the list and shared objects, bindListeners attaches the handler
 * objects, and loadData then sends the first paged request. On every request buildParams reads the
 * tab and sort choice from tabIndex and sortToggle, together with pageNo, and the navigation
 * callbacks reset pageNo to 1 before reloading. The loading, loaded and destroyed flags are shared
 * with the handler objects, while onLoadFinished and showError restore or replace the list view
 * after a request. An EventBus subscription, held from onCreateView to onDestroyView, reloads the
 * list when a Mode event arrives.
 */
package app.blow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.Blow;
import com.cysafen.fqqmobile.view.BlowNavigationBar;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.MarqueeTextView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiRequests;
import app.adapter.GoingBlowAdapter;
import app.event.Mode;
import app.util.BlowRefreshHelper;
import de.greenrobot.event.EventBus;

/**
 * @ClassName: BlowHomeFragment
 * @Description: 首页界面的显示Fragment
 */
public class BlowHomeFragment extends Fragment implements BlowNavigationBar.NavigationListener {
    /**
     * Tab codes stored in tabIndex. In buildParams TAB_ALL adds no sort field, and each of the
     * other tabs adds exactly one orderField parameter.
     */
    private static final int TAB_ALL = 0;
    private static final int TAB_LIVE = 1;
    private static final int TAB_ENDING = 2;
    private static final int TAB_HOT = 3;

    /**
     * Direction of the participant-count sort, used only on TAB_HOT; onTotalClick flips between
     * the two values.
     */
    private static final int SORT_DESC = 0;
    private static final int SORT_ASC = 1;

    //出现提示的listView
    PullToRefreshListView listView;

    private CustomLoading loadingView;
    ListView listWidget;
    //夺宝列表adapter
    GoingBlowAdapter adapter;

    //context对象
    Context context;

    /**
     * Page info
     */
    boolean loading;
    /**
     * destroyed is set in onDestroy and cleared on a Mode event; while it is set, onLoadFinished
     * leaves the views alone.
     */
    boolean destroyed;
    boolean loaded;

    /**
     * 用来显示从服务器获取的新闻的TextView
     */
    MarqueeTextView marqueeText;
    /**
     * ListView的头部
     */
    private LinearLayout headerLayout;

    /**
     * 显示Banner
     */
    BlowTopViewPager topPager;

    /**
     * 用来显示排列方式的导航栏
     */
    private BlowNavigationBar navBar;

    /**
     * 在跑马灯左端显示的声音的标志图片的Bitmap
     */
    Bitmap voiceIcon;
    /**
     * 当前用户所在的的页数
     */
    int pageNo = 1;

    /**
     * save user selection sort state
     */
    private int sortToggle = SORT_DESC;
    /**
     * The label handlers compare against the selected tab, so clicking the current tab does
     * nothing; addHeaders resets it to TAB_ALL.
     */
    private int tabIndex = TAB_ALL;

    /**
     * Hold news list data
     */
    ArrayList<String> marqueeItems = null;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blow_list, container, false);
        listView = (PullToRefreshListView) view.findViewById(R.id.blow_selectionLv);
        loadingView = (CustomLoading) view.findViewById(R.id.loading);
        initViews();

        bindListeners();

        // The first load resets the list and shows the loading animation but not the refresh
        // helper. The EventBus registration that follows is undone in onDestroyView, so onEvent
        // only receives Mode events while the view exists.
        loadData(true, true, false);
        //注册eventBus
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * 为各种View控件添加监听器
     */
    private void bindListeners() {
        // Each handler is given this fragment so it can read and change the shared paging and
        // loading state.
        listView.setOnRefreshListener(new HomeRefreshListener(this));
        listWidget.setOnItemClickListener(new BlowListItemClick(this));

        loadingView.setOnErrorClickListener(new RefreshClickListener(this));
        topPager.setOnAdClickListener(new HeadAdClickListener(this));
        //监听刷新的状态变化
        listView.setOnStateChangeListener(new RefreshStateListener(this));

        listWidget.setOnScrollListener(new BlowScrollListener2(this));
    }


    /**
     * 初始化页面上的一些控件,比如VIew,PullToFreshListView和TextView等
     */
    private void initViews() {
        // context is the host activity and is used for every view built in this class.
        context = getActivity();
        // 设置下拉刷新商品列表的ListView模式
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // BOTH lets the user pull down to reload page 1 and pull up for more; HomeRefreshListener
        // handles the two directions.
        listWidget = listView.getRefreshableView();
        listView.setShowIndicator(false);
        destroyed = false;
        loaded = false;
        pageNo = 1;

        // The speaker icon is decoded once here and reused each time the marquee starts.
        voiceIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.voice_icon);

        // The banner pager is created in code rather than inflated, so addHeaders can add it to
        // the list as a header view.
        topPager = new BlowTopViewPager(context);
    }


    /**
     * 重建列表头部:Banner、跑马灯和排序导航栏
     */
    final void addHeaders() {
        // The previous headers are removed first so that repeated calls do not stack duplicate
        // banners, marquees and navigation bars.
        listWidget.removeHeaderView(headerLayout);

        listWidget.removeHeaderView(topPager);

        listWidget.removeHeaderView(navBar);

        headerLayout = new LinearLayout(context);
        marqueeText = new MarqueeTextView(context);
        marqueeText.setBackgroundColor(Color.WHITE);
        marqueeText.setTextSize((float) 15);
        headerLayout.addView(marqueeText);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // setMargins and setPadding take pixel values, not dp.
        lp.setMargins(15, 15, 15, 15);
        marqueeText.setLayoutParams(lp);
        marqueeText.setPadding(2, 2, 2, 2);
        // Headers appear in the list in this order: banner, then marquee, then navigation bar.
        listWidget.addHeaderView(topPager);

        listWidget.addHeaderView(headerLayout);

        // Rebuilding the headers resets the selection to TAB_ALL, and the new navigation bar is
        // created with that tab.
        tabIndex = 0;//所有

        //加载顶部导航按钮
        navBar = new BlowNavigationBar(context, tabIndex);
        navBar.setListener(this);
        listWidget.addHeaderView(navBar);

        // News items are fetched only while marqueeItems is null; after that, rebuilds restart the
        // marquee from the cached list.
        if (marqueeItems == null) {
            loadBanner();
        } else
            marqueeText.startMarquee(marqueeItems, voiceIcon);
        //获取首页Header图片
        ApiRequests.getAdByKey(new HeadImageCallback(this), "HOME");
    }

    /**
     * 获取新闻公告滚动条
     */
    private void loadBanner() {
        //获取夺宝列表新闻
        ApiRequests.getLuckyDrawRecords("1", new LuckyDrawCallback(this));
    }

    /**
     * @param reset         重置状态
     * @param isShowLoading 是否显示加载界面
     * @param isFromPull    是否同时刷新头部
     * @return void
     */
    final void loadData(final boolean reset,
                        final boolean isShowLoading, boolean isFromPull) {
        //是否显示数据加载的“正在加载”界面
        if (isShowLoading) {
            showLoading();
        }
        // BlowRefreshHelper is bound to the host activity, which must be a Blow, before it is
        // shown.
        if (isFromPull) {
            BlowRefreshHelper.setActivity((Blow) getActivity());
            BlowRefreshHelper.show();
        }

        // Parameters are built at call time, so they reflect pageNo, tabIndex and sortToggle as
        // they stand now. The three flags travel with the callback.
        ApiRequests.getBlowList("https://api.auction.example/mobile/sale/pagedSearch", buildParams(),
                new BlowTabListCallback(this, reset, isShowLoading, isFromPull));
    }

    //通知已经加载完的回调
    final void onLoadFinished(boolean isShowLoading, boolean isFromPull) {
        // loading is cleared even after destroy; only the view updates are skipped once destroyed
        // is set.
        loading = false;
        if (!destroyed) {
            // These mirror the loading and pull choices made in loadData, so each indicator opened
            // there is closed here.
            if (isShowLoading) {
                //显示界面,关闭loading动画
                loadingView.stopLoading();
                ((Blow) getActivity()).titleLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            if (isFromPull)
                BlowRefreshHelper.dismiss();
        }
    }

    /**
     * Display loading animation
     */
    private void showLoading() {
        // INVISIBLE keeps the list's layout space while the loading animation covers it.
        listView.setVisibility(View.INVISIBLE);
        ((Blow) getActivity()).titleLayout.setVisibility(View.INVISIBLE);
        loadingView.startLoading();
    }

    /**
     * Hides the title and the list and shows the error view, whose click handler is attached in
     * bindListeners.
     */
    final void showError() {
        ((Blow) getActivity()).titleLayout.setVisibility(View.INVISIBLE);
        listView.setVisibility(View.INVISIBLE);
        loadingView.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        // With destroyed set, onLoadFinished skips view work for any request that finishes later.
        destroyed = true;
    }

    @Override
    public void onLabelOneClick() {
        // Reloads only when switching tabs. The list is reset without the full-screen loading
        // view, and the refresh helper is shown instead.
        if (tabIndex != TAB_ALL) {
            //重置分页页码,刷新并重置数据
            pageNo = 1;
            tabIndex = TAB_ALL;
            loadData(true, false, true);
        }
    }

    @Override
    public void onLabelTwoClick() {
        if (tabIndex != TAB_LIVE) {
            pageNo = 1;
            tabIndex = TAB_LIVE;
            loadData(true, false, true);
        }
    }

    @Override
    public void onLabelThreeClick() {
        if (tabIndex != TAB_ENDING) {
            pageNo = 1;
            tabIndex = TAB_ENDING;
            loadData(true, false, true);
        }
    }

    @Override
    public void onTotalClick() {
        //重置分页页码,参开人次在按钮点击也进行刷新,点击刷新数据
        pageNo = 1;
        // Unlike the other tabs, this always reloads and flips the sort each time. Starting from
        // SORT_DESC, the first tap sends orderField[total]=asc and the next one sends desc.
        tabIndex = TAB_HOT;
        if (sortToggle == SORT_DESC)
            sortToggle = SORT_ASC;
        else if (sortToggle == SORT_ASC)
            sortToggle = SORT_DESC;
        loadData(true, false, true);
    }


    /**
     * 构建参数
     *
     * @return
     */
    private HashMap<String, String> buildParams() {
        // Example: TAB_ENDING on page 3 gives pageNo=3, saleStats=GOING and
        // orderField[progress]=formula desc.
        HashMap<String, String> params = new HashMap<String, String>();
        //页码
        params.put("pageNo", String.valueOf(pageNo));
        params.put("saleStats", "GOING");
        //根据不同的值，来显示不同的排序类型
        switch (tabIndex) {
            // TAB_ALL adds no order field, which leaves the order to the server.
            case TAB_ALL:
                break;
            case TAB_LIVE:
                params.put("orderField[product.onlineTime]", "desc"); //倒序按照上架的时间排列
                break;
            case TAB_ENDING:
                //按抢夺进度倒序
                params.put("orderField[progress]", "formula desc");
                break;
            case TAB_HOT:
                if (sortToggle == SORT_DESC) {
                    params.put("orderField[total]", "desc");//参与人次倒序
                } else if (sortToggle == SORT_ASC) {
                    params.put("orderField[total]", "asc"); //参与人次正序
                }
                break;
        }

        return params;
    }

    public void onEvent(final Mode event) {
        // Mode events are ignored while a load is in progress. Otherwise the list reloads from
        // page 1 quietly, with no loading view or refresh helper, and destroyed is cleared so the
        // result is shown.
        if (!loading) {
            pageNo = 1;
            destroyed = false;
            loaded = false;
            loadData(true, false, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
