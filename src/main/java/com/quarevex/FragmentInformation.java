/*
 * Loads a paged news list and an image carousel from the news endpoint and shows them in this
 * fragment. onViewCreated copies type, id, flags and name from the arguments before
 * onActivityCreated sends the first request, and initData builds the query from those values and
 * page. Each reply goes to responseSucceed, which parses it into mEntity. It then replaces list or
 * appends to it according to flag, and posts a code to mHandler, which rebuilds or refreshes the
 * views. The "app_version" preference chooses the endpoint, the adapter class and the carousel
 * view: "1" selects the plain endpoint, InformationAdapter and iamgeCycleView. Any other value
 * selects the v10 endpoint and InformationAdapterMoban, and only "0" shows imageCycleviewmain.
 */
package com.quarevex;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.activity.ActivityInformationsDetails;
import com.adapter.InformationAdapter;
import com.alibaba.fastjson.JSON;
import com.base.BaseFragment;
import com.base.http.IHttpRequest;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.common.ClassUtils;
import com.common.LSharePreference;
import com.common.UserUntil;
import com.custom.FullyLinearLayoutManager;
import com.custom.ImageCycleView;
import com.custom.ImageCycleViewHome1;
import com.entity.InformationEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moban10.adapter.InformationAdapterMoban;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.unionapp.yspx.R;
import org.unionapp.yspx.databinding.FragmentFragmentInformationBinding;

@NBSInstrumented
public class FragmentInformation extends BaseFragment implements IHttpRequest {

    private FragmentFragmentInformationBinding mBinding = null;
    private String flags = "";
    /**
     * Empty until onViewCreated fills it from the "id" argument, and sent as the categoryid query
     * value.
     */
    private String id = "";
    private String type = "";
    private String name = "";
    /**
     * One-based page number sent with every request. Refresh, onResume and getData reset it to 1,
     * and load-more raises it.
     */
    private int page = 1;
    /**
     * Replaced by each successful reply, and the carousel and a newly built adapter read their
     * data from it.
     */
    private InformationEntity mEntity = new InformationEntity();
    private InformationAdapter mAdapter = null;
    private InformationAdapterMoban adapterMoban = null;
    /**
     * Rows shown by the adapter, which the click handlers index by position to get the id for the
     * details screen.
     */
    private List<InformationEntity.ListBean.NewslistBean> list = new ArrayList<>();
    /**
     * True while the current request is a load-more. It decides whether a reply is appended to
     * list and whether a failure lowers page.
     */
    private Boolean flag = false;
    /**
     * Carousel entries keyed "id" (the item's url) and "image" (its thumbnail), handed to
     * ClassUtils.ivCarousel when a slide is tapped.
     */
    private ArrayList<Map<String, String>> listMap;

    /**
     * The bundle must carry "type", "id", "flags" and "name", which onViewCreated reads with
     * getArguments.
     */
    public static Fragment FragmentInformation(Bundle bundle) {
        Fragment fragment = new FragmentInformation();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_fragment_information, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // Load-more stays off until a reply with at least one news item turns it on in
        // responseSucceed.
        mBinding.refresh.setLoadMore(false);
        mBinding.refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //refresh data here
                flag = false;
                // With flag false and page 1, the reply replaces list instead of being added to
                // it.
                page = 1;
                initData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Page is raised before the request, so the first load-more asks for page 2. After
                // an empty reply it is not lowered again; a failed request lowers it.
                flag = true;
                page = page + 1;
                initData();
            }
        });

    }

    /**
     * Runs from initRecyclerView after an adapter is built, so only that adapter gets a listener.
     * The handlers rely on list holding the same rows, in the same order, as the adapter.
     */
    private void initClick() {
        if (mAdapter != null) {
            mAdapter.setOnItemClickLitener(new InformationAdapter.OnItemClickLitener() {
                @Override
                public void OnItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(position).getId());
                    StartActivity(ActivityInformationsDetails.class, bundle);
                }

                @Override
                public void OnItemLongClick(View view, int position) {

                }
            });
        }
        if (adapterMoban != null) {
            adapterMoban.setOnItemClickLitener(new InformationAdapterMoban.OnItemClickLitener() {
                @Override
                public void OnItemClick(View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(position).getId());
                    StartActivity(ActivityInformationsDetails.class, bundle);
                }

                @Override
                public void OnItemLongClick(View view, int position) {

                }
            });
        }

    }


    /**
     * Both branches send the same query and differ only in the path. For example, type "2", flags
     * "", page 3 and id "7" give "apps/news/index?type=2&flags=&page=3&categoryid=7&token=…". The
     * reply arrives with request code 0 in responseSucceed or requestFailure.
     */
    private void initData() {
        if (LSharePreference.getInstance(context).getString("app_version").equals("1")) {
            String url = "apps/news/index?type=" + type + "&flags=" + flags + "&page=" + page + "&categoryid=" + id + "&token=" + UserUntil.getToken(context);
            httpGetRequset(this, url, null, null, 0);
        } else {
            String url = "apps/news/index/v10?type=" + type + "&flags=" + flags + "&page=" + page + "&categoryid=" + id + "&token=" + UserUntil.getToken(context);
            httpGetRequset(this, url, null, null, 0);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onActivityCreated, so these values are set when the first
        // initData call builds its url.
        type = getArguments().getString("type");
        id = getArguments().getString("id");
        flags = getArguments().getString("flags");
        name = getArguments().getString("name");
    }

    private void initView() {

    }


    /**
     * Builds listMap, the caption list and the thumbnail list in parallel from the carousel
     * entries of mEntity. When there are no entries, iamgeCycleView is hidden, no carousel setup
     * method runs, and listMap ends up empty.
     */
    private void initCycles() {
        if (mEntity.getList().getCarousel().size() == 0) {
            mBinding.iamgeCycleView.setVisibility(View.GONE);
        }
        listMap = new ArrayList<Map<String, String>>();
        ArrayList<String> imageDescList = new ArrayList<String>();
        ArrayList<String> urlList = new ArrayList<String>();
        for (int i = 0; i < mEntity.getList().getCarousel().size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", mEntity.getList().getCarousel().get(i).getUrl());
            map.put("image", mEntity.getList().getCarousel().get(i).getThumbnail());
            urlList.add(mEntity.getList().getCarousel().get(i).getThumbnail());
            imageDescList.add(mEntity.getList().getCarousel().get(i).getName());
            // Called once per entry with the lists built so far, so three entries give calls with
            // sizes 1, 2 and 3. Only the last call sees every slide.
            initCarsuelView(imageDescList, urlList);
            listMap.add(map);
            // True only on the last entry, so imageCycleviewmain is set up once with the full
            // listMap.
            if (i == mEntity.getList().getCarousel().size() - 1) {
                initCarsuelView2(listMap);
            }
        }
    }

    /**
     * 切换广告
     */
    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        // The view is made visible here because initCycles hides it after a reply with no carousel
        // entries.
        if (LSharePreference.getInstance(context).getString("app_version").equals("1")) {
            mBinding.iamgeCycleView.setVisibility(View.VISIBLE);
            ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
                @Override
                public void onImageClick(int postion, View imageView) {
                    ClassUtils.ivCarousel(context, listMap, postion);
                }

                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    LoadImage(imageView, imageURL);
                }
            };
            // 设置图片资源:url或本地资源
            mBinding.iamgeCycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
            // 开始轮播
            mBinding.iamgeCycleView.startImageCycle();
        }

    }

    /**
     * 切换广告
     */
    private void initCarsuelView2(ArrayList<Map<String, String>> listMap) {
        // Only the value "0" uses this view. Any value other than "0" or "1" sets up neither
        // carousel.
        if (LSharePreference.getInstance(context).getString("app_version").equals("0")) {
            mBinding.imageCycleviewmain.setVisibility(View.VISIBLE);
            mBinding.imageCycleviewmain.setImageResources(listMap, new ImageCycleViewHome1.ImageCycleViewListener() {
                @Override
                public void displayImage(String imageURL, ImageView imageView) {
                    LoadImage(imageView, imageURL);
                }

                @Override
                public void onImageClick(Map<String, String> info, int postion, View imageView) {
                    ClassUtils.ivCarousel(context, listMap, postion);
                }
            });
            // 开始轮播
            mBinding.imageCycleviewmain.startImageCycle();
        }


    }

    /**
     * Builds a new adapter on the newslist of mEntity and reapplies the click listener. Only
     * handler code 1, the first-page case, calls it.
     */
    private void initRecyclerView() {
        if (LSharePreference.getInstance(context).getString("app_version").equals("1")) {
            mAdapter = new InformationAdapter(context, mEntity.getList().getNewslist());
            mBinding.recyclerview.setLayoutManager(new FullyLinearLayoutManager(context));
            mBinding.recyclerview.setAdapter(mAdapter);
        } else {
            adapterMoban = new InformationAdapterMoban(context, mEntity.getList().getNewslist());
            mBinding.recyclerview.setLayoutManager(new FullyLinearLayoutManager(context));
            mBinding.recyclerview.setAdapter(adapterMoban);
        }
        initClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen starts again at page 1, so the reply replaces list.
        page = 1;
        flag = false;
        initData();
    }

    @Override
    public void responseSucceed(int type, String s, Object mClass) {
        // A code of 40000 means success, and the whole body is then parsed into mEntity. An empty
        // newslist turns load-more off and sends code 3. Otherwise load-more is turned on, and the
        // new items are appended (code 2) or replace list (code 1). Any other code only shows the
        // "hint" text.
        stopLoad();
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(s);
            // getInt throws JSONException when "code" is missing or not numeric, and the catch
            // below then stops the refresh indicators.
            if (jsonObject.getInt("code") == 40000) {
                mEntity = JSON.parseObject(s, InformationEntity.class);
                // An empty page leaves list and the adapter as they are.
                if (mEntity.getList().getNewslist().size() == 0) {
                    mBinding.refresh.setLoadMore(false);
                    mHandler.sendEmptyMessage(3);
                } else {
                    mBinding.refresh.setLoadMore(true);
                    if (flag) {

                        list.addAll(mEntity.getList().getNewslist());
                        mHandler.sendEmptyMessage(2);
                    } else {
                        // list now refers to the same object that initRecyclerView will pass to
                        // the new adapter.
                        list = mEntity.getList().getNewslist();
                        mHandler.sendEmptyMessage(1);
                    }

                }

            } else {
                Toast(jsonObject.getString("hint"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            mBinding.refresh.finishRefresh();
            mBinding.refresh.finishRefreshLoadMore();
        }
    }

    @Override
    public void requestFailure(Request request, IOException e) {
        stopLoad();
        if (flag) {
            // A failed load-more lowers the number, so a later load-more asks for the same page
            // again. For example, page 3 fails, page becomes 2, and the next attempt asks for 3.
            page = page - 1;
        }
        mBinding.refresh.finishRefresh();
        mBinding.refresh.finishRefreshLoadMore();
    }

    /**
     * Created without a Looper argument, so handleMessage runs on the looper of the thread that
     * built the fragment. Codes: 1 first page, 2 appended page, 3 empty reply.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                initCycles();
                initRecyclerView();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            } else if (msg.what == 2) {
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
                // Only the adapter that matches app_version has been built, so the other one stays
                // null.
                if (mAdapter != null) {

                    mAdapter.notifyDataSetChanged();
                }
                if (adapterMoban != null) {
                    adapterMoban.notifyDataSetChanged();
                }
            } else if (msg.what == 3) {
                // An empty reply still rebuilds the carousel from that reply's entries, but list
                // is left alone.
                initCycles();
                mBinding.refresh.finishRefresh();
                mBinding.refresh.finishRefreshLoadMore();
            }
        }
    };

    /**
     * Reloads page 1 like onResume, but first shows the loading indicator with startLoad(1).
     */
    public void getData() {
        startLoad(1);
        page = 1;
        flag = false;
        initData();
    }
}
